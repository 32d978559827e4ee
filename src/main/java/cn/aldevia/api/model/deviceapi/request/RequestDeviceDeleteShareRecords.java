/*
 * Gson request body that lists several invite codes under the JSON key invite_codes.
 */
package cn.aldevia.api.model.deviceapi.request;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class RequestDeviceDeleteShareRecords {

    @SerializedName("invite_codes")
    public List<String> inviteCodes;
}
