/*
 * Request naming the invite to accept for an admin transfer; the constructor sets invite_id
 * directly.
 */
package cn.aldevia.estate.api.models.homeapi.request;

import com.google.gson.annotations.SerializedName;

public class RequestSpaceAcceptAdminPermissionTransfer {
    @SerializedName("invite_id")
    public String inviteId;

    public RequestSpaceAcceptAdminPermissionTransfer(String inviteId) {
        this.inviteId = inviteId;
    }
}
