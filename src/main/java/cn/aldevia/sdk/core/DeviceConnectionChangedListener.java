/*
 * Receives a device together with the new local connection state it changed to.
 */
package cn.aldevia.sdk.core;

import cn.aldevia.sdk.core.model.XLinkCoreDevice;
import cn.aldevia.sdk.core.model.XLinkCoreLocalConnectionState;

public interface DeviceConnectionChangedListener {
    void onDeviceConnectionStateChanged(XLinkCoreLocalConnectionState state, XLinkCoreDevice device);
}
