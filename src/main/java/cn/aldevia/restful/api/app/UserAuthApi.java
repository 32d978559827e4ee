package cn.aldevia.restful.api.app;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 用户登录认证（账号密码、短信验证码）
 */
public interface UserAuthApi {

    @POST("/v2/user_auth")
    Call<UserAuthResponse> authorizeUser(@Body UserAuthRequest request);

    @POST("/v2/user_auth_sms")
    Call<UserSmsAuthResponse> authorizeSmsUser(@Body UserSmsAuthRequest request);

    class UserAuthRequest {
        public String corpId;
        public String phone;
        public String phoneZone;
        public String email;
        public String password;
        public String resource;
    }

    class UserSmsAuthRequest {
        public String corpId;
        public String phone;
        public String phoneZone;
        public String verifycode;
        public String resource;
    }

    class UserAuthResponse {
        public int userId;
        public String accessToken;
        public String refreshToken;
        public int expireIn;
        public String authorize;
    }

    class UserSmsAuthResponse extends UserAuthResponse {
    }
}
