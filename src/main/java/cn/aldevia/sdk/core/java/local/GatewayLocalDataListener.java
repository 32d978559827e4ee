/*
 * Receives a gateway's events and passthrough packets, each batch keyed by the local session id.
 */
package cn.aldevia.sdk.core.java.local;

import java.util.List;

import cn.aldevia.sdk.core.model.XLinkGatewayEvent;
import cn.aldevia.sdk.core.model.XLinkPassThrough;

public interface GatewayLocalDataListener {
    void onHandleGatewayEvent(String sessionId, List<XLinkGatewayEvent> events);

    void onHandlePassThrough(String sessionId, List<XLinkPassThrough> passThrough);
}
