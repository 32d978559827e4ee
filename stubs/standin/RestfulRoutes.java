/*
 * Stand-in routes (not the real cloud) of the XLink application and plugin API paths that only the framework's
 * restful client (cn.aldevia.restful: ApplicationApiProxy, PluginApiProxy) declares: plugin token application,
 * Aliyun push device registration, device subscription extras, online state and device sharing (called by the
 * device SDK), and the feedback plugin. Users, tokens and devices are CloudRoutes' (one store, "cloud");
 * the paths join CloudRoutes' groups, each taken from the interface method's annotation.
 * Store keys: restful.pluginTokens {token: plugin app id}, restful.shares {invite code: share},
 * restful.feedback.<app id> [feedback as sent].
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import cn.aldevia.restful.api.app.DeviceApi;
import cn.aldevia.restful.api.app.PluginAuthApi;
import cn.aldevia.restful.api.app.UserMessageApi;
import cn.aldevia.restful.api.plugin.FeedbackApi;

import static standin.CloudRoutes.fail;
import static standin.CloudRoutes.obj;
import static standin.CloudRoutes.plain;
import static standin.CloudRoutes.str;

public class RestfulRoutes {

    public static void register(StandInServer s) {
        CloudRoutes cloud = CloudRoutes.instance;

        // plugin token for a plugin app, applied for with the user's access token
        cloud.route(PluginAuthApi.class, "getPluginApplyToken", c -> {
            c.user();
            String appId = str(c.body(), "app_id");
            if (appId == null || appId.isEmpty()) throw fail(4001002, "请求数据必须字段不可为空");
            String token = "PLG-" + appId + "-" + UUID.randomUUID();
            map(s, "restful.pluginTokens").put(token, appId);
            return obj("access_token", token);
        });
        cloud.route(UserMessageApi.class, "postUserRegisterAlipush", c -> {
            Map<String, Object> u = cloud.self(c);
            u.put("alipush", plain(c.bodyElement()));
            return "";
        });

        // feedback plugin: what users sent, listed back by the plugin app
        cloud.route(FeedbackApi.class, "postFeedbackSave", c -> {
            String app = plugin(s, c, "plg_oa_app");
            Map<String, Object> f = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> e : c.body().entrySet()) f.put(e.getKey(), plain(e.getValue()));
            f.put("id", UUID.randomUUID().toString().replace("-", "").substring(0, 16));
            f.put("create_time", CloudRoutes.now());
            feedback(s, app).add(f);
            return obj("id", f.get("id"));
        });
        cloud.route(FeedbackApi.class, "postFeedbackList", c -> {
            String app = plugin(s, c, "plg_oa_app");
            List<Map<String, Object>> rows = CloudRoutes.query(feedback(s, app), c.body());
            return obj("count", feedback(s, app).size(), "list", rows);
        });

        // subscription extras and online state of the user's devices
        cloud.route(DeviceApi.class, "unSubscribeDevice", c -> {
            int uid = uid(cloud, c);
            Map<String, Object> d = cloud.device(String.valueOf(c.body().get("device_id").getAsInt()));
            if (!CloudRoutes.subscribers(d).remove(Integer.valueOf(uid))) throw fail(4031006, "需要数据操作权限");
            return "";
        });
        cloud.route(DeviceApi.class, "postQueryDevicesOnlineState", c -> {
            uid(cloud, c);
            List<Map<String, Object>> out = new ArrayList<>();
            if (c.body().has("devices")) for (JsonElement e : c.body().getAsJsonArray("devices")) {
                Map<String, Object> d = c.db.devices.get(e.getAsInt());
                if (d != null) out.add(obj("id", d.get("id"), "mac", d.get("mac"), "product_id", d.get("product_id"),
                        "online", Boolean.TRUE.equals(d.get("is_online"))));
            }
            return obj("devices", out);
        });
        cloud.route(DeviceApi.class, "postDeviceSubscribedInfo", c -> {
            Map<String, Object> info = subscribedInfo(cloud, c);
            for (Map.Entry<String, JsonElement> e : c.body().entrySet()) if (!e.getKey().equals("device_id")) info.put(e.getKey(), plain(e.getValue()));
            return deviceInfo(c.p.get("device_id"), info);
        });
        cloud.route(DeviceApi.class, "getDeviceSubscribedInfo", c -> deviceInfo(c.p.get("device_id"), subscribedInfo(cloud, c)));
        cloud.route(DeviceApi.class, "deleteDeviceSubscribedInfo", c -> {
            Map<String, Object> info = subscribedInfo(cloud, c);
            JsonElement keys = c.bodyElement();
            if (keys.isJsonArray()) for (JsonElement k : keys.getAsJsonArray()) info.remove(k.getAsString());
            return "";
        });
        cloud.route(DeviceApi.class, "postQueryDeviceSubscribedInfos", c -> {
            int uid = uid(cloud, c);
            List<Map<String, Object>> out = new ArrayList<>();
            if (c.body().has("device_list")) for (JsonElement e : c.body().getAsJsonArray("device_list")) {
                Map<String, Object> d = c.db.devices.get(e.getAsInt());
                if (d != null && CloudRoutes.subscribers(d).contains(uid)) out.add(deviceInfo(String.valueOf(e.getAsInt()), infos(d, uid)));
            }
            return obj("count", out.size(), "list", out);
        });

        // device sharing: an invitation with a code, turned down or deleted by its parties
        cloud.route(DeviceApi.class, "shareDevice", c -> {
            int uid = c.uid();
            JsonObject b = c.body();
            Map<String, Object> d = cloud.device(String.valueOf(b.get("device_id").getAsInt()));
            if (!CloudRoutes.subscribers(d).contains(uid)) throw fail(4031006, "需要数据操作权限");
            Map<String, Object> to = b.has("user_id") && b.get("user_id").getAsInt() > 0
                    ? c.db.users.get(b.get("user_id").getAsInt()) : cloud.userByAccount(str(b, "user"), str(b, "user"));
            if (to == null) throw fail(4041011, "用户不存在");
            String code = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
            map(s, "restful.shares").put(code, obj("invite_code", code, "device_id", d.get("id"), "from_id", uid,
                    "user_id", to.get("id"), "authority", str(b, "authority"), "state", "pending", "create_date", CloudRoutes.now()));
            return obj("invite_code", code);
        });
        cloud.route(DeviceApi.class, "shareDeviceDeny", c -> {
            Map<String, Object> share = share(s, c, str(c.body(), "invite_code"));
            if (!Integer.valueOf(c.uid()).equals(share.get("user_id"))) throw fail(4031006, "需要数据操作权限");
            share.put("state", "deny");
            return "";
        });
        cloud.route(DeviceApi.class, "deleteDeviceShareRecord", c -> {
            Map<String, Object> share = share(s, c, c.p.get("invite_code"));
            Integer uid = c.uid();
            if (!uid.equals(share.get("user_id")) && !uid.equals(share.get("from_id"))) throw fail(4031006, "需要数据操作权限");
            map(s, "restful.shares").remove(share.get("invite_code"));
            return "";
        });
    }

    /** The caller, who must be the user of the path. */
    private static int uid(CloudRoutes cloud, CloudRoutes.Call c) {
        return ((Number) cloud.self(c).get("id")).intValue();
    }

    /** The caller's subscription extras of the path's device (the caller must subscribe it). */
    private static Map<String, Object> subscribedInfo(CloudRoutes cloud, CloudRoutes.Call c) {
        int uid = uid(cloud, c);
        Map<String, Object> d = cloud.device(c.p.get("device_id"));
        if (!CloudRoutes.subscribers(d).contains(uid)) throw fail(4031006, "需要数据操作权限");
        return infos(d, uid);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> infos(Map<String, Object> d, int uid) {
        Map<String, Object> all = (Map<String, Object>) d.computeIfAbsent("subscribe_info", k -> new LinkedHashMap<String, Object>());
        return (Map<String, Object>) all.computeIfAbsent(String.valueOf(uid), k -> new LinkedHashMap<String, Object>());
    }

    private static Map<String, Object> deviceInfo(String deviceId, Map<String, Object> info) {
        Map<String, Object> m = new LinkedHashMap<>(info);
        m.put("device_id", Integer.valueOf(deviceId));
        return m;
    }

    private static Map<String, Object> share(StandInServer s, CloudRoutes.Call c, String code) {
        c.user();
        @SuppressWarnings("unchecked") Map<String, Object> share = code == null ? null : (Map<String, Object>) map(s, "restful.shares").get(code);
        if (share == null) throw fail(4041018, "分享资源不存在");
        return share;
    }

    /** The plugin app of the path, when the request carries a plugin token applied for it (403 otherwise). */
    private static String plugin(StandInServer s, CloudRoutes.Call c, String appParam) {
        String app = c.p.get(appParam);
        String token = c.req.header("Access-Token");
        if (token == null || token.isEmpty()) throw fail(4031002, "禁止访问，需要接口访问凭证");
        if (!app.equals(map(s, "restful.pluginTokens").get(token))) throw fail(4031003, "无效的接口访问凭证");
        return app;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> feedback(StandInServer s, String app) {
        return (List<Map<String, Object>>) s.store.computeIfAbsent("restful.feedback." + app, k -> new ArrayList<Map<String, Object>>());
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> map(StandInServer s, String key) {
        return (Map<String, Object>) s.store.computeIfAbsent(key, k -> new ConcurrentHashMap<String, Object>());
    }
}
