/*
 * Request body holding the invite_id of the invitation being accepted.
 */
package cn.aldevia.api.model.homeapi.request;

import com.google.gson.annotations.SerializedName;

public class RequestHomeAcceptInvite {

    @SerializedName("invite_id")
    public String inviteId;
}
