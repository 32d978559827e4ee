package cn.aldevia.smarthome_v2_android;

import android.widget.ImageView;

import org.junit.Test;

import cn.aldevia.smarthome_v2_android.ui.member.MemberActivity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Jobs member.activity, member.assign-devices, member.invite-qr, member.invite-phone, member.invite-success. */
public class MemberJobsTest extends SmartHomeBase {

    private void openInvite(String phone, String home) {
        userWithHome(phone, home);
        openSmartHome();
        app.click("tv_home_name_multi_style");
        assertTrue(app.screen(), app.current() instanceof MemberActivity);
        tap("view_invite_member");
        assertTrue(app.screen(), app.screen().contains("选择设备"));
    }

    @Test
    public void member_inviteQr_codeForTheHomeAfterPickingDevices() {
        openInvite("13960000031", "二维码家");
        tap("toolbar_right_item");
        assertTrue(app.screen(), app.screen().contains("邀请成员"));
        assertTrue(served("/v3/space/space-invite-home-member/"));
        assertNotNull(((ImageView) shown("iv_code")).getDrawable());
    }

    @Test
    public void member_invitePhone_sentToAnExistingUser() {
        userWithHome("13960000033", null);
        loggedOut();
        openInvite("13960000032", "电话家");
        tap("toolbar_right_item");
        tap("tv_invite_code_switch_phone_invite");
        type("et_phone_number", "13960000033");
        tap("btn_invite");
        // member.invite-success: the tip page with its countdown
        assertTrue(app.screen(), app.screen().contains("已发送邀请等待对方确认"));
    }

    @Test
    public void member_invitePhone_unknownUserRefusedWithTheServersMessage() {
        openInvite("13960000034", "无名家");
        tap("toolbar_right_item");
        tap("tv_invite_code_switch_phone_invite");
        type("et_phone_number", "13960009999");
        tap("btn_invite");
        assertTrue(app.screen(), !app.screen().contains("已发送邀请等待对方确认"));
        assertTrue(served("/v3/space/space-invite-home-member/"));
        assertTrue(String.valueOf(tip()), String.valueOf(tip()).contains("用户不存在"));
    }
}
