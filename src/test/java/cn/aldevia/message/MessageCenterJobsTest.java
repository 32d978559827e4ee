/*
 * Drives the message module through its screens after the smart-home entry. Each test logs in its
 * own phone number, seeds alarms or a home invitation on the cloud server through the base class
 * helpers, then opens the message centre from the no-home page's message icon and taps through its
 * list. Row taps go through tapRow, which settles the app so the next screen is current before
 * anything is asserted. One test instead starts the intents of the services the module registers
 * with ComponentServiceFactory. Results come from the screen dump, the current activity, the
 * server log through served, and the cloud's stored records.
 */
package cn.aldevia.message;

import org.junit.Test;

import cn.aldevia.component.ComponentServiceFactory;
import cn.aldevia.component.message.IDeviceAlarmActivityService;
import cn.aldevia.component.message.IMessageNoticeActivityService;
import cn.aldevia.component.message.ISocialArticleActivityService;
import cn.aldevia.message.view.DeviceAlarmActivity;
import cn.aldevia.message.view.MessageNotificationActivity;
import cn.aldevia.message.view.SocialServiceActivity;
import cn.aldevia.smarthome_v2_android.ui.message.MessageCenterActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The message module, its center, the alarm list and the notices, from the smart-home page's message icon. */
public class MessageCenterJobsTest extends UserMsgAppTest {
    @Test
    public void message_module_registeredServicesOpenTheirScreens() {
        // Each test uses a phone number of its own, so the alarms and invitations it seeds sit in
        // that user's store and are not mixed with other tests' data on the shared server.
        openSmartHome("13940000101");
        ComponentServiceFactory f = ComponentServiceFactory.getInstance();
        // createTargetIntent only builds the intent; app.start launches it so the current activity
        // can be compared with the class the service is expected to open.
        app.start(f.getComponentService(IDeviceAlarmActivityService.class).createTargetIntent());
        assertTrue(app.current() instanceof DeviceAlarmActivity);
        app.start(f.getComponentService(IMessageNoticeActivityService.class).createTargetIntent());
        assertTrue(app.current() instanceof MessageNotificationActivity);
        // The social service's intent takes a project id; only the activity it opens is checked
        // here.
        app.start(f.getComponentService(ISocialArticleActivityService.class).createTargetIntent("P-4"));
        assertTrue(app.current() instanceof SocialServiceActivity);
    }

    @Test
    public void message_center_rowsShowNewestAlarm() {
        String phone = "13940000102";
        openSmartHome(phone);
        // cloudAlarm stamps each call one minute later than the previous one, so "a102", seeded
        // second, is the newest; the centre's alarm row shows only the newest alarm's name, which
        // is why the first one's name must be absent.
        cloudAlarm(phone, "a102a", "门磁报警", "阳台门被打开");
        cloudAlarm(phone, "a102", "烟雾报警", "厨房烟雾浓度过高");
        app.click("iv_no_home_message"); // these users have no home: the message icon of the no-home page
        assertTrue(app.current() instanceof MessageCenterActivity);
        assertTrue(app.screen(), app.screen().contains("烟雾报警") && !app.screen().contains("门磁报警"));
    }

    @Test
    public void message_alarm_list_showsAlarmsAndMarksAllRead() {
        String phone = "13940000103";
        openSmartHome(phone);
        cloudAlarm(phone, "a103", "水浸报警", "卫生间地面有水");
        app.click("iv_no_home_message");
        app.click("btn_cancel"); // the new alarm's dialog (the smart-home page's check) comes up over the message centre
        tapRow(0); // 智能告警
        assertTrue(app.current() instanceof DeviceAlarmActivity);
        assertTrue(app.screen(), app.screen().contains("卫生间地面有水"));
        // The toolbar's right item marks every alarm read; only the request reaching the server is
        // checked, not the stored is_read flags.
        app.click("toolbar_right_item");
        assertTrue(served("/v2/user/user-set-alert-message-read"));
    }

