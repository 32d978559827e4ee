/*
 * Groups the getter and setter contracts for a device's cloud record, so a model can expose read
 * access and fluent write access separately.
 */
package cn.aldevia.sdk.core.model;

/** Read and write views of a device's cloud info. */
public interface CoreDeviceContact {

    interface XLinkDeviceReader {
        String getMacAddress();
        String getProductId();
        /**
         * The reader has getDeviceTag, but the writer has no setter for it, so the tag cannot be
         * changed through these views.
         */
        String getDeviceTag();
        int getDeviceId();
        String getDeviceName();
        boolean isActive();
        /**
         * Dates are plain strings here, and no format is fixed by these interfaces.
         */
        String getActiveDate();
        boolean isOnline();
        String getLastLogin();
        String getActiveCode();
        String getAuthorizeCode();
        String getMcuMod();
        String getMcuVersion();
        String getFirmwareMod();
        String getFirmwareVersion();
        int getRole();
        String getAuthority();
        String getSN();
        int getSubscriptionSource();
        String getSubscribedDate();
        String getSoftInitDate();
        boolean isGatewayDevice();
        int getGatewayId();
    }

    /**
     * Each setter returns T, the implementing type, so calls can be chained.
     */
    interface XLinkDeviceWriter<T> {
        T setMacAddress(String macAddress);
        T setProductId(String productId);
        T setDeviceId(int deviceId);
        T setDeviceName(String deviceName);
        /**
         * The boolean setters use the setIs prefix and pair with the reader's is getters.
         */
        T setIsActive(boolean isActive);
        T setActiveDate(String activeDate);
        T setIsOnline(boolean isOnline);
        T setLastLogin(String lastLogin);
        T setActiveCode(String activeCode);
        T setAuthorizeCode(String authorizeCode);
        T setMcuMod(String mcuMod);
        T setMcuVersion(String mcuVersion);
        T setFirmwareMod(String firmwareMod);
        T setFirmwareVersion(String firmwareVersion);
        T setRole(int role);
        T setAuthority(String authority);
        T setSN(String SN);
        T setSubscriptionSource(int subscriptionSource);
        T setSubscribedDate(String subscribedDate);
        T setSoftIniDate(String softIniDate);
        T setIsGatewayDevice(boolean isGatewayDevice);
        T setGatewayId(int gatewayId);
    }
}
