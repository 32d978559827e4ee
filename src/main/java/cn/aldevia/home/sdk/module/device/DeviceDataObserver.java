/*
 * Single-method callback that hands over an XGDevice together with the list of XGDeviceProperty
 * entries reported for it.
 */
package cn.aldevia.home.sdk.module.device;

import cn.aldevia.home.sdk.module.device.model.XGDevice;
import cn.aldevia.home.sdk.module.device.model.XGDeviceProperty;

import java.util.List;

/**
 * 设备属性变化通知
 */
public interface DeviceDataObserver {

    void onDevicePropertiesChanged(XGDevice device, List<XGDeviceProperty> properties);
}
