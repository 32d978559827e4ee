// Stand-in for the Aliyun mobile push SDK (com.alibaba.sdk.android.push): JSON helper.
package com.alibaba.sdk.android.push.common.util;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class JSONUtils {
    public static Map<String, String> toMap(JSONObject o) {
        Map<String, String> map = new HashMap<>();
        Iterator<String> keys = o.keys();
        while (keys.hasNext()) {
            String k = keys.next();
            map.put(k, o.optString(k));
        }
        return map;
    }
}
