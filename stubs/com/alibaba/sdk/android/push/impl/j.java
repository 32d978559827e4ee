// Stand-in for the Aliyun mobile push SDK (com.alibaba.sdk.android.push): do-not-disturb window (obfuscated vendor class); none is set.
package com.alibaba.sdk.android.push.impl;

public class j {
    private static final j INSTANCE = new j();

    public static j a() {
        return INSTANCE;
    }

    public boolean b() {
        return false;
    }
}
