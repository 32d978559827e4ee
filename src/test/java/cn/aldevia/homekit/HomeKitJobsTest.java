package cn.aldevia.homekit;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;

import java.util.LinkedHashMap;
import java.util.Map;

import cn.aldevia.base.XLinkAgent;
import cn.aldevia.user.UserInfo;
import cn.rallador.app.c.R;
import cn.rallador.app.c.view.activity.DemoHomeActivity;
import cn.rallador.app.c.view.activity.HomeActivity;
import standin.AppRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The smart-home entry's start (with the shell's modules and the XLink agent) from the "yunzhiyi" route. */
public class HomeKitJobsTest extends SmartHomeAppTest {

    @Test
    public void app_homekitInit_routeLogsInToCloudAndShowsSmartHome() {
        openSmartHome("13910000001");
        assertTrue(app.screen(), app.current() instanceof DemoHomeActivity);
        assertNotNull(((FragmentActivity) app.current()).getSupportFragmentManager().findFragmentById(R.id.fl_container));
        assertTrue(served("/v2/user_auth_third"));
        assertTrue(XLinkAgent.getInstance().getUserManager().hasLogin());
        assertEquals("13910000001", UserInfo.getCurrentUserInfo().getMobile());
    }

    /**
     * The smart home opened from the community home page by its 智慧家居 icon; the back key on the smart home logs out of
     * the cloud (DemoHomeActivity.onKeyDown) and closes it; the home page comes back and checks its unread messages
     * again (HomePageFragment.onResume): one arrived meanwhile, its dot shows.
     */
    @Test
    public void smarthome_bridge_backKeyLogsOutOfTheCloud() {
        String phone = "13910000002";
        loginToCommunityWithSmartHome("HK", "家居花园", phone);
        assertFalse(app.screen(), app.screen().contains("#dot"));
        app.click("tv_item_jinggang");
        assertTrue(app.screen(), app.current() instanceof DemoHomeActivity && XLinkAgent.getInstance().getUserManager().hasLogin());
        AppRoutes.list(server, "app.messages." + phone).add(new LinkedHashMap<>(Map.of("title", "停水通知")));
        app.back();
        assertTrue(served("POST /v2/user/user-unregister-push-ali/"));
        assertFalse(XLinkAgent.getInstance().getUserManager().hasLogin());
        assertTrue(app.screen(), app.current() instanceof HomeActivity && app.screen().contains("#dot"));
    }
}
