/*
 * Callbacks for cloud data: data point updates for a device given by id and tag, event
 * notifications, system events, and thing-model notifications.
 */
package cn.aldevia.sdk.core.java.mqtt;

import java.util.List;

import cn.aldevia.sdk.core.model.XLinkCoreEventNotify;
import cn.aldevia.sdk.core.model.XLinkCoreSysEvent;
import cn.aldevia.sdk.core.model.XLinkDataPoint;
import cn.aldevia.sdk.core.model.XLinkTMLNotify;

public interface CMEventListener {
    void onDataPointUpdateCloud(int deviceId, String deviceTag, List<XLinkDataPoint> dataPoints);

    void onEventNotify(XLinkCoreEventNotify notify);

    void onSysEvent(XLinkCoreSysEvent sysEvent);

    void onTMLDataNotify(XLinkTMLNotify notify);
}
