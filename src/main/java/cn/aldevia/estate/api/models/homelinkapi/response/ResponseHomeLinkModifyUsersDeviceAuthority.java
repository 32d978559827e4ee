/*
 * Authority change status response; Object payload maps no specific shape.
 */
package cn.aldevia.estate.api.models.homelinkapi.response;

import cn.aldevia.api.model.BaseStatusResponse;

public class ResponseHomeLinkModifyUsersDeviceAuthority extends BaseStatusResponse<Object> {
}
