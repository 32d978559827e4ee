/*
 * Callbacks for data a device pushes over a local session, each keyed by session id: data point
 * updates, device events, TML attribute publishes and TML event reports.
 */
package cn.aldevia.sdk.core.java.local;

import java.util.List;

import cn.aldevia.sdk.core.model.XLinkDataPoint;
import cn.aldevia.sdk.core.model.XLinkDeviceEvent;
import cn.aldevia.sdk.core.model.XLinkTMLAttributePublish;
import cn.aldevia.sdk.core.model.XLinkTMLEventReport;

public interface CoreLocalDataListener {
    void onHandleDataPointUpdate(String sessionId, List<XLinkDataPoint> dataPoints);

    void onHandleDeviceEvent(String sessionId, List<XLinkDeviceEvent> events);

    void onHandleTMLAttributePublish(String sessionId, XLinkTMLAttributePublish value);

    void onHandleTMLEventReport(String sessionId, XLinkTMLEventReport value);
}
