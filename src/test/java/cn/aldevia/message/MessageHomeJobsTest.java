/*
 * Checks the message features that appear around the smart-home page rather than inside the
 * message centre: the alarm popup on entry, the scene log screen, the unread-count API, the
 * last-scene-name service other modules call, and the alarm notification. Where the page must see
 * a home or a run scene, the user is first registered over HTTP with otherCloudUser and the data
 * created as that user, and only then does openSmartHome log the same phone in, so the page finds
 * it on its first load. Asynchronous service results are written from callbacks into a small array
 * and read after app.settle(). Tests run in name order.
 */
package cn.aldevia.message;

import android.app.Dialog;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.robolectric.shadows.ShadowDialog;

import cn.aldevia.component.ComponentServiceFactory;
import cn.aldevia.message.view.DeviceAlarmActivity;
import cn.aldevia.message.view.SceneLogActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The alarm popup, the scene log, the message API and the notifications around the smart-home page. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MessageHomeJobsTest extends UserMsgAppTest {
    @Test
    public void message_alarm_popup_newestUnreadAlarmPopsUp() throws Exception {
        String phone = "13940000105";
        // Registering first lets this user own a home before the entry, so the smart-home page
        // opens with a home rather than on the no-home page.
        String token = otherCloudUser(phone);
        cloud("POST", "/v2/home/home-create-home", token, "{\"name\":\"我的家105\"}");
        cloudAlarm(phone, "a105", "门磁报警", "入户门被打开");
        // The alarm is seeded before the entry, so the page's check for the newest unread alarm
        // finds it and raises the popup.
        openSmartHome(phone);
        // getLatestDialog returns the last dialog Robolectric recorded; null would mean no popup
        // was created.
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull(d);
        assertTrue(d.isShowing());
        assertTrue(app.screen(), app.screen().contains("入户门被打开"));
    }

    @Test
    public void message_scenelog_showsExecutedScene() throws Exception {
        String phone = "13940000109";
        String token = otherCloudUser(phone);
        String homeId = cloud("POST", "/v2/home/home-create-home", token, "{\"name\":\"我的家109\"}").get("id").getAsString();
        String sceneId = cloud("POST", "/v3/scene/home-scene-create-scene/" + homeId, token, "{\"name\":\"回家模式\",\"actions\":{\"list\":[{\"type\":\"scene_enable\",\"enable\":true}]}}").get("id").getAsString();
        // Executing the scene on the server gives the scene log exactly one run before the app
        // opens.
        cloud("POST", "/v3/scene/home-scene-execute-scene/" + homeId, token, "{\"scene_id\":\"" + sceneId + "\"}");
        openSmartHome(phone);
        app.click("iv_scene_log");
        assertTrue(app.current() instanceof SceneLogActivity);
        assertTrue(app.screen(), app.screen().contains("回家模式"));
        // the one run is one row (the page's tally of the server's entries is not the shown list)
        assertEquals(1, ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) ((androidx.recyclerview.widget.RecyclerView)
                app.find("rv_scene_log")).getAdapter()).getData().size());
        // and once in the message centre's scene log tab
        app.back();
        // Back returns to the smart-home page; this user has a home, so its message icon is
        // iv_home_message, not the no-home one.
        app.click("iv_home_message");
        app.click("\"场景日志\"");
        // Splitting on "#tv_scene_name" gives one more piece than there are matches: one row
        // yields two pieces, so length − 1 is 1.
        assertEquals(app.screen(), 1, app.screen().split("#tv_scene_name").length - 1);
    }

    @Test
    public void message_api_unreadCountsForTheHomePage() throws Exception {
        String phone = "13940000110";
        openSmartHome(phone);
        cloudAlarm(phone, "a110", "燃气报警", "燃气浓度超标");
        String other = otherCloudUser("13940000910");
        String homeId = cloud("POST", "/v2/home/home-create-home", other, "{\"name\":\"朋友的家\"}").get("id").getAsString();
        cloud("POST", "/v2/home/home-member-invite/" + homeId, other, "{\"account\":\"" + phone + "\",\"role\":2}");
        // The module's IMessageService is fetched the way another module would, and both calls are
        // made with no message screen open.
        cn.aldevia.message.service.IMessageService s = ComponentServiceFactory.getInstance().getComponentService(cn.aldevia.message.service.IMessageService.class);
        // Slot 0 receives the first alarm's name or the failure message, slot 1 the notice count
        // or the failure message; a final array lets the anonymous callbacks write to it.
        final Object[] got = new Object[2];
        // Page 0 with size 1 asks for just the newest unread alarm, so list.get(0) is the one
        // seeded above.
        s.getUnreadDeviceAlarmList(0, 1, new cn.aldevia.base.interfaces.OnResponseCallback<cn.aldevia.api.model.userapi.message.response.ResponseUserGetMessages>() {
            public void onSuccess(cn.aldevia.api.model.userapi.message.response.ResponseUserGetMessages r) { got[0] = r.list.get(0).alertName; }
            public void onFailed(int code, String msg) { got[0] = msg; }
        });
        s.getUnreadMessageNoticeCount(new cn.aldevia.base.interfaces.OnResponseCallback<Integer>() {
            public void onSuccess(Integer n) { got[1] = n; }
            public void onFailed(int code, String msg) { got[1] = msg; }
        });
        // The callbacks have run only once settle lets the pending requests finish; before it both
        // slots could still be null.
        app.settle();
        assertEquals("燃气报警", got[0]);
        // One unread notice: the single home invitation sent above.
        assertEquals(1, got[1]);
    }

    @Test
    public void message_converter_api_lastSceneLogNameForOtherParts() throws Exception {
        String phone = "13940000113";
        String token = otherCloudUser(phone);
        String homeId = cloud("POST", "/v2/home/home-create-home", token, "{\"name\":\"我的家113\"}").get("id").getAsString();
        // The scene has an empty action list, yet running it still leaves a log entry with its
        // name.
        String sceneId = cloud("POST", "/v3/scene/home-scene-create-scene/" + homeId, token, "{\"name\":\"离家模式\",\"actions\":{\"list\":[]}}").get("id").getAsString();
        cloud("POST", "/v3/scene/home-scene-execute-scene/" + homeId, token, "{\"scene_id\":\"" + sceneId + "\"}");
        openSmartHome(phone);
        final Object[] got = new Object[1];
        // subscribe stores either the name or the error in the same slot, so a failure shows up as
        // the assertion's actual value.
        ComponentServiceFactory.getInstance().getComponentService(cn.aldevia.component.base.ISmartHomePageFragmentService.class)
                .getLastSceneLogName(homeId).subscribe(name -> got[0] = name, e -> got[0] = e);
        app.settle();
        assertEquals("离家模式", got[0]);
    }

    @Test
    public void message_notify_alarmNotificationOpensAlarmsAndIsCleared() {
        openSmartHome("13940000111");
        // notifyWarning posts through Android's NotificationManager, whose Robolectric shadow
        // records what is posted.
        cn.aldevia.message.manager.NotificationManager.getInstance().notifyWarning(app.current(), "智能告警", "门磁报警：入户门被打开", true);
        org.robolectric.shadows.ShadowNotificationManager nm = org.robolectric.Shadows.shadowOf(
                (android.app.NotificationManager) context().getSystemService(android.content.Context.NOTIFICATION_SERVICE));
        assertEquals(1, nm.size());
        // contentIntent is what a tap fires; its saved intent is started directly, as the tap
        // would.
        android.app.PendingIntent tap = nm.getAllNotifications().get(0).contentIntent;
        app.start(org.robolectric.Shadows.shadowOf(tap).getSavedIntent());
        assertTrue(app.current() instanceof DeviceAlarmActivity);
        // Once the alarm screen is open the posted notification is gone, so the count drops from 1
        // to 0.
        assertEquals(0, nm.size());
    }
}
