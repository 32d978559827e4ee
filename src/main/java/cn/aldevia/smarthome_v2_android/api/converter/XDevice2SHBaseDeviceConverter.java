/*
 * Converts between the SDK XDevice and the UI SHBaseDevice. convert copies the identity fields,
 * turns the numeric ids into strings and keeps the source XDevice as the extra. reconvert returns
 * that stored XDevice when one is present, and only otherwise rebuilds a new one from the copied
 * fields.
 */
package cn.aldevia.smarthome_v2_android.api.converter;

import cn.aldevia.api.base.EntityConverter;
import cn.aldevia.sdk.v5.model.XDevice;
import cn.aldevia.smarthome_v2_android.ui.device.model.SHBaseDevice;

public class XDevice2SHBaseDeviceConverter extends EntityConverter<XDevice, SHBaseDevice> {
    @Override
    public SHBaseDevice convert(XDevice xDevice) {
        SHBaseDevice newDev = new SHBaseDevice();
        newDev.setProductId(xDevice.getProductId());
        newDev.setDeviceId(String.valueOf(xDevice.getDeviceId()));
        newDev.setAuthority(xDevice.getAuthority());
        newDev.setDeviceName(xDevice.getDeviceName());
        newDev.setGatewayDevice(xDevice.isGatewayDevice());
        newDev.setGatewayId(String.valueOf(xDevice.getGatewayId()));
        newDev.setMac(xDevice.getMacAddress());
        newDev.setSn(xDevice.getSN());
        // Keeping the source object lets reconvert hand it back as is, so XDevice state that was
        // never copied into SHBaseDevice is preserved.
        newDev.setExtra(xDevice);
        return newDev;
    }

    @Override
    public XDevice reconvert(SHBaseDevice shBaseDevice) {
        if (shBaseDevice.getExtra() instanceof XDevice) {
            return (XDevice) shBaseDevice.getExtra();
        }
        XDevice device = new XDevice();
        device.setProductId(shBaseDevice.getProductId());
        // On the rebuild path the string ids are parsed back with Integer.valueOf, so "42" becomes
        // 42. A non-numeric id throws NumberFormatException.
        device.setDeviceId(Integer.valueOf(shBaseDevice.getDeviceId()));
        device.setAuthority(shBaseDevice.getAuthority());
        device.setDeviceName(shBaseDevice.getDeviceName());
        device.setIsGatewayDevice(shBaseDevice.isGatewayDevice());
        device.setGatewayId(Integer.valueOf(shBaseDevice.getGatewayId()));
        device.setMacAddress(shBaseDevice.getMac());
        device.setSN(shBaseDevice.getSn());
        return device;
    }
}
