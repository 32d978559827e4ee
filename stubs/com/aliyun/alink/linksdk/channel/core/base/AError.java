// Stand-in for the Aliyun IoT mobile channel SDK (com.aliyun.alink.linksdk.channel): the error object handed to channel callbacks.
package com.aliyun.alink.linksdk.channel.core.base;

public class AError {
    private int code;
    private String msg;

    public AError() {
    }

    public AError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "AError{code=" + code + ", msg=" + msg + "}";
    }
}
