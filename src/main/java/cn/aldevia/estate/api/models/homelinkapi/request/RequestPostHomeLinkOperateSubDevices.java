/*
 * Sub-device operation request naming the gateway by gateway_iot_id, with an operation_mode string
 * and an active_device flag.
 */
package cn.aldevia.estate.api.models.homelinkapi.request;

import com.google.gson.annotations.SerializedName;

public class RequestPostHomeLinkOperateSubDevices {
    @SerializedName("gateway_iot_id")
    public String gatewayIotId;

    @SerializedName("operation_mode")
    public String operationMode;

    @SerializedName("active_device")
    public boolean activeDevice;

    /**
     * All three values come from the constructor; activeDevice is a primitive boolean and always
     * appears in the JSON.
     */
    public RequestPostHomeLinkOperateSubDevices(String gatewayIotId, String operationMode, boolean activeDevice) {
        this.gatewayIotId = gatewayIotId;
        this.operationMode = operationMode;
        this.activeDevice = activeDevice;
    }
}
