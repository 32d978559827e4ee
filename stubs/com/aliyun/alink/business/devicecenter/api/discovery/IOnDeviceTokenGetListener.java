// Stand-in for the Aliyun device-center SDK (com.aliyun.alink.business.devicecenter): device token listener.
package com.aliyun.alink.business.devicecenter.api.discovery;

public interface IOnDeviceTokenGetListener {
    void onSuccess(String token);

    void onFail(String reason);
}
