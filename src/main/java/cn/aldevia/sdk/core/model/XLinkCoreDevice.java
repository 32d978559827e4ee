/*
 * Models one device by combining local link data with cloud account data. The local link data
 * covers versions, key-exchange limits, encryption and DH type, and the bound flag. The cloud data
 * covers id, name, activation, firmware, role and gateway. MAC and product id live in one
 * MacPidHelper, and the overridden equality and hash methods compare or hash only that helper.
 * putJson writes the cloud fields and the current pairing session, which it looks up by MAC.
 * generateInstance reads those fields back and registers the stored pairing session again with
 * XLinkCoreDeviceManager. mergeWithCoreDevice copies identity and local link fields from another
 * instance, and mergeCoreDeviceCloudField copies identity and cloud fields.
 */
package cn.aldevia.sdk.core.model;

import cn.aldevia.sdk.common.ByteUtil;
import cn.aldevia.sdk.common.CommonUtil;
import cn.aldevia.sdk.common.JsonBuilder;
import cn.aldevia.sdk.common.StringUtil;
import cn.aldevia.sdk.common.json.JSONObject;
import cn.aldevia.sdk.core.java.inner.CoreDeviceHelper;
import cn.aldevia.sdk.core.java.inner.XLinkCoreDeviceManager;

/**
 * Setters from the writer interface return this, typed by the generic parameter, so calls can be
 * chained.
 */
public class XLinkCoreDevice extends AbsTransmitModel<XLinkCoreDevice> implements CoreDeviceContact.XLinkDeviceReader, CoreDeviceContact.XLinkDeviceWriter<XLinkCoreDevice> {

    /**
     * putJson writes under these keys and generateInstance reads under them. Changing a value
     * makes JSON saved under the old key unreadable for that field.
     */
    public static final String JSON_FIELD_AUTHORIZE_CODE = "authorize_code";
    public static final String JSON_FIELD_IS_ACTIVE = "is_active";
    public static final String JSON_FIELD_ACTIVE_DATE = "active_date";
    public static final String JSON_FIELD_PRODUCT_ID = "product_id";
    public static final String JSON_FIELD_MAC = "mac";
    public static final String JSON_FIELD_IS_ONLINE = "is_online";
    public static final String JSON_FIELD_MCU_VERSION = "mcu_version";
    public static final String JSON_FIELD_LAST_LOGIN = "last_login";
    public static final String JSON_FIELD_ACTIVE_CODE = "active_code";
    public static final String JSON_FIELD_ROLE = "role";
    public static final String JSON_FIELD_MCU_MOD = "mcu_mod";
    public static final String JSON_FIELD_FIRMWARE_MOD = "firmware_mod";
    public static final String JSON_FIELD_ID = "id";
    public static final String JSON_FIELD_NAME = "name";
    public static final String JSON_FIELD_FIRMWARE_VERSION = "firmware_version";
    public static final String JSON_FIELD_AUTHORITY = "authority";
    public static final String JSON_FIELD_SOFT_INIT_DATE = "soft_init_date";
    public static final String JSON_FIELD_SN = "sn";
    public static final String JSON_FIELD_SOURCE = "source";
    public static final String JSON_FIELD_SUBSCRIBE_DATE = "subscribe_date";
    public static final String JSON_FIELD_IS_GATEAWY_DEVICE = "is_gateway_device";
    public static final String JSON_FIELD_GATEWAY_ID = "gateway_id";
    public static final String JSON_FIELD_PAIRING_ID = "pairing_id";
    public static final String JSON_FIELD_PAIRING_KEY = "pairing_key";
    public static final String JSON_FIELD_SUPPORT_FLAG = "supported_flag";

    /**
     * The field is final, so copy fills this existing helper field by field instead of replacing
     * it.
     */
    protected final MacPidHelper mMacPidHelper = new MacPidHelper();

    /**
     * mWifiVersion through mDHType are neither written by putJson nor read by generateInstance, so
     * a JSON round trip drops them. Only copy and mergeWithCoreDevice carry them between
     * instances, and toString shows two of them.
     */
    protected int mWifiVersion;
    protected byte mProtocolVersion;
    protected int mDeviceType;
    protected boolean mBound;
    private short mMaxKeyExchangeParamLength;
    private byte mSuppertedEncryptType;
    private int mDHType;

