// Stand-in for the Aliyun device-center SDK (com.aliyun.alink.business.devicecenter): local discovery listener.
package com.aliyun.alink.business.devicecenter.api.discovery;

import com.aliyun.alink.business.devicecenter.api.add.DeviceInfo;

import java.util.List;

public interface IDiscoveryListener {
    void onLocalDeviceFound(DeviceInfo deviceInfo);

    void onEnrolleeDeviceFound(List<DeviceInfo> list);
}
