package cn.aldevia.smarthome_v2_android;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import org.junit.Test;

import java.util.HashMap;

import cn.aldevia.push.PushMessageReceiver;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job sh.push: a pushed notice while logged in becomes a local notification (the smart-home push processor). */
public class PushJobsTest extends SmartHomeBase {

    @Test
    public void sh_push_noticeWhileLoggedInIsNotified() {
        userWithHome("13960000051", "推送家");
        openSmartHome();
        // the push channel hands a notice to the receiver, which passes it to the registered processors
        new PushMessageReceiver().onNotification(context(), "设备告警", "门未关好", new HashMap<>());
        app.settle();
        // the module posts through its own application context
        NotificationManager nm = (NotificationManager) SmartHomeApplication.getInstance().getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        boolean found = false;
        for (Notification n : shadowOf(nm).getAllNotifications()) {
            found |= "门未关好".contentEquals(n.extras.getCharSequence(Notification.EXTRA_TEXT, ""));
        }
        assertTrue(String.valueOf(shadowOf(nm).getAllNotifications()), found);
    }
}
