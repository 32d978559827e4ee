/*
 * Checks how the smart-home entry logs in to the cloud from the app session. A valid session logs
 * in through the third-party auth path. A replaced session token leaves the user on neither
 * smart-home screen. The module's login page, opened with an account and a logout reason, shows
 * the reason and has the account filled in.
 */
package cn.aldevia.login;


import org.junit.Test;



import cn.aldevia.message.UserMsgAppTest;
import cn.rallador.app.c.dto.TokenBean;
import cn.rallador.app.c.manager.ConfigStore;
import cn.rallador.app.c.router.RouterWrapper;
import cn.rallador.app.c.view.activity.DemoHomeActivity;
import cn.rallador.app.c.view.activity.DemoLoginActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The smart-home entry's cloud login, the module's login page (its expired session: LoginModuleJobsTest). */
public class LoginEntryJobsTest extends UserMsgAppTest {
    @Test
    public void login_api_smartHomeEntryLogsInWithAppSession() {
        openSmartHome("13940000201");
        assertTrue(served("/v2/user_auth_third"));
        assertTrue(app.current() instanceof DemoHomeActivity);
        // The cloud user made by the third-party login carries the app's phone as its open_id.
        assertEquals("13940000201", cloudUser("13940000201").get("open_id"));
    }

    @Test
    public void login_api_sessionTheCloudDoesNotVouchForIsRefused() {
        loginBySms("13940000202");
        TokenBean token = ConfigStore.getInstance().getTokenBean();
        token.setToken("not-the-session-of-13940000202");
        // The altered token is saved back into ConfigStore, so the route opened next sends the
        // replaced value instead of the real session token.
        ConfigStore.getInstance().saveTokenInfo(token);
        RouterWrapper.openTargetRouter(app.current(), "", "yunzhiyi", "", "", "", "", "", false);
        app.settle();
        assertFalse(app.current() instanceof DemoHomeActivity);
        // Landing on neither screen shows the refusal stopped the entry before the smart home or
        // its own login page opened.
        assertFalse(app.current() instanceof DemoLoginActivity);
    }

    @Test
    public void login_service_loginPageWithAccountAndLogoutReason() {
        String phone = "13940000212";
        openSmartHome(phone);
        openLoginPage(phone, "TOKEN_EXPIRED");
        // The page is opened with the TOKEN_EXPIRED reason, so its message must appear on screen.
        assertTrue(app.screen(), onLoginPage());
        assertTrue(app.screen(), app.screen().contains("登录已过期，请重新登录"));
        tapDialogButton("确定"); // the reason's dialog takes the taps until it is closed
        assertEquals(phone, text("et_account"));
    }
}
