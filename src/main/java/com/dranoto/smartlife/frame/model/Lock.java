/*
 * A plain bean for one lock found while scanning, holding its MAC string, firmware number and
 * signal strength, with no validation.
 */
package com.dranoto.smartlife.frame.model;

/**
 * A lock seen in a BLE advertisement.
 */
public class Lock {

    private String mac;
    private int fwVersion;
    private int rssi;

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public int getFwVersion() {
        return fwVersion;
    }

    public void setFwVersion(int fwVersion) {
        this.fwVersion = fwVersion;
    }

    public int getRssi() {
        return rssi;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }
}
