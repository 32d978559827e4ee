/*
 * Wraps the phone and email registration and phone password-recovery calls of
 * EstateUserRepository, and turns each reactive response into an OnResponseCallback. Each public
 * method builds a request stamped with the corp id from the login config, posts it through the
 * repository singleton, and subscribes at once. On success it hands a single value to the
 * callback: a raw string, a captcha image URL, or the registered email or phone. On failure it
 * passes the error's code and message. The captcha methods return an image URL, the SMS-code
 * methods take the typed captcha string, and the register and reset methods take the SMS code, so
 * a screen calls them in that order.
 */
package cn.aldevia.login.model;

import android.text.TextUtils;

import cn.aldevia.api.model.common.Error;
import cn.aldevia.api.model.userapi.auth.request.RequestUserEmailRegister;
import cn.aldevia.api.model.userapi.auth.request.RequestUserGetPasswordFoundBackCaptcha;
import cn.aldevia.api.model.userapi.auth.request.RequestUserGetRegisterCaptcha;
import cn.aldevia.api.model.userapi.auth.request.RequestUserPasswordFoundBack;
import cn.aldevia.api.model.userapi.auth.request.RequestUserPhoneVerifyCodeRegister;
import cn.aldevia.api.model.userapi.auth.request.RequestUserSendPasswordFoundBackPhoneVerifyCode;
import cn.aldevia.api.model.userapi.auth.request.RequestUserSendRegisterPhoneVerifyCode;
import cn.aldevia.api.model.userapi.auth.response.ResponseUserEmailRegister;
import cn.aldevia.api.model.userapi.auth.response.ResponseUserGetPasswordFoundBackCaptcha;
import cn.aldevia.api.model.userapi.auth.response.ResponseUserPhoneRegister;
import cn.aldevia.api.model.userapi.auth.response.ResponseUserRegisterCaptcha;
import cn.aldevia.base.BaseApplication;
import cn.aldevia.base.interfaces.OnResponseCallback;
import cn.aldevia.base.model.BaseModel;
import cn.aldevia.estate.api.component.DefaultApiObserver;
import cn.aldevia.estate.api.modules.user.EstateUserRepository;
import cn.aldevia.login.LoginApplication;

/**
 * Only one instance exists, reached through getInstance; the private constructor keeps other code
 * from creating more.
 */
public class AccountModel extends BaseModel {
    public static AccountModel getInstance() {
        return Holder.sInstance;
    }

    private AccountModel() {
    }

    /**
     * 获取手机号注册的短信验证码(带图形验证码)
     *
     * @param telNumber 手机号
     * @param captcha   图形验证码
     */
    public void getPhoneRegisterVerify(String telNumber, String captcha, final OnResponseCallback<String> callback) {

        // The app id from the app config is copied into pluginId only when it is neither null nor
        // empty; otherwise the field keeps the request object's default.
        String pluginId = BaseApplication.getInstance().getAppConfig().getAppId();

        // The captcha is not a constructor argument, so it is assigned on the line after
        // construction and before the request is posted.
        RequestUserSendRegisterPhoneVerifyCode request = new RequestUserSendRegisterPhoneVerifyCode(LoginApplication.getLoginConfig().getCorpId(), telNumber);
        request.captcha = captcha;
        if (!TextUtils.isEmpty(pluginId)) {
            request.pluginId = pluginId;
        }
        // subscribe(Observer) returns nothing, so this class keeps no handle for cancelling the
        // request; the callback fires whenever the response arrives.
        EstateUserRepository.getInstance()
                .postUserSendRegisterPhoneVerifyCode(request)
                .subscribe(new DefaultApiObserver<String>() {
                    @Override
                    public void onSuccess(String responseUserPhoneRegister) {
                        // The server's string result is forwarded as-is, with no parsing.
                        callback.onSuccess(responseUserPhoneRegister);
                    }

                    @Override
                    public void onFail(Error error, Throwable e) {
                        // 处理错误,通常是提示用户
                        callback.onFailed(error.code, error.msg);
                    }
                });
    }

