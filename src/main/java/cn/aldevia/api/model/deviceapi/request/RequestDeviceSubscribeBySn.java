/*
 * Request body that pairs product_id with an sn field serialized under its own name.
 */
package cn.aldevia.api.model.deviceapi.request;

import com.google.gson.annotations.SerializedName;

public class RequestDeviceSubscribeBySn {

    @SerializedName("product_id")
    public String productId;

    public String sn;
}
