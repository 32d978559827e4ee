/*
 * Watches state changes of gateway devices only and keeps one GatewayRefreshSubDeviceAction per
 * gateway tag. A map entry is removed in three cases: on disconnect, which stops the action; on a
 * successful refresh, through RefreshSubDevicesListenerImpl; or for all gateways by
 * stopAllRefreshAction. A failed refresh keeps its entry. mLastConnectionStates filters repeated
 * CONNECTED reports, so a refresh starts once per connection.
 */
package cn.aldevia.sdk.v5.manager;

import cn.aldevia.sdk.v5.listener.XLinkDeviceStateListener;
import cn.aldevia.sdk.v5.model.XDevice;
import cn.aldevia.sdk.v5.util.XLinkGatewayDeviceHelper;

import org.jetbrains.annotations.NotNull;

import java.util.HashMap;
import java.util.Map;

/**
 * 主要实现如下功能：
 * 1 网关连接后添加该网关获取子设备任务
 * 2 网关断开连接后停止该网关获取子设备任务
 *
 */

public class GatewayStateListenerImpl implements XLinkDeviceStateListener {

    private final Map<String, GatewayRefreshSubDeviceAction> mGatewayRefreshSubDevsMap;
    private final RefreshSubDeviceResultListener mRefreshListener;
    /**
     * Last state per gateway. A CONNECTED event starts a refresh only if the previous event of
     * the same gateway was not CONNECTED.
     */
    private final Map<String, XDevice.State> mLastConnectionStates = new HashMap<>();

    public GatewayStateListenerImpl() {
        mGatewayRefreshSubDevsMap = new HashMap<>();
        mRefreshListener = new RefreshSubDevicesListenerImpl();
    }

    @Override
    public void onDeviceStateChanged(XDevice xDevice, XDevice.State state) {
        // The decision uses xDevice.getConnectionState(), not the state argument.
        String deviceTag = xDevice.getDeviceTag();
        // 1 为网关设备类型
        if (XLinkGatewayDeviceHelper.getDeviceTypeByDevTag(deviceTag) != 1) {
            return;
        }
        if (xDevice.getConnectionState() == XDevice.State.DISCONNECTED) {
            mLastConnectionStates.put(deviceTag, XDevice.State.DISCONNECTED);
            GatewayRefreshSubDeviceAction action = null;
            synchronized (mGatewayRefreshSubDevsMap) {
                action = mGatewayRefreshSubDevsMap.remove(deviceTag);
            }
            if (action != null) {
                action.stopRefreshSubDevices();
            }
        } else if (xDevice.getConnectionState() == XDevice.State.CONNECTED && mLastConnectionStates.get(deviceTag) != XDevice.State.CONNECTED) {
            mLastConnectionStates.put(deviceTag, XDevice.State.CONNECTED);
            // A gateway whose action is still registered, for example after a failed refresh, gets
            // no second action.
            if (!mGatewayRefreshSubDevsMap.containsKey(deviceTag)) {
                GatewayRefreshSubDeviceAction action = new GatewayRefreshSubDeviceAction(deviceTag, mRefreshListener);
                synchronized (mGatewayRefreshSubDevsMap) {
                    mGatewayRefreshSubDevsMap.put(deviceTag, action);
                }
                // Started outside the lock; the action itself returns early if the gateway is
                // missing or not connected.
                action.startRefreshSubDevices();
            }
        }
    }

    @Override
    public void onDeviceChanged(XDevice xDevice, XDevice.Event event) {

    }

    /**
     * mLastConnectionStates is left as is, so a gateway last seen CONNECTED starts no new refresh
     * until it disconnects and reconnects.
     */
    public void stopAllRefreshAction() {
        synchronized (mGatewayRefreshSubDevsMap) {
            for (GatewayRefreshSubDeviceAction action : mGatewayRefreshSubDevsMap.values()) {
                action.stopRefreshSubDevices();
            }
            mGatewayRefreshSubDevsMap.clear();
        }
    }

    /**
     * Only success removes the entry; a failure leaves it registered.
     */
    private class RefreshSubDevicesListenerImpl implements RefreshSubDeviceResultListener {
        @Override
        public void onRefreshResult(boolean isSuccess,@NotNull String gatewayTag) {
            if (isSuccess) {
                synchronized (mGatewayRefreshSubDevsMap) {
                    mGatewayRefreshSubDevsMap.remove(gatewayTag);
                }
            }
        }
    }
}
