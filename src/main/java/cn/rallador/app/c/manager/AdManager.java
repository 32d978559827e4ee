/*
 * Fetches the ad settings for an area, and optionally a project, with a GET request, then parses
 * the JSON answer into AdConfigResp and passes it to the caller's callback. The two public methods
 * differ only in the URL. Both go through one shared request path, which builds the query,
 * attaches the common headers and turns every outcome into a single success flag.
 */
package cn.rallador.app.c.manager;

import android.text.TextUtils;

import cn.rallador.app.c.net.NetResource;
import cn.rallador.app.c.netresp.AdConfigResp;
import cn.rallador.app.c.utils.Utils;

import com.alibaba.fastjson.JSON;
import com.privonia.modules.engine.utils.FileUtils;
import com.privonia.modules.loaded.callback.IXEngineNetProtocolCallback;
import com.privonia.modules.loaded.callback.XEngineNetRequest;
import com.privonia.modules.loaded.callback.XEngineNetResponse;
import com.privonia.modules.loaded.imp.XEngineNetImpl;
import com.privonia.modules.loaded.imp.XEngineNetRESTImpl;

import java.util.HashMap;

/**
 * Ads of an ad area (1 splash, 11 service mall ...) for a project: the normal ones and the pop-up
 * ones. The callback runs on the network thread; success is false when the request failed or the
 * answer was not JSON.
 */
public class AdManager {

    public static void getAdConfig(long advertAreaId, String projectId, AdCallback callback) {
        request(NetResource.URL_GET_AD_CONFIG, advertAreaId, projectId, callback);
    }

    public static void getPopAdConfig(long advertAreaId, String projectId, AdCallback callback) {
        request(NetResource.URL_GET_POP_AD_CONFIG, advertAreaId, projectId, callback);
    }

    /**
     * Shared by both lookups; the area id is sent as a decimal string, so 11 becomes "11".
     */
    private static void request(String url, long advertAreaId, String projectId, AdCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("advertAreaId", String.valueOf(advertAreaId));
        // A null or empty project id is left out of the query rather than sent blank.
        if (!TextUtils.isEmpty(projectId)) {
            params.put("projectId", projectId);
        }
        new XEngineNetRESTImpl(XEngineNetImpl.getInstance()).get(url, NetResource.getCommonHeader(new HashMap<>()), params,
                new IXEngineNetProtocolCallback() {
                    @Override
                    public void onSuccess(XEngineNetRequest request, XEngineNetResponse response) {
                        // Reads the whole body stream into a string before anything checks it.
                        String body = FileUtils.readInputSteam(response.getBody());
                        AdConfigResp resp = null;
                        // Only a body that passes the JSON-object check is parsed; anything else
                        // leaves resp null.
                        if (Utils.isJsonObject(body)) {
                            try {
                                // A parse failure is swallowed here, so it also ends with resp
                                // null.
                                resp = JSON.parseObject(body, AdConfigResp.class);
                            } catch (Exception ignored) {
                            }
                        }
                        // Success means only that a parsed object exists; nothing here checks a
                        // code field inside the answer.
                        callback.onAdCallback(resp != null, resp);
                    }

                    @Override
                    public void onFailed(XEngineNetRequest request, String error) {
                        // A network failure reports false with a null answer, the same result as
                        // an unparsable body.
                        callback.onAdCallback(false, null);
                    }

                    // Download and upload progress events are ignored.
                    @Override
                    public void onDownLoadProgress(XEngineNetRequest request, XEngineNetResponse response, long current, long total, boolean done) {
                    }

                    @Override
                    public void onUploadProgress(XEngineNetRequest request, long current, long total, boolean done) {
                    }
                });
    }

    /**
     * Called once per request, on the network thread; resp is null whenever success is false.
     */
    public interface AdCallback {
        void onAdCallback(boolean success, AdConfigResp resp);
    }
}
