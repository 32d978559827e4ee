/*
 * Callback contract with two methods: one receives a device and its new XDevice.State, the other a
 * device and an XDevice.Event.
 */
package cn.aldevia.home.sdk.module.device;

import cn.aldevia.home.sdk.module.device.model.XGDevice;
import cn.aldevia.sdk.v5.model.XDevice;

/**
 * 设备状态/事件变化通知
 */
public interface DeviceStatusObserver {

    void onDeviceStateChanged(XGDevice device, XDevice.State state);

    void onDeviceEventChanged(XGDevice device, XDevice.Event event);
}
