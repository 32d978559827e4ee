/*
 * Holds one device action entry for display: device name, action, result text and a success flag.
 * The result text is either set from a numeric code through setResult or left empty, and getResult
 * then fills it from the success flag.
 */
package cn.aldevia.base.model;

import android.text.TextUtils;

public class ActionLog {

    private String deviceName;
    private String action;
    private String result;
    private boolean isSuccess;

    public ActionLog() {
    }

    public ActionLog(String deviceName, String action, String result, boolean isSuccess) {
        this.deviceName = deviceName;
        this.action = action;
        this.result = result;
        this.isSuccess = isSuccess;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    /**
     * An empty or null result is replaced by the success or failure label and stored, so later
     * calls return that same text even if the flag changes afterwards.
     */
    public String getResult() {
        if (TextUtils.isEmpty(result)) {
            result = isSuccess ? "成功" : "失败";
        }
        return result;
    }

    public void setResult(int code) {
        switch (code) {
            // Code 0 clears the text, so getResult falls back to the flag; setResult(0) with
            // isSuccess true yields the success label. Any code not listed gives the unknown-error
            // text.
            case 0:
                result = "";
                break;
            case 200:
                result = "成功";
                break;
            case 202:
                result = "设备离线";
                break;
            case 203:
                result = "设备未响应";
                break;
            case 400:
                result = "参数错误";
                break;
            case 403:
                result = "签名错误";
                break;
            case 408:
                result = "订阅出错";
                break;
            case 503:
                result = "系统出错";
                break;
            default:
                result = "未知错误";
                break;
        }
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }
}
