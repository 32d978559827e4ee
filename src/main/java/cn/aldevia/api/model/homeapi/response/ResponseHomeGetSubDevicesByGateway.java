/*
 * Response wrapping DeviceHome entries under the JSON key list.
 */
package cn.aldevia.api.model.homeapi.response;

import cn.aldevia.api.model.deviceapi.DeviceHome;
import java.util.List;

public class ResponseHomeGetSubDevicesByGateway {

    public List<DeviceHome> list;
}
