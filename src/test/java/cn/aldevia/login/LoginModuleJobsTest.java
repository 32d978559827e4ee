package cn.aldevia.login;

import org.junit.Test;

import cn.aldevia.base.XLinkAgent;
import cn.aldevia.message.UserMsgAppTest;
import cn.rallador.app.c.view.activity.DemoHomeActivity;
import cn.rallador.app.c.view.activity.DemoLoginActivity;
import cn.rallador.app.c.view.activity.HomeActivity;

import static org.junit.Assert.assertTrue;

/** The login module's expired session. Alone in its class (its own JVM). */
public class LoginModuleJobsTest extends UserMsgAppTest {
    /**
     * From the home page of a community (HomeActivity, before the smart home starts) by its 智慧家居 icon; the
     * cloud then drops the user's tokens. The logout goes back to the host's HomeActivity, where the dialog shows.
     */
    @Test
    public void login_module_tokenExpiredAsksToLogInAgain() {
        String phone = "13940000203";
        loginToCommunityWithSmartHome("LM", "登录花园", phone);
        app.click("tv_item_jinggang");
        assertTrue(app.screen(), app.current() instanceof DemoHomeActivity);
        int uid = cloudUid(phone);
        cloud().tokens.values().removeIf(v -> v == uid);
        cloud().refreshTokens.values().removeIf(v -> v == uid);
        app.click("iv_no_home_message");
        String screen = app.screen();
        assertTrue(screen, app.current() instanceof HomeActivity && screen.contains("Dialog:") && screen.contains("\"登录已过期，请重新登录\""));
        app.click("button1");
        // SmartHomeEntrance's listener: back into the smart home through the app's own session
        assertTrue(app.started.toString(), app.started.contains(DemoLoginActivity.class.getName()));
        assertTrue(app.screen(), app.current() instanceof DemoHomeActivity && XLinkAgent.getInstance().getUserManager().hasLogin());
    }
}
