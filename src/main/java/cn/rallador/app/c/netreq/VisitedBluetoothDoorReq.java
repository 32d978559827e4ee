/*
 * Report body describing one attempt to open a door. It records the device and community codes and
 * the outcome, the phone's location and GPS state, the system version and model, and free-text
 * process and reason fields.
 */
package cn.rallador.app.c.netreq;

import java.io.Serializable;

/**
 * Door-open report body.
 */
public class VisitedBluetoothDoorReq implements Serializable {
    /**
     * The device and community codes are primitive ints, so they go out as 0 when unset.
     */
    private int equipment_code;
    private String mac;
    private int village_code;
    /**
     * A numeric outcome; this class gives its values no meaning and sends 0 when unset.
     */
    private int result;
    /**
     * Two booleans for the location and GPS state at the time of opening; both default to false.
     */
    private boolean location;
    private boolean gps;
    private String osVersion;
    private String phoneModel;
    /**
     * Kept as a string, so the sender chooses the time format.
     */
    private String openTime;
    /**
     * Free text describing the steps that were taken; null if never set.
     */
    private String process;
    /**
     * Free text explaining the outcome; null if never set.
     */
    private String reason;

    public int getEquipment_code() {
        return equipment_code;
    }

    public void setEquipment_code(int equipment_code) {
        this.equipment_code = equipment_code;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public int getVillage_code() {
        return village_code;
    }

    public void setVillage_code(int village_code) {
        this.village_code = village_code;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public boolean isLocation() {
        return location;
    }

    public void setLocation(boolean location) {
        this.location = location;
    }

    public boolean isGps() {
        return gps;
    }

    public void setGps(boolean gps) {
        this.gps = gps;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public String getPhoneModel() {
        return phoneModel;
    }

    public void setPhoneModel(String phoneModel) {
        this.phoneModel = phoneModel;
    }

    public String getOpenTime() {
        return openTime;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    public String getProcess() {
        return process;
    }

    public void setProcess(String process) {
        this.process = process;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
