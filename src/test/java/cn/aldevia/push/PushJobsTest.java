package cn.aldevia.push;

import android.app.NotificationManager;
import android.content.Context;

import com.alibaba.sdk.android.push.notification.CPushMessage;

import org.junit.Test;

import java.util.HashMap;

import cn.aldevia.homekit.SmartHomeAppTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the push SDK hands to the receiver reaches the smart-home
 * processor registered at the entry; the entry starts the push module, which registers the push service's device id with the cloud.
 */
public class PushJobsTest extends SmartHomeAppTest {

    private NotificationManager notifications() {
        return (NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void push_init_entryRegistersThePushDeviceOfThisPhone() {
        System.setProperty("aliyun.push.device.id", "ALI-DEV-13910000023");
        try {
            openSmartHome("13910000023");
        } finally {
            System.clearProperty("aliyun.push.device.id");
        }
        assertNotNull(PushDelegate.getInstance().getApplicationContext());
        // the push service's device id is registered with the cloud for this user's pushes
        Object registered = cloudUser("13910000023").get("alipush");
        assertTrue(String.valueOf(registered), String.valueOf(registered).contains("device_token=ALI-DEV-13910000023"));
        assertTrue(cn.aldevia.base.XLinkAgent.getInstance().getPreferenceHelper()
                .getBooleanValue(cn.aldevia.user.UserInfoModel.KEY_PUSH_REGISTER_STATUS, false));
    }

    @Test
    public void push_receiver_notificationShownAndAlertedInSmartHome() {
        openSmartHome("13910000021");
        new PushMessageReceiver().onNotification(context(), "设备告警", "门磁已打开", new HashMap<>());
        app.settle();
        assertEquals(1, shadowOf(notifications()).size());
        assertTrue(app.screen(), app.screen().contains("门磁已打开"));
    }

    @Test
    public void push_message_customMessageIsNotTakenForANotification() {
        openSmartHome("13910000022");
        new PushMessageReceiver().onMessage(context(), new CPushMessage("m1", "a1", "内部消息", "{\"cmd\":1}", ""));
        app.settle();
        assertEquals(0, shadowOf(notifications()).size());
        assertTrue(!app.screen().contains("内部消息"));
    }
}
