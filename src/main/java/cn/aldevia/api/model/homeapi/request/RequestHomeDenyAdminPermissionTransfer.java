/*
 * Request body naming the refused invite_id along with a free-text reason.
 */
package cn.aldevia.api.model.homeapi.request;

import com.google.gson.annotations.SerializedName;

public class RequestHomeDenyAdminPermissionTransfer {

    @SerializedName("invite_id")
    public String inviteId;

    public String reason;
}
