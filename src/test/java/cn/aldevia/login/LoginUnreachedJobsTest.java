package cn.aldevia.login;

import android.app.Dialog;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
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

/** Jobs nothing in the program reaches (login.register.success, login.initpwd) or reaches only from LoginNewFragment (login.thirdparty), started as a caller would. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING) // login_initpwd (it logs in by SMS on the app) first
public class LoginUnreachedJobsTest extends UserMsgAppTest {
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

    @Test
    public void login_register_success_skipGoesToLogin() {
        openSmartHome("13940000210");
        app.start(new android.content.Intent(app.current(), cn.aldevia.login.view.RegisterSuccessActivity.class));
        android.app.Activity a = app.current();
        app.find("tv_skip").performClick();
        android.content.Intent next = org.robolectric.Shadows.shadowOf(a).peekNextStartedActivity();
        assertEquals("cn.aldevia.base.fragment.FragmentLauncherActivity", next.getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void login_initpwd_setsFirstPassword() {
        String phone = "13940000211";
        openSmartHome(phone);
        int uid = cloudUid(phone);
        String token = null;
        for (Map.Entry<String, Integer> t : cloud().tokens.entrySet()) if (t.getValue() == uid) token = t.getKey();
        app.start(cn.aldevia.login.view.InitPasswordActivity.buildIntent(app.current(), phone, uid, token, "", ""));
        type("et_password", "init1234");
        submitUpToLoginPage();
        assertEquals("init1234", cloud().users.get(uid).get("password"));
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
