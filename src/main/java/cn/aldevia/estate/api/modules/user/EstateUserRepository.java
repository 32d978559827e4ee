/*
 * Wraps the estate user backend in RxJava Observables covering account details, sign-up, login,
 * password recovery, phone and e-mail change, third-party accounts, messages, push registration,
 * user properties and identity certification. Most endpoint methods follow one path. The caller's
 * request object, or loose arguments gathered into a new one, becomes a body string through
 * toJsonRequest, and a string accountId is converted with toInt where the endpoint takes one. Both
 * go to an API interface obtained from EstateUserApiManager, and that call is wrapped with
 * toRxObserver together with the class of the expected response. The class keeps no per-call
 * state, and its single instance comes from a lazily initialized holder. The two upload methods
 * instead build OkHttp RequestBody objects from raw bytes and reject an unparseable media type
 * before any call is made.
 */
package cn.aldevia.estate.api.modules.user;

import cn.aldevia.api.model.thirdpartyapi.request.RequestThirdPartyAuth;
import cn.aldevia.api.model.thirdpartyapi.request.RequestThirdPartyAuthAbroad;
import cn.aldevia.api.model.thirdpartyapi.request.RequestThirdPartyAuthWithBindPhone;
import cn.aldevia.api.model.thirdpartyapi.request.RequestThirdPartyBindThird;
import cn.aldevia.api.model.thirdpartyapi.request.RequestThirdPartyBindThirdAbroad;
import cn.aldevia.api.model.thirdpartyapi.request.RequestThirdPartyCheckAccountRegister;
import cn.aldevia.api.model.thirdpartyapi.request.RequestThirdPartyCheckHasBound;
import cn.aldevia.api.model.thirdpartyapi.request.RequestThirdPartyInitPwd;
import cn.aldevia.api.model.thirdpartyapi.request.RequestThirdPartyUnbindThird;
import cn.aldevia.api.model.thirdpartyapi.response.ResponseThirdPartyAuth;
import cn.aldevia.api.model.thirdpartyapi.response.ResponseThirdPartyAuthAbroad;
import cn.aldevia.api.model.thirdpartyapi.response.ResponseThirdPartyAuthWithBindPhone;
import cn.aldevia.api.model.thirdpartyapi.response.ResponseThirdPartyCheckAccountRegister;
import cn.aldevia.api.model.thirdpartyapi.response.ResponseThirdPartyCheckHasBound;
import cn.aldevia.api.model.userapi.auth.request.RequestUserAuth;
import cn.aldevia.api.model.userapi.auth.request.RequestUserEmailActivate;
import cn.aldevia.api.model.userapi.auth.request.RequestUserEmailRegister;
import cn.aldevia.api.model.userapi.auth.request.RequestUserEmailVerifyCodeRegister;
import cn.aldevia.api.model.userapi.auth.request.RequestUserGetLoginSmsCaptcha;
import cn.aldevia.api.model.userapi.auth.request.RequestUserGetPasswordFoundBackCaptcha;
import cn.aldevia.api.model.userapi.auth.request.RequestUserGetRegisterCaptcha;
import cn.aldevia.api.model.userapi.auth.request.RequestUserPasswordFoundBack;
import cn.aldevia.api.model.userapi.auth.request.RequestUserPhoneVerifyCodeRegister;
import cn.aldevia.api.model.userapi.auth.request.RequestUserRefreshToken;
import cn.aldevia.api.model.userapi.auth.request.RequestUserSendLoginSmsVerifyCode;
import cn.aldevia.api.model.userapi.auth.request.RequestUserSendPasswordFoundBackEmailVerifyCode;
import cn.aldevia.api.model.userapi.auth.request.RequestUserSendPasswordFoundBackPhoneVerifyCode;
import cn.aldevia.api.model.userapi.auth.request.RequestUserSendRegisterEmailVerifyCode;
import cn.aldevia.api.model.userapi.auth.request.RequestUserSendRegisterPhoneVerifyCode;
import cn.aldevia.api.model.userapi.auth.request.RequestUserSmsAuth;
import cn.aldevia.api.model.userapi.auth.request.RequestUserVerifyPhoneVerifyCode;
import cn.aldevia.api.model.userapi.auth.request.ResponseUserOpenInfo;
import cn.aldevia.api.model.userapi.auth.response.ResponseUserAuth;
import cn.aldevia.api.model.userapi.auth.response.ResponseUserEmailRegister;
import cn.aldevia.api.model.userapi.auth.response.ResponseUserEmailVerifyCodeRegister;
import cn.aldevia.api.model.userapi.auth.response.ResponseUserGetLoginSmsCaptcha;
import cn.aldevia.api.model.userapi.auth.response.ResponseUserGetPasswordFoundBackCaptcha;
import cn.aldevia.api.model.userapi.auth.response.ResponseUserPhoneRegister;
import cn.aldevia.api.model.userapi.auth.response.ResponseUserRegisterCaptcha;
import cn.aldevia.api.model.userapi.auth.response.ResponseUserSmsAuth;
import cn.aldevia.api.model.userapi.auth.response.ResponseUserTokenRefresh;
import cn.aldevia.api.model.userapi.auth.response.ResponseUserVerifyPhoneVerifyCode;
import cn.aldevia.api.model.userapi.message.request.RequestUserGetMessageP2P;
import cn.aldevia.api.model.userapi.message.request.RequestUserGetMessages;
import cn.aldevia.api.model.userapi.message.request.RequestUserGetMessagesBroadcast;
import cn.aldevia.api.model.userapi.message.request.RequestUserMessageDelete;
import cn.aldevia.api.model.userapi.message.request.RequestUserRegisterPushAli;
import cn.aldevia.api.model.userapi.message.request.RequestUserRegisterPushFcm;
import cn.aldevia.api.model.userapi.message.request.RequestUserSendP2PMessage;
import cn.aldevia.api.model.userapi.message.request.RequestUserSetAlertMessageRead;
import cn.aldevia.api.model.userapi.message.request.RequestUserSetMessageNotDistrub;
import cn.aldevia.api.model.userapi.message.request.RequestUserSetMessageRead;
import cn.aldevia.api.model.userapi.message.request.RequestUserSetMessageSetting;
import cn.aldevia.api.model.userapi.message.request.RequestUserUnregisterPushAli;
import cn.aldevia.api.model.userapi.message.request.RequestUserUnregisterPushFcm;
import cn.aldevia.api.model.userapi.message.response.ResponseUserGetMessageP2P;
import cn.aldevia.api.model.userapi.message.response.ResponseUserGetMessages;
import cn.aldevia.api.model.userapi.message.response.ResponseUserGetMessagesBroadcast;
import cn.aldevia.api.model.userapi.user.request.RequestUserChangePhone;
import cn.aldevia.api.model.userapi.user.request.RequestUserChangePhoneWithoutPassword;
import cn.aldevia.api.model.userapi.user.request.RequestUserChangedEmail;
import cn.aldevia.api.model.userapi.user.request.RequestUserClientInfoUpload;
import cn.aldevia.api.model.userapi.user.request.RequestUserGetChangeEmailCaptcha;
import cn.aldevia.api.model.userapi.user.request.RequestUserInitThirdPartyPhone;
import cn.aldevia.api.model.userapi.user.request.RequestUserModifyProperty;
import cn.aldevia.api.model.userapi.user.request.RequestUserModifyRemark;
import cn.aldevia.api.model.userapi.user.request.RequestUserModifyUserBaseInfo;
import cn.aldevia.api.model.userapi.user.request.RequestUserPasswordReset;
import cn.aldevia.api.model.userapi.user.request.RequestUserSendChangeEmailVerifyCode;
import cn.aldevia.api.model.userapi.user.request.RequestUserSendChangedPhoneSmsCapcha;
import cn.aldevia.api.model.userapi.user.request.RequestUserSendChangedPhoneSmsVerifyCode;
import cn.aldevia.api.model.userapi.user.request.RequestUserSetProperty;
import cn.aldevia.api.model.userapi.user.response.ResponseUserAvatarUpload;
import cn.aldevia.api.model.userapi.user.response.ResponseUserGetChangeEmailCaptcha;
import cn.aldevia.api.model.userapi.user.response.ResponseUserGetChangePhoneSmsCaptcha;
import cn.aldevia.api.model.userapi.user.response.ResponseUserGetProperty;
import cn.aldevia.api.model.userapi.user.response.ResponseUserGetSingleProperty;
import cn.aldevia.api.model.userapi.user.response.ResponseUserGetUserDetailInfo;
import cn.aldevia.api.utils.HttpUtils;
import cn.aldevia.estate.api.component.ApiUtil;
import cn.aldevia.estate.api.models.userapi.UserIdentifyCertificate;
import cn.aldevia.estate.api.models.userapi.request.RequestUserAutoIdentifyCertificateApplication;
import cn.aldevia.estate.api.models.userapi.request.RequestUserGetIdentifyCertificates;
import cn.aldevia.estate.api.models.userapi.request.RequestUserIdentifyCertificateApplication;
import cn.aldevia.estate.api.models.userapi.response.ResponseUserAutoIdentifyCertificateApplication;
import cn.aldevia.estate.api.models.userapi.response.ResponseUserGetIdentifyCertificate;
import cn.aldevia.estate.api.models.userapi.response.ResponseUserGetIdentifyCertificateFile;
import cn.aldevia.estate.api.models.userapi.response.ResponseUserIdentifyCertificateApplication;
import cn.aldevia.estate.api.models.userapi.response.ResponseUserUploadIdentifyCertificateFile;

