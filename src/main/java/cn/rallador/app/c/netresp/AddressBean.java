/*
 * One delivery address as the service mall lists it. It holds an id, a default flag, the receiver
 * and mobile number, and the address both as one full line and split into named parts.
 */
package cn.rallador.app.c.netresp;

import java.io.Serializable;

/**
 * A delivery address.
 */
public class AddressBean implements Serializable {
    /**
     * A string id, unlike the numeric user id in UserBean.
     */
    private String id;
    /**
     * An int flag rather than a boolean; it is set per entry, and nothing here ensures that only
     * one entry is the default.
     */
    private int isDefault;
    private String receiverName;
    private String mobile;
    /**
     * Full text sent by the server; it is not rebuilt from the parts below, so the two can differ.
     */
    private String addressFull;
    private String provinceName;
    private String cityName;
    private String countryName;
    /**
     * Stored on its own; the parts are never joined here.
     */
    private String address;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAddressFull() {
        return addressFull;
    }

    public void setAddressFull(String addressFull) {
        this.addressFull = addressFull;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
