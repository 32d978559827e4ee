/*
 * Maps a device record that carries a home id onto the app's base device model. It copies the same
 * fields as the plain device converter and also records which home the device belongs to.
 */
package cn.aldevia.smarthome_v2_android.api.converter;

import cn.aldevia.api.base.EntityConverter;
import cn.aldevia.api.model.deviceapi.DeviceHome;
import cn.aldevia.smarthome_v2_android.ui.device.model.SHBaseDevice;

public class DeviceHome2SHBaseDeviceConverter extends EntityConverter<DeviceHome,SHBaseDevice> {
    @Override
    public SHBaseDevice convert(DeviceHome apiEntity) {
        SHBaseDevice device = new SHBaseDevice();
        device.setDeviceId(String.valueOf(apiEntity.id));
        device.setDeviceName(apiEntity.name);
        device.setProductId(apiEntity.productId);
        device.setAuthority(apiEntity.authority);
        device.setMac(apiEntity.mac);
        device.setSn(apiEntity.sn);
        device.setOnline(apiEntity.isOnline);
        device.setGatewayDevice(apiEntity.isGatewayDevice);
        device.setGatewayId(String.valueOf(apiEntity.gatewayId));
        // The home id is the only field beyond the plain device copy, and it is stored in the
        // device's extra slot.
        device.setExtra(apiEntity.homeId);


        return device;
    }

    @Override
    public DeviceHome reconvert(SHBaseDevice entityObject) {
        return null;
    }
}
