package cn.aldevia.smarthome_v2_android.ui.device;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

import cn.aldevia.homekit.SmartHomeAppTest;
import standin.CloudRoutes;

/**
 * Device jobs start on the smart-home page (SmartHomeAppTest.openSmartHome: SMS login, the "yunzhiyi" route,
 * DemoHomeActivity with the home's device tab). The user's home and its devices are put into the
 * cloud stand-in beforehand through its own REST paths, as the user's earlier sessions would have left them.
 */
public abstract class DeviceAppTest extends SmartHomeAppTest {
    /** One user and home per phone for the test run (the cloud stand-in's store lives as long as the JVM). */
    protected static final String PHONE = "13970000001";
    private static final Map<String, Object[]> HOMES = new LinkedHashMap<>();
    /** The user of this test; a test that needs a home of its own sets another 1397xxxxxxx number first. */
    protected String phone = PHONE;
    protected String token;
    protected String homeId;
    protected int userId;

    /** The cloud user the third-party login finds (open id = phone), admin of a home. */
    protected void cloudHome() throws Exception {
        Object[] known = HOMES.get(phone);
        if (known != null) {
            token = (String) known[0];
            homeId = (String) known[1];
            userId = (Integer) known[2];
            return;
        }
        CloudRoutes.Db db = cloud();
        userId = 7000 + Math.abs(phone.hashCode() % 900);
        synchronized (db) {
            if (!db.users.containsKey(userId)) {
                Map<String, Object> u = new LinkedHashMap<>();
                u.put("id", userId);
                u.put("phone", phone);
                u.put("nickname", "dev" + phone.substring(7));
                u.put("open_id", phone);
                u.put("property", new LinkedHashMap<String, Object>());
                db.users.put(userId, u);
            }
        }
        token = earlierLogin(phone);
        homeId = call("POST", "/v2/home/home-create-home", "{\"name\":\"家" + phone.substring(7) + "\"}").get("id").getAsString();
        synchronized (db) {
            @SuppressWarnings("unchecked") java.util.List<Map<String, Object>> members = (java.util.List<Map<String, Object>>) db.homes.get(homeId).get("user_list");
            members.get(0).put("role", 1);
        }
        HOMES.put(phone, new Object[]{token, homeId, userId});
    }

    /** The cloud login of an earlier session of the app (its session token, as the app's server issued it): the access token. */
    private String earlierLogin(String phone) throws Exception {
        String session = "earlier-" + phone;
        standin.AppRoutes.map(server, "app.tokens").put(session, phone);
        return call("POST", "/v2/user_auth_third", "{\"open_id\":\"" + phone + "\",\"access_token\":\"" + session + "\"}")
                .get("access_token").getAsString();
    }

    /** A cloud user of that phone joins the user's home as a plain member (invited by phone, accepts); returns its id. */
    protected int cloudMember(String memberPhone) throws Exception {
        cloudHome();
        CloudRoutes.Db db = cloud();
        int uid = 7000 + Math.abs(memberPhone.hashCode() % 900);
        synchronized (db) {
            Map<String, Object> u = new LinkedHashMap<>();
            u.put("id", uid);
            u.put("phone", memberPhone);
            u.put("nickname", "member" + memberPhone.substring(7));
            u.put("open_id", memberPhone);
            u.put("property", new LinkedHashMap<String, Object>());
            db.users.putIfAbsent(uid, u);
        }
        String inviteId = call("POST", "/v2/home/home-member-invite/" + homeId, "{\"account\":\"" + memberPhone + "\",\"role\":3}").get("invite_id").getAsString();
        String own = token;
        token = earlierLogin(memberPhone);
        try {
            call("POST", "/v2/home/home-accept-invite/" + homeId, "{\"invite_id\":\"" + inviteId + "\"}");
        } finally {
            token = own;
        }
        return uid;
    }

    /** A device the user subscribed by SN, added to the home; returns its id. */
    protected int cloudDevice(String productId, String sn, String name) throws Exception {
        cloudHome();
        int id = call("POST", "/v2/device/device-subscribe-by-sn/" + userId,
                "{\"product_id\":\"" + productId + "\",\"sn\":\"" + sn + "\"}").get("id").getAsInt();
        call("PUT", "/v2/device/device-modify-product-device-info/" + productId + "/" + id, "{\"name\":\"" + name + "\",\"is_online\":true}");
        call("POST", "/v2/home/home-add-device/" + homeId, "{\"device_id\":" + id + ",\"authority\":\"RW\",\"sub_role\":0}");
        return id;
    }

    /** The smart-home page as the "yunzhiyi" route opens it, for the user of this run. */
    protected void openSmartHome() throws Exception {
        cloudHome();
        openSmartHome(phone);
    }

    /** The screen once it shows that text, or after 10 s (the device SDK's reports come in real time). */
    protected String screenWith(String text) {
        String s = app.screen();
        for (long end = System.currentTimeMillis() + 10000; !s.contains(text) && System.currentTimeMillis() < end; s = app.screen()) {
            app.settle();
        }
        return s;
    }

    /** Clicks the device card with that name on the smart-home page's device list. */
    protected void clickCard(String name) {
        androidx.recyclerview.widget.RecyclerView rv = (androidx.recyclerview.widget.RecyclerView) app.find("recycler_view_device");
        com.chad.library.adapter.base.BaseQuickAdapter<?, ?> a = (com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rv.getAdapter();
        for (int i = 0; i < a.getData().size(); i++) {
            Object d = a.getData().get(i);
            if (d instanceof cn.aldevia.smarthome_v2_android.ui.device.model.SHBaseDevice
                    && name.equals(((cn.aldevia.smarthome_v2_android.ui.device.model.SHBaseDevice) d).getDeviceName())) {
                rv.scrollToPosition(i + a.getHeaderLayoutCount());
                app.settle();
                rv.findViewHolderForAdapterPosition(i + a.getHeaderLayoutCount()).itemView.performClick();
                app.settle();
                return;
            }
        }
        throw new AssertionError("no card " + name + "\n" + app.screen());
    }

    /** The fragment the top activity shows in its container. */
    protected androidx.fragment.app.Fragment shownFragment() {
        java.util.List<androidx.fragment.app.Fragment> fs = ((androidx.fragment.app.FragmentActivity) app.current()).getSupportFragmentManager().getFragments();
        for (int i = fs.size() - 1; i >= 0; i--) {
            // the image loader keeps a fragment of its own beside the pages
            if (!(fs.get(i) instanceof com.bumptech.glide.manager.SupportRequestManagerFragment)) return fs.get(i);
        }
        return null;
    }

    /** Clicks the view with that id on the shown fragment (pages behind it keep views of the same ids). */
    protected void clickOnPage(String idName) {
        shownFragment().getView().findViewById(context().getResources().getIdentifier(idName, "id", context().getPackageName())).performClick();
        app.settle();
    }

    protected void typeOnPage(String idName, String text) {
        ((android.widget.TextView) shownFragment().getView().findViewById(context().getResources().getIdentifier(idName, "id", context().getPackageName()))).setText(text);
    }

    protected JsonObject call(String method, String path, String body) throws Exception {
        return cloud(method, path, token, body);
    }
}
