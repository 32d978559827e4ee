/*
 * Routes each account operation (verification codes, captchas, registration, login, password
 * retrieval and third-party binding) to the adapter that XGHomeSDKManager holds for the platform
 * named in the request. A null or empty platform resolves to "xlink". When no adapter is found,
 * the caller's callback, if present, gets onFailed with code 400301 and no request is made. The
 * three login methods wrap the callback so that a successful response is first saved as the
 * current XGUser in XGUserManager. homeLinkAuth instead picks the adapter for the current platform
 * held by XGUserManager.
 */
package cn.aldevia.home.sdk.module.auth;

import cn.aldevia.home.sdk.XGCallBack;
import cn.aldevia.home.sdk.adapter.XGHomeAdapter;
import cn.aldevia.home.sdk.manager.XGHomeSDKManager;
import cn.aldevia.home.sdk.manager.XGUserManager;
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
import cn.aldevia.home.sdk.module.user.model.XGUser;
import cn.aldevia.home.sdk.restful.api.HomeLinkApi;

public class AuthRepositoryImpl implements AuthRepository {

    /**
     * Every call looks the adapter up again here, so an adapter registered on the manager after
     * construction is reached too.
     */
    private XGHomeSDKManager adapterManager;

    /**
     * The manager is not checked; if it is null, the first request throws NullPointerException.
     */
    public AuthRepositoryImpl(XGHomeSDKManager adapterManager){
        this.adapterManager = adapterManager;
    }

    @Override
    public void getPhoneRegisterVerifyCode(PhoneVerifyCodeParam verifyCodeParam, XGCallBack<String> xgCallBack) {
        // verifyCodeParam must be non-null because its platform field is read first.
        XGHomeAdapter xgHomeAdapter = adapterManager.getAdapter(verifyCodeParam.platform);
        if (xgHomeAdapter != null){
            // The caller's callback, null or not, goes straight to the adapter, so results and
            // errors come back unchanged.
            xgHomeAdapter.getPhoneRegisterVerifyCode(verifyCodeParam, xgCallBack);
        }else {
            // A null callback is allowed, and the missing-adapter case then ends silently.
            if (xgCallBack != null){
                xgCallBack.onFailed(400301, "未找到协议适配器，请检查sdk配置");
            }
        }
    }

    /**
     * Same lookup and 400301 fallback as the verify-code request; only the adapter method and the
     * CaptchaResponse result type differ.
     */
    @Override
    public void getPhoneRegisterCaptcha(PhoneVerifyCodeCaptchaParam verifyCodeCaptchaParam, XGCallBack<CaptchaResponse> xgCallBack) {
        XGHomeAdapter xgHomeAdapter = adapterManager.getAdapter(verifyCodeCaptchaParam.platform);
        if (xgHomeAdapter != null){
            xgHomeAdapter.getPhoneRegisterCaptcha(verifyCodeCaptchaParam,xgCallBack);
        }else {
            if (xgCallBack != null){
                xgCallBack.onFailed(400301, "未找到协议适配器，请检查sdk配置");
            }
        }
    }

    @Override
    public void phoneRegister(PhoneRegisterParam phoneRegisterParam, XGCallBack<String> xgCallBack) {
        // Registration stores no user; only the three login methods update XGUserManager.
        XGHomeAdapter xgHomeAdapter = adapterManager.getAdapter(phoneRegisterParam.platform);
        if (xgHomeAdapter != null){
            xgHomeAdapter.phoneRegister(phoneRegisterParam, xgCallBack);
        }else {
            if (xgCallBack != null){
                xgCallBack.onFailed(400301, "未找到协议适配器，请检查sdk配置");
            }
        }
    }

    @Override
    public void login(LoginParam loginParam, XGCallBack<LoginResponse> xgCallBack) {
        XGHomeAdapter xgHomeAdapter = adapterManager.getAdapter(loginParam.platform);
        if (xgHomeAdapter != null){
            // The callback is wrapped rather than passed on, so the session is recorded before the
            // caller hears of success.
            xgHomeAdapter.login(loginParam, new XGCallBack<LoginResponse>() {
                @Override
                public void onSuccess(LoginResponse data) {
                    // Six response fields are copied into a fresh XGUser. data is read without a
                    // null check, and the stored platform comes from the response, not from
                    // loginParam.
                    XGUser xgUser = new XGUser();
                    xgUser.platform = data.platform;
                    xgUser.userId = data.userId;
                    xgUser.accessToken = data.accessToken;
                    xgUser.refreshToken = data.refreshToken;
                    xgUser.authorize = data.authorize;
                    xgUser.expireIn = data.expireIn;
                    // This replaces whatever user was stored before.
                    XGUserManager.getInstance().setXGUser(xgUser);
                    // onSuccess runs after setXGUser, so code in the caller's callback already
                    // sees the new user.
                    if (xgCallBack != null){
                        xgCallBack.onSuccess(data);
                    }
                }

                // Failures pass through with the adapter's own code and message, and the stored
                // user stays as it was.
                @Override
                public void onFailed(int errorCode, String message) {
                    if (xgCallBack != null){
                        xgCallBack.onFailed(errorCode, message);
                    }
                }
            });
        }else {
            // No request is made here and the stored user is untouched.
            if (xgCallBack != null){
                xgCallBack.onFailed(400301, "未找到协议适配器，请检查sdk配置");
            }
        }
    }

