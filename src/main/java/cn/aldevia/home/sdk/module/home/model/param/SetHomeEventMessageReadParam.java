/*
 * Input to setHomeEventMessageRead: an is_read_all flag, false when unset, and a list of message
 * ids.
 */
package cn.aldevia.home.sdk.module.home.model.param;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class SetHomeEventMessageReadParam {

    @SerializedName("is_read_all")
    public boolean isReadAll;

    @SerializedName("message_ids")
    public List<String> messageIds;
}
