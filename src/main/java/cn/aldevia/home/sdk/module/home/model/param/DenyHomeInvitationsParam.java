/*
 * Same fields as AcceptHomeInvitationsParam plus a free-text reason.
 */
package cn.aldevia.home.sdk.module.home.model.param;

import com.google.gson.annotations.SerializedName;

public class DenyHomeInvitationsParam {

    @SerializedName("home_id")
    public String homeId;

    @SerializedName("invite_id")
    public String inviteId;

    public String reason;
}
