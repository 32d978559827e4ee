/*
 * Receives gateway cloud callbacks that identify a gateway by numeric id. Each method resolves
 * that id to a device tag through the core SDK, then to an inner device through the device
 * manager. It forwards the payload to the gateway dispatcher under the inner device's tag. When no
 * inner device matches, the data is dropped.
 */
package cn.aldevia.sdk.v5.manager;

import cn.aldevia.sdk.core.XLinkCoreSDK;
import cn.aldevia.sdk.core.java.cloud.GatewayCloudDataListener;
import cn.aldevia.sdk.core.model.XLinkGatewayEvent;
import cn.aldevia.sdk.core.model.XLinkPassThrough;

import java.util.List;

public class XLinkGatewayCloudDataListenerImpl implements GatewayCloudDataListener {
    @Override
    public void onHandlePassThrough(int gatewayId, List<XLinkPassThrough> passThroughList) {
        String gatewayTag = XLinkCoreSDK.getInstance().getDeviceTagByDeviceId(gatewayId);
        XLinkInnerDevice gateway = XLinkDeviceManager.getInstance().getInnerDevice(gatewayTag);
        if(gateway != null) {
            // Both methods pass the same constant 2 as the last argument to the dispatcher.
            XLinkGatewayDataDispatcher.getInstance().handlePassthrough(gateway.getDeviceTag(), passThroughList, 2);
        }
    }

    @Override
    public void onHandleGatewayEvent(int gatewayId, List<XLinkGatewayEvent> eventList) {
        String gatewayTag = XLinkCoreSDK.getInstance().getDeviceTagByDeviceId(gatewayId);
        XLinkInnerDevice gateway = XLinkDeviceManager.getInstance().getInnerDevice(gatewayTag);
        if(gateway != null) {
            XLinkGatewayDataDispatcher.getInstance().handleGatewayEvent(gateway.getDeviceTag(), eventList, 2);
        }
    }
}
