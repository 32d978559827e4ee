/*
 * Request body listing the affected device ids as strings under device_ids.
 */
package cn.aldevia.api.model.homeapi.request;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class RequestHomeDeleteSelfDeviceAuthority {

    @SerializedName("device_ids")
    public List<String> deviceIds;
}
