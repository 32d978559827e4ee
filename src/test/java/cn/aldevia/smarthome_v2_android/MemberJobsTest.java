package cn.aldevia.smarthome_v2_android;

import android.widget.ImageView;

import org.junit.Test;

import cn.aldevia.smarthome_v2_android.ui.member.MemberActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The member page, devices assigned to a member, invites by QR code and by phone, the invite's success page, a member's page,
 * the admin handed over, the house-transfer QR code, the home link. */
public class MemberJobsTest extends SmartHomeBase {

    /** The invite's device page of the home; with a device of that name in the home (its id returned). */
    private int openInvite(String phone, String home, String device) {
        userWithHome(phone, home);
        int id = device == null ? 0 : cloudDevice("pid_smart_light", "SN-" + phone, device);
        openSmartHome();
        app.click("tv_home_name_multi_style");
        assertTrue(app.screen(), app.current() instanceof MemberActivity);
        tap("view_invite_member");
        assertTrue(app.screen(), app.screen().contains("选择设备"));
        return id;
    }

    @Test
    public void member_inviteQr_codeForTheHomeAfterPickingDevices() {
        int light = openInvite("13960000031", "二维码家", "二维码灯");
        // 全选: the header's tap picks every device, and the invite carries them
        app.click("iv_pick");
        tap("toolbar_right_item");
        assertTrue(app.screen(), app.screen().contains("邀请成员"));
        assertTrue(served("/v3/space/space-invite-home-member/"));
        Object devices = cloud().invites.values().stream().filter(i -> "二维码家".equals(i.get("home_name"))).findFirst().get().get("devices");
        assertTrue(String.valueOf(devices), String.valueOf(devices).contains("id=" + light));
        assertNotNull(((ImageView) shown("iv_code")).getDrawable());
    }

    @Test
    public void member_invitePhone_sentToAnExistingUser() {
        userWithHome("13960000033", null);
        loggedOut();
        openInvite("13960000032", "电话家", null);
        tap("toolbar_right_item");
        tap("tv_invite_code_switch_phone_invite");
        type("et_phone_number", "13960000033");
        tap("btn_invite");
        // the invite's success: the tip page with its countdown
        assertTrue(app.screen(), app.screen().contains("已发送邀请等待对方确认"));
    }

    /**
     * A home with the admin (this phone), a device of that name in a room when one is named, and a member who joined by
     * an invite; ends on the admin's member list.
     */
    private void homeWithMember(String admin, String member, String home, String device) {
        userWithHome(member, null);
        String memberToken = cloudToken;
        loggedOut();
        userWithHome(admin, home);
        String homeId = homeId();
        if (device != null) {
            int id = cloudDevice("pid_smart_light", "SN-" + admin, device);
            String room = cloud("POST", "/v2/home/home-room-create/" + homeId, cloudToken, "{\"name\":\"客厅\"}").get("id").getAsString();
            cloud("POST", "/v2/home/home-room-add-single-device/" + homeId + "/" + room, cloudToken, "{\"device_id\":" + id + "}");
        }
        String inviteId = cloud("POST", "/v3/space/space-invite-home-member/" + homeId, cloudToken,
                "{\"account\":\"" + member + "\",\"role\":3}").getAsJsonObject("data").get("id").getAsString();
        cloud("POST", "/v3/space/space-accept-home-invite/" + homeId, memberToken, "{\"invite_id\":\"" + inviteId + "\"}");
        openSmartHome();
        app.click("tv_home_name_multi_style");
        assertTrue(app.screen(), app.screen().contains(member));
    }

