// Stand-in for the Aliyun Breeze BLE SDK (com.aliyun.iot.breeze): debug and scanner switches.
package com.aliyun.iot.breeze.api;

public class Config {
    public static boolean DEBUG_BREEZE_PROTOCOL = false;
    public static boolean DEBUG_SCAN = false;
    public static boolean DEBUG_SCAN_VERBOSE = false;
    public static boolean SINGLE_SCANNER = true;
    public static boolean USE_LOW_SCANN_API = false;
}
