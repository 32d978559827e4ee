package cn.rallador.app.c.shell;

import org.junit.Test;

import cn.rallador.app.c.manager.ConfigStore;
import cn.rallador.app.c.view.activity.LoginActivity;
import standin.AppRoutes;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The token refresh when the server refuses it: the user is signed out (a JVM of its own: it signs out). */
public class SessionJobsTest extends ShellTest {

    @Test
    public void session_tokenRefresh_refusedRefreshSignsOut() {
        enterHome("13980000032", "叁拾贰号花园");
        AppRoutes.map(server, "app.tokens").values().remove("13980000032");
        AppRoutes.map(server, "app.refresh").values().remove("13980000032");
        app.click("ll_tab_4");
        assertNull(ConfigStore.getInstance().getTokenBean().getToken());
        // quick login (its stand-in refuses) hands over to the SMS login
        assertTrue(app.started.contains(cn.rallador.app.c.view.activity.QuickLoginActivity.class.getName()));
        assertTrue(app.screen(), app.current() instanceof LoginActivity);
    }

}
