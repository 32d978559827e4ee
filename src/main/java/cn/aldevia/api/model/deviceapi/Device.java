/*
 * Gson model for one device. Fields with @SerializedName read snake_case JSON keys, and the rest
 * use the field name itself as the key. When a key is missing or null, the primitive int and
 * boolean fields stay at 0 or false, so a missing value cannot be told apart from a real zero or
 * false. Date-like fields are kept as raw Strings with no parsing.
 */
package cn.aldevia.api.model.deviceapi;

import com.google.gson.annotations.SerializedName;

/**
 * 设备数据模型
 */
public class Device {

    public int id;

    public String mac;

    @SerializedName("product_id")
    public String productId;

    public String name;

    @SerializedName("is_active")
    public boolean isActive;

    @SerializedName("active_date")
    public String activeDate;

    @SerializedName("active_code")
    public String activeCode;

    @SerializedName("is_online")
    public boolean isOnline;

    @SerializedName("last_login")
    public String lastLogin;

    @SerializedName("authorize_code")
    public String authorizeCode;

    @SerializedName("firmware_mod")
    public String firmwareMod;

    @SerializedName("firmware_version")
    public int firmwareVersion;

    @SerializedName("mcu_mod")
    public String mcuMod;

    @SerializedName("mcu_version")
    public int mcuVersion;

    public int source;

    public String sn;

    @SerializedName("gateway_id")
    public int gatewayId;

    @SerializedName("is_gateway_device")
    public boolean isGatewayDevice;

    @SerializedName("soft_init_date")
    public String softInitDate;

    @SerializedName("subscribe_date")
    public String subscribeDate;

    public String authority;

    /**
     * Boxed as an Integer so a missing sub_role stays null instead of becoming 0.
     */
    @SerializedName("sub_role")
    public Integer subRole;

    @SerializedName("has_pairing")
    public boolean hasPairing;

    @SerializedName("pairing_id")
    public String pairingId;

    @SerializedName("pairing_key")
    public String pairingKey;
}
