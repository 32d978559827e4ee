// Stand-in for the Aliyun OpenAccount SDK (com.alibaba.sdk.android.openaccount): a signed-in session.
package com.alibaba.sdk.android.openaccount.model;

import java.util.HashMap;
import java.util.Map;

public class OpenAccountSession {
    private final Map<String, Object> otherInfo = new HashMap<>();

    public Map<String, Object> getOtherInfo() {
        return otherInfo;
    }
}
