package cn.aldevia.smarthome_v2_android;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import org.junit.Test;

import java.util.HashMap;

import cn.aldevia.push.PushMessageReceiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A pushed notice while logged in becomes a local notification (the smart-home push processor). */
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

    /** The cloud tells the SDK (event notice type 9) that the current home was deleted: the user is told and moved to the other home. */
    @Test
    public void sh_sdkObserver_currentHomeDeletedSwitchesToTheNext() {
        userWithHome("13960000052", "甲删家");
        cloud("POST", "/v2/home/home-create-home", cloudToken, "{\"name\":\"乙留家\"}");
        openSmartHome();
        String current = text("tv_home_name_multi_style");
        String other = current.equals("甲删家") ? "乙留家" : "甲删家";
        String homeId = null;
        for (com.google.gson.JsonElement h : cloud("GET", "/v2/home/homes", cloudToken, null).getAsJsonArray("list")) {
            if (current.equals(h.getAsJsonObject().get("name").getAsString())) homeId = h.getAsJsonObject().get("id").getAsString();
        }
        cloud("DELETE", "/v2/home/home/" + homeId, cloudToken, null);
        // the notice as the cloud connection hands it to the SDK: two length bytes, then the JSON
        byte[] json = ("{\"type\":\"delete\",\"home_id\":\"" + homeId + "\",\"home_name\":\"" + current + "\"}").getBytes(java.nio.charset.StandardCharsets.UTF_8);
        cn.aldevia.sdk.core.model.XLinkCoreEventNotify n = new cn.aldevia.sdk.core.model.XLinkCoreEventNotify();
        n.messageType = 9;
        n.payload = java.nio.ByteBuffer.allocate(2 + json.length).putShort((short) json.length).put(json).array();
        cn.aldevia.sdk.core.java.mqtt.CloudMQTTClientManager.getInstance().onHandleEventNotify(n);
        app.settle();
        NotificationManager nm = (NotificationManager) SmartHomeApplication.getInstance().getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        boolean found = false;
        for (Notification x : shadowOf(nm).getAllNotifications()) {
            found |= ("家庭“" + current + "”已被删除").contentEquals(x.extras.getCharSequence(Notification.EXTRA_TEXT, ""));
        }
        assertTrue(String.valueOf(shadowOf(nm).getAllNotifications()), found);
        assertEquals(other, text("tv_home_name_multi_style"));
    }

    /** A vendor-channel notice the user taps opens the popup page, which shows it again leading to the scene log. */
    @Test
    public void scene_pushPopup_tappedNoticeLeadsToTheSceneLog() {
        userWithHome("13960000053", "弹窗家");
        openSmartHome();
        android.content.Intent tapped = new android.content.Intent(context(), cn.aldevia.smarthome_v2_android.ui.scene.PopupPushActivity.class)
                .putExtra("title", "场景执行").putExtra("summary", "回家场景已执行");
        app.start(tapped);
        NotificationManager nm = (NotificationManager) SmartHomeApplication.getInstance().getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = null;
        for (Notification x : shadowOf(nm).getAllNotifications()) {
            if ("回家场景已执行".contentEquals(x.extras.getCharSequence(Notification.EXTRA_TEXT, ""))) shown = x;
        }
        assertTrue(String.valueOf(shadowOf(nm).getAllNotifications()), shown != null);
        android.content.Intent target = shadowOf(shown.contentIntent).getSavedIntent();
        android.content.Intent sceneLog = cn.aldevia.component.ComponentServiceFactory.getInstance()
                .getComponentService(cn.aldevia.component.base.ISceneLogActivityService.class).createTargetIntent();
        assertEquals(sceneLog.getComponent(), target.getComponent());
    }
}
