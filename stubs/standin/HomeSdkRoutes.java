/*
 * Stand-in routes (not the real cloud) of the home SDK facade's own REST paths (cn.aldevia.home.sdk.restful.api,
 * called through XGRestful by XLinkHomeAdapter) that its job calls: the user's extended properties. Users and
 * tokens are CloudRoutes' (store "cloud"); the paths join CloudRoutes' groups, each taken from the interface
 * method's annotation.
 */
package standin;

import com.google.gson.JsonElement;

import java.util.Map;

import cn.aldevia.home.sdk.restful.api.UserApi;

import static standin.CloudRoutes.plain;

public class HomeSdkRoutes {

    public static void register(StandInServer s) {
        CloudRoutes cloud = CloudRoutes.instance;
        // the same extended properties the estate user API keeps ("property" of the user)
        cloud.route(UserApi.class, "getUserProperties", c -> properties(cloud, c));
        cloud.route(UserApi.class, "addUserProperties", c -> {
            Map<String, Object> prop = properties(cloud, c);
            for (Map.Entry<String, JsonElement> e : c.body().entrySet()) prop.putIfAbsent(e.getKey(), plain(e.getValue()));
            return "";
        });
        cloud.route(UserApi.class, "setUserProperties", c -> {
            Map<String, Object> prop = properties(cloud, c);
            for (Map.Entry<String, JsonElement> e : c.body().entrySet()) prop.put(e.getKey(), plain(e.getValue()));
            return "";
        });
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> properties(CloudRoutes cloud, CloudRoutes.Call c) {
        return (Map<String, Object>) cloud.self(c).get("property");
    }
}
