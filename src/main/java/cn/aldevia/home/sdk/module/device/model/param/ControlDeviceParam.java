/*
 * Input to controlDevice: a device id plus XGDeviceProperty entries, each giving an id, type and
 * value.
 */
package cn.aldevia.home.sdk.module.device.model.param;

import cn.aldevia.home.sdk.module.device.model.XGDeviceProperty;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class ControlDeviceParam {

    @SerializedName("device_id")
    public String deviceId;

    public List<XGDeviceProperty> properties;
}
