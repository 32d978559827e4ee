/*
 * String codes for the device kinds named by ProductConfig's type field.
 */
package cn.aldevia.smarthome_v2_android.configs.entities;

public interface ProductConfigDeviceType {
    /** 网关 */
    String GW = "GW";
    /** 子设备 */
    String SB = "SB";
    /** 网关子设备 */
    String SG = "SG";
}
