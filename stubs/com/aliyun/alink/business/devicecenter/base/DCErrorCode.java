// Stand-in for the Aliyun device-center SDK (com.aliyun.alink.business.devicecenter): error code.
package com.aliyun.alink.business.devicecenter.base;

public class DCErrorCode {
    public String code;
    public String msg;

    public DCErrorCode(String code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "DCErrorCode{code=" + code + ", msg=" + msg + "}";
    }
}
