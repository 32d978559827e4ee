/*
 * Request body pairing an integer device_id with an authority string and a sub_role code.
 */
package cn.aldevia.api.model.homeapi.request;

import com.google.gson.annotations.SerializedName;

public class RequestHomeAddDevice {

    @SerializedName("device_id")
    public int deviceId;

    public String authority;

    @SerializedName("sub_role")
    public int subRole;
}
