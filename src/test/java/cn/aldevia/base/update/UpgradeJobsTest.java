package cn.aldevia.base.update;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import java.util.LinkedHashMap;
import java.util.Map;

import cn.aldevia.base.fragment.FragmentLauncherActivity;
import cn.aldevia.homekit.SmartHomeAppTest;
import cn.aldevia.mine.setting.view.AboutFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The update check ("check for a new version") on the about page (opened as the settings page opens it). */
public class UpgradeJobsTest extends SmartHomeAppTest {

    private void checkVersion(String phone, String latest) {
        Map<String, Object> apk = new LinkedHashMap<>();
        apk.put("version", latest);
        apk.put("url", server.url() + "/files/app-c.apk");
        apk.put("force_update", false);
        apk.put("illustration", "修复了开门失败的问题");
        server.store.put("cloud.apk.YOUR_APP_ID", apk);
        openSmartHome(phone);
        app.start(FragmentLauncherActivity.buildIntent(app.current(), AboutFragment.newInstance()));
        View row = findText(app.current().getWindow().getDecorView(), "检查新版本");
        assertNotNull(app.screen(), row);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.performClick();
        app.settle();
    }

    @Test
    public void ui_upgrade_newerVersionOffersUpgradeDialog() {
        checkVersion("13910000041", "99.0.0");
        assertTrue(served("/plugin"));
        assertTrue(app.screen(), app.screen().contains("修复了开门失败的问题"));
    }

    @Test
    public void ui_upgrade_sameVersionSaysNewest() {
        checkVersion("13910000042", "0.0.1");
        assertEquals("已是最新版本", toastText());
    }
}
