/*
 * Single callback receiving a device, its list of device events and an int origin.
 */
package cn.aldevia.sdk.v5.listener;

import java.util.List;

import cn.aldevia.sdk.core.model.XLinkDeviceEvent;
import cn.aldevia.sdk.v5.model.XDevice;

public interface XLinkDeviceEventListener {
    void onDeviceEventNotify(XDevice device, List<XLinkDeviceEvent> events, int from);
}
