package cn.rallador.app.c.bluetooth.bean;

import java.io.Serializable;

/**
 * A door lock the user may open: maker (productType "ximo" / "nuopudun"), address, serial, type,
 * key, and the maker SDK's own lock object (t) once scanned.
 */
public class DeviceBean implements Serializable {
    private String productType;
    private String mac;
    private String devSn;
    private int devType;
    private String key;
    private transient Object t;

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getDevSn() {
        return devSn;
    }

    public void setDevSn(String devSn) {
        this.devSn = devSn;
    }

    public int getDevType() {
        return devType;
    }

    public void setDevType(int devType) {
        this.devType = devType;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public Object getT() {
        return t;
    }

    public void setT(Object t) {
        this.t = t;
    }
}
