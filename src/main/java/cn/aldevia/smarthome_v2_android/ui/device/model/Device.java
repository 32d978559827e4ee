package cn.aldevia.smarthome_v2_android.ui.device.model;

/**
 * An Aliyun device handed back by the device configuration page: productKey (pk), deviceName (dn), iotId, the
 * binding token and the product's network type.
 */
public class Device {
    public String pk;
    public String dn;
    public String iotId;
    public String token;
    public String netType;
}
