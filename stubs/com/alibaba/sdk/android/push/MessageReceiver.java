// Stand-in for the Aliyun mobile push SDK (com.alibaba.sdk.android.push): the push broadcast receiver base: every received intent is
// handed to onHandleCall; subclasses get notifications and messages through the callbacks below.
package com.alibaba.sdk.android.push;

import com.alibaba.sdk.android.push.notification.CPushMessage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Map;

public abstract class MessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        onHandleCall(context, intent);
    }

    public void onHandleCall(Context context, Intent intent) {
    }

    public void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
    }

    public void onMessage(Context context, CPushMessage message) {
    }

    public void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap,
                                            int openType, String openActivity, String openUrl) {
    }
}
