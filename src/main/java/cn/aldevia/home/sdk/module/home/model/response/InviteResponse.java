/*
 * Result of inviteHomeMembers, carrying the invite id that Gson maps from invite_id.
 */
package cn.aldevia.home.sdk.module.home.model.response;

import com.google.gson.annotations.SerializedName;

public class InviteResponse {

    @SerializedName("invite_id")
    public String inviteId;

    public InviteResponse(String inviteId) {
        this.inviteId = inviteId;
    }
}