    /**
     * Uses the same PhoneVerifyCodeParam type as the registration code request; only the adapter
     * method chosen differs.
     */
    @Override
    public void getSmsLoginVerifyCode(PhoneVerifyCodeParam verifyCodeParam, XGCallBack<String> xgCallBack) {
        XGHomeAdapter xgHomeAdapter = adapterManager.getAdapter(verifyCodeParam.platform);
        if (xgHomeAdapter != null){
            xgHomeAdapter.getSmsLoginVerifyCode(verifyCodeParam, xgCallBack);
        }else {
            if (xgCallBack != null){
                xgCallBack.onFailed(400301, "未找到协议适配器，请检查sdk配置");
            }
        }
    }

    /**
     * Plain pass-through with the usual lookup and 400301 fallback.
     */
    @Override
    public void getSmsLoginCaptcha(PhoneVerifyCodeCaptchaParam verifyCodeCaptchaParam, XGCallBack<CaptchaResponse> xgCallBack) {
        XGHomeAdapter xgHomeAdapter = adapterManager.getAdapter(verifyCodeCaptchaParam.platform);
        if (xgHomeAdapter != null){
            xgHomeAdapter.getSmsLoginCaptcha(verifyCodeCaptchaParam, xgCallBack);
        }else {
            if (xgCallBack != null){
                xgCallBack.onFailed(400301, "未找到协议适配器，请检查sdk配置");
            }
        }
    }

    @Override
    public void smsLogin(SmsLoginParam smsLoginParam, XGCallBack<LoginResponse> xgCallBack) {
        XGHomeAdapter xgHomeAdapter = adapterManager.getAdapter(smsLoginParam.platform);
        if (xgHomeAdapter != null){
            // Same wrapping as login: on success the response is saved as the current XGUser
            // before the caller's onSuccess, and failures pass through.
            xgHomeAdapter.smsLogin(smsLoginParam, new XGCallBack<LoginResponse>() {
                @Override
                public void onSuccess(LoginResponse data) {
                    XGUser xgUser = new XGUser();
                    xgUser.platform = data.platform;
                    xgUser.userId = data.userId;
                    xgUser.accessToken = data.accessToken;
                    xgUser.refreshToken = data.refreshToken;
                    xgUser.authorize = data.authorize;
                    xgUser.expireIn = data.expireIn;
                    XGUserManager.getInstance().setXGUser(xgUser);
                    if (xgCallBack != null){
                        xgCallBack.onSuccess(data);
                    }
                }

                @Override
                public void onFailed(int errorCode, String message) {
                    if (xgCallBack != null){
                        xgCallBack.onFailed(errorCode, message);
                    }
                }
            });
        }else {
            if (xgCallBack != null){
                xgCallBack.onFailed(400301, "未找到协议适配器，请检查sdk配置");
            }
        }
    }

    @Override
    public void thirdPartLogin(ThirdPartLoginParam thirdPartLoginParam, XGCallBack<LoginResponse> xgCallBack) {
        XGHomeAdapter xgHomeAdapter = adapterManager.getAdapter(thirdPartLoginParam.platform);
        if (xgHomeAdapter != null){
            // Third-party login stores the user the same way as password and SMS login, so any
            // change to the copied XGUser fields must be made in all three places.
            xgHomeAdapter.thirdPartLogin(thirdPartLoginParam, new XGCallBack<LoginResponse>() {
                @Override
                public void onSuccess(LoginResponse data) {
                    XGUser xgUser = new XGUser();
                    xgUser.platform = data.platform;
                    xgUser.userId = data.userId;
                    xgUser.accessToken = data.accessToken;
                    xgUser.refreshToken = data.refreshToken;
                    xgUser.authorize = data.authorize;
                    xgUser.expireIn = data.expireIn;
                    XGUserManager.getInstance().setXGUser(xgUser);
                    if (xgCallBack != null){
                        xgCallBack.onSuccess(data);
                    }
                }

                @Override
                public void onFailed(int errorCode, String message) {
                    if (xgCallBack != null){
                        xgCallBack.onFailed(errorCode, message);
                    }
                }
            });
        }else {
            if (xgCallBack != null){
                xgCallBack.onFailed(400301, "未找到协议适配器，请检查sdk配置");
            }
        }
    }

