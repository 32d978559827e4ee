// Stand-in for the Aliyun mobile push SDK (com.alibaba.sdk.android.push): the page a tapped vendor-channel notice opens: hands the
// notice (intent extras "title", "summary" and the other string extras) to onSysNoticeOpened.
package com.alibaba.sdk.android.push;

import android.app.Activity;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public abstract class AndroidPopupActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.getString("title") != null) {
            Map<String, String> ext = new HashMap<>();
            for (String key : extras.keySet()) {
                Object v = extras.get(key);
                if (v instanceof String && !"title".equals(key) && !"summary".equals(key)) {
                    ext.put(key, (String) v);
                }
            }
            onSysNoticeOpened(extras.getString("title"), extras.getString("summary"), ext);
        }
    }

    protected abstract void onSysNoticeOpened(String title, String summary, Map<String, String> extraMap);
}
