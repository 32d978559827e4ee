/*
 * Holds a device's identity, icons, install and gateway details and its property list as a
 * Serializable bean, mostly as private fields with plain getters and setters. The room lookups
 * both go through getRealDeviceId, which prefers the install device id over deviceId, and pass
 * that id to SmartHomeCommonUtil. getModel instead keys the shared thing-model cache by productId.
 * SmartCurtain reads productId from an instance in the same way to choose its track type.
 */
package cn.aldevia.smarthome_v2_android.ui.device.model;

import cn.aldevia.cache.device.ThingModelCacheManager;
import cn.aldevia.home.sdk.module.device.model.XGDeviceProperty;
import cn.aldevia.smarthome_v2_android.ui.scene.model.tml.SHThingModel;
import cn.aldevia.smarthome_v2_android.utils.SmartHomeCommonUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 设备基础信息
 */

public class SHBaseDevice implements Serializable {

    /**
     * 设备所属产品id
     */
    private String productId;
    /**
     * 设备id
     */
    private String deviceId;
    /**
     * 设备名称
     */
    private String deviceName;
    /**mac地址*/
    private String mac;
    /**是否在线*/
    private boolean isOnline;
    /**打开时的icon*/
    private String openIcon;
    /**关闭时的icon*/
    private String closeIcon;
    /**离线时的icon*/
    private String offlineIcon;

    /**
     * 设备所属类别Id
     */
    private String categoryId;
    /**
     * 设备所属安装信息
     */
    private Integer installFrom;
    /**
     * 设备所属安装房间id
     */
    private String installRoomId;
    /**
     * 设备所属安装设备Id
     */
    private String installDeviceId;
    /**
     * 网关
     */
    private String gatewayId;
    /**
     * 是否本身为网关
     */
    private boolean isGatewayDevice;
     /**
     * sn号
     */
    private String sn;
    /**
     * 不同设备的额外属性
     */
    private Object extra;

    /**
     * 权限
     */
    private String authority;

    /**
     * 设备属性
     */
    private List<XGDeviceProperty> mProperties = new ArrayList<>();

    /**
     * 保存查询到当前设备的所有属性
     * @param properties 传入的设备属性等
     */
    public void setStaticProperties(List<XGDeviceProperty> properties) {
        // The given list reference is stored as is, so later changes the caller makes to it show
        // through getStaticProperties. Passing null replaces the initial empty list with null.
        mProperties = properties;
    }

    /**
     * 获取设备属性
     *
     * @return 属性列表
     */
    public List<XGDeviceProperty> getStaticProperties() {
        // Returns an empty ArrayList until setStaticProperties is called.
        return mProperties;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public boolean isOnline() {
        return isOnline;
    }

    public String getOpenIcon() {
        return openIcon;
    }

    public void setOpenIcon(String openIcon) {
        this.openIcon = openIcon;
    }

    public String getCloseIcon() {
        return closeIcon;
    }

    public void setCloseIcon(String closeIcon) {
        this.closeIcon = closeIcon;
    }

    public String getOfflineIcon() {
        return offlineIcon;
    }

    public void setOfflineIcon(String offlineIcon) {
        this.offlineIcon = offlineIcon;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setOnline(boolean online) {
        isOnline = online;
    }

    public Object getExtra() {
        return extra;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }

    public String getAuthority() {
        return authority;
    }

    public void setAuthority(String authority) {
        this.authority = authority;
    }

    public boolean isGatewayDevice() {
        return isGatewayDevice;
    }

    public void setGatewayDevice(boolean gatewayDevice) {
        isGatewayDevice = gatewayDevice;
    }

    public String getGatewayId() {
        return gatewayId;
    }

    public void setGatewayId(String gatewayId) {
        this.gatewayId = gatewayId;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getInstallDeviceId() {
        return installDeviceId;
    }

    public void setInstallDeviceId(String installDeviceId) {
        this.installDeviceId = installDeviceId;
    }

    public String getInstallRoomId() {
        return installRoomId;
    }

    public void setInstallRoomId(String installRoomId) {
        this.installRoomId = installRoomId;
    }

    public int getInstallFrom() {
        // An unset install source reads as -1, so callers always get a plain int without a null
        // check.
        return installFrom != null ? installFrom : -1;
    }

    public void setInstallFrom(Integer installFrom) {
        this.installFrom = installFrom;
    }

    /**获取设备所属房间id*/
    public String getRoomId() {
        // The lookup uses the install device id when one is set, so an installed device reports
        // the room belonging to that id rather than to deviceId.
        return SmartHomeCommonUtil.getDeviceBelongRoomId(getRealDeviceId());
    }

    /**获取设备所属房间名称*/
    public String getRoomName() {
        // Resolves with the same id as getRoomId, so the name and id lookups both ask about the
        // same device.
        return SmartHomeCommonUtil.getDeviceBelongRoomName(getRealDeviceId());
    }

    /**根据当前设备所属产品id，获取对应的设备物模型*/
    public SHThingModel getModel() {
        // Looks the model up in the shared thing-model cache by productId; SmartCurtain's
        // constructor does the same lookup and handles a null result.
        return ThingModelCacheManager.getInstance().getThingCacheHelper().getSourceDataByKey(productId);
    }

    @Override
    public String toString() {
        // Only the name, mac, product id and device id are included, for example
        // name=Lamp,mac=AA,pid=p1,id=d1.
        StringBuilder sb = new StringBuilder(256);
        sb.append("name=").append(deviceName).append(",mac=").append(mac)
                .append(",pid=").append(productId).append(",id=").append(deviceId);
        return sb.toString();
    }

    /**获取当前设备真正的id，有安装设备id时优先使用*/
    private String getRealDeviceId() {
        String realDeviceId = deviceId;
        // A non-null install device id wins even when it is empty; otherwise deviceId is used.
        if (installDeviceId != null) {
            realDeviceId = installDeviceId;
        }

        return realDeviceId;
    }
}
