/*
 * Device-management interceptor that leaves local connections to others. It declines local
 * connection requests and local state changes, reports a device's stored local state, and reports
 * a device's cloud state only while the cloud connection is up. It registers a
 * DeviceStateAutoConnector with the device manager on construction and removes it in release, so
 * each instance must be released to unregister it.
 */
package cn.aldevia.sdk.v5.manager;

import cn.aldevia.sdk.v5.model.XDevice;

/**
 *  处理SDK-Core相关设备管理接口代理器
 */

public class XLinkCoreDeviceManageInterceptor implements DeviceManageInterceptor {
    private static final String TAG = "XLinkCoreDeviceManageInterceptor";

    private final DeviceStateAutoConnector deviceStateListener = new DeviceStateAutoConnector();

    public XLinkCoreDeviceManageInterceptor() {
        XLinkDeviceManager.getInstance().addDeviceStateListener(deviceStateListener);
    }

    /**
     * 拦截处理本地连接请求行为，返回false，表明拦截器不处理本次连接请求
     */
    @Override
    public boolean interceptLocalConnection(String devTag) {
        return false;
    }

    @Override
    public XDevice.State interceptDeviceLocalState(XLinkInnerDevice xLinkDeviceInfo) {
        // A null device reads as DISCONNECTED.
        return xLinkDeviceInfo != null? xLinkDeviceInfo.getLocalState() : XDevice.State.DISCONNECTED;
    }

    @Override
    public XDevice.State interceptDeviceCloudState(XLinkInnerDevice xLinkDeviceInfo) {
        // While the cloud link is down, every device reads DISCONNECTED, whatever cloud state it
        // has stored.
        if(XLinkCloudConnectionManager.getInstance().isCloudConnected()) {
            return xLinkDeviceInfo != null? xLinkDeviceInfo.getCloudState() : XDevice.State.DISCONNECTED;
        }

        return XDevice.State.DISCONNECTED;
    }

    @Override
    public boolean handleDeviceLocalStateChanged(XLinkInnerDevice xLinkDeviceInfo, boolean forceConnect) {
        // Returning false reports that this interceptor did not handle the local state change.
        return false;
    }

    @Override
    public void connectedDevice(String devTag) {
        //do nothing
    }

    @Override
    public void disconnectedDevice(String devTag) {
    }

    @Override
    public void removeDevice(String devTag) {
        //do nothing
    }

    @Override
    public void release() {
        // Undoes the listener registration made in the constructor.
        XLinkDeviceManager.getInstance().removeDeviceStateListener(deviceStateListener);
    }

}
