/*
 * Pairs a device found by scanning, which may be null, with its product configuration, and records
 * where it will be installed through a room id and a device point id. The device id can be set
 * explicitly or taken from the wrapped device.
 */
package cn.aldevia.smarthome_v2_android.entity.device;

import cn.aldevia.smarthome_v2_android.configs.entities.ProductConfig;
import cn.aldevia.smarthome_v2_android.ui.device.model.SHBaseDevice;

import java.io.Serializable;

import javax.annotation.Nullable;

/**
 * Java serialization of this object also serializes the product config and device it references.
 */
public class ScanDevice implements Serializable{
    private static final long serialVersionUID = -2043949637880699637L;
    private ProductConfig mProducts;
    private String mDeviceId;
    private SHBaseDevice mXGDevice;
    private String mInstallDevicePointId;
    private String mInstallRoomId;

    /**
     * The device may be null; the id must then come from setDeviceId.
     */
    public ScanDevice(@Nullable SHBaseDevice device, ProductConfig products) {
        mXGDevice = device;
        mProducts = products;
    }

    /**
     * An explicitly set id wins; otherwise the wrapped device's id is used. Null is returned when
     * neither exists.
     */
    public String getDeviceId() {
        String deviceId = mDeviceId;
        if (deviceId == null) {
            deviceId = mXGDevice != null ? mXGDevice.getDeviceId() : null;
        }
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        mDeviceId = deviceId;
    }

    public SHBaseDevice getXGDevice() {
        return mXGDevice;
    }

    public void setXGDevice(SHBaseDevice XGDevice) {
        mXGDevice = XGDevice;
    }

    public ProductConfig getProducts() {
        return mProducts;
    }

    public void setProducts(ProductConfig products) {
        mProducts = products;
    }

    public String getInstallDevicePointId() {
        return mInstallDevicePointId;
    }

    public void setInstallDevicePointId(String installDevicePointId) {
        mInstallDevicePointId = installDevicePointId;
    }

    public String getInstallRoomId() {
        return mInstallRoomId;
    }

    public void setInstallRoomId(String mInstallRoomId) {
        this.mInstallRoomId = mInstallRoomId;
    }
}
