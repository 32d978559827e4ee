/*
 * Receives a gateway's events and passthrough packets, each batch keyed by the gateway's numeric
 * id.
 */
package cn.aldevia.sdk.core.java.cloud;

import java.util.List;

import cn.aldevia.sdk.core.model.XLinkGatewayEvent;
import cn.aldevia.sdk.core.model.XLinkPassThrough;

public interface GatewayCloudDataListener {
    void onHandleGatewayEvent(int gatewayId, List<XLinkGatewayEvent> events);

    void onHandlePassThrough(int gatewayId, List<XLinkPassThrough> passThroughs);
}