    /**
     * This is kept as bytes and read from JSON as a hex string under supported_flag. It is stored
     * and returned by reference in every path shown.
     */
    private byte[] mSupportedFlag;
    /**
     * These are the cloud fields. mergeCoreDeviceCloudField copies all of them except mIsOnline
     * and mSubscriptionSource.
     */
    protected int mDeviceId;
    protected String mDeviceName;
    protected boolean mIsActive;
    protected String mActiveDate;
    protected boolean mIsOnline;
    protected String mLastLogin;
    protected String mActiveCode;
    protected String mAuthorizeCode;
    protected String mMcuMod;
    protected String mMcuVersion;
    protected String mFirmwareMod;
    protected String mFirmwareVersion;
    protected int mRole;
    protected String mAuthority;
    private int mSubscriptionSource;
    protected String mSubscribedDate;
    protected String mSoftInitDate;
    protected String mSN;
    protected boolean mIsGatewayDevice;
    protected int mGatewayId;

    public XLinkCoreDevice() {
    }

    protected XLinkCoreDevice(String json) throws IllegalArgumentException {
        updateModel(json);
    }

    @Override
    protected void copy(XLinkCoreDevice desc, XLinkCoreDevice src, boolean deepCopy) {
        desc.mWifiVersion = src.mWifiVersion;
        desc.mProtocolVersion = src.mProtocolVersion;
        desc.mDeviceType = src.mDeviceType;
        desc.mBound = src.mBound;
        desc.mMaxKeyExchangeParamLength = src.mMaxKeyExchangeParamLength;
        desc.mSuppertedEncryptType = src.mSuppertedEncryptType;
        desc.mDHType = src.mDHType;
        desc.mSupportedFlag = src.mSupportedFlag;

        desc.mDeviceId = src.mDeviceId;
        desc.mDeviceName = src.mDeviceName;
        desc.mIsActive = src.mIsActive;
        desc.mActiveDate = src.mActiveDate;
        desc.mIsOnline = src.mIsOnline;
        desc.mLastLogin = src.mLastLogin;
        desc.mActiveCode = src.mActiveCode;
        desc.mAuthorizeCode = src.mAuthorizeCode;
        desc.mMcuMod = src.mMcuMod;
        desc.mMcuVersion = src.mMcuVersion;
        desc.mFirmwareMod = src.mFirmwareMod;
        desc.mFirmwareVersion = src.mFirmwareVersion;
        desc.mRole = src.mRole;
        desc.mAuthority = src.mAuthority;
        desc.mSN = src.mSN;
        desc.mSubscriptionSource = src.mSubscriptionSource;
        desc.mSubscribedDate = src.mSubscribedDate;
        desc.mSoftInitDate = src.mSoftInitDate;
        desc.mIsGatewayDevice = src.mIsGatewayDevice;
        desc.mGatewayId = src.mGatewayId;

        // The helper's four fields are assigned directly rather than through its setters. desc
        // therefore gets exactly src's MAC bytes, MAC string, product id and tag, with nothing
        // recomputed.
        desc.mMacPidHelper.mMac = src.mMacPidHelper.mMac;
        desc.mMacPidHelper.mMacAddress = src.mMacPidHelper.mMacAddress;
        desc.mMacPidHelper.mProductId = src.mMacPidHelper.mProductId;
        desc.mMacPidHelper.mDeviceTag = src.mMacPidHelper.mDeviceTag;
    }

