// Stand-in for the Aliyun IoT SDK logger (com.aliyun.iot.aep.sdk.log.ALog): keeps the level.
package com.aliyun.iot.aep.sdk.log;

public class ALog {
    private static byte level;

    public static void setLevel(byte l) {
        level = l;
    }
}
