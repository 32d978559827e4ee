package cn.aldevia.smarthome_v2_android.ui.device.model;

import android.text.TextUtils;

/**
 * An Aliyun device found on the local network or listed by the cloud (parsed by fastjson). Two entries are the same
 * device when productKey and deviceName match.
 */
public class LocalDevice {
    public String productKey;
    public String deviceName;
    public String productName;
    public String token;
    public String addDeviceFrom;
    public String deviceStatus;
    public String iotId;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LocalDevice)) return false;
        LocalDevice that = (LocalDevice) o;
        return TextUtils.equals(productKey, that.productKey) && TextUtils.equals(deviceName, that.deviceName);
    }

    @Override
    public int hashCode() {
        return (productKey == null ? 0 : productKey.hashCode()) * 31 + (deviceName == null ? 0 : deviceName.hashCode());
    }
}
