/*
 * Receives push intents from the cloud push SDK, parses the JSON body, and routes type 1 payloads
 * as notifications and type 2 payloads as custom messages. onHandleCall does the parsing and the
 * arrival report, then calls onNotification, onNotificationReceivedInApp or onMessage.
 * onNotification and onMessage wrap the data in PushNotification or PushMessage and offer it to
 * the processors registered with PushDelegate, stopping at the first that returns true. Every
 * failure inside onHandleCall is logged and swallowed, so a bad payload never throws out of the
 * receiver.
 */
package cn.aldevia.push;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.alibaba.sdk.android.ams.common.logger.AmsLogger;
import com.alibaba.sdk.android.ams.common.securitybox.SecurityBoxService;
import com.alibaba.sdk.android.ams.common.securitybox.SecurityBoxServiceFactory;
import com.alibaba.sdk.android.ams.common.util.StringUtil;
import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.c.a_2;
import com.alibaba.sdk.android.push.common.util.JSONUtils;
import com.alibaba.sdk.android.push.impl.j;
import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.alibaba.sdk.android.push.notification.c;
import com.alibaba.sdk.android.push.notification.e;
import com.alibaba.sdk.android.push.notification.f;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PushMessageReceiver extends MessageReceiver {

    public static final String TAG = "demo PushMessage";
    private static AmsLogger logger = AmsLogger.getLogger("MPS:MessageReceiver");

    @Override
    public void onHandleCall(Context context, Intent intent) {
        try {
            logger.d("handle message");
            String id = intent.getStringExtra("id");
            logger.d("messageId:" + id);
            // A missing or empty id ends handling before the body is read.
            if (StringUtil.isEmpty(id)) {
                logger.e("Null messageId!");
                return;
            }
            String body = intent.getStringExtra("body");
            // Filled in later from the security box, separately in each branch.
            String appKey = null;
            String taskId = intent.getStringExtra("task_id");
            String extData = intent.getStringExtra("extData");
            logger.i("[AMS]msg receive:" + body);
            if (StringUtil.isEmpty(body)) {
                logger.e("json body is Empty!");
                return;
            }
            Map<String, String> map = null;
            try {
                // A parse failure leaves map null; the type lookup below then throws, and its
                // catch returns.
                map = JSONUtils.toMap(new JSONObject(body));
            } catch (JSONException e) {
                logger.e("Parse json error:", e);
            }
            int type = 0;
            try {
                // Example: a body of {"type":"2"} gives type 2; a missing or non-numeric type ends
                // handling with the wrong-type log.
                type = Integer.parseInt(map.get("type"));
            } catch (Throwable e) {
                logger.e("Wrong message Type Define!", e);
                return;
            }
            // When j.a().b() is true the message is dropped before any report or callback.
            if (j.a().b()) {
                logger.d("[AMS]Push received in DoNotDisturb time window, ignored.");
                return;
            }
            // The two intent extras are added after parsing, replacing any same-named keys from
            // the body.
            map.put("task_id", taskId);
            map.put("extData", extData);
            SecurityBoxService securityBoxService = SecurityBoxServiceFactory.getSecurityBoxService();
            // type 1: notification, type 2: custom message
            if (type == 1) {
                try {
                    appKey = securityBoxService.getAppKey();
                    // A null result is logged below and no callback runs.
                    c notifyCon = e.a(context, map, appKey, id);
                    if (notifyCon != null) {
                        if (securityBoxService != null) {
                            reportPushArrive(context, securityBoxService.getMpsDeviceId(), notifyCon.h(), type);
                        }

                        // When notifyCon.u() is false and f.a(context) is true, the in-app
                        // callback receives the extra fields; otherwise onNotification is called.
                        if (!notifyCon.u() && f.a(context)) {
                            logger.i("do not build notification when app in foreground");
                            onNotificationReceivedInApp(context, notifyCon.b(), notifyCon.c(), notifyCon.f(),
                                    notifyCon.a(), notifyCon.j(), notifyCon.e());
                        } else {
                            onNotification(context, notifyCon.b(), notifyCon.c(), notifyCon.f());
                        }
                    } else {
                        logger.e("Notify title is null or server push data Error" + " appId = " + " " + appKey);
                    }
                } catch (RuntimeException e) {
                    // RuntimeExceptions in the notification path are logged here so they do not
                    // reach the outer catch.
                    logger.e("Notify message error:", e);
                }
            } else if (type == 2) {
                CPushMessage message = null;
                appKey = securityBoxService.getAppKey();
                try {
                    message = e.a(map, appKey, id);
                    // A null message ends handling silently, with no report.
                    if (message == null) {
                        return;
                    }
                    if (securityBoxService != null) {
                        reportPushArrive(context, securityBoxService.getMpsDeviceId(), message.getMessageId(), type);
                    }
                    // The log line has its own catch so a logging failure does not stop onMessage.
                    try {
                        String deviceId = securityBoxService.getMpsDeviceId();
                        logger.i("messageId=" + message.getMessageId() + ";appId=" + message.getAppId()
                                + ";deviceId=" + deviceId + ";" + "messageType=msg", (Throwable) null, 1);
                    } catch (Throwable e) {
                        logger.e("ut log error", e);
                    }
                    onMessage(context, message);
                } catch (Throwable e) {
                    logger.e("Custom message parse error:", e);
                }
            } else {
                logger.e("Wrong message Type Define!");
                return;
            }

        } catch (Throwable e) {
            logger.e("onHandleCallException", e);
        }
    }

    private void reportPushArrive(Context context, String deviceId, String messageId, int type) {
        a_2 mPSReporter = a_2.a(context);
        // A null reporter skips the report without error.
        if (mPSReporter != null) {
            mPSReporter.a(deviceId, messageId, type);
        }
    }

    @Override
    public void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
        Log.d(TAG, "Receive notification, title: " + title + ", summary: " + summary + ", extraMap: " + extraMap);
        // Null when no processor was ever registered; then the notification is only logged.
        List<IPushProcessor> pushProcessors = PushDelegate.getPushProcessors();
        if (pushProcessors != null) {
            IPushNotification pushNotification = new PushNotification(title, summary, extraMap);
            for (IPushProcessor pushProcessor : pushProcessors) {
                // Processors run in registration order; the first that returns true consumes the
                // notification and later ones are skipped, while null entries are passed over.
                if (pushProcessor != null && pushProcessor.processPushNotification(context, pushNotification)) {
                    break;
                }
            }
        }
    }

    @Override
    public void onMessage(Context context, CPushMessage cPushMessage) {
        Log.d(TAG,
                "onMessage, messageId: " + cPushMessage.getMessageId() + ", title: " + cPushMessage.getTitle() +
                        ", content:" + cPushMessage.getContent());
        List<IPushProcessor> pushProcessors = PushDelegate.getPushProcessors();
        if (pushProcessors != null) {
            // Only these five fields reach processors; PushMessage.getExtra returns null.
            IPushMessage pushNotification = new PushMessage(cPushMessage.getTitle(),
                    cPushMessage.getContent(),
                    cPushMessage.getMessageId(),
                    cPushMessage.getAppId(),
                    cPushMessage.getTraceInfo());
            for (IPushProcessor pushProcessor : pushProcessors) {
                // Same first-true-wins rule as onNotification.
                if (pushProcessor != null && pushProcessor.processPushMessage(context, pushNotification)) {
                    break;
                }
            }
        }
    }

}
