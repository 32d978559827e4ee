/*
 * Notified when a client address yields a device, and again when that device is lost.
 */
package cn.aldevia.sdk.core.java.inner;

import cn.aldevia.sdk.core.model.XLinkCoreDevice;

public interface ClientDeviceListener {
    void onClientNotifyObtained(String devAddrInfo, XLinkCoreDevice coreDevice);

    void onClientNotifyLost(String devAddrInfo, XLinkCoreDevice coreDevice);
}
