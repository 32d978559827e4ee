// Stand-in for the Aliyun link SDK log tool (com.aliyun.alink.linksdk.tools.ALog): writes to android.util.Log.
package com.aliyun.alink.linksdk.tools;

import android.util.Log;

public class ALog {
    private static byte level = 2;

    public static void setLevel(byte l) {
        level = l;
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
