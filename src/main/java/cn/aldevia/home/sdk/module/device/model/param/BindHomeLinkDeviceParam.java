/*
 * Input to bindHomeLinkDevice: one device id and a list of user ids, serialized as device_id and
 * user_ids.
 */
package cn.aldevia.home.sdk.module.device.model.param;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class BindHomeLinkDeviceParam {

    @SerializedName("device_id")
    public String deviceId;

    @SerializedName("user_ids")
    public List<String> userIds;
}
