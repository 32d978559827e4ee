/*
 * Request for homeTransfer; homeId and userId go out as home_id and user_id, and mode defaults to
 * 0.
 */
package cn.aldevia.home.sdk.module.house.model.param;

import com.google.gson.annotations.SerializedName;

public class HomeTransferParam {

    @SerializedName("home_id")
    public String homeId;

    public String account;

    public int mode;

    @SerializedName("user_id")
    public String userId;
}
