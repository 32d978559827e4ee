package cn.aldevia.cache;

import org.junit.Test;

import cn.aldevia.base.XLinkAgent;
import cn.aldevia.cache.home.HomeCacheManager;
import cn.aldevia.homekit.SmartHomeAppTest;
import cn.rallador.app.c.router.RouterWrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The home list the cloud gives is cached and its current home shown on the smart-home page. */
public class CacheJobsTest extends SmartHomeAppTest {

    @Test
    public void cache_homeRoomScene_cloudHomeBecomesCurrentHome() throws Exception {
        openSmartHome("13910000051");
        assertTrue(app.screen().contains("您还没有家庭"));
        // the same user creates a home on another phone, then opens the smart home again
        cloud("POST", "/v2/home/home-create-home", XLinkAgent.getInstance().getUserManager().getToken(), "{\"name\":\"阳光家园\"}");
        cn.rallador.app.c.utils.Utils.resetLastClickTime(); // a later tap, not a double tap
        RouterWrapper.openTargetRouter(app.current(), "", "yunzhiyi", "", "", "", "", "", false);
        app.settle();
        assertEquals("阳光家园", HomeCacheManager.getInstance().getHomeCacheHelper().getCurrentHome().getName());
        assertTrue(app.screen(), app.screen().contains("阳光家园"));
    }
}
