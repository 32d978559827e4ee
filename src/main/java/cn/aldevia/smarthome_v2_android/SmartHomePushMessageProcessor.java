/*
 * Handles incoming pushes: notifications go to dealMessage with the dialog enabled, while
 * processPushMessage returns false without acting. dealMessage does nothing unless a user is
 * logged in; it then posts a notification and, when asked, an alert dialog.
 */
package cn.aldevia.smarthome_v2_android;

import android.app.Activity;
import android.content.Context;

import cn.aldevia.base.BaseApplication;
import cn.aldevia.base.XLinkAgent;
import cn.aldevia.push.IPushMessage;
import cn.aldevia.push.IPushNotification;
import cn.aldevia.push.IPushProcessor;
import cn.aldevia.smarthome_v2_android.helper.SHNotificationHelper;

import java.util.Arrays;
import java.util.List;

public class SmartHomePushMessageProcessor implements IPushProcessor {
    public static final String TAG = "SmartHomePushMessageHandler";
    /**
     * Matched by simple class name, so an activity with one of these names in any package
     * suppresses the dialog.
     */
    private static final List<String> UNLOGIN_ACTS = Arrays.asList("SplashActivity", "LoginActivity", "RegisterActivity", "LoginWithVerifyActivity");

    @Override
    public boolean processPushNotification(Context context, IPushNotification notification) {
        dealMessage(context, notification.getTitle(), notification.getContent(), true);
        return true;
    }

    @Override
    public boolean processPushMessage(Context context, IPushMessage message) {
        return false;
    }

    public static void dealMessage(Context context, String title, String summary, boolean showDialog) {
        // A null current activity only skips the dialog; the notification is still sent.
        Activity currentAct = SmartHomeApplication.getInstance().getCurrentActivity();
        if (XLinkAgent.getInstance().getUserManager().hasLogin()) {
            SHNotificationHelper.getInstance().notify(context, title, summary);
            if (showDialog && currentAct != null && !UNLOGIN_ACTS.contains(currentAct.getClass().getSimpleName())) {
                BaseApplication.getInstance().showUniqueAlertDialog(title, summary);
            }
        }
    }
}
