/*
 * Binds the generic status response to SpaceInvite as its payload type.
 */
package cn.aldevia.estate.api.models.homeapi.response;

import cn.aldevia.api.model.BaseStatusResponse;
import cn.aldevia.estate.api.models.homeapi.SpaceInvite;

public class ResponseSpaceInviteHomeMember extends BaseStatusResponse<SpaceInvite> {
}
