/*
 * Request body with an is_read_all flag and a list of message_ids.
 */
package cn.aldevia.api.model.homeapi.request;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class RequestHomeSetEventMessageRead {

    /**
     * Boxed Boolean, so with Gson defaults a null value drops is_read_all from the JSON.
     */
    @SerializedName("is_read_all")
    public Boolean isReadAll;

    @SerializedName("message_ids")
    public List<String> messageIds;
}
