// Stand-in for the Aliyun AMS common SDK (com.alibaba.sdk.android.ams.common): app key / device id store; no app key is
// configured and push never registered, so both are null.
package com.alibaba.sdk.android.ams.common.securitybox;

public class SecurityBoxServiceFactory {
    private static final SecurityBoxService SERVICE = new SecurityBoxService() {
        @Override
        public String getAppKey() {
            return null;
        }

        @Override
        public String getMpsDeviceId() {
            return null;
        }
    };

    public static SecurityBoxService getSecurityBoxService() {
        return SERVICE;
    }
}
