/*
 * Attaches a plugin-specific access token to each request and, when the server answers 403 with
 * one of two listed error codes, applies for a new plugin token and replays the request once. Both
 * the token and the plugin app id come from the shared auth provider, keyed by the plugin type
 * given at construction. A newly granted token is written back to that provider, so later requests
 * use it. The token application runs synchronously on the calling thread through the application
 * API.
 */
package cn.aldevia.restful.interceptor;

import cn.aldevia.restful.XLinkPluginAuthProvider;
import cn.aldevia.restful.XLinkRestful;
import cn.aldevia.restful.XLinkRestfulError;
import cn.aldevia.restful.api.app.PluginAuthApi;
import cn.aldevia.restful.api.plugin.PluginTypeEnum;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.BufferedSource;

import retrofit2.Call;

public class PluginAccessTokenInterceptor implements Interceptor {

    private XLinkPluginAuthProvider mXLinkPluginAuthProvider;
    private PluginTypeEnum pluginTypeEnum;

    public PluginAccessTokenInterceptor(XLinkPluginAuthProvider XLinkPluginAuthProvider, PluginTypeEnum pluginTypeEnum) {
        mXLinkPluginAuthProvider = XLinkPluginAuthProvider;
        this.pluginTypeEnum = pluginTypeEnum;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request oldRequest = chain.request();
        // OkHttp rejects a null header value; before the first plugin token is applied an empty one is sent.
        String pluginToken = mXLinkPluginAuthProvider.getPluginAccessToken(pluginTypeEnum);
        Request tryRequest = oldRequest.newBuilder()
                .header("Access-Token", pluginToken == null ? "" : pluginToken)
                .build();

        Response oldResponse = chain.proceed(tryRequest);

        // Only 403 answers are inspected; every other response is returned unchanged.
        if (oldResponse.code() == 403) {
            ResponseBody oldBody = oldResponse.body();
            if (oldBody != null) {
                String bodyString = null;
                BufferedSource source = oldBody.source();
                // Buffers the whole body and reads a clone, so the original body stays unread and
                // can still be returned to the caller.
                source.request(Long.MAX_VALUE);
                bodyString = source.buffer().clone().readString(Charset.forName("UTF-8"));

                XLinkRestfulError.ErrorWrapper restfulError = null;
                try {
                    // A body that is not JSON throws JsonParseException and an empty body yields
                    // null; in both cases the response is treated as not a token error.
                    restfulError = new Gson().fromJson(bodyString, XLinkRestfulError.ErrorWrapper.class);
                } catch (JsonParseException e) {
                    restfulError = null;
                }
                if (restfulError != null && restfulError.error != null
                        && (restfulError.error.code == 4031003
                        || restfulError.error.code == 4031002)) {
                    PluginAuthApi.ApplyTokenRequest request = new PluginAuthApi.ApplyTokenRequest();
                    request.appId = mXLinkPluginAuthProvider.getPluginAppId(pluginTypeEnum);

                    Call<PluginAuthApi.ApplyTokenResponse> call = XLinkRestful.getApplicationApi().getPluginApplyToken(request);
                    retrofit2.Response<PluginAuthApi.ApplyTokenResponse> response = call.execute();
                    PluginAuthApi.ApplyTokenResponse applyTokenResponse = response.body();
                    // If the application fails or has no body, the original 403 response is
                    // returned to the caller.
                    if (response.isSuccessful() && applyTokenResponse != null) {
                        mXLinkPluginAuthProvider.setPluginAccessToken(pluginTypeEnum, applyTokenResponse.accessToken);
                        // Releases the 403 response before the request is sent a second time.
                        oldResponse.close();
                        // Replays once with the new token replacing the header; whatever the
                        // second attempt returns, even another 403, goes straight back to the
                        // caller.
                        return chain.proceed(oldRequest.newBuilder()
                                .header("Access-Token", applyTokenResponse.accessToken)
                                .build());
                    }
                }
            }
        }

        return oldResponse;
    }
}
