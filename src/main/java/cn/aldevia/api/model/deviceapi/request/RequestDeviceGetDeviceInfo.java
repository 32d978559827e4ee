/*
 * Gson request with product_id and mac. The constructor sets both, and since the fields stay
 * public they can still be changed afterwards.
 */
package cn.aldevia.api.model.deviceapi.request;

import com.google.gson.annotations.SerializedName;

public class RequestDeviceGetDeviceInfo {

    @SerializedName("product_id")
    public String productId;

    public String mac;

    public RequestDeviceGetDeviceInfo(String productId, String mac) {
        this.productId = productId;
        this.mac = mac;
    }
}
