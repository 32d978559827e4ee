/*
 * Request body that carries one String under the JSON key qr_code.
 */
package cn.aldevia.api.model.deviceapi.request;

import com.google.gson.annotations.SerializedName;

public class RequestDeviceQRCodeSubscribe {

    @SerializedName("qr_code")
    public String qrCode;
}
