// Stand-in for the Aliyun IoT UI toast (com.aliyun.iot.link.ui.component.LinkToast): a plain Android toast.
package com.aliyun.iot.link.ui.component;

import android.content.Context;
import android.widget.Toast;

public class LinkToast {
    public static Toast makeText(Context context, String text, int duration) {
        return Toast.makeText(context, text, duration);
    }
}
