/*
 * Callback for data point updates and device events reported by a local device, each tagged with a
 * session id and a device tag.
 */
package cn.aldevia.sdk.core.java.mqtt;

import java.util.Collection;
import java.util.List;

import cn.aldevia.sdk.core.model.XLinkDataPoint;
import cn.aldevia.sdk.core.model.XLinkDeviceEvent;

public interface LocalEventListener {
    void onDataPointUpdateLocal(String sessionId, String deviceTag, Collection<XLinkDataPoint> dataPoints);

    void onDeviceEventNotify(String sessionId, String deviceTag, List<XLinkDeviceEvent> events);
}
