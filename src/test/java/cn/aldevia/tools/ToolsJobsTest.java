package cn.aldevia.tools;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Test;

import cn.aldevia.homekit.SmartHomeAppTest;
import cn.aldevia.tools.activity.H5Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs tools.* (H5 page, QR scan) from the smart-home entry. */
public class ToolsJobsTest extends SmartHomeAppTest {

    @Test
    public void tools_h5Bridge_routeOpensH5PageWithUrl() {
        openSmartHome("13910000002");
        String url = server.url() + "/h5/page.html";
        ARouter.getInstance().build("/tool/h5_activity").withString(H5Activity.H5_URL, url)
                .withString(H5Activity.H5_TITLE, "服务协议").navigation(app.current());
        app.settle();
        assertTrue(app.screen(), app.current() instanceof H5Activity);
        assertEquals(url, shadowOf(((H5Activity) app.current()).getWebView()).getLastLoadedUrl());
        assertTrue(app.screen().contains("服务协议"));
    }
}
