package cn.rallador.app.c.run;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Map;

import cn.rallador.app.c.TimesCApplication;
import cn.rallador.app.c.manager.ConfigStore;
import cn.rallador.app.c.utils.SPUtil;
import cn.rallador.app.c.utils.Utils;
import standin.AppRoutes;
import standin.StandInServer;

/**
 * Base of the job tests: the real application from the manifest, the stand-in server on the port of the
 * app.server setting (one per run, its store shared: use your own phone numbers and names), a screen driver.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected StandInServer server;
    protected ScreenDriver app;

    @Before
    public void startServer() throws Exception {
        server = ScreenDriver.server();
        app = new ScreenDriver();
        // a process holds one application; each test gets a new one, so what keeps the first one (the
        // session store, the started smart-home modules) starts again
        Field store = ConfigStore.class.getDeclaredField("INSTANCE");
        store.setAccessible(true);
        store.set(null, null);
        Field hk = TimesCApplication.class.getDeclaredField("hkStarted");
        hk.setAccessible(true);
        hk.set(null, false);
        // and the smart-home caches (the current home among them) start empty
        for (String cache : new String[]{"home.HomeCacheManager", "room.RoomCacheManager", "scene.SceneCacheManager",
                "device.DeviceCacheManager", "device.DevicePropertiesCacheManager", "device.ThingModelCacheManager"}) {
            Field instance = Class.forName("cn.aldevia.cache." + cache).getDeclaredField("sInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        // the app's event bus starts without sticky events (a previous test's TransferAdminEvent made the next
        // home page ask for the old home: 403)
        org.greenrobot.eventbus.EventBus.getDefault().removeAllStickyEvents();
        // and no user identity of the mine module (the next users' house screens had the previous user's identity)
        Field identity = Class.forName("cn.aldevia.mine.identity.model.Identity").getDeclaredField("sCurrentIdentity");
        identity.setAccessible(true);
        identity.set(null, null);
        Utils.resetLastClickTime();
    }

    @After
    public void closeActivities() throws Exception {
        app.closeAll();
        // the modules' screen tracking is registered by the application at its start: the next test's one registers anew
        Field tracking = Class.forName("cn.aldevia.base.BaseActivityLifecycleCallbacks").getDeclaredField("sInstance");
        tracking.setAccessible(true);
        tracking.set(null, null);
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** The shown view with that text under v, or null. */
    protected static View findText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = findText(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Consent given and the guide seen before, as on a second start. */
    protected static void pastFirstStart() {
        SPUtil.setAgree(context(), true);
        SPUtil.setFirst(context(), false);
    }

    protected void type(String idName, String text) {
        ((TextView) app.find(idName)).setText(text);
    }

    /**
     * Logs in from the program's start the way a user does: launcher, one-click login (its stand-in fails, so the app opens the SMS login screen), code the stand-in
     * server sent, agreement ticked, login. Ends on the screen the app opens after login.
     */
    protected void loginBySms(String phone) {
        pastFirstStart();
        app.launch();
        type("etPhoneNum", phone);
        app.click("tvGetVerifyCode");
        type("etVerifyCode", String.valueOf(AppRoutes.map(server, "app.sms").get(phone)));
        app.click("cbProtocol");
        app.click("tvLogin");
        Utils.resetLastClickTime(); // the next tap comes a while later
    }

    protected boolean served(String pathPart) {
        synchronized (server.log) {
            for (String line : server.log) {
                if (line.contains(pathPart)) return true;
            }
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    protected Map<String, Object> stored(String key) {
        return (Map<String, Object>) server.store.get(key);
    }

    /**
     * An estate put into the cloud stand-in's store as its operator puts one (keys in CloudRoutes' head): 阿尔德花园 (p1),
     * 一区 (a1), 1栋 (b1), 1单元 (u1), 1层/2层 (f1, f2), houses h101, h102, h201, h202. Answers the houses by id.
     */
    @SuppressWarnings("unchecked")
    protected Map<String, Map<String, Object>> estate() {
        Map<String, Map<String, Object>> houses = (Map<String, Map<String, Object>>) server.store.get("cloud.houses");
        if (houses != null) return houses;
        server.store.put("cloud.projects", rows(row("id", "p1", "name", "阿尔德花园", "contact_phone", "0755-88886666", "type", 0,
                "location_address", "科技园路1号")));
        server.store.put("cloud.areas", rows(row("id", "a1", "name", "一区", "project_id", "p1", "parent_id", null)));
        server.store.put("cloud.buildings", rows(row("id", "b1", "name", "1栋", "area_id", "a1", "project_id", "p1")));
        server.store.put("cloud.units", rows(row("id", "u1", "name", "1单元", "building_id", "b1", "project_id", "p1")));
        java.util.List<Map<String, Object>> floors = rows();
        houses = new java.util.LinkedHashMap<>();
        for (int f = 1; f <= 2; f++) {
            floors.add(row("id", "f" + f, "name", f + "层", "unit_id", "u1", "building_id", "b1"));
            for (int n = 1; n <= 2; n++) {
                String name = f + "0" + n;
                houses.put("h" + name, row("id", "h" + name, "name", name, "full_name", "阿尔德花园一区1栋1单元" + name,
                        "project_id", "p1", "project_name", "阿尔德花园", "project_location_address", "科技园路1号",
                        "area_id", "a1", "area_name", "一区", "building_id", "b1", "building_name", "1栋", "unit_id", "u1",
                        "unit_name", "1单元", "floor_id", "f" + f, "floor_name", f + "层", "type", 1, "status", 0, "home_id", null,
                        "coordinate", new double[]{113.94, 22.54}, "rooms", new java.util.ArrayList<>()));
            }
        }
        server.store.put("cloud.floors", floors);
        server.store.put("cloud.houses", houses);
        return houses;
    }

    private static Map<String, Object> row(Object... kv) {
        Map<String, Object> m = new java.util.LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    @SafeVarargs
    private static java.util.List<Map<String, Object>> rows(Map<String, Object>... rows) {
        return new java.util.ArrayList<>(java.util.Arrays.asList(rows));
    }
}