import com.google.gson.JsonObject;

import io.reactivex.Observable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Inherits toJsonRequest, toInt and toRxObserver from ApiUtil; the endpoint methods only compose
 * those helpers around calls from EstateUserApiManager, so changing how bodies are serialized or
 * responses are mapped is done in ApiUtil, not here.
 */
public class EstateUserRepository extends ApiUtil {

    /**
     * Initialization-on-demand holder: the JVM initializes Holder, and so builds INSTANCE, only on
     * its first use inside getInstance, and class initialization runs once even under concurrent
     * first calls, so no locking is needed.
     */
    private static final class Holder {
        /**
         * Built once; with the constructor private, this is the only EstateUserRepository that
         * ordinary code can obtain.
         */
        private static final EstateUserRepository INSTANCE = new EstateUserRepository();
    }

    /**
     * The first call triggers Holder's initialization; later calls just read the already set
     * static field.
     */
    public static EstateUserRepository getInstance() {
        return Holder.INSTANCE;
    }


    /**
     * Private so callers must go through getInstance; it has no body of its own.
     */
    private EstateUserRepository() {

    }


    /**
     * Takes no request body: only the account id, converted by toInt, reaches the API, and
     * toRxObserver is told to produce ResponseUserGetUserDetailInfo.
     */
    public Observable<ResponseUserGetUserDetailInfo> getUserDetailInfo(String accountId) {
        return toRxObserver(EstateUserApiManager.getInstance().getUserApi().getUserDetailInfo(toInt(accountId)), ResponseUserGetUserDetailInfo.class);
    }

