package cn.aldevia.message;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import cn.rallador.app.c.router.RouterWrapper;
import cn.aldevia.homekit.SmartHomeAppTest;
import standin.CloudRoutes;

/**
 * Base of the login/message job tests: the smart-home entry as the program takes it (SMS login from the
 * launcher, then the server-configured route of type "yunzhiyi": initHK, third-party cloud login,
 * DemoHomeActivity), and what other cloud clients do meanwhile (another user's home and invitation, a device
 * alarm the cloud records) sent to the stand-in server over HTTP like any client.
 */
public abstract class UserMsgAppTest extends SmartHomeAppTest {

    /**
     * The app keeps process-wide singletons that Robolectric carries from one test to the next (ConfigStore
     * holds the first test's application and its saved login): each test starts it afresh, as a new app
     * process would.
     */
    @Before
    public void freshProcess() throws Exception {
        Field field = Class.forName("cn.rallador.app.c.manager.ConfigStore").getDeclaredField("INSTANCE");
        field.setAccessible(true);
        field.set(null, null);
    }

    @Override
    protected void openSmartHome(String phone) {
        loginBySms(phone);
        RouterWrapper.openTargetRouter(app.current(), "", "yunzhiyi", "", "", "", "", "", false);
        app.settle();
    }

    /** The module's login page as its registered service opens it (UserInfoModel.startLoginPage*, LoginApplication). */
    protected void openLoginPage(String account, String logoutReason) {
        app.start(cn.aldevia.component.ComponentServiceFactory.getInstance()
                .getComponentService(cn.aldevia.component.base.ILoginActivityService.class).createTargetIntent(account, logoutReason));
    }

    /** The module's login page is on top (FragmentLauncherActivity hosting LoginNewFragment). */
    protected boolean onLoginPage() {
        android.app.Activity a = app.current();
        return !a.isFinishing() && a instanceof androidx.fragment.app.FragmentActivity
                && ((androidx.fragment.app.FragmentActivity) a).getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof cn.aldevia.login.view.LoginNewFragment);
    }

    protected String text(String idName) {
        return ((android.widget.TextView) app.find(idName)).getText().toString().replace(" ", "");
    }

    protected void tapDialogButton(String text) {
        List<android.view.View> found = new ArrayList<>();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView()
                .findViewsWithText((ArrayList<android.view.View>) found, text, android.view.View.FIND_VIEWS_WITH_TEXT);
        for (android.view.View v : found) {
            if (v instanceof android.widget.Button && text.contentEquals(((android.widget.Button) v).getText())) v.performClick();
        }
        app.settle();
    }

    protected CloudRoutes.Db cloud() {
        return (CloudRoutes.Db) server.store.get("cloud");
    }

    protected int cloudUid(String phone) {
        for (Map<String, Object> u : cloud().users.values()) {
            if (phone.equals(u.get("phone"))) return ((Number) u.get("id")).intValue();
        }
        throw new AssertionError("no cloud user " + phone + "\n" + app.screen() + server.log.subList(Math.max(0, server.log.size() - 12), server.log.size()));
    }

    private int alarms;

    /** A device alarm the cloud has recorded for the user (type 1 message), each newer than the one before. */
    @SuppressWarnings("unchecked")
    protected void cloudAlarm(String phone, String id, String name, String content) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", id);
        m.put("type", 1);
        m.put("alert_name", name);
        m.put("content", content);
        m.put("create_date", String.format("2026-12-17T08:%02d:00.000Z", ++alarms));
        m.put("is_read", false);
        ((List<Map<String, Object>>) server.store.computeIfAbsent("cloud.messages." + cloudUid(phone), k -> new ArrayList<>())).add(m);
    }

    /** Registers another cloud user by SMS and logs in: returns the access token. */
    protected String otherCloudUser(String phone) throws Exception {
        http("POST", "/v2/user/user-send-register-phone-verify-code", null, "{\"phone\":\"" + phone + "\"}");
        http("POST", "/v2/user/user-phone-verify-code-register", null, "{\"phone\":\"" + phone + "\",\"verifycode\":\""
                + cloud().smsCodes.get(phone) + "\",\"password\":\"pw123456\",\"nickname\":\"邻居" + phone.substring(7) + "\"}");
        return http("POST", "/v2/user_auth", null, "{\"phone\":\"" + phone + "\",\"password\":\"pw123456\"}")
                .get("access_token").getAsString();
    }

    protected JsonObject http(String method, String path, String token, String body) throws Exception {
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
        int status = c.getResponseCode();
        InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream();
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) b.write(buf, 0, n);
        String s = b.toString("UTF-8");
        if (status >= 400) throw new AssertionError(path + " " + status + " " + s);
        return s.startsWith("{") ? JsonParser.parseString(s).getAsJsonObject() : new JsonObject();
    }
}
