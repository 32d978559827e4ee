/*
 * Invite payload whose only field maps the JSON key invite_id.
 */
package cn.aldevia.estate.api.models.homeapi;

import com.google.gson.annotations.SerializedName;

public class SpaceInvite {
    @SerializedName("invite_id")
    public String inviteId;
}