    @Override
    protected XLinkCoreDevice generateInstance(final JSONObject json) {
        // When json is null, the result is a blank device with default values and no pairing
        // session registered.
        final XLinkCoreDevice device = new XLinkCoreDevice();
        if (null != json) {
            device.mSubscribedDate = json.optString(JSON_FIELD_SUBSCRIBE_DATE);
            // is_active goes through CommonUtil.convertObject2Boolean with true as the second
            // argument. is_online and is_gateway_device are read with optBoolean instead.
            device.mIsActive = CommonUtil.convertObject2Boolean(json.opt(JSON_FIELD_IS_ACTIVE), true);
            device.mRole = json.optInt(JSON_FIELD_ROLE);
            device.mLastLogin = json.optString(JSON_FIELD_LAST_LOGIN);
            device.mFirmwareMod = json.optString(JSON_FIELD_FIRMWARE_MOD);
            device.mActiveCode = json.optString(JSON_FIELD_ACTIVE_CODE);
            device.mActiveDate = json.optString(XLinkCoreDevice.JSON_FIELD_ACTIVE_DATE);
            device.mIsOnline = json.optBoolean(XLinkCoreDevice.JSON_FIELD_IS_ONLINE);
            device.mMcuVersion = json.optString(XLinkCoreDevice.JSON_FIELD_MCU_VERSION);
            device.mFirmwareVersion = json.optString(XLinkCoreDevice.JSON_FIELD_FIRMWARE_VERSION);
            device.mSubscriptionSource = json.optInt(JSON_FIELD_SOURCE);
            device.mMcuMod = json.optString(JSON_FIELD_MCU_MOD);
            device.mDeviceName = json.optString(JSON_FIELD_NAME);
            device.mAuthorizeCode = json.optString(JSON_FIELD_AUTHORIZE_CODE);
            device.mDeviceId = json.optInt(JSON_FIELD_ID);
            device.mAuthority = json.optString(JSON_FIELD_AUTHORITY);
            device.mSoftInitDate = json.optString(JSON_FIELD_SOFT_INIT_DATE);
            device.mSN = json.optString(JSON_FIELD_SN);
            // The supported flag arrives as hex text and is turned back into bytes here.
            device.mSupportedFlag = ByteUtil.hexToBytes(json.optString(JSON_FIELD_SUPPORT_FLAG));
            device.mIsGatewayDevice = json.optBoolean(JSON_FIELD_IS_GATEAWY_DEVICE);
            device.mGatewayId = json.optInt(JSON_FIELD_GATEWAY_ID);
            // mac and product_id are the only keys read with getString instead of an opt method.
            // They form the identity that equality and hashing use.
            device.setMacAddress(json.getString(JSON_FIELD_MAC));
            device.setProductId(json.getString(JSON_FIELD_PRODUCT_ID));

            // restore the cloud pairing session when both id and key were stored
            String pairingId = json.optString(JSON_FIELD_PAIRING_ID);
            String pairingKey = json.optString(JSON_FIELD_PAIRING_KEY);
            if (StringUtil.isAllNotEmpty(pairingId, pairingKey)) {
                // Integer.parseInt throws NumberFormatException for non-numeric pairing_id text,
                // and that exception leaves generateInstance uncaught.
                short id = ByteUtil.intSubLastShort(Integer.parseInt(pairingId));
                byte[] key = ByteUtil.hexToBytes(pairingKey);
                // The session is registered under device.getMacAddress(), so setMacAddress must
                // run before this block. Otherwise the session would be stored under the wrong
                // MAC.
                XLinkCoreDeviceManager.getInstance().generatePairingSessionForCloud(device.getMacAddress(), id, key);
            }
        }
        return device;
    }

    @Override
    protected void putJson(final JsonBuilder builder) {
        // The session id and key come from CoreDeviceHelper, looked up by the current MAC at write
        // time. The saved JSON therefore reflects whatever pairing session exists when putJson
        // runs.
        int session = ByteUtil.unshortToInt(CoreDeviceHelper.getPairingSessionId(getMacAddress()));
        byte[] key = CoreDeviceHelper.getPairingSessionKey(getMacAddress());
        // mac and product_id are taken straight from the helper, while every other value passes
        // through StringUtil.wrapEmptyString. The pairing key is written as hex so
        // generateInstance can decode it with hexToBytes.
        builder.put(JSON_FIELD_SUBSCRIBE_DATE, StringUtil.wrapEmptyString(mSubscribedDate))
                .put(JSON_FIELD_IS_ACTIVE, StringUtil.wrapEmptyString(mIsActive))
                .put(JSON_FIELD_ROLE, StringUtil.wrapEmptyString(mRole))
                .put(JSON_FIELD_LAST_LOGIN, StringUtil.wrapEmptyString(mLastLogin))
                .put(JSON_FIELD_FIRMWARE_MOD, StringUtil.wrapEmptyString(mFirmwareMod))
                .put(JSON_FIELD_ACTIVE_CODE, StringUtil.wrapEmptyString(mActiveCode))
                .put(JSON_FIELD_ACTIVE_DATE, StringUtil.wrapEmptyString(mActiveDate))
                .put(JSON_FIELD_IS_ONLINE, StringUtil.wrapEmptyString(mIsOnline))
                .put(JSON_FIELD_MCU_VERSION, StringUtil.wrapEmptyString(mMcuVersion))
                .put(JSON_FIELD_FIRMWARE_VERSION, StringUtil.wrapEmptyString(mFirmwareVersion))
                .put(JSON_FIELD_SOURCE, StringUtil.wrapEmptyString(mSubscriptionSource))
                .put(JSON_FIELD_MAC, mMacPidHelper.getMacAddress())
                .put(JSON_FIELD_MCU_MOD, StringUtil.wrapEmptyString(mMcuMod))
                .put(JSON_FIELD_PRODUCT_ID, mMacPidHelper.getProductId())
                .put(JSON_FIELD_NAME, StringUtil.wrapEmptyString(mDeviceName))
                .put(JSON_FIELD_AUTHORIZE_CODE, StringUtil.wrapEmptyString(mAuthorizeCode))
                .put(JSON_FIELD_ID, StringUtil.wrapEmptyString(mDeviceId))
                .put(JSON_FIELD_AUTHORITY, StringUtil.wrapEmptyString(mAuthority))
                .put(JSON_FIELD_SOFT_INIT_DATE, StringUtil.wrapEmptyString(mSoftInitDate))
                .put(JSON_FIELD_SN, StringUtil.wrapEmptyString(mSN))
                .put(JSON_FIELD_PAIRING_ID, StringUtil.wrapEmptyString(session))
                .put(JSON_FIELD_PAIRING_KEY, ByteUtil.bytesToHex(key))
                .put(JSON_FIELD_SUPPORT_FLAG, StringUtil.wrapEmptyString(mSupportedFlag))
                .put(JSON_FIELD_IS_GATEAWY_DEVICE, StringUtil.wrapEmptyString(mIsGatewayDevice))
                .put(JSON_FIELD_GATEWAY_ID, StringUtil.wrapEmptyString(mGatewayId));
    }

