package cn.aldevia.homekit;

import android.Manifest;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import cn.rallador.app.c.router.RouterWrapper;
import cn.rallador.app.c.run.AppTest;
import standin.AppRoutes;
import standin.CloudRoutes;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the smart-home job tests: logs in by SMS from the launcher, then opens the route of type
 * "yunzhiyi" the way a server-configured button or icon does (RouterWrapper.openTargetRouter): initHK
 * starts the modules, DemoLoginActivity logs in to the stand-in cloud with the app's phone and token
 * (third-party login), DemoHomeActivity shows the smart-home page fragment. Ends on DemoHomeActivity.
 */
public abstract class SmartHomeAppTest extends AppTest {


    protected void openSmartHome(String phone) {
        loginBySms(phone);
        cn.rallador.app.c.utils.Utils.resetLastClickTime(); // the button is tapped a while after login
        RouterWrapper.openTargetRouter(app.current(), "", "yunzhiyi", "", "", "", "", "", false);
        app.settle();
    }

    /**
     * The person's way in: a community (spaceId prefix + phone) whose home page holds the 智慧家居 icon, the SMS login,
     * the permissions allowed, the community picked. Ends on the community's home page.
     */
    protected void loginToCommunityWithSmartHome(String prefix, String name, String phone) {
        AppRoutes.list(server, "app.projects").add(new LinkedHashMap<>(Map.of("spaceId", prefix + phone, "spaceName", name,
                "cityName", "深圳市", "lat", 22.54, "lng", 114.05)));
        AppRoutes.list(server, "app.home.blocks." + phone).add(new LinkedHashMap<>(Map.of("type", "jingang")));
        AppRoutes.list(server, "app.home.icons." + prefix + phone).add(new LinkedHashMap<>(Map.of("name", "智慧家居", "type", "yunzhiyi")));
        shadowOf((Application) context()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        loginBySms(phone);
        app.click("tvCommunityName");
    }

    /** Text of the last toast, also of the modules' own-view toast (CustomerToast). */
    protected static String toastText() {
        Toast t = ShadowToast.getLatestToast();
        if (t == null) return null;
        if (t.getView() == null) return ShadowToast.getTextOfLatestToast();
        StringBuilder b = new StringBuilder();
        collect(t.getView(), b);
        return b.toString();
    }

    private static void collect(View v, StringBuilder b) {
        if (v instanceof TextView) b.append(((TextView) v).getText());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), b);
    }

    protected String text(String idName) {
        return ((TextView) app.find(idName)).getText().toString();
    }

    /** Taps the button with that text in the latest dialog (the module's own dialogs have no button ids). */
    protected void tapDialogButton(String label) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) {
            if (v instanceof android.widget.Button && label.contentEquals(((android.widget.Button) v).getText())) v.performClick();
        }
        app.settle();
    }


    /** The cloud stand-in's state. */
    protected CloudRoutes.Db cloud() {
        return (CloudRoutes.Db) server.store.get("cloud");
    }

    /** The stand-in cloud's user of that phone. */
    protected Map<String, Object> cloudUser(String phone) {
        for (Map<String, Object> u : cloud().users.values()) {
            if (phone.equals(u.get("phone"))) return u;
        }
        throw new AssertionError("no cloud user " + phone + "\n" + app.screen() + server.log.subList(Math.max(0, server.log.size() - 12), server.log.size()));
    }

    /** A request to the cloud stand-in as another client of the user sends it (the token may be null). */
    protected JsonObject cloud(String method, String path, String token, String body) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
            c.setRequestMethod(method);
            c.setRequestProperty("Content-Type", "application/json");
            if (token != null) c.setRequestProperty("Access-Token", token);
            if (body != null) {
                c.setDoOutput(true);
                try (OutputStream o = c.getOutputStream()) {
                    o.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            if (in != null) in.transferTo(b);
            String s = b.toString(StandardCharsets.UTF_8);
            if (c.getResponseCode() >= 400) throw new AssertionError(method + " " + path + " -> " + s);
            return s.trim().startsWith("{") ? JsonParser.parseString(s).getAsJsonObject() : new JsonObject();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
