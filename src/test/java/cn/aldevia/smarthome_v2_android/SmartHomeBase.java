package cn.aldevia.smarthome_v2_android;

import com.google.gson.JsonObject;

import cn.aldevia.homekit.SmartHomeAppTest;
import cn.rallador.app.c.manager.ConfigStore;
import cn.rallador.app.c.router.RouterWrapper;

/**
 * Smart-home entry (the framework's SmartHomeAppTest route "yunzhiyi": initHK, third-party login, smart-home page).
 * Cloud state a user already has (homes, rooms, invites) is made through the cloud stand-in's own API between the
 * app login and the entry, as another client of that user would.
 */
public abstract class SmartHomeBase extends SmartHomeAppTest {
    protected String cloudToken;
    protected int cloudUserId;

    /** Logs the app user out (the app's stored login cleared), to go on as another user. */
    protected void loggedOut() {
        ConfigStore.getInstance().clearUserInfo();
        ConfigStore.getInstance().clearMemberInfo();
        ConfigStore.getInstance().clearTokenInfo();
        ConfigStore.getInstance().clearCurrentProject();
    }

    /** App login, then the user's cloud account with one home of that name (none when null). */
    protected void userWithHome(String phone, String homeName) {
        loginBySms(phone);
        JsonObject auth = cloud("POST", "/v2/user_auth_third", null,
                "{\"open_id\":\"" + phone + "\",\"access_token\":\"" + ConfigStore.getInstance().getTokenBean().getToken() + "\"}");
        cloudToken = auth.get("access_token").getAsString();
        cloudUserId = auth.get("user_id").getAsInt();
        if (homeName != null) cloud("POST", "/v2/home/home-create-home", cloudToken, "{\"name\":\"" + homeName + "\"}");
    }

    /** The id of the user's first home in the cloud. */
    protected String homeId() {
        return cloud("GET", "/v2/home/homes", cloudToken, null).getAsJsonArray("list").get(0).getAsJsonObject().get("id").getAsString();
    }

    /** A device of that product the user subscribed by SN, added (RW) to the user's first home; returns its id. */
    protected int cloudDevice(String productId, String sn, String name) {
        String homeId = homeId();
        int id = cloud("POST", "/v2/device/device-subscribe-by-sn/" + cloudUserId, cloudToken,
                "{\"product_id\":\"" + productId + "\",\"sn\":\"" + sn + "\"}").get("id").getAsInt();
        cloud("PUT", "/v2/device/device-modify-product-device-info/" + productId + "/" + id, cloudToken, "{\"name\":\"" + name + "\",\"is_online\":true}");
        cloud("POST", "/v2/home/home-add-device/" + homeId, cloudToken, "{\"device_id\":" + id + ",\"authority\":\"RW\",\"sub_role\":0}");
        return id;
    }

    protected void openSmartHome() {
        cn.rallador.app.c.utils.Utils.resetLastClickTime(); // the button is tapped a while after login
        RouterWrapper.openTargetRouter(app.current(), "", "yunzhiyi", "", "", "", "", "", false);
        app.settle();
    }

    /** Taps a tab of the smart-home page (0 devices, 1 rooms, 2 scenes). */
    protected void tab(int index) {
        ((com.google.android.material.tabs.TabLayout) app.find("tab_layout")).getTabAt(index).view.performClick();
        app.settle();
    }

    /** The shown view with that id name (screens here stack fragments; hidden ones keep their views). */
    protected android.view.View shown(String idName) {
        int id = context().getResources().getIdentifier(idName, "id", context().getPackageName());
        android.view.View v = shown(app.current().getWindow().getDecorView(), id);
        if (v == null) throw new AssertionError("no shown view #" + idName + "\n" + app.screen());
        return v;
    }

    private static android.view.View shown(android.view.View v, int id) {
        if (v.getVisibility() != android.view.View.VISIBLE) return null;
        if (v.getId() == id) return v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                android.view.View f = shown(g.getChildAt(i), id);
                if (f != null) return f;
            }
        }
        return null;
    }

    protected void tap(String idName) {
        shown(idName).performClick();
        app.settle();
    }
}
