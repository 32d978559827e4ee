// Stand-in for the Aliyun AMS common SDK (com.alibaba.sdk.android.ams.common): app key / device id store.
package com.alibaba.sdk.android.ams.common.securitybox;

public interface SecurityBoxService {
    String getAppKey();

    String getMpsDeviceId();
}
