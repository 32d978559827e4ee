/*
 * Response wrapping the home's Device entries under the JSON key list.
 */
package cn.aldevia.api.model.homeapi.response;

import cn.aldevia.api.model.deviceapi.Device;
import java.util.List;

public class ResponseHomeGetHomeDevices {

    public List<Device> list;
}
