package cn.rallador.app.c.shell;

import android.Manifest;
import android.app.Application;
import android.view.View;

import org.junit.Before;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.Map;

import cn.rallador.app.c.run.AppTest;
import standin.AppRoutes;

import static org.robolectric.Shadows.shadowOf;

/** Base of the app shell's job tests: a logged-in user who chose one of the appshell communities. */
public abstract class ShellTest extends AppTest {
    static final String CITY = "深圳市";

    @Before
    public void freshSingletons() throws Exception {
        // each test is a fresh process: singletons made by an earlier test's application are gone
        for (String[] f : new String[][]{{"cn.rallador.app.c.manager.ConfigStore", "INSTANCE"},
                {"cn.rallador.app.c.view.fragment.HomeTabManager", "instance"},
                {"com.privonia.modules.loaded.imp.XEngineNetImpl", "instance"}}) {
            Field field = Class.forName(f[0]).getDeclaredField(f[1]);
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    /** The user allows location, storage and phone state when the app asks. */
    protected static void allowPermissions() {
        shadowOf((Application) context()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CAMERA);
    }

    /** A community of the appshell part in the stand-in server's project list (once per id). */
    protected Map<String, Object> project(String id, String name) {
        for (Object o : AppRoutes.list(server, "app.projects")) {
            if (id.equals(((Map<?, ?>) o).get("spaceId"))) return cast(o);
        }
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("spaceId", id);
        p.put("spaceName", name);
        p.put("address", "深南大道" + id);
        p.put("cityName", CITY);
        p.put("lat", 22.54);
        p.put("lng", 114.05);
        p.put("storeType", 1);
        p.put("storeUrl", server.url() + "/store/" + id);
        AppRoutes.list(server, "app.projects").add(p);
        return p;
    }

    /** A user the stand-in server already knows (as after registering), with its own fields. */
    protected Map<String, Object> registeredUser(String phone) {
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("id", AppRoutes.map(server, "app.users").size() + 1L);
        user.put("phone", phone);
        user.put("userName", "用户" + phone.substring(phone.length() - 4));
        user.put("isSupplement", 0);
        AppRoutes.map(server, "app.users").put(phone, user);
        return user;
    }

    /** Logs in by SMS and picks the community in the list the app shows for the located city; ends on Home. */
    protected void enterHome(String phone, String projectName) {
        allowPermissions();
        project("AS" + phone, projectName);
        loginBySms(phone);
        clickText(projectName);
    }

    /** Waits (up to 10 s) for what a background answer brings to the screen; a loaded machine answers late. */
    protected void waitFor(java.util.function.BooleanSupplier shown) {
        for (int i = 0; i < 100 && !shown.getAsBoolean(); i++) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        app.settle();
    }

    /** Clicks the list item (or view) that shows that text, as a finger would. */
    protected void clickText(String text) {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        View v = d != null && d.isShowing() ? findText(d.getWindow().getDecorView(), text) : null;
        if (v == null) v = findText(app.current().getWindow().getDecorView(), text);
        androidx.recyclerview.widget.RecyclerView list = app.current().findViewById(cn.rallador.app.c.R.id.rv);
        for (int pos = 0; v == null && list != null && list.getAdapter() != null && pos < list.getAdapter().getItemCount(); pos++) {
            list.scrollToPosition(pos); // the user scrolls the list down to it
            shadowOf(android.os.Looper.getMainLooper()).idle();
            v = findText(list, text);
        }
        if (v == null) throw new AssertionError("no \"" + text + "\" on\n" + app.screen());
        while (!v.isClickable() && !(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView) && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        app.settle();
    }


    /** The fragment of the home screen that the user sees. */
    protected androidx.fragment.app.Fragment shownTab() {
        androidx.fragment.app.Fragment shown = null;
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) app.current()).getSupportFragmentManager().getFragments()) {
            if (f.isAdded() && !f.isHidden()) shown = f;
        }
        return shown;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> cast(Object o) {
        return (Map<String, Object>) o;
    }
}