    /**
     * The body string and the converted account id are passed as separate arguments, so the id
     * never has to be set on the request object; the emitted value is a plain String rather than a
     * model class.
     */
    public Observable<String> putUserModifyUserBaseInfo(String accountId, RequestUserModifyUserBaseInfo param) {
        String requsetBody = toJsonRequest(param);
        return toRxObserver(EstateUserApiManager.getInstance().getUserApi().putUserModifyUserBaseInfo(toInt(accountId), requsetBody), String.class);
    }

    /**
     * No accountId parameter here: only the serialized RequestUserPasswordReset is sent from this
     * method.
     */
    public Observable<String> putUserPasswordReset(RequestUserPasswordReset param) {
        String requestBody = toJsonRequest(param);
        return toRxObserver(EstateUserApiManager.getInstance().getUserApi().putUserPasswordReset(requestBody), String.class);
    }


    /**
     * Same request type as putUserPasswordReset, but routed to a different API method,
     * putUserPasswordResetDifference; serializing inline instead of through a local variable has
     * the same effect.
     */
    public Observable<String> putUserPasswordResetDifference(RequestUserPasswordReset param) {
        return toRxObserver(EstateUserApiManager.getInstance().getUserApi().putUserPasswordResetDifference(toJsonRequest(param)), String.class);
    }


    /**
     * Sends the serialized RequestUserSendChangedPhoneSmsVerifyCode with the converted account id;
     * the result is an untyped String.
     */
    public Observable<String> postUserSendChangePhoneSmsVerifyCode(String accountId, RequestUserSendChangedPhoneSmsVerifyCode param) {
        String requsetBody = toJsonRequest(param);
        return toRxObserver(EstateUserApiManager.getInstance().getUserApi().postUserSendChangePhoneSmsVerifyCode(toInt(accountId), requsetBody), String.class);
    }

    /**
     * Emits ResponseUserGetChangePhoneSmsCaptcha; the request class is spelled
     * RequestUserSendChangedPhoneSmsCapcha and has to be referenced by exactly that name.
     */
    public Observable<ResponseUserGetChangePhoneSmsCaptcha> postUserGetChangePhoneSmsCaptcha(String accountId, RequestUserSendChangedPhoneSmsCapcha param) {
        String requestBody = toJsonRequest(param);
        return toRxObserver(EstateUserApiManager.getInstance().getUserApi().postUserGetChangePhoneSmsCaptcha(toInt(accountId), requestBody), ResponseUserGetChangePhoneSmsCaptcha.class);
    }

    /**
     * Counterpart of putUserChangePhoneWithoutPassword below: both take the account id and a
     * serialized body and differ only in request type and API method.
     */
    public Observable<String> putUserChangePhone(String accountId, RequestUserChangePhone param) {
        String requestBody = toJsonRequest(param);
        return toRxObserver(EstateUserApiManager.getInstance().getUserApi().putUserChangePhone(toInt(accountId), requestBody), String.class);
    }

    /**
     * 第三方登录账户修改注册手机号.
     *
     * @param accountId       user id
     * @param requestUserPhow
     * @return
     */
    public Observable<String> putUserChangePhoneWithoutPassword(String accountId, RequestUserChangePhoneWithoutPassword requestUserPhow) {
        // The parameter is serialized as is, and the account id travels separately through toInt,
        // just as in putUserChangePhone.
        String requestBody = toJsonRequest(requestUserPhow);
        return toRxObserver(EstateUserApiManager.getInstance().getUserApi().putUserChangePhoneWithoutPassword(toInt(accountId), requestBody), String.class);
    }

    /**
     * Builds the request from loose arguments instead of accepting a prepared object: email and
     * captcha are copied onto a fresh RequestUserSendChangeEmailVerifyCode, so every other field
     * keeps whatever value a new instance has when it is serialized.
     */
    public Observable<String> postUserSendChangeEmailVerifyCode(String accountId, String email, String captcha) {
        RequestUserSendChangeEmailVerifyCode param = new RequestUserSendChangeEmailVerifyCode();
        param.email = email;
        // The captcha comes from the caller; nothing here fetches or checks it, and
        // postUserGetChangeEmailCaptcha is a separate call that this method does not invoke.
        param.captcha = captcha;
        String requestBody = toJsonRequest(param);
        return toRxObserver(EstateUserApiManager.getInstance().getUserApi().postUserSendChangeEmailVerifyCode(toInt(accountId), requestBody), String.class);
    }

    /**
     * Only the email field is set on the new request object before serialization; the account id
     * goes in its own argument.
     */
    public Observable<ResponseUserGetChangeEmailCaptcha> postUserGetChangeEmailCaptcha(String accountId, String email) {
        RequestUserGetChangeEmailCaptcha param = new RequestUserGetChangeEmailCaptcha();
        param.email = email;
        String requestBody = toJsonRequest(param);
        return toRxObserver(EstateUserApiManager.getInstance().getUserApi().postUserGetChangeEmailCaptcha(toInt(accountId), requestBody), ResponseUserGetChangeEmailCaptcha.class);
    }


    /**
     * The emailVerifyCode argument is stored in the request's verifyCode field, so renaming either
     * side needs care to keep the serialized body unchanged.
     */
    public Observable<String> putUserChangedEmail(String accountId, String email, String password, String emailVerifyCode) {
        RequestUserChangedEmail param = new RequestUserChangedEmail();
        param.email = email;
        param.password = password;
        param.verifyCode = emailVerifyCode;
        String requsetBody = toJsonRequest(param);
        return toRxObserver(EstateUserApiManager.getInstance().getUserApi().putUserChangedEmail(toInt(accountId), requsetBody), String.class);
    }


