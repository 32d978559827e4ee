/*
 * Input to shareDevice4MultiUsers; users is a List<Object>, so its elements have no fixed type.
 */
package cn.aldevia.home.sdk.module.device.model.param;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class ShareDeviceParam {

    @SerializedName("home_id")
    public String homeId;

    public List<Object> users;
}
