/*
 * Binds the status response to HomeLinkAuth as its payload type.
 */
package cn.aldevia.estate.api.models.homelinkapi.response;

import cn.aldevia.api.model.BaseStatusResponse;
import cn.aldevia.estate.api.models.homelinkapi.HomeLinkAuth;

public class ResponseHomeLinkAuth extends BaseStatusResponse<HomeLinkAuth> {
}
