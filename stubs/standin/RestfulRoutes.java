/*
 * Stand-in routes of the XLink application API paths the framework's restful client (cn.aldevia.restful) calls:
 * token refresh, plugin token application and Aliyun push device registration.
 * Store keys: restful.tokens {accessToken: refreshToken it was issued for}, restful.pluginTokens {appId: token},
 * restful.alipush {userId: RegisterAlipushRequest JSON}.
 */
package standin;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class RestfulRoutes {

    public static void register(StandInServer s) {
        s.on("POST", "/v2/user/token/refresh", r -> {
            JsonObject q = r.json();
            String refresh = q.has("refresh_token") && !q.get("refresh_token").isJsonNull() ? q.get("refresh_token").getAsString() : "";
            if (refresh.isEmpty()) {
                throw new StandInServer.HttpError(403, error(4031003, "refresh token invalid"));
            }
            String access = "at-" + UUID.randomUUID();
            String newRefresh = "rt-" + UUID.randomUUID();
            map(s, "restful.tokens").put(access, newRefresh);
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("access_token", access);
            body.put("refresh_token", newRefresh);
            body.put("expire_in", 7200);
            return body;
        });
        s.on("POST", "/v2/plugin/apply-token", r -> {
            JsonObject q = r.json();
            String appId = q.has("app_id") && !q.get("app_id").isJsonNull() ? q.get("app_id").getAsString() : "";
            if (appId.isEmpty() || r.header("Access-Token") == null) {
                throw new StandInServer.HttpError(403, error(4031002, "access token invalid"));
            }
            String token = "plg-" + appId + "-" + UUID.randomUUID();
            map(s, "restful.pluginTokens").put(appId, token);
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("access_token", token);
            return body;
        });
        s.onPrefix("POST", "/v2/alipush/user/", r -> {
            // /v2/alipush/user/{user_id}/register
            String[] parts = r.path.split("/");
            if (parts.length != 6 || !"register".equals(parts[5])) {
                throw new StandInServer.HttpError(404, error(4041001, "not found"));
            }
            if (r.header("Access-Token") == null) {
                throw new StandInServer.HttpError(403, error(4031002, "access token invalid"));
            }
            map(s, "restful.alipush").put(parts[4], r.body);
            return "";
        });
    }

    private static Map<String, Object> error(int code, String msg) {
        Map<String, Object> err = new LinkedHashMap<>();
        err.put("code", code);
        err.put("msg", msg);
        Map<String, Object> wrapper = new LinkedHashMap<>();
        wrapper.put("error", err);
        return wrapper;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> map(StandInServer s, String key) {
        return (Map<String, Object>) s.store.computeIfAbsent(key, k -> new ConcurrentHashMap<String, Object>());
    }
}
