package cn.aldevia.login;

import android.Manifest;
import android.app.Application;

import org.junit.Test;

import java.util.LinkedHashMap;
import java.util.Map;

import cn.aldevia.base.XLinkAgent;
import cn.aldevia.message.UserMsgAppTest;
import cn.rallador.app.c.view.activity.DemoHomeActivity;
import cn.rallador.app.c.view.activity.DemoLoginActivity;
import cn.rallador.app.c.view.activity.HomeActivity;
import standin.AppRoutes;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job login.module: the expired session. Alone in its class (its own JVM). */
public class LoginModuleJobsTest extends UserMsgAppTest {
    /**
     * From the home page of a community (HomeActivity, before the smart home starts) by its 智慧家居 icon; the
     * cloud then drops the user's tokens. The logout goes back to the host's HomeActivity, where the dialog shows.
     */
    @Test
    public void login_module_tokenExpiredAsksToLogInAgain() {
        String phone = "13940000203";
        Map<String, Object> project = new LinkedHashMap<>();
        project.put("spaceId", "LM" + phone);
        project.put("spaceName", "登录花园");
        project.put("cityName", "深圳市");
        project.put("lat", 22.54);
        project.put("lng", 114.05);
        AppRoutes.list(server, "app.projects").add(project);
        AppRoutes.list(server, "app.home.blocks." + phone).add(new LinkedHashMap<>(Map.of("type", "jingang")));
        AppRoutes.list(server, "app.home.icons.LM" + phone).add(new LinkedHashMap<>(Map.of("name", "智慧家居", "type", "yunzhiyi")));
        shadowOf((Application) context()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        loginBySms(phone);
        app.click("tvCommunityName");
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