    /**
     * 上传用户头像
     *
     * @param mediaType 媒体类型
     * @param bytes     内容
     * @return
     */
    public Observable<ResponseUserAvatarUpload> postUserAvatarUpload(String mediaType, byte[] bytes) {
        // OkHttp's MediaType.parse returns null for text it cannot read as a type/subtype pair, so
        // the check below is what keeps a null type from reaching RequestBody.create.
        MediaType parsedMediaType = MediaType.parse(mediaType);
        if (parsedMediaType == null) {
            // Thrown directly from this method, not emitted through the returned Observable, so
            // callers must catch it around the call itself rather than in an onError handler.
            throw new IllegalArgumentException("mediaType is not support.");
        }
        // The whole byte array becomes the body, labelled with the parsed media type.
        RequestBody requestBody = RequestBody.create(parsedMediaType, bytes);
        // Only the subtype is passed as a separate argument: for mediaType "image/png" the API
        // receives "png", while the full type stays on the body. No account id is sent.
        return toRxObserver(EstateUserApiManager.getInstance().getUserApi().postUserAvatarUpload(parsedMediaType.subtype(), requestBody), ResponseUserAvatarUpload.class);
    }


    /**
     * 上传前端客户端相关信息
     *
     * @param accountId       user id
     * @param language        语言
     * @param machineName     设备型号
     * @param operateSystem  操作系统
     * @return
     */
    public Observable<String> postUserClientInfoUpload(String accountId, String language, String machineName, String operateSystem) {
        // Copies the three loose arguments onto a new RequestUserClientInfoUpload; accountId is
        // not placed in the body but converted with toInt and passed beside it.
        RequestUserClientInfoUpload param = new RequestUserClientInfoUpload();
        param.language = language;
        param.machineName = machineName;
        param.operateSystem = operateSystem;
        String requestBody = toJsonRequest(param);
        return toRxObserver(EstateUserApiManager.getInstance().getUserApi().postUserClientInfoUpload(toInt(accountId), requestBody), String.class);
    }


    /**
     * 初始化第三方账号的手机号
     *
     * @param accountId
     * @param param
     * @return
     */
    public Observable<String> postUserInitThirdPartyPhone(String accountId, RequestUserInitThirdPartyPhone param) {
        // Sent through getUserApi, not getThirdPartyApi, even though the other third-party calls
        // further down use the latter.
        String requestBody = toJsonRequest(param);
        return toRxObserver(EstateUserApiManager.getInstance().getUserApi().postUserInitThirdPartyPhone(toInt(accountId), requestBody), String.class);
    }

    /**
     * 取消注册
     *
     * @return
     */
    public Observable<String> deleteUserCancelled() {
        // Takes no arguments at all: neither an account id nor a body is sent from here, and the
        // result is a plain String.
        return toRxObserver(EstateUserApiManager.getInstance().getUserApi().deleteUserCancelled(), String.class);
    }


    /**
     * No accountId parameter: the serialized RequestUserModifyRemark is the only data this method
     * sends.
     */
    public Observable<String> postUserModifyRemark(RequestUserModifyRemark param) {
        String requestBody = toJsonRequest(param);
        return toRxObserver(EstateUserApiManager.getInstance().getUserApi().postUserModifyRemark(requestBody), String.class);
    }


    /**
     * The request object is the only input, so whatever token it carries is decided entirely by
     * the caller; the result is typed as ResponseUserTokenRefresh.
     */
    public Observable<ResponseUserTokenRefresh> postUserTokenRefresh(RequestUserRefreshToken param) {
        String requestBody = toJsonRequest(param);
        return toRxObserver(EstateUserApiManager.getInstance().getUserApi().postUserTokenRefresh(requestBody), ResponseUserTokenRefresh.class);
    }

    /**
     * E-Mail註冊
     *
     * @param param
     * @return
     */
    public Observable<ResponseUserEmailRegister> postUserEmailRegister(RequestUserEmailRegister param) {
        // Emits a typed ResponseUserEmailRegister, unlike the activation and code-sending calls
        // that follow, which emit plain Strings.
        String requestBody = toJsonRequest(param);
        return toRxObserver(EstateUserApiManager.getInstance().getUserApi().postUserEmailRegister(requestBody), ResponseUserEmailRegister.class);
    }


    /**
     * 郵箱激活連結驗證
     *
     * @param param
     * @return
     */
    public Observable<String> postUserEmailActivate(RequestUserEmailActivate param) {
        // Serialized activation request only; the result is an untyped String.
        String requestBody = toJsonRequest(param);
        return toRxObserver(EstateUserApiManager.getInstance().getUserApi().postUserEmailActivate(requestBody), String.class);
    }


    /**
     * 手機號註冊 发送验证码
     *
     * @param param
     * @return
     */
    public Observable<String> postUserSendRegisterPhoneVerifyCode(RequestUserSendRegisterPhoneVerifyCode param) {
        // Sends only the serialized request; like the other registration calls, it has no account
        // id argument.
        String requestBody = toJsonRequest(param);
        return toRxObserver(EstateUserApiManager.getInstance().getUserApi().postUserSendRegisterPhoneVerifyCode(requestBody), String.class);
    }

    /**
     * 邮箱註冊 发送验证码
     *
     * @param param
     * @return
     */
    public Observable<String> postUserSendRegisterEmailVerifyCode(RequestUserSendRegisterEmailVerifyCode param) {
        // Email twin of postUserSendRegisterPhoneVerifyCode above: same shape, with a different
        // request class and API method.
        String requestBody = toJsonRequest(param);
        return toRxObserver(EstateUserApiManager.getInstance().getUserApi().postUserSendRegisterEmailVerifyCode(requestBody), String.class);
    }


