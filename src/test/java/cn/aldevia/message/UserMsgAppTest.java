package cn.aldevia.message;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import cn.aldevia.homekit.SmartHomeAppTest;

/**
 * Base of the login/message job tests: the smart-home entry as the program takes it (SMS login from the
 * launcher, then the server-configured route of type "yunzhiyi": initHK, third-party cloud login,
 * DemoHomeActivity), and what other cloud clients do meanwhile (another user's home and invitation, a device
 * alarm the cloud records) sent to the stand-in server over HTTP like any client.
 */
public abstract class UserMsgAppTest extends SmartHomeAppTest {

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
        return super.text(idName).replace(" ", "");
    }

    protected int cloudUid(String phone) {
        return ((Number) cloudUser(phone).get("id")).intValue();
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
        cloud("POST", "/v2/user/user-send-register-phone-verify-code", null, "{\"phone\":\"" + phone + "\"}");
        cloud("POST", "/v2/user/user-phone-verify-code-register", null, "{\"phone\":\"" + phone + "\",\"verifycode\":\""
                + cloud().smsCodes.get(phone) + "\",\"password\":\"pw123456\",\"nickname\":\"邻居" + phone.substring(7) + "\"}");
        return cloud("POST", "/v2/user_auth", null, "{\"phone\":\"" + phone + "\",\"password\":\"pw123456\"}")
                .get("access_token").getAsString();
    }
}
