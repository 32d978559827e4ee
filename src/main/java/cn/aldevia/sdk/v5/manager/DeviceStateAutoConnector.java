/*
 * Watches device state changes. When a device reaches CONNECTED, the manager's inner record asks
 * for a LAN connection, and that LAN connection is not yet up, it starts a LAN connection through
 * the device manager. Other states, unknown tags and all device events are ignored.
 */
package cn.aldevia.sdk.v5.manager;

import cn.aldevia.sdk.v5.listener.XLinkDeviceStateListener;
import cn.aldevia.sdk.v5.model.XDevice;

/**
 * @hide
 * 用于处理设备在局域网并且需要建立局域网连接时，在其上线后，尝试进行局域网连接操作，达到自动连接设备的功能
 */
public class DeviceStateAutoConnector implements XLinkDeviceStateListener {
    @Override
    public void onDeviceStateChanged(XDevice device, XDevice.State state) {
        if(state == XDevice.State.CONNECTED) {
            String deviceTag = device.getDeviceTag();
            XLinkInnerDevice innerDevice = XLinkDeviceManager.getInstance().getInnerDevice(deviceTag);
            if(innerDevice != null) {
                if(innerDevice.isRequestLocalConnection() && ! innerDevice.isLocalConnected()) {    //需要且未进行局域网连接
                    XLinkDeviceManager.getInstance().connectDeviceLocal(innerDevice.getDeviceTag());
                }
            }
        }
    }

    @Override
    public void onDeviceChanged(XDevice device, XDevice.Event event) {

    }
}
