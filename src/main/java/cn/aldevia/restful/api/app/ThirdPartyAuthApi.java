/*
 * Signs in a third-party account by posting its identity fields and maps the returned user id,
 * tokens and expiry. source is encoded by the UserSource adapter.
 */
package cn.aldevia.restful.api.app;

import cn.aldevia.restful.XLinkRestfulEnum;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 第三方账号登录认证
 */
public interface ThirdPartyAuthApi {

    @POST("/v2/user_auth_third")
    Call<AuthResponse> authorizeThirdPartyUser(@Body AuthRequest request);

    class AuthRequest {
        public String corpId;
        public String openId;
        public String accessToken;
        public String name;
        public XLinkRestfulEnum.UserSource source;
        public String resource;
    }

    class AuthResponse {
        public int userId;
        public String accessToken;
        public String refreshToken;
        /**
         * expireIn is an int here, but a String in UserApi.TokenRefreshResponse.
         */
        public int expireIn;
        public String authorize;
    }
}
