/*
 * Sends a fire-and-forget POST that ties a push registration id to a user id, with the platform
 * fixed as android.
 */
package cn.rallador.app.c.jpush;

import cn.rallador.app.c.net.NetResource;
import cn.rallador.app.c.net.UnnecessaryRespCallback;

import com.alibaba.fastjson.JSONObject;
import com.privonia.modules.loaded.imp.XEngineNetImpl;
import com.privonia.modules.loaded.imp.XEngineNetRESTImpl;

import java.util.HashMap;

/**
 * Tells the server which user a push registration id belongs to ("" user id unbinds it).
 */
public class JPushUtil {

    /**
     * Builds a JSON body from the two ids, adds the common headers and posts without waiting; the
     * answer is dropped, and a failure is only logged by UnnecessaryRespCallback.
     */
    public static void reportPushInfo(String userId, String registrationId) {
        JSONObject body = new JSONObject();
        body.put("userId", userId);
        body.put("registrationId", registrationId);
        body.put("platform", "android");
        // A new REST wrapper is made on each call around the shared engine instance.
        new XEngineNetRESTImpl(XEngineNetImpl.getInstance()).post(NetResource.URL_REPORT_PUSH_INFO,
                NetResource.getCommonHeader(new HashMap<>()), null, body.toJSONString(), new UnnecessaryRespCallback());
    }
}
