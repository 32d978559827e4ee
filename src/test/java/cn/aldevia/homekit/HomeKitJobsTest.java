package cn.aldevia.homekit;

import android.Manifest;
import android.app.Application;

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
import static org.robolectric.Shadows.shadowOf;

/** Jobs of the smart-home entry: app.homekit-init (with app.shell-modules, app.xlink-agent) from the "yunzhiyi" route. */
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
     * smarthome.bridge: from the community home page by its 智慧家居 icon; the back key on the smart home logs out of
     * the cloud (DemoHomeActivity.onKeyDown) and closes it; the home page comes back and checks its unread messages
     * again (HomePageFragment.onResume): one arrived meanwhile, its dot shows.
     */
    @Test
    public void smarthome_bridge_backKeyLogsOutOfTheCloud() {
        String phone = "13910000002";
        Map<String, Object> project = new LinkedHashMap<>(Map.of("spaceId", "HK" + phone, "spaceName", "家居花园", "cityName", "深圳市",
                "lat", 22.54, "lng", 114.05));
        AppRoutes.list(server, "app.projects").add(project);
        AppRoutes.list(server, "app.home.blocks." + phone).add(new LinkedHashMap<>(Map.of("type", "jingang")));
        AppRoutes.list(server, "app.home.icons.HK" + phone).add(new LinkedHashMap<>(Map.of("name", "智慧家居", "type", "yunzhiyi")));
        shadowOf((Application) context()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        loginBySms(phone);
        app.click("tvCommunityName");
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
