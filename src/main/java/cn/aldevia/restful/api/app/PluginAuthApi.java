/*
 * Requests a plugin access token by posting the app id and reading access_token from the reply,
 * with @SerializedName fixing both JSON keys.
 */
package cn.aldevia.restful.api.app;

import com.google.gson.annotations.SerializedName;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 插件授权：以插件 appId 申请插件访问令牌
 */
public interface PluginAuthApi {

    @POST("/v2/plugin/apply-token")
    Call<ApplyTokenResponse> getPluginApplyToken(@Body ApplyTokenRequest request);

    class ApplyTokenRequest {
        @SerializedName("app_id")
        public String appId;
    }

    class ApplyTokenResponse {
        @SerializedName("access_token")
        public String accessToken;
    }
}
