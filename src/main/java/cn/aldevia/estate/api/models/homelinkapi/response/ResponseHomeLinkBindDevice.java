/*
 * Bind-device status response; Object payload maps no specific data shape.
 */
package cn.aldevia.estate.api.models.homelinkapi.response;

import cn.aldevia.api.model.BaseStatusResponse;

public class ResponseHomeLinkBindDevice extends BaseStatusResponse<Object> {
}
