// Stand-in for the Aliyun mobile push SDK (com.alibaba.sdk.android.push): Huawei channel registration (no vendor channel here: does nothing).
package com.alibaba.sdk.android.push.register;

import android.content.Context;

public class HuaWeiRegister {
    public static boolean register(Context context) {
        return false;
    }
}
