/*
 * Wraps the DeviceUser entries returned under the JSON key list.
 */
package cn.aldevia.api.model.deviceapi.response;

import cn.aldevia.api.model.deviceapi.DeviceUser;
import java.util.List;

public class ResponseDeviceGetSubscribeUsers {

    public List<DeviceUser> list;
}
