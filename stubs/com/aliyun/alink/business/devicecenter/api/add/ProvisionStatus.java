// Stand-in for the Aliyun device-center SDK (com.aliyun.alink.business.devicecenter): provisioning progress.
package com.aliyun.alink.business.devicecenter.api.add;

public class ProvisionStatus {
    private final int code;

    public ProvisionStatus(int code) {
        this.code = code;
    }

    public int code() {
        return code;
    }
}
