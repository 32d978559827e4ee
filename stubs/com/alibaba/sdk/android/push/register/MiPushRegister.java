// Stand-in for the Aliyun mobile push SDK (com.alibaba.sdk.android.push): Xiaomi channel registration (no vendor channel here: does nothing).
package com.alibaba.sdk.android.push.register;

import android.content.Context;

public class MiPushRegister {
    public static void register(Context context, String appId, String appKey) {
    }
}