    /**
     * Identity comparison covers only the MAC/product helper, so two devices that differ only in
     * cloud or link fields count as equal.
     */
    @Override
    protected boolean isFieldEquals(XLinkCoreDevice that) {
        return that.mMacPidHelper.equals(this.mMacPidHelper);
    }

    /**
     * The inherited superHashCode is ignored. The hash comes from the same helper that equality
     * uses, so equal devices hash alike.
     */
    @Override
    protected int generateHashCode(int superHashCode) {
        return mMacPidHelper.hashCode();
    }

    /**
     * Gives the same result as isFieldEquals once CommonUtil.isClassEquals accepts the class of
     * obj.
     */
    @Override
    public boolean equals(Object obj) {
        if (CommonUtil.isClassEquals(getClass(), obj)) {
            final XLinkCoreDevice that = (XLinkCoreDevice) obj;
            return this.mMacPidHelper.equals(that.mMacPidHelper);
        }
        return false;
    }

    @Override
    public String toString() {
        // Starts from the same JSON that putJson builds, so the output includes pairing_id and
        // pairing_key and performs the pairing-session lookups. Three local link values are then
        // added on top.
        final JsonBuilder builder = new JsonBuilder();
        putJson(builder);
        builder.put("wifiVersion", StringUtil.wrapEmptyString(mWifiVersion));
        builder.put("maxKeyExchangeParamLength", StringUtil.wrapEmptyString(mMaxKeyExchangeParamLength));
        builder.put("supportedEncryptType", StringUtil.wrapEmptyString(mSuppertedEncryptType));
        return builder.toString();
    }

    /**
     * Self and null are ignored. Every merged field is overwritten except mDeviceId, which is
     * taken only when non-zero. For example, if this holds id 1234 and coreDevice holds 0, 1234
     * stays, but an incoming 5678 replaces it. mWifiVersion and the cloud fields are not touched.
     */
    public void mergeWithCoreDevice(XLinkCoreDevice coreDevice) {
        if (coreDevice == this || coreDevice == null) {
            return;
        }
        this.mMacPidHelper.setMacAddress(coreDevice.mMacPidHelper.getMacAddress());
        this.mMacPidHelper.setProductId(coreDevice.mMacPidHelper.getProductId());
        this.setDeviceType(coreDevice.getDeviceType());
        this.setBound(coreDevice.isBound());
        this.setProtocolVersion(coreDevice.getProtocolVersion());
        this.setMaxKeyExchangeParamLength(coreDevice.getMaxKeyExchangeParamLength());
        this.setSuppertedEncryptType(coreDevice.getSuppertedEncryptType());
        this.setSupportedFlag(coreDevice.getSupportedFlag());
        this.setDHType(coreDevice.getDHType());

        if (coreDevice.getDeviceId() != 0) {
            this.setDeviceId(coreDevice.getDeviceId());
        }
    }

