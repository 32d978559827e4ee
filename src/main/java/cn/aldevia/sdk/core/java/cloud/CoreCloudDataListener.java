/*
 * Callbacks for decoded cloud data: data point updates per numeric device id, event notifies,
 * system events and TML notifies. Any other packet is passed on with its topic, align value,
 * typeId and decoded object.
 */
package cn.aldevia.sdk.core.java.cloud;

import java.util.List;

import cn.aldevia.sdk.core.model.XLinkCoreEventNotify;
import cn.aldevia.sdk.core.model.XLinkCoreSysEvent;
import cn.aldevia.sdk.core.model.XLinkDataPoint;
import cn.aldevia.sdk.core.model.XLinkTMLNotify;

public interface CoreCloudDataListener {
    void onHandleDataPointUpdate(int deviceId, List<XLinkDataPoint> dataPoints);

    void onHandleEventNotify(XLinkCoreEventNotify notify);

    void onHandleSysEvent(XLinkCoreSysEvent event);

    void onHandleTMLDataNotify(XLinkTMLNotify notify);

    void onHandleCommonPacket(String topic, int align, short typeId, Object object);
}
