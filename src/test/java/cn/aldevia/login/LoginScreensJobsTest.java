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

/** Jobs login.sms, login.register, login.resetpwd: the screens LoginNewFragment opens, started with its intents (its own page cannot show in this app: the app's activity_login overrides the module layout). */
public class LoginScreensJobsTest extends UserMsgAppTest {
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
    public void login_sms_wrongCodeShowsServerMessage() {
        String phone = "13940000209";
        openSmartHome(phone);
        app.start(LoginWithVerifyActivity.buildIntent(app.current(), ""));
        type("et_account", phone);
        app.click("btn_verify");
        type("et_verify_code", "000000".equals(cloud().smsCodes.get(phone)) ? "111111" : "000000");
        app.click("cb_protocol");
        app.click("btn_submit");
        assertTrue(app.current() instanceof LoginWithVerifyActivity);
        assertFalse(toastText() + app.screen(), toastText() == null && !app.screen().contains("验证码"));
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
