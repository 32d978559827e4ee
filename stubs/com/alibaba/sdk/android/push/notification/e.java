// Stand-in for the Aliyun mobile push SDK (com.alibaba.sdk.android.push): message parser (obfuscated vendor class): builds a
// notification or a custom message from the fields of the push body.
package com.alibaba.sdk.android.push.notification;

import com.alibaba.sdk.android.push.common.util.JSONUtils;

import android.content.Context;

import org.json.JSONObject;

import java.util.Map;

public class e {

    public static c a(Context context, Map<String, String> map, String appKey, String messageId) {
        String title = map.get("title");
        if (title == null) {
            return null;
        }
        c n = new c();
        n.messageId = messageId;
        n.title = title;
        n.summary = map.get("summary");
        try {
            n.ext = map.get("ext") != null ? JSONUtils.toMap(new JSONObject(map.get("ext"))) : null;
        } catch (Exception ignored) {
        }
        n.openType = map.get("open") != null ? Integer.parseInt(map.get("open")) : 1;
        n.openActivity = map.get("act");
        n.openUrl = map.get("url");
        n.showInForeground = "true".equals(map.get("notifyInApp"));
        return n;
    }

    public static CPushMessage a(Map<String, String> map, String appKey, String messageId) {
        if (map.get("content") == null) {
            return null;
        }
        return new CPushMessage(messageId, appKey, map.get("title"), map.get("content"), map.get("task_id"));
    }
}