    /**
     * 获取注册的图形验证码
     *
     * @param param
     * @return
     */
    public Observable<ResponseUserRegisterCaptcha> postUserGetRegisterCaptcha(RequestUserGetRegisterCaptcha param) {
        // Emits ResponseUserRegisterCaptcha; this class does not store the result, so nothing here
        // links it to the later code-sending or registration calls.
        String requestBody = toJsonRequest(param);
        return toRxObserver(EstateUserApiManager.getInstance().getUserApi().postUserGetRegisterCaptcha(requestBody), ResponseUserRegisterCaptcha.class);
    }


    /**
     * 手机号验证码注册接口
     *
     * @param param
     * @return
     */
    public Observable<ResponseUserPhoneRegister> postUserPhoneVerifyCodeRegister(RequestUserPhoneVerifyCodeRegister param) {
        // The request class ends in VerifyCodeRegister but the response class is
        // ResponseUserPhoneRegister; the class token given to toRxObserver has to match the
        // Observable's type argument.
        String requestBody = toJsonRequest(param);
        return toRxObserver(EstateUserApiManager.getInstance().getUserApi().postUserPhoneVerifyCodeRegister(requestBody), ResponseUserPhoneRegister.class);
    }


    public Observable<ResponseUserEmailVerifyCodeRegister> postUserEmailVerifyCodeRegister(RequestUserEmailVerifyCodeRegister param) {
        // E-mail version of the phone verify-code registration, emitting
        // ResponseUserEmailVerifyCodeRegister.
        String requestBody = toJsonRequest(param);
        return toRxObserver(EstateUserApiManager.getInstance().getUserApi().postUserEmailVerifyCodeRegister(requestBody), ResponseUserEmailVerifyCodeRegister.class);
    }


    /**
     * 账号密码登录认证
     *
     * @param param
     * @return
     */
    public Observable<ResponseUserAuth> postUserAuth(RequestUserAuth param) {
        // Sends the serialized credentials object and emits ResponseUserAuth; no account id
        // parameter is involved.
        String requestBody = toJsonRequest(param);
        return toRxObserver(EstateUserApiManager.getInstance().getUserApi().postUserAuth(requestBody), ResponseUserAuth.class);
    }

    /**
     * 忘记密码 发送验证码
     *
     * @param param
     * @return
     */
    public Observable<String> postUserSendPasswordFoundBackPhoneVerifyCode(RequestUserSendPasswordFoundBackPhoneVerifyCode param) {
        // Phone variant of the recovery code request; its e-mail counterpart is the next method.
        String requestBody = toJsonRequest(param);
        return toRxObserver(EstateUserApiManager.getInstance().getUserApi().postUserSendPasswordFoundBackPhoneVerifyCode(requestBody), String.class);
    }

    /**
     * The public name says Forgot while the API method it delegates to is
     * postUserSendPasswordFoundBackEmailVerifyCode, so search for that name on the API side.
     */
    public Observable<String> postUserSendPasswordForgotEmailVerifyCode(RequestUserSendPasswordFoundBackEmailVerifyCode param) {
        String requestBody = toJsonRequest(param);
        return toRxObserver(EstateUserApiManager.getInstance().getUserApi().postUserSendPasswordFoundBackEmailVerifyCode(requestBody), String.class);
    }

    /**
     * 获取重置密码的图形验证码
     *
     * @param param
     * @return
     */
    public Observable<ResponseUserGetPasswordFoundBackCaptcha> postUserGetPasswordFoundBackCaptcha(RequestUserGetPasswordFoundBackCaptcha param) {
        // Emits ResponseUserGetPasswordFoundBackCaptcha, the recovery counterpart of
        // postUserGetRegisterCaptcha.
        String requestBody = toJsonRequest(param);
        return toRxObserver(EstateUserApiManager.getInstance().getUserApi().postUserGetPasswordFoundBackCaptcha(requestBody), ResponseUserGetPasswordFoundBackCaptcha.class);
    }



    /**
     * 忘记密码 修改密码
     *
     * @param param
     * @return
     */
    public Observable<String> postUserPasswordFoundBack(RequestUserPasswordFoundBack param) {
        // Serialized request only, with a String result and no account id parameter.
        String requestBody = toJsonRequest(param);
        return toRxObserver(EstateUserApiManager.getInstance().getUserApi().postUserPasswordFoundBack(requestBody), String.class);
    }


    /**
     * 验证手机验证码
     *
     * @param param
     * @return
     */
    public Observable<ResponseUserVerifyPhoneVerifyCode> postUserVerifyPhoneVerifyCode(RequestUserVerifyPhoneVerifyCode param) {
        // Emits a typed ResponseUserVerifyPhoneVerifyCode rather than a String, so callers can
        // read fields of the verification result.
        String requestBody = toJsonRequest(param);
        return toRxObserver(EstateUserApiManager.getInstance().getUserApi().postUserVerifyPhoneVerifyCode(requestBody), ResponseUserVerifyPhoneVerifyCode.class);
    }

    // ---- User 相关

    /**
     * 获取开放用户信息
     *
     * @param accountId
     * @return
     */
    public Observable<ResponseUserOpenInfo> getUserOpenInfo(String accountId) {
        // Takes no body: the account id converted by toInt is the only input.
        return toRxObserver(EstateUserApiManager.getInstance().getUserApi().getUserOpenInfo(toInt(accountId)), ResponseUserOpenInfo.class);
    }



    // ------ 短信登录.

    public Observable<String> postUserSendLoginSmsVerifyCode(RequestUserSendLoginSmsVerifyCode param) {
        // First of the three SMS-login calls; each takes one request object and no account id.
        String requestBody = toJsonRequest(param);
        return toRxObserver(EstateUserApiManager.getInstance().getUserApi().postUserSendLoginSmsVerifyCode(requestBody), String.class);
    }

