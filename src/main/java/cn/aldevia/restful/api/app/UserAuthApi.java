/*
 * Declares the Retrofit calls for signing in by password or SMS code, registering a phone account
 * and recovering a password, with the JSON bodies they send and receive. The three phone-code
 * flows share one shape: a captcha call returns an image url, a code call sends corpId, phone,
 * phoneZone and the typed captcha, and a final call carries the verifycode that was received.
 * Several request and response classes only extend the registration ones, so a field added to
 * RegisterCaptchaRequest or RegisterVerifyCodeRequest also reaches the SMS-login and
 * password-forgot bodies.
 */
package cn.aldevia.restful.api.app;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 用户登录认证（账号密码、短信验证码）
 */
public interface UserAuthApi {

    /**
     * Password login: the body has both phone with phoneZone and email fields beside password, and
     * the reply carries userId, the access and refresh tokens and expireIn.
     */
    @POST("/v2/user_auth")
    Call<UserAuthResponse> authorizeUser(@Body UserAuthRequest request);

    /**
     * The SMS reply type adds no fields, so both logins parse into the same shape.
     */
    @POST("/v2/user_auth_sms")
    Call<UserSmsAuthResponse> authorizeSmsUser(@Body UserSmsAuthRequest request);


    /**
     * Sends a registration code to the phone; the body carries the captcha answer for the image
     * from registerPhoneCaptcha, and the reply is taken as a plain String.
     */
    @POST("/v2/user_register/verifycode")
    Call<String> registerPhoneVerifyCode(@Body RegisterVerifyCodeRequest request);

    @POST("/v2/user_register/verifycode/captcha")
    Call<RegisterCaptchaResponse> registerPhoneCaptcha(@Body RegisterCaptchaRequest request);

    @POST("/v2/user_register")
    Call<PhoneRegisterResponse> registPhoneAccount(@Body PhoneRegisterRequest request);

    @POST("/v2/user_auth_sms/verifycode")
    Call<String> posUserSmsVerifyCode(@Body UserSmsVerifyCodeRequest request);

    @POST("/v2/user_auth_sms/verifycode/captcha")
    Call<UserSmsCaptchaResponse> posUserSmsCaptcha(@Body UserSmsCaptchaRequest request);

    @POST("/v2/user/password/forgot")
    Call<String> sendPasswordFound(@Body PasswordForgotRequest request);

    @POST("/v2/user/password/forgot/captcha")
    Call<PasswordCaptchaResponse> getPasswordFoundCaptcha(@Body PasswordCaptchaRequest request);

    /**
     * Unlike PasswordForgotRequest, this body has no captcha field; it pairs the received
     * verifycode with newPassword.
     */
    @POST("/v2/user/password/foundback")
    Call<String> sendPasswordReset(@Body PasswordFoundBackRequest request);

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

    /** 图形验证码：请求 */
    class RegisterCaptchaRequest {
        public String corpId;
        public String phone;
        public String phoneZone;
    }

    /** 图形验证码：图片地址 */
    class RegisterCaptchaResponse {
        public String url;
    }

    /** 短信验证码：带图形验证码 */
    class RegisterVerifyCodeRequest extends RegisterCaptchaRequest {
        public String captcha;
    }

    class PhoneRegisterRequest {
        public String corpId;
        public String phone;
        public String phoneZone;
        public String nickname;
        public String password;
        public String verifycode;
        public int source;
    }

    class PhoneRegisterResponse {
        public String phone;
        public String nickname;
    }

    /**
     * Each empty subclass here inherits every field of its parent, so it serializes exactly like
     * that parent.
     */
    class UserSmsVerifyCodeRequest extends RegisterVerifyCodeRequest {
    }

    class UserSmsCaptchaRequest extends RegisterCaptchaRequest {
    }

    class UserSmsCaptchaResponse extends RegisterCaptchaResponse {
    }

    class PasswordForgotRequest extends RegisterVerifyCodeRequest {
    }

    class PasswordCaptchaRequest extends RegisterCaptchaRequest {
    }

    class PasswordCaptchaResponse extends RegisterCaptchaResponse {
    }

    class PasswordFoundBackRequest {
        public String corpId;
        public String phone;
        public String phoneZone;
        public String verifycode;
        public String newPassword;
    }
}