    /** The home's name is renamed from the member page; the loading closes with the success tip. */
    @Test
    public void member_list_renameHomeClosesTheLoadingWithItsTip() {
        userWithHome("13960000041", "旧名家");
        openSmartHome();
        app.click("tv_home_name_multi_style");
        tap("et_name");
        androidx.appcompat.app.AlertDialog d = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((android.widget.EditText) d.findViewById(context().getResources().getIdentifier("et_name", "id", context().getPackageName()))).setText("新名家");
        d.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        app.settle();
        assertEquals("新名家", cloud("GET", "/v2/home/homes", cloudToken, null).getAsJsonArray("list").get(0).getAsJsonObject().get("name").getAsString());
        // the screen's loading (its pb_loading view) shown last is closed
        android.app.Dialog loading = null;
        for (android.app.Dialog l : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (l.findViewById(context().getResources().getIdentifier("pb_loading", "id", context().getPackageName())) != null) loading = l;
        }
        assertFalse(loading.isShowing());
        assertEquals("家庭名称已修改", toastText());
    }

    private void pickRow(String listId, String childId, int position) {
        androidx.recyclerview.widget.RecyclerView rv = (androidx.recyclerview.widget.RecyclerView) shown(listId);
        android.view.View row = rv.findViewHolderForAdapterPosition(position).itemView;
        (childId == null ? row : row.findViewById(context().getResources().getIdentifier(childId, "id", context().getPackageName()))).performClick();
        app.settle();
    }

    /** The admin gives the member the home's light, and the member's page lists it. */
    @Test
    public void member_detail_opensTheMembersPage() {
        homeWithMember("13960000035", "13960000036", "详情家", "详情灯");
        // the admin's own row comes first, the member's second
        app.click("cl_content:2");
        assertTrue(app.screen(), shown("tv_others_delete_member") != null);
        assertTrue(app.screen(), !app.screen().contains("详情灯"));
        tap("view_others_add_device");
        assertTrue(app.screen(), app.screen().contains("#toolbar_right_text \"保存\""));
        pickRow("recycler_view", null, 1);
        tap("toolbar_right_item");
        assertTrue(app.screen(), served("/v2/home/home-modify-single-member-device-authorities/"));
        String s = app.screen();
        assertTrue(s, shown("tv_others_delete_member") != null && s.contains("详情灯"));
        assertTrue(s, s.contains("#tv_share_devices \"共享设备\"") && s.contains("#tv_others_device_manager \"管理\""));
    }

    /** A member leaves the home from the member page; the page closes with the tip. */
    @Test
    public void member_list_quitHomeShowsItsTip() {
        userWithHome("13960000044", null);
        loggedOut();
        userWithHome("13960000043", "退出家");
        String adminToken = cloudToken;
        String homeId = homeId();
        String inviteId = cloud("POST", "/v3/space/space-invite-home-member/" + homeId, cloudToken,
                "{\"account\":\"13960000044\",\"role\":3}").getAsJsonObject("data").get("id").getAsString();
        loggedOut();
        userWithHome("13960000044", null);
        cloud("POST", "/v3/space/space-accept-home-invite/" + homeId, cloudToken, "{\"invite_id\":\"" + inviteId + "\"}");
        openSmartHome();
        app.click("tv_home_name_multi_style");
        android.app.Activity page = app.current();
        tap("view_quit_or_power_transfer");
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        app.settle();
        assertEquals(toastText(), 1, cloud("GET", "/v2/home/homes", adminToken, null).getAsJsonArray("list").get(0).getAsJsonObject().getAsJsonArray("user_list").size());
        assertTrue(page.isFinishing());
        assertEquals("已退出家庭", toastText());
    }

    /** On the admin's member list: admin handed over to the first member offered. */
    private void transferAdmin() {
        tap("view_quit_or_power_transfer");
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        app.settle();
        app.click("iv_pick"); // the person taps the member's box
        tap("btn_transfer_power_save");
    }

    @Test
    public void member_transferAdmin_handsAdminToTheMember() {
        homeWithMember("13960000037", "13960000038", "移交家", null);
        transferAdmin();
        assertTrue(app.screen(), served("/v3/space/space-home-admin-transfer/"));
    }

