/*
 * Routes data that gateways push up to the SDK. Pass-through lists go to the configured
 * pass-through listener after a response task is started for the gateway. Gateway event lists go
 * to the configured gateway event listener and are then dispatched one by one by their type. Type
 * 6 events are parsed into a sub-device hardware state, stored under a sub-device tag built from
 * the MAC and product id, and followed by a state-change notification for that sub-device. The
 * dispatcher keeps no state of its own; both listeners come from the XLinkGatewayConfig returned
 * by XLinkSDK.getConfig().
 */
package cn.aldevia.sdk.v5.manager;

import cn.aldevia.sdk.common.XLog;
import cn.aldevia.sdk.core.java.inner.CoreDeviceHelper;
import cn.aldevia.sdk.core.java.inner.XLinkGatewayDeviceManager;
import cn.aldevia.sdk.core.java.model.parse.model.XLinkSubDeviceHardwareStateChangeEventPacketParser;
import cn.aldevia.sdk.core.model.XLinkGatewayEvent;
import cn.aldevia.sdk.core.model.XLinkPassThrough;
import cn.aldevia.sdk.core.model.XLinkSubDeviceHardwareStateChangeEvent;
import cn.aldevia.sdk.v5.module.gateway.XLinkGatewayPassthroughResponseTask;
import cn.aldevia.sdk.v5.module.main.XLinkGatewayConfig;
import cn.aldevia.sdk.v5.module.main.XLinkSDK;
import org.jetbrains.annotations.NotNull;

import java.util.Collection;
import java.util.List;

/**
 * 网关数据分发，负责将网关设备的透传数据以及相关事件分发给对应的回调。
 */
public class XLinkGatewayDataDispatcher {
    private static final String TAG = "XLinkGatewayDataDispatcher";

    private static class Holder { // 静态内部类单例
        /**
         * The JVM initialises Holder only on the first getInstance call and does so once, so the
         * single instance is created lazily without locking.
         */
        private static final XLinkGatewayDataDispatcher INSTANCE = new XLinkGatewayDataDispatcher();
    }

    public static XLinkGatewayDataDispatcher getInstance() {
        return Holder.INSTANCE;
    }

    private XLinkGatewayDataDispatcher() {
    }

    /**
     * Events are handled in list order and types other than 6 and 3 are ignored. A failure inside
     * the type 6 handler is caught there, so the remaining events still run.
     */
    private void notifyGatewayEvent(@NotNull String gatewayTag, Collection<XLinkGatewayEvent> events) {
        for (XLinkGatewayEvent event : events) {
            int eventType = event.type;
            switch (eventType) {
                case 6:
                    handleGatewaySubDeviceHardwareStateChangedEvent(gatewayTag, event);
                    break;
                case 3:
                    handleGatewaySubDeviceConnectionStateChangedEvent(gatewayTag, event);
                    break;
                default:
                    break;
            }
        }
    }

    public void handleGatewayEvent(final String gatewayTag, List<XLinkGatewayEvent> event, int from) {
        final XLinkInnerDevice innerDev = XLinkDeviceManager.getInstance().getInnerDevice(gatewayTag);
        final XLinkGatewayConfig config = (XLinkGatewayConfig) XLinkSDK.getConfig();
        // The whole list goes to the listener only when the gateway is known to the device manager
        // and a config with a gateway listener is set. The cast assumes the SDK config is an
        // XLinkGatewayConfig.
        if (innerDev != null && config != null && config.getGatewayEventListener() != null) {
            config.getGatewayEventListener().onGatewayEventNotify(innerDev, event, from);
        }
        // The listener call comes before this check, while the per-event handlers take a non-null
        // tag. A null tag therefore still reaches the listener lookup but skips per-type dispatch.
        if (gatewayTag == null){
            return;
        }
        notifyGatewayEvent(gatewayTag, event);
    }

    public void handlePassthrough(String gatewayTag, List<XLinkPassThrough> passThroughs, int from) {
        // An empty list returns before any lookup, so neither the response task nor the listener
        // runs.
        if (passThroughs.size() == 0){
            return;
        }

        final XLinkInnerDevice innerDev = XLinkDeviceManager.getInstance().getInnerDevice(gatewayTag);
        final XLinkGatewayConfig config = (XLinkGatewayConfig) XLinkSDK.getConfig();
        if (innerDev != null && config != null && config.getPassThroughListener() != null) {
            // The response task, marked as sent locally, is started before the listener is called
            // and only when a listener exists; with no listener set, nothing is answered.
            XLinkGatewayPassthroughResponseTask task = XLinkGatewayPassthroughResponseTask.newBuilder()
                    .setSendByLocal()
                    .setXDevice(innerDev)
                    .build();
            XLinkSDK.startTask(task);
            config.getPassThroughListener().onPassthroughListener(innerDev, passThroughs, from);
        }
    }

    private void handleGatewaySubDeviceHardwareStateChangedEvent(@NotNull String gatewayTag, XLinkGatewayEvent event) {
        try {
            XLinkSubDeviceHardwareStateChangeEvent stateChangeEvent = XLinkSubDeviceHardwareStateChangeEventPacketParser.parse(event.value);
            String macAddr = stateChangeEvent.getMacAddress();
            String pid = stateChangeEvent.getPid();
            // The sub-device is keyed by a tag derived from the MAC address and product id carried
            // in the event, not by the gateway tag.
            String subDevTag = CoreDeviceHelper.generateDeviceTag(macAddr, pid);
            byte subDeviceHardwareState = stateChangeEvent.deviceState; // 子设备硬件状态
            XLog.d(TAG, null, "handle subdevice hardware state changed event from gateway=",
                    gatewayTag, " with state=" + subDeviceHardwareState
                            + ", payload=", stateChangeEvent);
            // The state is stored even when the sub-device is not yet known to the device manager,
            // but the notification below is sent only for a known one.
            XLinkGatewayDeviceManager.getInstance().putSubDeviceHardwareState(subDevTag, subDeviceHardwareState);
            XLinkInnerDevice subDev = XLinkDeviceManager.getInstance().getInnerDevice(subDevTag);
            if (subDev != null) {
                XLinkDeviceManager.getInstance().notifyDeviceStateChangedBySendMsg(subDev);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleGatewaySubDeviceConnectionStateChangedEvent(@NotNull String gatewayTag, XLinkGatewayEvent event) {

    }
}
