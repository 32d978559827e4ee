/*
 * Two callbacks: one for a device's state change, one for other device events.
 */
package cn.aldevia.sdk.v5.listener;

import cn.aldevia.sdk.v5.model.XDevice;

public interface XLinkDeviceStateListener {
    void onDeviceStateChanged(XDevice device, XDevice.State state);

    void onDeviceChanged(XDevice device, XDevice.Event event);
}
