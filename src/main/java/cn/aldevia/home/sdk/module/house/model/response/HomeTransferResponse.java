/*
 * Holds the invite_id returned by homeTransfer; its only constructor takes that id, so there is no
 * no-arg constructor.
 */
package cn.aldevia.home.sdk.module.house.model.response;

import com.google.gson.annotations.SerializedName;

public class HomeTransferResponse {

    @SerializedName("invite_id")
    public String inviteId;

    public HomeTransferResponse(String inviteId) {
        this.inviteId = inviteId;
    }
}
