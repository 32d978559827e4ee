/*
 * Receives gateway data from local sessions and maps each session id to a device tag. It then
 * forwards pass-through lists and gateway events to the dispatcher with a source value of 1.
 */
package cn.aldevia.sdk.v5.manager;

import cn.aldevia.sdk.core.java.inner.XLinkCoreDeviceManager;
import cn.aldevia.sdk.core.java.local.GatewayLocalDataListener;
import cn.aldevia.sdk.core.model.XLinkGatewayEvent;
import cn.aldevia.sdk.core.model.XLinkPassThrough;

import java.util.List;

public class XLinkGatewayLocalDataListernImpl implements GatewayLocalDataListener {
    private static final String TAG = "XLinkGatewayLocalDataListernImpl";

    @Override
    public void onHandlePassThrough(String sessionId, List<XLinkPassThrough> passThrough) {
        String devTag = XLinkCoreDeviceManager.getInstance().getDeviceTagBySessionId(sessionId);
        XLinkGatewayDataDispatcher.getInstance().handlePassthrough(devTag, passThrough, 1);
    }

    @Override
    public void onHandleGatewayEvent(String sessionId, List<XLinkGatewayEvent> events) {
        // A null tag here still lets the dispatcher look up its event listener, but it skips the
        // per-type event handling.
        String devTag = XLinkCoreDeviceManager.getInstance().getDeviceTagBySessionId(sessionId);
        XLinkGatewayDataDispatcher.getInstance().handleGatewayEvent(devTag, events, 1);
    }
}
