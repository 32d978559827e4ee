/*
 * Stand-in routes (not the real cloud) of the XLink application and plugin API paths that only the framework's
 * restful client (cn.aldevia.restful: ApplicationApiProxy, PluginApiProxy) declares and no other route class
 * serves: plugin token application, phone registration, Aliyun push device registration and the feedback plugin
 * (the device SDK's subscription, online-state and share paths are SdkRoutes'). Users and tokens are
 * CloudRoutes' (one store, "cloud"); the paths join CloudRoutes' groups, each taken from the interface
 * method's annotation. Store keys: restful.pluginTokens {token: plugin app id}, restful.feedback.<app id>
 * [feedback as sent].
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

import cn.aldevia.restful.api.app.PluginAuthApi;
import cn.aldevia.restful.api.app.UserAuthApi;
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

        // phone registration by SMS code (the home SDK facade's register)
        cloud.route(UserAuthApi.class, "registerPhoneVerifyCode", c -> {
            String phone = str(c.body(), "phone");
            if (cloud.userByAccount(phone, null) != null) throw fail(4001005, "注册的手机号已存在");
            cloud.sendCode(phone);
            return "";
        });
        cloud.route(UserAuthApi.class, "registPhoneAccount", c -> {
            JsonObject b = c.body();
            String phone = str(b, "phone");
            if (phone == null || str(b, "password") == null) throw fail(4001002, "请求数据必须字段不可为空");
            if (cloud.userByAccount(phone, null) != null) throw fail(4001005, "注册的手机号已存在");
            cloud.checkCode(phone, str(b, "verifycode"));
            Map<String, Object> u = cloud.newUser(phone, null, str(b, "password"), str(b, "nickname"));
            return obj("phone", phone, "nickname", u.get("nickname"));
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