    /**
     * The public method is spelled posUserGetLoginSmsCaptcha and calls the API method with that
     * same spelling.
     */
    public Observable<ResponseUserGetLoginSmsCaptcha> posUserGetLoginSmsCaptcha(RequestUserGetLoginSmsCaptcha param) {
        String requestBody = toJsonRequest(param);
        return toRxObserver(EstateUserApiManager.getInstance().getUserApi().posUserGetLoginSmsCaptcha(requestBody), ResponseUserGetLoginSmsCaptcha.class);
    }


    /**
     * Emits ResponseUserSmsAuth from the serialized SMS login request.
     */
    public Observable<ResponseUserSmsAuth> postUserSmsAuth(RequestUserSmsAuth param) {
        String requestBody = toJsonRequest(param);
        return toRxObserver(EstateUserApiManager.getInstance().getUserApi().postUserSmsAuth(requestBody), ResponseUserSmsAuth.class);
    }

    // ----- third party 相关

    public Observable<ResponseThirdPartyAuth> postThirdPartyAuth(RequestThirdPartyAuth param) {
        // From here on, the third-party calls go through getThirdPartyApi instead of getUserApi,
        // while toJsonRequest and toRxObserver are used the same way.
        String requestBody = toJsonRequest(param);
        return toRxObserver(EstateUserApiManager.getInstance().getThirdPartyApi().postThirdPartyAuth(requestBody), ResponseThirdPartyAuth.class);
    }

    public Observable<ResponseThirdPartyAuthAbroad> postThirdPartyAuthAbroad(RequestThirdPartyAuthAbroad param) {
        String requestBody = toJsonRequest(param);
        // Same shape as postThirdPartyAuth, with its own request, response and API method.
        return toRxObserver(EstateUserApiManager.getInstance().getThirdPartyApi().postThirdPartyAuthAbroad(requestBody), ResponseThirdPartyAuthAbroad.class);
    }

    /**
     * 第三方登录校验自动注册还是引导注册手机用户
     * @param param
     * @return
     */
    public Observable<ResponseThirdPartyCheckAccountRegister> postThirdPartyCheckAccountRegister(RequestThirdPartyCheckAccountRegister param) {
        // Serializes inline and emits ResponseThirdPartyCheckAccountRegister; no account id is
        // taken.
        return toRxObserver(EstateUserApiManager.getInstance().getThirdPartyApi().postThirdPartyCheckAccountRegister(toJsonRequest(param)), ResponseThirdPartyCheckAccountRegister.class);
    }

    /**
     * 第三方登录引导注册手机用户
     * @param param
     * @return
     */
    public Observable<ResponseThirdPartyAuthWithBindPhone> postThirdPartyAuthWithBindPhone(RequestThirdPartyAuthWithBindPhone param) {
        // Serializes inline and emits ResponseThirdPartyAuthWithBindPhone.
        return toRxObserver(EstateUserApiManager.getInstance().getThirdPartyApi().postThirdPartyAuthWithBindPhone(toJsonRequest(param)), ResponseThirdPartyAuthWithBindPhone.class);
    }


    public Observable<String> postThirdPartyInitPwd(String accountId, RequestThirdPartyInitPwd param) {
        String requestBody = toJsonRequest(param);
        // Third-party calls that act on a given account add the toInt-converted account id as a
        // separate argument, as here and in the bind and unbind calls below.
        return toRxObserver(EstateUserApiManager.getInstance().getThirdPartyApi().postThirdPartyInitPwd(toInt(accountId), requestBody), String.class);
    }


    public Observable<String> postThirdPartyBindThird(String accountId, RequestThirdPartyBindThird param) {
        String requestBody = toJsonRequest(param);
        // Account id plus serialized bind request; String result.
        return toRxObserver(EstateUserApiManager.getInstance().getThirdPartyApi().postThirdPartyBindThird(toInt(accountId), requestBody), String.class);
    }


    public Observable<String> postThirdPartyUnbindThird(String accountId, RequestThirdPartyUnbindThird param) {
        String requestBody = toJsonRequest(param);
        // Mirror of the bind call with RequestThirdPartyUnbindThird.
        return toRxObserver(EstateUserApiManager.getInstance().getThirdPartyApi().postThirdPartyUnbindThird(toInt(accountId), requestBody), String.class);
    }


    public Observable<String> postThirdPartyBindThirdAbroad(String accountId, RequestThirdPartyBindThirdAbroad param) {
        String requestBody = toJsonRequest(param);
        // Abroad variant of the bind call, with its own request class and API method.
        return toRxObserver(EstateUserApiManager.getInstance().getThirdPartyApi().postThirdPartyBindThirdAbroad(toInt(accountId), requestBody), String.class);
    }


    @Deprecated
    public Observable<ResponseThirdPartyCheckHasBound> postThirdPartyCheckHasBound(RequestThirdPartyCheckHasBound param) {
        // Marked @Deprecated, so the compiler warns at call sites; the body still serializes and
        // sends the request like the others.
        String requestBody = toJsonRequest(param);
        return toRxObserver(EstateUserApiManager.getInstance().getThirdPartyApi().postThirdPartyCheckHasBound(requestBody), ResponseThirdPartyCheckHasBound.class);
    }


    // ----- Message 相关

    public Observable<ResponseUserGetMessages> postUserGetMessages(String accountId, RequestUserGetMessages param) {
        // Message calls go back to getUserApi, and each takes a converted account id beside the
        // serialized body.
        String requestBody = toJsonRequest(param);
        return toRxObserver(EstateUserApiManager.getInstance().getUserApi().postUserGetMessages(toInt(accountId), requestBody), ResponseUserGetMessages.class);
    }


