/*
 * Admin transfer target given by account, open_id or user_id; userId is a boxed Integer that may
 * stay null, and default Gson leaves null fields out.
 */
package cn.aldevia.estate.api.models.homeapi.request;

import com.google.gson.annotations.SerializedName;

public class RequestSpaceHomeAdminTransfer {
    public String account;

    @SerializedName("open_id")
    public String openId;

    @SerializedName("user_id")
    public Integer userId;
}
