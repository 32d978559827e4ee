/*
 * Device model whose platform, id, mac, productId, gateway and online values are final and fixed
 * by the constructor. The cloud and local connection states, gatewayId, sn, name, authority and
 * extra start null and are filled in by setters. Only id, mac and extra have getters, so the other
 * values can be set but not read from outside the class.
 */
package cn.aldevia.home.sdk.module.device.model;

import cn.aldevia.sdk.v5.model.XDevice;

/**
 * 平台无关的设备模型，extra 保存平台自己的设备对象
 */
public class XGDevice {

    private final String platform;
    private final String id;
    private final String mac;
    private final String productId;
    private final boolean gateway;
    /**
     * Final, so a changed online reading needs a new XGDevice, while the two connection states can
     * be updated in place.
     */
    private final boolean online;
    private XDevice.State cloudConnectState;
    private XDevice.State localConnectState;
    private String gatewayId;
    private String sn;
    private String name;
    private String authority;
    private Object extra;

    public XGDevice(String platform, String id, String mac, String productId, boolean gateway, boolean online) {
        this.platform = platform;
        this.id = id;
        this.mac = mac;
        this.productId = productId;
        this.gateway = gateway;
        this.online = online;
    }

    public String getId() {
        return id;
    }

    public String getMac() {
        return mac;
    }

    public void setCloudConnectState(XDevice.State cloudConnectState) {
        this.cloudConnectState = cloudConnectState;
    }

    public void setLocalConnectState(XDevice.State localConnectState) {
        this.localConnectState = localConnectState;
    }

    public void setGatewayId(String gatewayId) {
        this.gatewayId = gatewayId;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAuthority(String authority) {
        this.authority = authority;
    }

    public Object getExtra() {
        return extra;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }
}
