/*
 * Describes one Bluetooth door device: village_code and equipment_code identifiers, names, a MAC
 * address, a key, serial and type strings, and an int state next to four STATE_ constants. Fields
 * are set through setters and read through getters. Nothing in the class changes state on its own.
 * Being Serializable, an instance can be passed between components as a whole.
 */
package cn.rallador.app.c.dto;

import java.io.Serializable;

public class BluetoothDoorBean implements Serializable {

    /**
     * Values for state, from 0 to 3. A new instance starts at 0, which equals STATE_INIT, because
     * an int field defaults to zero.
     */
    public static final int STATE_INIT = 0;
    public static final int STATE_OPENING = 1;
    public static final int STATE_OPEN_SUCCESS = 2;
    public static final int STATE_OPEN_FAILED = 3;


    private int village_code;
    private String equipment_name;
    private int equipment_code;
    private String village_name;
    /**
     * Capitalised field name. getMac and setMac are its accessors, and setMac assigns it without a
     * this. qualifier because the parameter differs in case.
     */
    private String Mac;
    private String key;


    /**
     * The setter does no check, so any int is accepted, including values outside the four
     * constants.
     */
    private int state;

    /**
     * dev_sn/dev_type and device_sn/device_type are separate pairs of fields, and this class never
     * copies one pair into the other.
     */
    private String dev_sn;
    private String dev_type;
    private String device_brand;
    private String device_sn;
    private String device_type;



    public int getVillage_code() {
        return village_code;
    }

    public void setVillage_code(int village_code) {
        this.village_code = village_code;
    }

    public String getEquipment_name() {
        return equipment_name;
    }

    public void setEquipment_name(String equipment_name) {
        this.equipment_name = equipment_name;
    }

    public int getEquipment_code() {
        return equipment_code;
    }

    public void setEquipment_code(int equipment_code) {
        this.equipment_code = equipment_code;
    }

    public String getVillage_name() {
        return village_name;
    }

    public void setVillage_name(String village_name) {
        this.village_name = village_name;
    }

    public String getMac() {
        return Mac;
    }

    public void setMac(String mac) {
        Mac = mac;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }


    public String getDev_sn() {
        return dev_sn;
    }

    public void setDev_sn(String dev_sn) {
        this.dev_sn = dev_sn;
    }

    public String getDev_type() {
        return dev_type;
    }

    public void setDev_type(String dev_type) {
        this.dev_type = dev_type;
    }

    public String getDevice_brand() {
        return device_brand;
    }

    public void setDevice_brand(String device_brand) {
        this.device_brand = device_brand;
    }

    public String getDevice_sn() {
        return device_sn;
    }

    public void setDevice_sn(String device_sn) {
        this.device_sn = device_sn;
    }

    public String getDevice_type() {
        return device_type;
    }

    public void setDevice_type(String device_type) {
        this.device_type = device_type;
    }

    /**
     * Prints only the village, equipment, Mac and key fields. State and the four serial and type
     * fields do not appear.
     */
    @Override
    public String toString() {
        return "BluetoothDoorBean{" +
                "village_code=" + village_code +
                ", equipment_name='" + equipment_name + '\'' +
                ", equipment_code=" + equipment_code +
                ", village_name='" + village_name + '\'' +
                ", Mac='" + Mac + '\'' +
                ", key='" + key + '\'' +
                '}';
    }
}