    public Observable<ResponseUserGetMessages> postUserSetMessageRead(String accountId, RequestUserSetMessageRead param) {
        String requestBody = toJsonRequest(param);
        // Emits the same ResponseUserGetMessages type as postUserGetMessages, so both results can
        // share handling code.
        return toRxObserver(EstateUserApiManager.getInstance().getUserApi().postUserSetMessageRead(toInt(accountId), requestBody), ResponseUserGetMessages.class);
    }

    public Observable<String> putUserSetAlertMessageRead(String accountId, RequestUserSetAlertMessageRead param) {
        String requestBody = toJsonRequest(param);
        // Uses the put prefix while its neighbours use post; the prefix matches the API method it
        // calls.
        return toRxObserver(EstateUserApiManager.getInstance().getUserApi().putUserSetAlertMessageRead(toInt(accountId), requestBody), String.class);
    }

    public Observable<String> postUserMessageDelete(String accountId, RequestUserMessageDelete param) {
        String requestBody = toJsonRequest(param);
        // Account id plus serialized delete request; String result.
        return toRxObserver(EstateUserApiManager.getInstance().getUserApi().postUserMessageDelete(toInt(accountId), requestBody), String.class);
    }

    public Observable<ResponseUserGetMessagesBroadcast> postUserGetMessagesBroadcast(String accountId, RequestUserGetMessagesBroadcast param) {
        String requestBody = toJsonRequest(param);
        // Broadcast messages have their own response type, ResponseUserGetMessagesBroadcast,
        // distinct from the general message list.
        return toRxObserver(EstateUserApiManager.getInstance().getUserApi().postUserGetMessagesBroadcast(toInt(accountId), requestBody), ResponseUserGetMessagesBroadcast.class);
    }

    public Observable<String> postUserSendP2PMessages(String accountId, RequestUserSendP2PMessage param) {
        String requestBody = toJsonRequest(param);
        // Method and API method are both named postUserSendP2PMessages, while the request class is
        // the singular RequestUserSendP2PMessage.
        return toRxObserver(EstateUserApiManager.getInstance().getUserApi().postUserSendP2PMessages(toInt(accountId), requestBody), String.class);
    }

    public Observable<String> postUserSetMessageNotDisturb(String accountId, RequestUserSetMessageNotDistrub param) {
        String requestBody = toJsonRequest(param);
        // The request class is spelled RequestUserSetMessageNotDistrub while the method names say
        // Disturb.
        return toRxObserver(EstateUserApiManager.getInstance().getUserApi().postUserSetMessageNotDisturb(toInt(accountId), requestBody), String.class);
    }


    public Observable<ResponseUserGetMessageP2P> postUserGetMessagesP2P(String accountId, RequestUserGetMessageP2P param) {
        String requestBody = toJsonRequest(param);
        // Emits ResponseUserGetMessageP2P; the public method name has Messages while the response
        // class has Message.
        return toRxObserver(EstateUserApiManager.getInstance().getUserApi().postUserGetMessagesP2P(toInt(accountId), requestBody), ResponseUserGetMessageP2P.class);
    }

    public Observable<String> postUserSetMessageSetting(String accountId, RequestUserSetMessageSetting param) {
        String requestBody = toJsonRequest(param);
        // Account id plus serialized settings request; String result.
        return toRxObserver(EstateUserApiManager.getInstance().getUserApi().postUserSetMessageSetting(toInt(accountId), requestBody), String.class);
    }

    // ------ push

    public Observable<String> postUserRegisterPushAli(String accountId, RequestUserRegisterPushAli param) {
        // Push registration for the Ali channel; the Fcm pair below has the same shape, and each
        // register call has a matching unregister call with its own request class.
        String requestBody = toJsonRequest(param);
        return toRxObserver(EstateUserApiManager.getInstance().getUserApi().postUserRegisterPushAli(toInt(accountId), requestBody), String.class);
    }

    public Observable<String> postUserUnregisterPushAli(String accountId, RequestUserUnregisterPushAli param) {
        String requestBody = toJsonRequest(param);
        // Undoes postUserRegisterPushAli through a separate request class and API method.
        return toRxObserver(EstateUserApiManager.getInstance().getUserApi().postUserUnregisterPushAli(toInt(accountId), requestBody), String.class);
    }

    public Observable<String> postUserRegisterPushFcm(String accountId, RequestUserRegisterPushFcm param) {
        String requestBody = toJsonRequest(param);
        // Same shape as the Ali registration, routed to postUserRegisterPushFcm.
        return toRxObserver(EstateUserApiManager.getInstance().getUserApi().postUserRegisterPushFcm(toInt(accountId), requestBody), String.class);
    }

    public Observable<String> postUserUnregisterPushFcm(String accountId, RequestUserUnregisterPushFcm param) {
        String requestBody = toJsonRequest(param);
        // Undoes postUserRegisterPushFcm.
        return toRxObserver(EstateUserApiManager.getInstance().getUserApi().postUserUnregisterPushFcm(toInt(accountId), requestBody), String.class);
    }

    // property

    public Observable<String> postUserSetProperty(String accountId, RequestUserSetProperty param) {
        // Property calls take the account id; set and modify send a serialized body, while the get
        // and delete calls below send only the id and, where needed, a key string.
        String requestBody = toJsonRequest(param);
        return toRxObserver(EstateUserApiManager.getInstance().getUserApi().postUserSetProperty(toInt(accountId), requestBody), String.class);
    }