    /**
     * The password-retrieval code request is a plain pass-through, like the registration code
     * request.
     */
    @Override
    public void getPhoneRetrieveVerifyCode(PhoneVerifyCodeParam verifyCodeParam, XGCallBack<String> xgCallBack) {
        XGHomeAdapter xgHomeAdapter = adapterManager.getAdapter(verifyCodeParam.platform);
        if (xgHomeAdapter != null){
            xgHomeAdapter.getPhoneRetrieveVerifyCode(verifyCodeParam, xgCallBack);
        }else {
            if (xgCallBack != null){
                xgCallBack.onFailed(400301, "未找到协议适配器，请检查sdk配置");
            }
        }
    }

    /**
     * Plain pass-through that returns a CaptchaResponse.
     */
    @Override
    public void getPhoneRetrieveCaptcha(PhoneVerifyCodeCaptchaParam verifyCodeCaptchaParam, XGCallBack<CaptchaResponse> xgCallBack) {
        XGHomeAdapter xgHomeAdapter = adapterManager.getAdapter(verifyCodeCaptchaParam.platform);
        if (xgHomeAdapter != null){
            xgHomeAdapter.getPhoneRetrieveCaptcha(verifyCodeCaptchaParam, xgCallBack);
        }else {
            if (xgCallBack != null){
                xgCallBack.onFailed(400301, "未找到协议适配器，请检查sdk配置");
            }
        }
    }

    /**
     * Only forwards the request; the stored XGUser is not changed here.
     */
    @Override
    public void retrievePassword(RetrievePasswordParam retrievePasswordParam, XGCallBack<String> xgCallBack) {
        XGHomeAdapter xgHomeAdapter = adapterManager.getAdapter(retrievePasswordParam.platform);
        if (xgHomeAdapter != null){
            xgHomeAdapter.retrievePassword(retrievePasswordParam, xgCallBack);
        }else {
            if (xgCallBack != null){
                xgCallBack.onFailed(400301, "未找到协议适配器，请检查sdk配置");
            }
        }
    }

    @Override
    public void homeLinkAuth(HomeLinkAuthParam homeLinkAuthParam, XGCallBack<HomeLinkApi.HomeLinkAuthResponse> xgCallBack) {
        // The adapter is chosen from XGUserManager's current platform rather than from the
        // parameter, so the result depends on what XGUserManager holds at call time. A null or
        // empty platform resolves to "xlink".
        XGHomeAdapter xgHomeAdapter = adapterManager.getCurrentAdapter();
        if (xgHomeAdapter != null){
            xgHomeAdapter.homeLinkAuth(homeLinkAuthParam, xgCallBack);
        }else {
            if (xgCallBack != null){
                xgCallBack.onFailed(400301, "未找到协议适配器，请检查sdk配置");
            }
        }
    }

    @Override
    public void checkThirdIsBind(ThirdPartLoginParam thirdPartLoginParam, XGCallBack<ThirdIsBindResponse> xgCallBack) {
        // Reuses ThirdPartLoginParam and its platform but only forwards the result; unlike
        // thirdPartLogin, it stores no user.
        XGHomeAdapter xgHomeAdapter = adapterManager.getAdapter(thirdPartLoginParam.platform);
        if (xgHomeAdapter != null){
            xgHomeAdapter.checkThirdIsBind(thirdPartLoginParam, xgCallBack);
        }else {
            if (xgCallBack != null){
                xgCallBack.onFailed(400301, "未找到协议适配器，请检查sdk配置");
            }
        }
    }

    @Override
    public void bindThird(BindThirdParam bindThirdParam, XGCallBack<String> xgCallBack) {
        // bindThird is a pass-through; the bind result reaches the caller unchanged.
        XGHomeAdapter xgHomeAdapter = adapterManager.getAdapter(bindThirdParam.platform);
        if (xgHomeAdapter != null){
            xgHomeAdapter.bindThird(bindThirdParam, xgCallBack);
        }else {
            if (xgCallBack != null){
                xgCallBack.onFailed(400301, "未找到协议适配器，请检查sdk配置");
            }
        }
    }

    @Override
    public void initPassword(InitPasswordParam initPasswordParam, XGCallBack<String> xgCallBack) {
        // The lookup uses initPasswordParam.platform, with the same 400301 fallback.
        XGHomeAdapter xgHomeAdapter = adapterManager.getAdapter(initPasswordParam.platform);
        if (xgHomeAdapter != null){
            xgHomeAdapter.initPassword(initPasswordParam, xgCallBack);
        }else {
            if (xgCallBack != null){
                xgCallBack.onFailed(400301, "未找到协议适配器，请检查sdk配置");
            }
        }
    }

}
