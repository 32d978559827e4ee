package cn.aldevia.login;

import android.app.Dialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import cn.aldevia.login.model.LoginWay;
import cn.aldevia.login.view.LoginWithVerifyActivity;
import cn.aldevia.login.view.RegisterActivity;
import cn.aldevia.login.view.ResetPwdActivity;
import cn.aldevia.message.UserMsgAppTest;
import cn.rallador.app.c.dto.TokenBean;
import cn.rallador.app.c.manager.ConfigStore;
import cn.rallador.app.c.router.RouterWrapper;
import cn.rallador.app.c.view.activity.DemoHomeActivity;
import cn.rallador.app.c.view.activity.DemoLoginActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Jobs login.* after the smart-home entry. The login module's own password page (LoginNewFragment, layout key
 * LAYOUT_LOGIN) cannot show: the app's activity_login overrides the module's layout. Its follow-up screens
 * (SMS login, register, reset password) are started here with the intents LoginNewFragment builds.
 */
public class LoginJobsTest extends UserMsgAppTest {

    @Test
    public void login_api_smartHomeEntryLogsInWithAppSession() {
        openSmartHome("13940000201");
        assertTrue(served("/v2/user_auth_third"));
        assertTrue(app.current() instanceof DemoHomeActivity);
        assertEquals("13940000201", cloud().users.get(cloudUid("13940000201")).get("open_id"));
    }

    @Test
    public void login_api_sessionTheCloudDoesNotVouchForIsRefused() {
        loginBySms("13940000202");
        TokenBean token = ConfigStore.getInstance().getTokenBean();
        token.setToken("not-the-session-of-13940000202");
        ConfigStore.getInstance().saveTokenInfo(token);
        RouterWrapper.openTargetRouter(app.current(), "", "yunzhiyi", "", "", "", "", "", false);
        app.settle();
        assertFalse(app.current() instanceof DemoHomeActivity);
        assertFalse(app.current() instanceof DemoLoginActivity);
    }

    @Test
    public void login_module_tokenExpiredShowsDialog() {
        String phone = "13940000203";
        openSmartHome(phone);
        int uid = cloudUid(phone);
        cloud().tokens.values().removeIf(v -> v == uid);
        cloud().refreshTokens.values().removeIf(v -> v == uid);
        app.click("iv_home_message");
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull(d);
        assertTrue(app.screen(), app.screen().contains("登录已过期，请重新登录"));
    }

    @Test
    public void login_sms_codeFromCloudLogsInToSmartHome() {
        String phone = "13940000204";
        openSmartHome(phone);
        app.start(LoginWithVerifyActivity.buildIntent(app.current(), ""));
        type("et_account", phone);
        app.click("btn_verify");
        type("et_verify_code", cloud().smsCodes.get(phone));
        app.click("cb_protocol");
        app.click("btn_submit");
        assertTrue(served("/v2/user_auth_sms") || served("sms"));
        assertTrue(app.current().getClass().getName(), app.current() instanceof DemoHomeActivity);
    }

    @Test
    public void login_register_phoneCodeCreatesAccount() {
        openSmartHome("13940000205");
        String phone = "13940000905";
        app.start(RegisterActivity.buildIntent(app.current(), ""));
        type("et_account", phone);
        app.click("btn_verify");
        type("et_verify_code", cloud().smsCodes.get(phone));
        type("et_password", "abc12345");
        app.click("cb_protocol");
        submitUpToLoginPage();
        Map<String, Object> u = null;
        for (Map<String, Object> x : cloud().users.values()) if (phone.equals(x.get("phone"))) u = x;
        assertNotNull(u);
        assertEquals("abc12345", u.get("password"));
    }

    @Test
    public void login_resetpwd_codeSetsNewPassword() {
        String phone = "13940000206";
        openSmartHome(phone);
        app.start(ResetPwdActivity.buildIntent(app.current(), phone));
        app.click("btn_verify");
        type("et_verify_code", cloud().smsCodes.get(phone));
        type("et_password", "new12345");
        type("et_password_confirm", "new12345");
        submitUpToLoginPage();
        assertEquals("new12345", cloud().users.get(cloudUid(phone)).get("password"));
    }

    @Test
    public void login_thirdparty_weChatWithoutTheAppIsRefused() {
        openSmartHome("13940000207");
        app.start(LoginWithVerifyActivity.buildIntent(app.current(), ""));
        assertTrue(LoginApplication.getLoginConfig().getLoginWayProvider()
                .handleConfigItem(app.current(), null, new LoginWay("PLATFORM_WECHAT", 0, "微信")));
        app.settle();
        assertTrue(app.screen(), app.screen().contains("想要打开“微信”"));
        tapDialogButton("打开");
        assertTrue(app.screen(), app.screen().contains("您还没有安装微信"));
    }

    private void tapDialogButton(String text) {
        java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, text, android.view.View.FIND_VIEWS_WITH_TEXT);
        for (android.view.View v : found) {
            if (v instanceof android.widget.Button && text.contentEquals(((android.widget.Button) v).getText())) v.performClick();
        }
        app.settle();
    }

    /**
     * Taps btn_submit and waits for the answer without following the screen it then opens: on success these
     * screens open the module's login page (FragmentLauncherActivity + LoginNewFragment), which cannot show in
     * this app (see the class comment); the test checks that this is where the user is sent.
     */
    private void submitUpToLoginPage() {
        android.app.Activity a = app.current();
        app.find("btn_submit").performClick();
        android.content.Intent next = null;
        for (int i = 0; i < 60 && next == null; i++) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
            next = org.robolectric.Shadows.shadowOf(a).peekNextStartedActivity();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        assertNotNull(next);
        assertEquals("cn.aldevia.base.fragment.FragmentLauncherActivity", next.getComponent().getClassName());
    }
}
