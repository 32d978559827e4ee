/*
 * Request carrying the invite_id of a home invite; no constructor, so the field is set after
 * creation.
 */
package cn.aldevia.estate.api.models.homeapi.request;

import com.google.gson.annotations.SerializedName;

public class RequestSpaceAcceptHomeInvite {
    @SerializedName("invite_id")
    public String inviteId;
}
