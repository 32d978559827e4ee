/*
 * Request for setUserMessageRead: a user_id and the message_ids list of the messages concerned.
 */
package cn.aldevia.home.sdk.module.user.model.param;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class SetUserMessageReadParam {

    @SerializedName("user_id")
    public String userId;

    @SerializedName("message_ids")
    public List<String> messageIds;
}