    /**
     * Unlike mergeWithCoreDevice, this copies mDeviceId even when it is 0. It leaves mIsOnline,
     * mSubscriptionSource and all local link fields unchanged.
     */
    protected void mergeCoreDeviceCloudField(XLinkCoreDevice coreDevice) {
        if (coreDevice == this || coreDevice == null) {
            return;
        }
        this.mMacPidHelper.setMacAddress(coreDevice.mMacPidHelper.getMacAddress());
        this.mMacPidHelper.setProductId(coreDevice.mMacPidHelper.getProductId());
        this.mDeviceId = coreDevice.mDeviceId;
        this.mDeviceName = coreDevice.mDeviceName;
        this.mIsActive = coreDevice.mIsActive;
        this.mActiveDate = coreDevice.mActiveDate;
        this.mLastLogin = coreDevice.mLastLogin;
        this.mActiveCode = coreDevice.mActiveCode;
        this.mAuthorizeCode = coreDevice.mAuthorizeCode;
        this.mMcuMod = coreDevice.mMcuMod;
        this.mMcuVersion = coreDevice.mMcuVersion;
        this.mFirmwareMod = coreDevice.mFirmwareMod;
        this.mFirmwareVersion = coreDevice.mFirmwareVersion;
        this.mRole = coreDevice.mRole;
        this.mAuthority = coreDevice.mAuthority;
        this.mSN = coreDevice.mSN;
        this.mSubscribedDate = coreDevice.mSubscribedDate;
        this.mSoftInitDate = coreDevice.mSoftInitDate;
        this.mIsGatewayDevice = coreDevice.mIsGatewayDevice;
        this.mGatewayId = coreDevice.mGatewayId;
    }

    @Deprecated
    public void setMac(byte[] mac) {
        // The bytes are stored only as a hex MAC string through the helper, so getMac returns
        // whatever the helper produces from that string.
        mMacPidHelper.setMacAddress(ByteUtil.bytesToHex(mac));
    }

    public byte[] getMac() {
        return mMacPidHelper.getMac();
    }

    public int getWifiVersion() {
        return mWifiVersion;
    }

    public void setWifiVersion(int wifiVersion) {
        mWifiVersion = wifiVersion;
    }

    public byte getProtocolVersion() {
        return mProtocolVersion;
    }

    public void setProtocolVersion(byte protocolVersion) {
        mProtocolVersion = protocolVersion;
    }

    @Deprecated
    public int getDeviceType() {
        return mDeviceType;
    }

    public void setDeviceType(int deviceType) {
        mDeviceType = deviceType;
    }

    public boolean isBound() {
        return mBound;
    }

    public void setBound(boolean bound) {
        mBound = bound;
    }

    public short getMaxKeyExchangeParamLength() {
        return mMaxKeyExchangeParamLength;
    }

    public void setMaxKeyExchangeParamLength(short maxKeyExchangeParamLength) {
        mMaxKeyExchangeParamLength = maxKeyExchangeParamLength;
    }

    public byte getSuppertedEncryptType() {
        return mSuppertedEncryptType;
    }

    public void setSuppertedEncryptType(byte suppertedEncryptType) {
        mSuppertedEncryptType = suppertedEncryptType;
    }

    public byte[] getSupportedFlag() {
        return mSupportedFlag;
    }

    /**
     * The array reference is kept as given. Later changes to the caller's array show through
     * getSupportedFlag.
     */
    public void setSupportedFlag(byte[] supportedSubscriptionWay) {
        this.mSupportedFlag = supportedSubscriptionWay;
    }

    public int getDHType() {
        return mDHType;
    }

    public void setDHType(int DHType) {
        this.mDHType = DHType;
    }

    @Override
    public String getMacAddress() {
        return mMacPidHelper.getMacAddress();
    }

    @Override
    public String getProductId() {
        return mMacPidHelper.getProductId();
    }

    @Override
    public String getDeviceTag() {
        return mMacPidHelper.getDeviceTag();
    }

    @Override
    public int getDeviceId() {
        return mDeviceId;
    }

    @Override
    public String getDeviceName() {
        return mDeviceName;
    }

    @Override
    public boolean isActive() {
        return mIsActive;
    }

    @Override
    public String getActiveDate() {
        return mActiveDate;
    }

    @Override
    public boolean isOnline() {
        return mIsOnline;
    }

    @Override
    public String getLastLogin() {
        return mLastLogin;
    }

    @Override
    public String getActiveCode() {
        return mActiveCode;
    }

    @Override
    public String getAuthorizeCode() {
        return mAuthorizeCode;
    }

    @Override
    public String getMcuMod() {
        return mMcuMod;
    }

