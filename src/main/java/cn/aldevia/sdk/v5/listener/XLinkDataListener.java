/*
 * Single callback receiving a device and the list of its updated data points.
 */
package cn.aldevia.sdk.v5.listener;

import java.util.List;

import cn.aldevia.sdk.core.model.XLinkDataPoint;
import cn.aldevia.sdk.v5.model.XDevice;

public interface XLinkDataListener {
    void onDataPointUpdate(XDevice device, List<XLinkDataPoint> dataPoints);
}