    /**
     * 获取手机注册的图形验证码
     */
    public void getPhoneRegisterCaptcha(String telNumber, final OnResponseCallback<String> callback) {
        // Only the corp id and phone number go into this request; there is no captcha or pluginId
        // step.
        RequestUserGetRegisterCaptcha requestUserGetRegisterCaptcha = new RequestUserGetRegisterCaptcha(LoginApplication.getLoginConfig().getCorpId(), telNumber);
        EstateUserRepository.getInstance()
                .postUserGetRegisterCaptcha(requestUserGetRegisterCaptcha)
                .subscribe(new DefaultApiObserver<ResponseUserRegisterCaptcha>() {
                    @Override
                    public void onSuccess(ResponseUserRegisterCaptcha responseUserRegisterCaptcha) {
                        // Only the url field of the response reaches the caller, who loads the
                        // captcha image from it.
                        callback.onSuccess(responseUserRegisterCaptcha.url);
                    }

                    @Override
                    public void onFail(Error error, Throwable e) {
                        // Failures pass the error's code and msg fields straight to the callback.
                        callback.onFailed(error.code, error.msg);
                    }
                });
    }

    public void emailRegister(String email, String password, final OnResponseCallback<String> callback) {

        // The request carries the email, corp id and password in its constructor; pluginId is
        // added afterwards under the same empty-check as in the phone methods.
        RequestUserEmailRegister req = new RequestUserEmailRegister(email, LoginApplication.getLoginConfig().getCorpId(), password, 2);
        String appId = BaseApplication.getInstance().getAppConfig().getAppId();
        if (!TextUtils.isEmpty(appId)) {
            req.pluginId = BaseApplication.getInstance().getAppConfig().getAppId();
        }
        EstateUserRepository.getInstance()
                .postUserEmailRegister(req)
                .subscribe(new DefaultApiObserver<ResponseUserEmailRegister>() {
                    @Override
                    public void onSuccess(ResponseUserEmailRegister responseUserEmailRegister) {
                        // Success reports only the email field echoed by the server, not a token
                        // or user id.
                        callback.onSuccess(responseUserEmailRegister.email);
                    }

                    @Override
                    public void onFail(Error error, Throwable e) {
                        // Failure here reads the error through getErrorCode and getErrorDescStr,
                        // whereas the other methods in this class read the code and msg fields.
                        callback.onFailed(error.getErrorCode(), error.getErrorDescStr());
                    }
                });
    }

    public void phoneRegister(String telNumber, String code, String password, final OnResponseCallback<String> callback) {

        // The SMS code and password are sent together with the phone number and corp id in a
        // single request.
        RequestUserPhoneVerifyCodeRegister requestUserPhoneVerifyCodeRegister = new RequestUserPhoneVerifyCodeRegister(telNumber, "", LoginApplication.getLoginConfig().getCorpId(), code, password, 2);
        String pluginId = BaseApplication.getInstance().getAppConfig().getAppId();

        if (!TextUtils.isEmpty(pluginId)) {
            requestUserPhoneVerifyCodeRegister.pluginId = pluginId;
        }
        EstateUserRepository.getInstance()
                .postUserPhoneVerifyCodeRegister(requestUserPhoneVerifyCodeRegister)
                .subscribe(new DefaultApiObserver<ResponseUserPhoneRegister>() {
                    @Override
                    public void onSuccess(ResponseUserPhoneRegister responseUserPhoneRegister) {
                        // Only the phone field of the response is handed back; a caller needing
                        // other account data must request it separately.
                        callback.onSuccess(responseUserPhoneRegister.phone);
                    }

                    @Override
                    public void onFail(Error error, Throwable e) {
                        callback.onFailed(error.code, error.msg);
                    }
                });
    }