    public Observable<ResponseUserGetProperty> getUserProperty(String accountId) {
        // Reads every property of the account at once as ResponseUserGetProperty; no body is sent.
        return toRxObserver(EstateUserApiManager.getInstance().getUserApi().getUserProperty(toInt(accountId)), ResponseUserGetProperty.class);
    }


    public Observable<String> putUserModifyProperty(String accountId, RequestUserModifyProperty param) {
        String requestBody = toJsonRequest(param);
        // Uses put and RequestUserModifyProperty, while setting uses post and
        // RequestUserSetProperty.
        return toRxObserver(EstateUserApiManager.getInstance().getUserApi().putUserModifyProperty(toInt(accountId), requestBody), String.class);
    }


    public Observable<ResponseUserGetSingleProperty> getUserSingleProperty(String accountId, String key) {
        // The key is passed as given, without toJsonRequest or any other conversion, next to the
        // converted account id.
        return toRxObserver(EstateUserApiManager.getInstance().getUserApi().getUserSingleProperty(toInt(accountId), key), ResponseUserGetSingleProperty.class);
    }


    public Observable<String> deleteUserSingleProperty(String accountId, String key) {
        // Same inputs as getUserSingleProperty; emits a plain String.
        return toRxObserver(EstateUserApiManager.getInstance().getUserApi().deleteUserSingleProperty(toInt(accountId), key), String.class);
    }


    // ------ 实名认证

    /**
     * 上传用户认证所需的附件信息：上传文件
     */
    public Observable<ResponseUserUploadIdentifyCertificateFile> postUserUploadIdentifyCertificateFile(String mediaType, byte[] content) {
        // Same parse-and-reject step as postUserAvatarUpload: an unparseable type throws
        // IllegalArgumentException synchronously, before any Observable exists.
        MediaType parsedMediaType = MediaType.parse(mediaType);
        if (parsedMediaType == null) {
            throw new IllegalArgumentException("mediaType is not support.");
        }

        // 文件类型参数以 URL 安全的 Base64 编码传递
        JsonObject obj = new JsonObject();
        // Only the subtype is recorded, so "image/jpeg" gives the JSON {"data_type":"jpeg"} from
        // toString before encoding.
        obj.addProperty("data_type", parsedMediaType.subtype());
        String base64Params = obj.toString();
        // The encoded string, not the raw JSON, is what the API receives as its first argument.
        base64Params = HttpUtils.UrlSafeBase64(base64Params);

        // The file bytes become the body under the full parsed type; nothing is read from them
        // here.
        RequestBody requestBody = RequestBody.create(parsedMediaType, content);

        // Identity certificate calls use getSpaceUserApi, a third API group, and none of them take
        // an account id.
        return toRxObserver(EstateUserApiManager.getInstance()
                .getSpaceUserApi().postUserUploadIdentifyCertificateFile(base64Params, requestBody), ResponseUserUploadIdentifyCertificateFile.class);
    }

    /**
     * 上传用户认证所需的附件信息：查询文件
     *
     * @param identifyCertificateFileId 认证附件 id
     */
    public Observable<ResponseUserGetIdentifyCertificateFile> getUserIdentifyCertificateFile(String identifyCertificateFileId) {
        // The file id is passed as a String without toInt, unlike the account ids elsewhere.
        return toRxObserver(EstateUserApiManager.getInstance().getSpaceUserApi().getUserIdentifyCertificateFile(identifyCertificateFileId),
                ResponseUserGetIdentifyCertificateFile.class);
    }

    /**
     * 实名认证申请
     *
     * @param param
     */
    public Observable<ResponseUserIdentifyCertificateApplication> postUserIdentifyCertificateApplication(RequestUserIdentifyCertificateApplication param) {
        String requestBody = toJsonRequest(param);
        // Serialized application request; emits ResponseUserIdentifyCertificateApplication.
        return toRxObserver(EstateUserApiManager.getInstance().getSpaceUserApi().postUserIdentifyCertificateApplication(requestBody),
                ResponseUserIdentifyCertificateApplication.class);
    }

    /**
     * 实名认证申请(自动识别)
     *
     * @param param
     */
    public Observable<ResponseUserAutoIdentifyCertificateApplication> postUserAutoIdentifyCertificateApplication(RequestUserAutoIdentifyCertificateApplication param) {
        String requestBody = toJsonRequest(param);
        // Same shape as the manual application, with its own request, response and API method.
        return toRxObserver(EstateUserApiManager.getInstance().getSpaceUserApi().postUserAutoIdentifyCertificateApplication(requestBody),
                ResponseUserAutoIdentifyCertificateApplication.class);
    }

    /**
     * 查询用户认证记录
     *
     * @param identifyCertificateId
     */
    public Observable<UserIdentifyCertificate> getUserIdentifyCertificate(String identifyCertificateId) {
        // Emits the model UserIdentifyCertificate directly rather than a Response class; the id is
        // passed as a raw String.
        return toRxObserver(EstateUserApiManager.getInstance().getSpaceUserApi().getUserIdentifyCertificate(identifyCertificateId),
                UserIdentifyCertificate.class);
    }

    /**
     * 查询用户认证列表
     *
     * @param param
     */
    public Observable<ResponseUserGetIdentifyCertificate> postUserGetIdentifyCertificates(RequestUserGetIdentifyCertificates param) {
        String requestBody = toJsonRequest(param);
        // The list lookup takes a serialized request body, unlike the single-record lookup above,
        // which takes only an id.
        return toRxObserver(EstateUserApiManager.getInstance().getSpaceUserApi().postUserGetIdentifyCertificates(requestBody),
                ResponseUserGetIdentifyCertificate.class);
    }
}
