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
import cn.aldevia.message.UserMsgAppTest;
import cn.aldevia.smarthome_v2_android.ui.message.MessageCenterActivity;
import cn.rallador.app.c.view.activity.DemoLoginActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job login.module: the expired session. Alone in its class (its own JVM): the smart-home page it leaves keeps polling. */
public class LoginModuleJobsTest extends UserMsgAppTest {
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
        app.find("iv_no_home_message").performClick();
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
}