    @Override
    public String getMcuVersion() {
        return mMcuVersion;
    }

    @Override
    public String getFirmwareMod() {
        return mFirmwareMod;
    }

    @Override
    public String getFirmwareVersion() {
        return mFirmwareVersion;
    }

    @Override
    public int getRole() {
        return mRole;
    }

    @Override
    public String getAuthority() {
        return mAuthority;
    }

    @Override
    public String getSN() {
        return mSN;
    }

    @Override
    public int getSubscriptionSource() {
        return mSubscriptionSource;
    }

    @Override
    public String getSubscribedDate() {
        return mSubscribedDate;
    }

    @Override
    public String getSoftInitDate() {
        return mSoftInitDate;
    }

    @Override
    public boolean isGatewayDevice() {
        return mIsGatewayDevice;
    }

    @Override
    public int getGatewayId() {
        return mGatewayId;
    }

    /**
     * The MAC goes into the helper, which changes this device's equality and hash. A device
     * already placed in a hash-based collection can no longer be found under its old key once this
     * changes.
     */
    @Override
    public XLinkCoreDevice setMacAddress(String macAddress) {
        mMacPidHelper.setMacAddress(macAddress);
        return this;
    }

    /**
     * Like setMacAddress, this changes the identity used by equals and hashCode.
     */
    @Override
    public XLinkCoreDevice setProductId(String productId) {
        mMacPidHelper.setProductId(productId);
        return this;
    }

    /**
     * This setter overwrites unconditionally, including with 0. Only mergeWithCoreDevice guards
     * against a zero id.
     */
    @Override
    public XLinkCoreDevice setDeviceId(int deviceId) {
        mDeviceId = deviceId;
        return this;
    }

    @Override
    public XLinkCoreDevice setDeviceName(String deviceName) {
        mDeviceName = deviceName;
        return this;
    }

    @Override
    public XLinkCoreDevice setIsActive(boolean isActive) {
        mIsActive = isActive;
        return this;
    }

    @Override
    public XLinkCoreDevice setActiveDate(String activeDate) {
        mActiveDate = activeDate;
        return this;
    }

    @Override
    public XLinkCoreDevice setIsOnline(boolean isOnline) {
        mIsOnline = isOnline;
        return this;
    }

    @Override
    public XLinkCoreDevice setLastLogin(String lastLogin) {
        mLastLogin = lastLogin;
        return this;
    }

    @Override
    public XLinkCoreDevice setActiveCode(String activeCode) {
        mActiveCode = activeCode;
        return this;
    }

    @Override
    public XLinkCoreDevice setAuthorizeCode(String authorizeCode) {
        mAuthorizeCode = authorizeCode;
        return this;
    }

    @Override
    public XLinkCoreDevice setMcuMod(String mcuMod) {
        mMcuMod = mcuMod;
        return this;
    }

    @Override
    public XLinkCoreDevice setMcuVersion(String mcuVersion) {
        mMcuVersion = mcuVersion;
        return this;
    }

    @Override
    public XLinkCoreDevice setFirmwareMod(String firmwareMod) {
        mFirmwareMod = firmwareMod;
        return this;
    }

    @Override
    public XLinkCoreDevice setFirmwareVersion(String firmwareVersion) {
        mFirmwareVersion = firmwareVersion;
        return this;
    }

    @Override
    public XLinkCoreDevice setRole(int role) {
        mRole = role;
        return this;
    }

    @Override
    public XLinkCoreDevice setAuthority(String authority) {
        mAuthority = authority;
        return this;
    }

    @Override
    public XLinkCoreDevice setSN(String SN) {
        mSN = SN;
        return this;
    }

    @Override
    public XLinkCoreDevice setSubscriptionSource(int subscriptionSource) {
        mSubscriptionSource = subscriptionSource;
        return this;
    }

    @Override
    public XLinkCoreDevice setSubscribedDate(String subscribedDate) {
        mSubscribedDate = subscribedDate;
        return this;
    }

    /**
     * Writes mSoftInitDate, which putJson saves under soft_init_date.
     */
    @Override
    public XLinkCoreDevice setSoftIniDate(String softIniDate) {
        mSoftInitDate = softIniDate;
        return this;
    }

    @Override
    public XLinkCoreDevice setIsGatewayDevice(boolean isGatewayDevice) {
        mIsGatewayDevice = isGatewayDevice;
        return this;
    }

    @Override
    public XLinkCoreDevice setGatewayId(int gatewayId) {
        mGatewayId = gatewayId;
        return this;
    }
}
