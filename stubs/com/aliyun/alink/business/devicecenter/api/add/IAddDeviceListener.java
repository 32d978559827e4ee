// Stand-in for the Aliyun device-center SDK (com.aliyun.alink.business.devicecenter): provisioning listener.
package com.aliyun.alink.business.devicecenter.api.add;

import com.aliyun.alink.business.devicecenter.base.DCErrorCode;

public interface IAddDeviceListener {
    void onPreCheck(boolean isReady, DCErrorCode errorCode);

    void onProvisionPrepare(int type);

    void onProvisioning();

    void onProvisionStatus(ProvisionStatus status);

    void onProvisionedResult(boolean isSuccess, DeviceInfo deviceInfo, DCErrorCode errorCode);
}
