// Stand-in for the Aliyun device-center SDK (com.aliyun.alink.business.devicecenter): a found / provisioned device.
package com.aliyun.alink.business.devicecenter.api.add;

public class DeviceInfo {
    public String productKey;
    public String deviceName;
    public String productId;
    public String token;
    public String addDeviceFrom;
    public String linkType;
}
