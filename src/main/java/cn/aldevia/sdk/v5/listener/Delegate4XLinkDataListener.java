/*
 * Forwards each data point update, with the same device and list, to every listener from
 * getIterator(), in iteration order. A listener that throws stops delivery to the ones after it.
 */
package cn.aldevia.sdk.v5.listener;

import cn.aldevia.sdk.core.model.XLinkDataPoint;
import cn.aldevia.sdk.v5.model.XDevice;

import java.util.Iterator;
import java.util.List;

public class Delegate4XLinkDataListener extends AbsDelegate4XLinkListener<XLinkDataListener> implements XLinkDataListener {

    @Override
    public void onDataPointUpdate(XDevice xDevice, List<XLinkDataPoint> datapoints) {
        Iterator<XLinkDataListener> iterator = getIterator();
        while (iterator.hasNext()) {
            iterator.next().onDataPointUpdate(xDevice, datapoints);
        }
    }

}
