/*
 * Status response for adding an external device, with HomeLinkDevice as its payload type.
 */
package cn.aldevia.estate.api.models.homelinkapi.response;

import cn.aldevia.api.model.BaseStatusResponse;
import cn.aldevia.estate.api.models.homelinkapi.HomeLinkDevice;

public class ResponseHomeLinkAddExtDevice extends BaseStatusResponse<HomeLinkDevice> {
}
