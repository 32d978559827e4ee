// Stand-in for the Aliyun IoT OpenAccount UI helper (com.aliyun.iot.aep.oa.OAUIInitHelper): UI options.
package com.aliyun.iot.aep.oa;

public class OAUIInitHelper {
    public static boolean DISABLE_SCREEN_LANDSCAPE = true;
}
