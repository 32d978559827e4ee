package cn.aldevia.homekit;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;

import cn.aldevia.base.XLinkAgent;
import cn.aldevia.user.UserInfo;
import cn.rallador.app.c.R;
import cn.rallador.app.c.view.activity.DemoHomeActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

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
}
