/*
 * Input to deleteDeviceAuthority, covering several devices of one home through the device_ids
 * list.
 */
package cn.aldevia.home.sdk.module.home.model.param;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class DeleteDeviceAuthorityParam {

    @SerializedName("home_id")
    public String homeId;

    @SerializedName("device_ids")
    public List<String> deviceIds;
}
