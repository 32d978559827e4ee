package cn.aldevia.login;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import cn.aldevia.base.XLinkAgent;
import cn.aldevia.smarthome_v2_android.ui.message.MessageCenterActivity;

import cn.aldevia.message.UserMsgAppTest;
import cn.rallador.app.c.dto.TokenBean;
import cn.rallador.app.c.manager.ConfigStore;
import cn.rallador.app.c.router.RouterWrapper;
import cn.rallador.app.c.view.activity.DemoHomeActivity;
import cn.rallador.app.c.view.activity.DemoLoginActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs login.api, login.module, login.service: the smart-home entry's cloud login, the expired session, the module's login page. */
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

    /**
     * The smart-home page keeps polling after the logout and each answer (403) reports the expiry again, so this
     * test follows the screens by hand: the message centre the tap opens, then only what is started.
     */
    @Test
    public void login_module_tokenExpiredAsksToLogInAgain() {
        String phone = "13940000203";
        openSmartHome(phone);
        int uid = cloudUid(phone);
        cloud().tokens.values().removeIf(v -> v == uid);
        cloud().refreshTokens.values().removeIf(v -> v == uid);
        android.app.Dialog before = ShadowDialog.getLatestDialog();
        app.find("iv_home_message").performClick();
        Intent center = shadowOf(app.current()).getNextStartedActivity();
        Robolectric.buildActivity(MessageCenterActivity.class, center).setup().visible();
        for (int i = 0; i < 40 && (ShadowDialog.getLatestDialog() == before || !(ShadowDialog.getLatestDialog() instanceof AlertDialog)); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        assertFalse(XLinkAgent.getInstance().getUserManager().hasLogin());
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("登录已过期，请重新登录", shadowOf(d).getMessage().toString());
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the host's logout page (HomeActivity), once per answer that reported the expiry
        }
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<String> started = new ArrayList<>();
        for (Intent n; (n = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            started.add(n.getComponent().getClassName());
        }
        assertTrue(started.toString(), started.contains(DemoLoginActivity.class.getName()));
    }

    @Test
    public void login_service_loginPageWithAccountAndLogoutReason() {
        String phone = "13940000212";
        openSmartHome(phone);
        openLoginPage(phone, "TOKEN_EXPIRED");
        assertTrue(app.screen(), onLoginPage());
        assertEquals(phone, text("et_account"));
        assertTrue(app.screen(), app.screen().contains("登录已过期，请重新登录"));
    }
}
