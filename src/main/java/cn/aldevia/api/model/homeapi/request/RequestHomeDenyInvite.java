/*
 * Request body naming the refused invite_id along with a reason string.
 */
package cn.aldevia.api.model.homeapi.request;

import com.google.gson.annotations.SerializedName;

public class RequestHomeDenyInvite {

    @SerializedName("invite_id")
    public String inviteId;

    public String reason;
}