    /**
     * 获取手机号找回密码的短信验证码
     *
     * @param captcha   图形验证码
     */
    public void getPhoneRetrieveVerify(String telNumber, String captcha, final OnResponseCallback<String> callback) {
        // Unlike getPhoneRegisterVerify, no pluginId is attached here; the captcha is again set
        // after construction.
        RequestUserSendPasswordFoundBackPhoneVerifyCode requestUserSendPasswordFoundBackPhoneVerifyCode = new RequestUserSendPasswordFoundBackPhoneVerifyCode(LoginApplication.getLoginConfig().getCorpId(), telNumber, false);
        requestUserSendPasswordFoundBackPhoneVerifyCode.captcha = captcha;
        EstateUserRepository.getInstance()
                .postUserSendPasswordFoundBackPhoneVerifyCode(requestUserSendPasswordFoundBackPhoneVerifyCode)
                .subscribe(new DefaultApiObserver<String>() {
                    @Override
                    public void onSuccess(String responseUserSendPasswordFoundBackPhoneVerifyCode) {
                        // The server's string result is passed through unchanged.
                        callback.onSuccess(responseUserSendPasswordFoundBackPhoneVerifyCode);
                    }

                    @Override
                    public void onFail(Error error, Throwable e) {
                        // 处理错误,通常是提示用户
                        callback.onFailed(error.code, error.msg);
                    }
                });
    }

    /**
     * 获取手机找回密码的图形验证码
     */
    public void getPhoneRetrieveCaptcha(String telNumber, final OnResponseCallback<String> callback) {
        // The request holds only the corp id, phone number and the constant flag; no captcha text
        // is needed to fetch the image.
        RequestUserGetPasswordFoundBackCaptcha requestUserGetPasswordFoundBackCaptcha = new RequestUserGetPasswordFoundBackCaptcha(LoginApplication.getLoginConfig().getCorpId(), telNumber, false);
        EstateUserRepository.getInstance()
                .postUserGetPasswordFoundBackCaptcha(requestUserGetPasswordFoundBackCaptcha)
                .subscribe(new DefaultApiObserver<ResponseUserGetPasswordFoundBackCaptcha>() {
                    @Override
                    public void onSuccess(ResponseUserGetPasswordFoundBackCaptcha responseUserGetPasswordFoundBackCaptcha) {
                        // The caller receives just the captcha image URL from the response.
                        callback.onSuccess(responseUserGetPasswordFoundBackCaptcha.url);
                    }

                    @Override
                    public void onFail(Error error, Throwable e) {
                        // 处理错误,通常是提示用户
                        callback.onFailed(error.code, error.msg);
                    }
                });
    }

    /**
     * @param code        验证码
     * @param password    密码
     */
    public void retrievePassword(String accountName, String code, String password, final OnResponseCallback<String> callback) {
        // accountName is sent without local checks, so whatever format the server accepts for the
        // account must already be in it.
        RequestUserPasswordFoundBack requestUserPasswordFoundBack = new RequestUserPasswordFoundBack(LoginApplication.getLoginConfig().getCorpId(), accountName, code, password, false);

        EstateUserRepository.getInstance()
                .postUserPasswordFoundBack(requestUserPasswordFoundBack)
                .subscribe(new DefaultApiObserver<String>() {
                    @Override
                    public void onSuccess(String responseUserPasswordFoundBack) {
                        // The raw string the server returns for the reset is forwarded unchanged.
                        callback.onSuccess(responseUserPasswordFoundBack);
                    }

                    @Override
                    public void onFail(Error error, Throwable e) {
                        // 处理错误,通常是提示用户
                        callback.onFailed(error.code, error.msg);
                    }
                });
    }

    /**
     * The instance is created when this nested class is first loaded, which happens on the first
     * getInstance call; JVM class initialization makes that creation happen once, even across
     * threads.
     */
    private static class Holder {
        private static final AccountModel sInstance = new AccountModel();
    }
}
