/*
 * Request body listing integer device ids together with an integer opt value.
 */
package cn.aldevia.api.model.homeapi.request;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class RequestHomeRoomModifyDevices {

    @SerializedName("device_ids")
    public List<Integer> deviceIds;

    public int opt;
}
