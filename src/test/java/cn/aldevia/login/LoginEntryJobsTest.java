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

/** Job login.api: the smart-home entry's cloud login with the app's session. */
public class LoginEntryJobsTest extends UserMsgAppTest {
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
