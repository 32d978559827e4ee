// Stand-in for the Aliyun mobile push SDK (com.alibaba.sdk.android.push): arrival reporter (obfuscated vendor class); there is no push server to report to, so there is none.
package com.alibaba.sdk.android.push.c;

import android.content.Context;

public class a_2 {
    public static a_2 a(Context context) {
        return null;
    }

    public void a(String deviceId, String messageId, int type) {
    }
}
