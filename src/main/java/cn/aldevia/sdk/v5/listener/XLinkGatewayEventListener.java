/*
 * Single callback receiving a gateway, its list of gateway events and an int origin.
 */
package cn.aldevia.sdk.v5.listener;

import java.util.List;

import cn.aldevia.sdk.core.model.XLinkGatewayEvent;
import cn.aldevia.sdk.v5.model.XDevice;

public interface XLinkGatewayEventListener {
    void onGatewayEventNotify(XDevice gateway, List<XLinkGatewayEvent> events, int from);
}
