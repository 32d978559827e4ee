package cn.aldevia.smarthome_v2_android.ui.device.model;

/**
 * A device of an outside platform (Aliyun) linked to an xlink device of the home: deviceId/productId are the xlink
 * ids, extDeviceId is the Aliyun iotId, extProductId the productKey and extDeviceName the deviceName.
 */
public class SHExtDevice {
    private String deviceId;
    private String productId;
    private String extDeviceId;
    private String extProductId;
    private String extDeviceName;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getExtDeviceId() {
        return extDeviceId;
    }

    public void setExtDeviceId(String extDeviceId) {
        this.extDeviceId = extDeviceId;
    }

    public String getExtProductId() {
        return extProductId;
    }

    public void setExtProductId(String extProductId) {
        this.extProductId = extProductId;
    }

    public String getExtDeviceName() {
        return extDeviceName;
    }

    public void setExtDeviceName(String extDeviceName) {
        this.extDeviceName = extDeviceName;
    }
}
