/*
 * Declares two Retrofit calls that share one body: checkThirdIsBind asks whether a third-party
 * account is bound, and bindThird binds it to the user in the path.
 */
package cn.aldevia.home.sdk.restful.api;

import cn.aldevia.home.sdk.module.auth.model.response.ThirdIsBindResponse;
import com.google.gson.annotations.SerializedName;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * 第三方账号绑定接口
 */
public interface LoginApi {

    class ThirdAccountRequest {
        @SerializedName("access_token")
        public String accessToken;
        @SerializedName("corp_id")
        public String corpId;
        @SerializedName("open_id")
        public String openId;
        /**
         * source is a primitive int, so it is always sent, as 0 if unset.
         */
        public int source;
    }

    @POST("/v2/xg/third/check-bind")
    Call<ThirdIsBindResponse> checkThirdIsBind(@Body ThirdAccountRequest param);

    @POST("/v2/xg/third/{user_id}/bind")
    Call<String> bindThird(@Path("user_id") String userId, @Body ThirdAccountRequest param);
}
