/*
 * These tests cover the settings page reached from the Mine page's 设置 row. They exercise logout,
 * the about page, setting and then changing a password, changing the phone number, and the
 * account-security list. The password-change tests first set an initial password through 设置密码,
 * because the settings list offers 修改密码 only after that step (the test after the about test checks
 * this). The logout and password-change tests note the size of app.started just before acting.
 * They then check that the next activity started is HomeActivity and that no 登录已过期 dialog appears.
 */
package cn.aldevia.mine;

import org.junit.Test;

import androidx.recyclerview.widget.RecyclerView;

import cn.aldevia.sdk.v5.manager.XLinkUserManager;
import cn.aldevia.user.UserInfo;
import cn.rallador.app.c.BuildConfig;
import cn.rallador.app.c.utils.Utils;
import cn.rallador.app.c.view.activity.HomeActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The settings page and its pages, from the Mine page's settings row. */
public class MineSettingJobsTest extends MineAppTest {

    /**
     * Every test enters settings this way, through the Mine page and its 设置 row.
     */
    private void openSettings(String phone) {
        openMinePage(phone);
        clickRow("rv_mine", "设置");
    }

    @Test
    public void mine_settings_logoutConfirmedReturnsToApp() throws Exception {
        openSettings("13950000101");
        String s = shown();
        // The settings list must show all four rows: 手机号, 设置密码, 账号与安全 and 关于.
        assertTrue(s, s.contains("手机号") && s.contains("设置密码") && s.contains("账号与安全") && s.contains("关于"));
        app.click("btn_logout");
        // The size taken here is the index of the first activity started after the dialog is
        // confirmed.
        int before = app.started.size();
        tapDialogText("确定");
        // Pending main-thread work runs here, so the logout has finished before the checks below.
        app.settle();
        // push unregistered, the cloud session ended, and the host's entrance opens the app's home page (which asks
        // for a community, none picked yet); no "登录已过期" dialog: the logout was the user's own
        assertEquals(HomeActivity.class.getName(), app.started.get(before));
        assertFalse(app.screen(), app.screen().contains("登录已过期"));
        assertTrue(served("POST /v2/user/user-unregister-push-ali/"));
        // After logout the SDK no longer reports an authorized user.
        assertFalse(XLinkUserManager.getInstance().isUserAuthorized());
    }

    @Test
    public void mine_settings_about_showsVersion() {
        openSettings("13950000102");
        clickRow("rv_setting", "关于");
        // The version line must contain "Version " followed by the build's VERSION_NAME.
        assertTrue(shown(), text("tv_about_version").contains("Version " + BuildConfig.VERSION_NAME));
    }

    @Test
    public void mine_settings_initpwd_setsFirstPassword() {
        openSettings("13950000103");
        clickRow("rv_setting", "设置密码");
        type("et_initialize_pwd_new", "abc12345");
        type("et_initialize_pwd_new_confirm", "abc12345");
        app.click("btn_initialize_pwd_submit");
        assertTrue(served("/v2/third-party/third-party-init-pwd/"));
        // back on the settings list, which now offers changing the password
        assertTrue(shown(), shown().contains("修改密码"));
    }

    @Test
    public void mine_settings_changepwd_newPasswordStoredThenLogsOut() throws Exception {
        openSettings("13950000106");
        clickRow("rv_setting", "设置密码");
        // A first password of abc12345 is set, so the old-password field below has a known value.
        type("et_initialize_pwd_new", "abc12345");
        type("et_initialize_pwd_new_confirm", "abc12345");
        app.click("btn_initialize_pwd_submit");
        clickRow("rv_setting", "修改密码");
        type("et_change_pwd_old", "abc12345");
        type("et_change_pwd_new", "xyz98765");
        type("et_change_pwd_new_confirm", "xyz98765");
        // The submit is clicked directly on the found view, with Utils' last-click time reset
        // first.
        Utils.resetLastClickTime();
        int before = app.started.size();
        app.find("btn_change_pwd_submit").performClick();
        app.settle();
        // The server's record for this account now holds the new password.
        assertEquals("xyz98765", cloudUser("13950000106").get("password"));
        // a changed password ends the session: back to the app's home page, with no "登录已过期" dialog
        assertEquals(HomeActivity.class.getName(), app.started.get(before));
        assertFalse(app.screen(), app.screen().contains("登录已过期"));
    }

    @Test
    public void mine_settings_changepwd_wrongOldPasswordIsRefused() {
        openSettings("13950000107");
        clickRow("rv_setting", "设置密码");
        type("et_initialize_pwd_new", "abc12345");
        type("et_initialize_pwd_new_confirm", "abc12345");
        app.click("btn_initialize_pwd_submit");
        clickRow("rv_setting", "修改密码");
        // abc00000 differs from the abc12345 set above, so the old-password check must fail.
        type("et_change_pwd_old", "abc00000");
        type("et_change_pwd_new", "xyz98765");
        type("et_change_pwd_new_confirm", "xyz98765");
        app.click("btn_change_pwd_submit");
        assertEquals("旧密码错误", toast());
        // The refused change leaves the stored password as first set.
        assertEquals("abc12345", cloudUser("13950000107").get("password"));
    }

    @Test
    public void mine_settings_mobile_codeFromServerChangesPhone() {
        openSettings("13950000104");
        clickRow("rv_setting", "手机号");
        type("et_change_mobile_account", "13950000114");
        app.click("btn_change_mobile_verify");
        // The code is read for the new number, since the verify click sent it to the number typed
        // above.
        type("et_change_mobile_verify_code", cloud().smsCodes.get("13950000114"));
        app.click("btn_change_mobile_submit");
        assertEquals("手机号更换成功", toast());
        // After success the app's current mobile is the new number.
        assertEquals("13950000114", UserInfo.getCurrentMobile());
    }

    @Test
    public void mine_settings_security_listsAccounts() {
        openSettings("13950000105");
        clickRow("rv_setting", "账号与安全");
        // only the phone row: no third-party account is enabled in this build's mine config
        assertTrue(app.find("rv_account_security").isShown());
        // The adapter holds exactly one item.
        assertEquals(1, ((RecyclerView) app.find("rv_account_security")).getAdapter().getItemCount());
        assertTrue(shown().contains("手机号"));
    }
}