    @Test
    public void message_alarm_list_tapOnFirstAlarmMarksItRead() {
        String phone = "13940000112";
        openSmartHome(phone);
        cloudAlarm(phone, "a112a", "门磁报警", "阳台门被打开");
        cloudAlarm(phone, "a112b", "烟雾报警", "客厅烟雾浓度过高");
        app.click("iv_no_home_message");
        app.click("btn_cancel"); // the newest alarm's dialog
        tapRow(0);
        // Holders are looked up by adapter position after tapRow settled; with two alarms seeded,
        // position 0 should hold "a112b", the later one.
        androidx.recyclerview.widget.RecyclerView rv = (androidx.recyclerview.widget.RecyclerView) app.find("type_recycler");
        // newest first
        assertTrue(app.screen(), String.valueOf(((android.widget.TextView) rv.findViewHolderForAdapterPosition(0).itemView
                .findViewById(cn.aldevia.message.R.id.tv_message_title)).getText()).contains("烟雾报警"));
        // The click goes to the row's v_bg view rather than to itemView as tapRow does; after it
        // the mark-read request must have been sent and only row 0 loses its unread dot while row
        // 1 keeps it.
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(cn.aldevia.message.R.id.v_bg).performClick();
        // Settling lets the mark-read request finish and the row rebind before the dot visibility
        // is read.
        app.settle();
        assertTrue(served("/v2/user/user-set-alert-message-read"));
        assertEquals(android.view.View.GONE, rv.findViewHolderForAdapterPosition(0).itemView.findViewById(cn.aldevia.message.R.id.id_unread_point).getVisibility());
        assertEquals(android.view.View.VISIBLE, rv.findViewHolderForAdapterPosition(1).itemView.findViewById(cn.aldevia.message.R.id.id_unread_point).getVisibility());
        // opened again, the alarm stays read
        app.current().onBackPressed();
        app.settle();
        tapRow(0);
        // The list is looked up again because the earlier reference belongs to the alarm screen
        // that back closed.
        rv = (androidx.recyclerview.widget.RecyclerView) app.find("type_recycler");
        assertEquals(android.view.View.GONE, rv.findViewHolderForAdapterPosition(0).itemView.findViewById(cn.aldevia.message.R.id.id_unread_point).getVisibility());
        assertEquals(android.view.View.VISIBLE, rv.findViewHolderForAdapterPosition(1).itemView.findViewById(cn.aldevia.message.R.id.id_unread_point).getVisibility());
    }

    @Test
    public void message_alarm_list_emptyShowsEmptyState() {
        openSmartHome("13940000104");
        app.click("iv_no_home_message");
        // With no alarm seeded there is no popup to dismiss, so row 0 is tapped right after the
        // centre opens, unlike the other alarm tests.
        tapRow(0);
        assertTrue(app.current() instanceof DeviceAlarmActivity);
        // The empty state is recognised by its view id name in the screen dump, not by any text.
        assertTrue(app.screen(), app.screen().contains("view_common_empty"));
    }

    @Test
    public void message_notice_acceptsHomeInvitation() throws Exception {
        String phone = "13940000106";
        openSmartHome(phone);
        // otherCloudUser registers and logs in a second account over HTTP and returns its token,
        // so the following calls act as that user.
        String other = otherCloudUser("13940000906");
        // The home id from the JSON reply is needed both for the invitation path and for looking
        // the home up in cloud().homes at the end.
        String homeId = cloud("POST", "/v2/home/home-create-home", other, "{\"name\":\"邻居的家\"}").get("id").getAsString();
        cloud("POST", "/v2/home/home-member-invite/" + homeId, other, "{\"account\":\"" + phone + "\",\"role\":2}");
        app.click("iv_no_home_message");
        tapRow(1); // rows: 智能告警, 消息通知
        assertTrue(app.current() instanceof MessageNotificationActivity);
        assertTrue(app.screen(), app.screen().contains("邻居的家"));
        // Agreeing sends a request; settling lets it complete before the cloud's home record is
        // read.
        app.click("btn_message_agree");
        app.settle();
        // On failure the message carries the screen and the last six server log lines to show what
        // was sent; subList throws if the log holds fewer than six lines.
        assertTrue(app.screen() + server.log.subList(server.log.size() - 6, server.log.size()),
                String.valueOf(cloud().homes.get(homeId).get("user_list")).contains(phone));
    }

    /**
     * findViewHolderForAdapterPosition returns null for a row that is not laid out, so i must be a
     * row currently on screen or the click throws NullPointerException.
     */
    private void tapRow(int i) {
        androidx.recyclerview.widget.RecyclerView rv = (androidx.recyclerview.widget.RecyclerView) app.find("type_recycler");
        rv.findViewHolderForAdapterPosition(i).itemView.performClick();
        app.settle();
    }
}
