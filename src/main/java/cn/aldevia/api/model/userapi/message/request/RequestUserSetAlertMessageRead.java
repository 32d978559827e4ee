/*
 * Request body listing message_ids. One constructor leaves the list null, and the other stores the
 * given list reference as is.
 */
package cn.aldevia.api.model.userapi.message.request;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class RequestUserSetAlertMessageRead {

    @SerializedName("message_ids")
    public List<String> messageIds;

    public RequestUserSetAlertMessageRead() {
    }

    public RequestUserSetAlertMessageRead(List<String> messageIds) {
        this.messageIds = messageIds;
    }
}
