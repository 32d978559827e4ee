/*
 * Pairs the device data point API model with the app's device property model through
 * EntityConverter; convert and reconvert both return null for any input.
 */
package cn.aldevia.smarthome_v2_android.api.converter;

import cn.aldevia.api.base.EntityConverter;
import cn.aldevia.api.model.deviceapi.DeviceDataPoint;
import cn.aldevia.smarthome_v2_android.ui.device.model.SHDeviceProperty;

public class SHDevicePropertyConverter extends EntityConverter<DeviceDataPoint,SHDeviceProperty> {
    @Override
    public SHDeviceProperty convert(DeviceDataPoint apiEntity) {
        return null;
    }

    @Override
    public DeviceDataPoint reconvert(SHDeviceProperty entityObject) {
        return null;
    }
}
