/*
 * Declares hooks only: two return a cloud or local device state, two return booleans about local
 * state and connections, and the rest take a tag or nothing.
 */
package cn.aldevia.sdk.v5.manager;

import cn.aldevia.sdk.v5.model.XDevice;

/** Hooks of the device manager into the device state machine. */
public interface DeviceManageInterceptor {
    XDevice.State interceptDeviceCloudState(XLinkInnerDevice device);

    XDevice.State interceptDeviceLocalState(XLinkInnerDevice device);

    boolean handleDeviceLocalStateChanged(XLinkInnerDevice device, boolean forceConnect);

    boolean interceptLocalConnection(String devTag);

    void connectedDevice(String devTag);

    void disconnectedDevice(String devTag);

    void removeDevice(String devTag);

    void release();
}
