package cn.aldevia.base;

import android.os.Looper;
import android.view.KeyEvent;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import cn.aldevia.base.fragment.FragmentLauncherActivity;
import cn.aldevia.component.ComponentServiceFactory;
import cn.aldevia.component.base.ILoginActivityService;
import cn.aldevia.component.base.ISmartHomePageFragmentService;
import cn.aldevia.smarthome_v2_android.SmartHomeBase;
import cn.aldevia.smarthome_v2_android.ui.voice.VoicePlatformFragment;
import cn.aldevia.tools.helper.qrscan.ScanActivity;
import cn.rallador.app.c.R;
import cn.rallador.app.c.view.activity.DemoHomeActivity;
import standin.AppRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app framework, the UI helpers and the smart-home login, from the smart-home entry ("yunzhiyi" route). */
public class FrameworkJobsTest extends SmartHomeBase {

    @Test
    public void app_shellModules_entryRegistersModuleServicesAndTracksScreens() {
        openSmartHome("13910000011");
        assertNotNull(ComponentServiceFactory.getInstance().getComponentService(ISmartHomePageFragmentService.class));
        assertNotNull(ComponentServiceFactory.getInstance().getComponentService(ILoginActivityService.class));
        // the base delegate's activity tracking follows the screens
        assertTrue(BaseApplication.getInstance().getCurrentActivity() instanceof DemoHomeActivity);
    }

    @Test
    public void ui_fragmentLauncher_voiceIconOpensVoicePlatformPage() {
        userWithHome("13910000012", "语音家"); // the voice icon is on the page of a home
        openSmartHome();
        app.click("iv_home_voice");
        assertTrue(app.screen(), app.current() instanceof FragmentLauncherActivity);
        assertTrue(((FragmentActivity) app.current()).getSupportFragmentManager().getFragments().get(0) instanceof VoicePlatformFragment);
    }

    @Test
    public void tools_qrscan_scanIconOpensScanScreen() {
        openSmartHome("13910000013");
        app.click("btn_home_no_home_scan"); // a user without a home: the no-home page's scan button
        assertTrue(app.screen(), app.current() instanceof ScanActivity);
    }

    @Test
    public void homekit_login_backKeyLogsOutOfCloud() throws Exception {
        openSmartHome("13910000014");
        assertTrue(XLinkAgent.getInstance().getUserManager().hasLogin());
        app.current().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        for (int i = 0; i < 100 && XLinkAgent.getInstance().getUserManager().hasLogin(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertFalse(XLinkAgent.getInstance().getUserManager().hasLogin());
        // the host's entrance opens the app's home (from the application context, not followed here)
        assertEquals(cn.rallador.app.c.view.activity.HomeActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(served("/v2/user/user-unregister-push-ali/"));
    }

    @Test
    public void homekit_login_cloudRefusesUnknownSessionShowsMessage() {
        loginBySms("13910000015");
        // the app's session is no longer known to the server that vouches for it
        AppRoutes.map(server, "app.tokens").values().remove("13910000015");
        cn.rallador.app.c.router.RouterWrapper.openTargetRouter(app.current(), "", "yunzhiyi", "", "", "", "", "", false);
        app.settle();
        // the login page tells why and closes; the user stays in the app, not in the smart home
        assertFalse(app.screen(), app.current() instanceof DemoHomeActivity);
        assertTrue(served("/v2/user_auth_third"));
        assertEquals(context().getString(R.string.error_user_not_exist), toastText());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void ui_style_unreadAlarmPutsTheDotOnTheMessageIconsCorner() {
        openSmartHome("13910000016");
        assertFalse(((android.widget.ImageView) app.find("iv_no_home_message")).getDrawable() instanceof android.graphics.drawable.LayerDrawable);
        java.util.Map<String, Object> alarm = new java.util.LinkedHashMap<>();
        alarm.put("id", "alarm-f16");
        alarm.put("type", 1);
        alarm.put("alert_name", "门磁告警");
        alarm.put("content", "门磁已打开");
        alarm.put("create_date", "2026-12-17T08:00:00.000Z");
        alarm.put("is_read", false);
        ((java.util.List<Object>) server.store.computeIfAbsent("cloud.messages." + cn.aldevia.user.UserInfo.getCurrentUserInfo().getUserId(),
                k -> new java.util.ArrayList<>())).add(alarm);
        cn.rallador.app.c.utils.Utils.resetLastClickTime();
        cn.rallador.app.c.router.RouterWrapper.openTargetRouter(app.current(), "", "yunzhiyi", "", "", "", "", "", false);
        app.settle();
        android.graphics.drawable.LayerDrawable icon = (android.graphics.drawable.LayerDrawable)
                ((android.widget.ImageView) app.find("iv_no_home_message")).getDrawable();
        // the dot (layer 1) sits in the icon's top-right corner, inside the icon
        int iconWidth = (int) context().getResources().getDimension(R.dimen.dp_20);
        assertEquals(0, icon.getLayerInsetTop(1));
        assertTrue(icon.getLayerInsetLeft(1) > iconWidth / 2);
        assertTrue(icon.getLayerInsetLeft(1) + icon.getLayerWidth(1) <= iconWidth);
    }
    /** The title bar of the voice page (no own back handling) closes its screen, back to the smart home. */
    @Test
    public void ui_widgets_titleBarBackArrowClosesThePage() {
        userWithHome("13910000017", "标题家");
        openSmartHome();
        app.click("iv_home_voice");
        android.app.Activity page = app.current();
        assertTrue(app.screen(), page instanceof FragmentLauncherActivity);
        app.click("toolbar_left_item");
        assertTrue(page.isFinishing());
        assertTrue(app.screen(), app.current() instanceof DemoHomeActivity);
    }
}
