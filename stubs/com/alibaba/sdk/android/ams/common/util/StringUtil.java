// Stand-in for the Aliyun AMS common SDK (com.alibaba.sdk.android.ams.common): string helper.
package com.alibaba.sdk.android.ams.common.util;

public class StringUtil {
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