    /** Handing admin over in a home with a device binds the device to the new admin on the HomeLink platform. */
    @Test
    public void sh_homelink_transferBindsTheHomesDevicesToTheNewAdmin() {
        homeWithMember("13960000060", "13960000061", "链接家", "链接灯");
        transferAdmin();
        assertTrue(served("/v3/homelink/home-link-bind-device"));
        assertTrue(served("/v3/homelink/home-link-modify-users-device-authority"));
    }

    /** The member has left the home by the time the admin saves: the handover fails and the devices stay as they were. */
    @Test
    public void sh_homelink_failedTransferBindsNoDevice() {
        homeWithMember("13960000062", "13960000063", "未移交家", "未移交灯");
        tap("view_quit_or_power_transfer");
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        app.settle();
        app.click("iv_pick");
        cloud("DELETE", "/v3/space/space-delete-home-member/" + homeId() + "/" + cloudUser("13960000063").get("id"), cloudToken, null);
        tap("btn_transfer_power_save");
        assertEquals("家庭成员不存在", toastText());
        assertFalse(served("/v3/homelink/home-link-bind-device"));
    }

    /** Inviting someone already in the home is refused with the screen's own text (4001243). */
    @Test
    public void member_invitePhone_existingMemberRefusedWithItsText() {
        homeWithMember("13960000081", "13960000082", "已有家", null);
        tap("view_invite_member");
        tap("toolbar_right_item");
        tap("tv_invite_code_switch_phone_invite");
        type("et_phone_number", "13960000082");
        tap("btn_invite");
        assertTrue(toastText() + app.screen(), "该用户已是家庭成员".equals(toastText()));
    }

    /** Nothing in the program opens this screen; it is started the way a caller would, in the fragment launcher. */
    @Test
    public void member_transferHouseQr_codeForTheHouseTransfer() {
        userWithHome("13960000039", "过户家");
        String homeId = homeId();
        openSmartHome();
        app.start(cn.aldevia.base.fragment.FragmentLauncherActivity.buildIntent(app.current(),
                cn.aldevia.smarthome_v2_android.ui.member.fragment.TransferHouseFragment.newInstance(homeId, "过户家")));
        assertTrue(served("/v3/space/space-transfer-home-manager/" + homeId));
        assertNotNull(app.screen(), ((ImageView) shown("iv_code")).getDrawable());
    }

    /**
     * A member (not the admin) asks for the house-transfer code: it could not be made, so the failure box shows its
     * refresh; once the admin has handed the home to him, the refresh makes the code.
     */
    @Test
    public void member_transferHouseQr_refreshMakesTheCodeAfterAFailure() {
        userWithHome("13960000093", "重试家");
        String homeId = homeId();
        String adminToken = cloudToken;
        loggedOut();
        userWithHome("13960000094", null);
        String inviteId = cloud("POST", "/v3/space/space-invite-home-member/" + homeId, adminToken,
                "{\"account\":\"13960000094\",\"role\":3}").getAsJsonObject("data").get("id").getAsString();
        cloud("POST", "/v3/space/space-accept-home-invite/" + homeId, cloudToken, "{\"invite_id\":\"" + inviteId + "\"}");
        openSmartHome();
        app.start(cn.aldevia.base.fragment.FragmentLauncherActivity.buildIntent(app.current(),
                cn.aldevia.smarthome_v2_android.ui.member.fragment.TransferHouseFragment.newInstance(homeId, "重试家")));
        assertNotNull(app.screen(), shown("clayout_create_qrcode_failed"));
        cloud("POST", "/v3/space/space-home-admin-transfer/" + homeId, adminToken, "{\"user_id\":" + cloudUserId + "}");
        tap("iv_refresh");
        assertNotNull(app.screen(), ((ImageView) shown("iv_code")).getDrawable());
        assertFalse(app.screen(), app.screen().contains("#clayout_create_qrcode_failed"));
    }
}
