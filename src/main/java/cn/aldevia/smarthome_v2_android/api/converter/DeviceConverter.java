/*
 * Maps an API device record onto the app's base device model field by field. Numeric ids become
 * strings, and the online and gateway flags are copied as they are.
 */
package cn.aldevia.smarthome_v2_android.api.converter;

import cn.aldevia.api.base.EntityConverter;
import cn.aldevia.api.model.deviceapi.Device;
import cn.aldevia.smarthome_v2_android.ui.device.model.SHBaseDevice;

public class DeviceConverter extends EntityConverter<Device,SHBaseDevice> {
    @Override
    public SHBaseDevice convert(Device apiEntity) {
        SHBaseDevice device = new SHBaseDevice();
        // String.valueOf turns the numeric id into text, so id 42 becomes "42". The gateway id
        // below is handled the same way.
        device.setDeviceId(String.valueOf(apiEntity.id));
        device.setDeviceName(apiEntity.name);
        device.setProductId(apiEntity.productId);
        device.setAuthority(apiEntity.authority);
        device.setMac(apiEntity.mac);
        device.setSn(apiEntity.sn);
        device.setOnline(apiEntity.isOnline);
        device.setGatewayDevice(apiEntity.isGatewayDevice);
        device.setGatewayId(String.valueOf(apiEntity.gatewayId));


        return device;
    }

    @Override
    public Device reconvert(SHBaseDevice entityObject) {
        return null;
    }
}
