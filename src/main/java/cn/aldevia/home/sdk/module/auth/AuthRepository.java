/*
 * Declares the authentication operations: registration, password and SMS login, third-party login
 * and binding, password retrieval and initialization, and HomeLink authorization. Every method
 * takes one parameter object and an XGCallBack and returns nothing, so results and failures arrive
 * only through the callback. Each signature matches the same-named abstract method of
 * XGHomeAdapter, including parameter and result types.
 */
package cn.aldevia.home.sdk.module.auth;

import cn.aldevia.home.sdk.XGCallBack;
import cn.aldevia.home.sdk.module.auth.model.param.BindThirdParam;
import cn.aldevia.home.sdk.module.auth.model.param.HomeLinkAuthParam;
import cn.aldevia.home.sdk.module.auth.model.param.InitPasswordParam;
import cn.aldevia.home.sdk.module.auth.model.param.LoginParam;
import cn.aldevia.home.sdk.module.auth.model.param.PhoneRegisterParam;
import cn.aldevia.home.sdk.module.auth.model.param.PhoneVerifyCodeCaptchaParam;
import cn.aldevia.home.sdk.module.auth.model.param.PhoneVerifyCodeParam;
import cn.aldevia.home.sdk.module.auth.model.param.RetrievePasswordParam;
import cn.aldevia.home.sdk.module.auth.model.param.SmsLoginParam;
import cn.aldevia.home.sdk.module.auth.model.param.ThirdPartLoginParam;
import cn.aldevia.home.sdk.module.auth.model.response.CaptchaResponse;
import cn.aldevia.home.sdk.module.auth.model.response.LoginResponse;
import cn.aldevia.home.sdk.module.auth.model.response.ThirdIsBindResponse;
import cn.aldevia.home.sdk.restful.api.HomeLinkApi;

/**
 * 认证相关操作
 */
public interface AuthRepository {

    /**
     * Registration, SMS login and retrieval each have a verify-code request delivering a String
     * and a captcha request delivering a CaptchaResponse.
     */
    void getPhoneRegisterVerifyCode(PhoneVerifyCodeParam verifyCodeParam, XGCallBack<String> xgCallBack);

    void getPhoneRegisterCaptcha(PhoneVerifyCodeCaptchaParam verifyCodeCaptchaParam, XGCallBack<CaptchaResponse> xgCallBack);

    void phoneRegister(PhoneRegisterParam phoneRegisterParam, XGCallBack<String> xgCallBack);

    void login(LoginParam loginParam, XGCallBack<LoginResponse> xgCallBack);

    void getSmsLoginVerifyCode(PhoneVerifyCodeParam verifyCodeParam, XGCallBack<String> xgCallBack);

    void getSmsLoginCaptcha(PhoneVerifyCodeCaptchaParam verifyCodeCaptchaParam, XGCallBack<CaptchaResponse> xgCallBack);

    void smsLogin(SmsLoginParam smsLoginParam, XGCallBack<LoginResponse> xgCallBack);

    /**
     * Third-party login and checkThirdIsBind both take ThirdPartLoginParam; bindThird uses
     * BindThirdParam, which adds a user id.
     */
    void thirdPartLogin(ThirdPartLoginParam thirdPartLoginParam, XGCallBack<LoginResponse> xgCallBack);

    void getPhoneRetrieveVerifyCode(PhoneVerifyCodeParam verifyCodeParam, XGCallBack<String> xgCallBack);

    void getPhoneRetrieveCaptcha(PhoneVerifyCodeCaptchaParam verifyCodeCaptchaParam, XGCallBack<CaptchaResponse> xgCallBack);

    void retrievePassword(RetrievePasswordParam retrievePasswordParam, XGCallBack<String> xgCallBack);

    void homeLinkAuth(HomeLinkAuthParam homeLinkAuthParam, XGCallBack<HomeLinkApi.HomeLinkAuthResponse> xgCallBack);

    void checkThirdIsBind(ThirdPartLoginParam thirdPartLoginParam, XGCallBack<ThirdIsBindResponse> xgCallBack);

    void bindThird(BindThirdParam bindThirdParam, XGCallBack<String> xgCallBack);

    /**
     * initPassword identifies the user by an int user id rather than by phone.
     */
    void initPassword(InitPasswordParam initPasswordParam, XGCallBack<String> xgCallBack);
}
