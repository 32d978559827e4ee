/*
 * Forwards each device event notification to every listener from getIterator(), in iteration
 * order, passing the device, the event list and the from value unchanged. A listener that throws
 * stops delivery to the rest.
 */
package cn.aldevia.sdk.v5.listener;

import cn.aldevia.sdk.core.model.XLinkDeviceEvent;
import cn.aldevia.sdk.v5.model.XDevice;

import java.util.Iterator;
import java.util.List;

public class Delegate4XLinkDeviceEventListener extends AbsDelegate4XLinkListener<XLinkDeviceEventListener> implements XLinkDeviceEventListener {

    @Override
    public void onDeviceEventNotify(XDevice xDevice, List<XLinkDeviceEvent> xLinkDeviceEvents, int from) {
        Iterator<XLinkDeviceEventListener> iterator = getIterator();
        while (iterator.hasNext()) {
            iterator.next().onDeviceEventNotify(xDevice, xLinkDeviceEvents, from);
        }
    }

}
