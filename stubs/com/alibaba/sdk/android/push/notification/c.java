// Stand-in for the Aliyun mobile push SDK (com.alibaba.sdk.android.push): a parsed notification (obfuscated vendor class): b title,
// c summary, f extras, a open type, j activity to open, e url to open, h message id, u whether to show in foreground.
package com.alibaba.sdk.android.push.notification;

import java.util.Map;

public class c {
    String messageId;
    String title;
    String summary;
    Map<String, String> ext;
    int openType;
    String openActivity;
    String openUrl;
    boolean showInForeground;

    public int a() {
        return openType;
    }

    public String b() {
        return title;
    }

    public String c() {
        return summary;
    }

    public String e() {
        return openUrl;
    }

    public Map<String, String> f() {
        return ext;
    }

    public String h() {
        return messageId;
    }

    public String j() {
        return openActivity;
    }

    public boolean u() {
        return showInForeground;
    }
}
