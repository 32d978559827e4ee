/*
 * Builds password, SMS and third-party authentication requests and returns the repository's
 * Observables without subscribing, so nothing is sent until a caller subscribes. The login flows
 * add a map step that hands the returned tokens, user id and authorize string to the XLink SDK
 * user manager and connects the SDK to the cloud. Only login and thirdPartyLoginWithPhone also
 * store the session through saveLogin. Because these side effects run inside map, they happen only
 * on a successful response and run again on every new subscription. The remaining methods fetch
 * SMS captchas and codes, check or bind a third-party account, and set an initial password. Only
 * one instance exists, reached through getInstance.
 */
package cn.aldevia.login.model;

import android.text.TextUtils;

import cn.aldevia.api.model.thirdpartyapi.request.RequestThirdPartyAuth;
import cn.aldevia.api.model.thirdpartyapi.request.RequestThirdPartyAuthWithBindPhone;
import cn.aldevia.api.model.thirdpartyapi.request.RequestThirdPartyBindThird;
import cn.aldevia.api.model.thirdpartyapi.request.RequestThirdPartyCheckAccountRegister;
import cn.aldevia.api.model.thirdpartyapi.request.RequestThirdPartyInitPwd;
import cn.aldevia.api.model.thirdpartyapi.response.ResponseThirdPartyAuth;
import cn.aldevia.api.model.thirdpartyapi.response.ResponseThirdPartyAuthWithBindPhone;
import cn.aldevia.api.model.thirdpartyapi.response.ResponseThirdPartyCheckAccountRegister;
import cn.aldevia.api.model.userapi.auth.request.RequestUserAuth;
import cn.aldevia.api.model.userapi.auth.request.RequestUserGetLoginSmsCaptcha;
import cn.aldevia.api.model.userapi.auth.request.RequestUserSendLoginSmsVerifyCode;
import cn.aldevia.api.model.userapi.auth.request.RequestUserSmsAuth;
import cn.aldevia.api.model.userapi.auth.response.ResponseUserAuth;
import cn.aldevia.api.model.userapi.auth.response.ResponseUserGetLoginSmsCaptcha;
import cn.aldevia.api.model.userapi.auth.response.ResponseUserSmsAuth;
import cn.aldevia.base.XLinkAgent;
import cn.aldevia.base.manager.UserManager;
import cn.aldevia.base.utils.InputVerifyUtil;
import cn.aldevia.estate.api.modules.user.EstateUserRepository;
import cn.aldevia.login.LoginApplication;
import cn.aldevia.sdk.v5.manager.XLinkUserManager;
import cn.aldevia.sdk.v5.module.main.XLinkSDK;
import cn.aldevia.user.UserInfoModel;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

public class LoginModel {
    public static LoginModel getInstance() {
        return Holder.sInstance;
    }

    private LoginModel() {
    }

    public Observable<ResponseUserAuth> login(final String account, String password, String resource) {
        String corpId = LoginApplication.getLoginConfig().getCorpId();
        // When InputVerifyUtil.matchesEmail accepts the account, the request is flagged as an
        // email login; any other account string goes with the flag false.
        boolean isEmailLogin = InputVerifyUtil.matchesEmail(account);
        final RequestUserAuth requestUserAuth = new RequestUserAuth(corpId, account, password, isEmailLogin);
        requestUserAuth.resource = resource;
        // The Observable is returned unsubscribed; the post and the token handling below happen
        // only when the caller subscribes.
        return EstateUserRepository.getInstance()
                .postUserAuth(requestUserAuth)
                .map(new Function<ResponseUserAuth, ResponseUserAuth>() {
                    @Override
                    public ResponseUserAuth apply(ResponseUserAuth response) throws Exception {
                        String accessToken = response.accessToken;
                        String refreshToken = response.refreshToken;
                        int userId = response.userId;
                        String authorize = response.authorize;
                        // The SDK connection is set up before the session is saved; if either call
                        // throws, map routes the exception to the subscriber's onError and the
                        // response is not emitted.
                        startSDKCloudConnection(accessToken, refreshToken, userId, authorize, resource);
                        // The account is stored exactly as the user typed it, email or otherwise.
                        saveLogin(account, userId, accessToken, refreshToken, authorize);
                        return response;
                    }
                });
    }

    public Observable<ResponseUserAuth> smsLogin(String account, String verifyCode, String resource) {
        String corpId = LoginApplication.getLoginConfig().getCorpId();
        final RequestUserSmsAuth requestUserSmsAuth = new RequestUserSmsAuth(corpId, account, verifyCode);
        requestUserSmsAuth.resource = resource;
        return EstateUserRepository.getInstance()
                .postUserSmsAuth(requestUserSmsAuth)
                .map(new Function<ResponseUserSmsAuth, ResponseUserSmsAuth>() {
                    @Override
                    public ResponseUserSmsAuth apply(ResponseUserSmsAuth response) throws Exception {
                        LoginResult result = new LoginResult(response.userId, response.accessToken, response.refreshToken, response.expireIn, response.authorize);
                        // This flow only pushes the tokens into the SDK and connects; it does not
                        // call saveLogin.
                        startSDKCloudConnection(response.accessToken, response.refreshToken, response.userId, response.authorize, resource);
                        return response;
                    }
                });
    }

    public Observable<String> getSmsNumberVerifyCode(String account, String imageVerifyCode) {
        final RequestUserSendLoginSmsVerifyCode requestUserSendLoginSmsVerifyCode = new RequestUserSendLoginSmsVerifyCode(LoginApplication.getLoginConfig().getCorpId(), account);
        requestUserSendLoginSmsVerifyCode.captcha = imageVerifyCode;
        // Returned straight from the repository, with no mapping or side effects.
        return EstateUserRepository.getInstance().postUserSendLoginSmsVerifyCode(requestUserSendLoginSmsVerifyCode);
    }

    public Observable<String> getSmsImgVerifyCode(String account) {
        final RequestUserGetLoginSmsCaptcha requestUserGetLoginSmsCaptcha = new RequestUserGetLoginSmsCaptcha(LoginApplication.getLoginConfig().getCorpId(), account);
        return EstateUserRepository.getInstance()
                .posUserGetLoginSmsCaptcha(requestUserGetLoginSmsCaptcha)
                .map(new Function<ResponseUserGetLoginSmsCaptcha, String>() {
                    @Override
                    public String apply(ResponseUserGetLoginSmsCaptcha responseUserGetLoginSmsCaptcha) throws Exception {
                        // Only the captcha image URL is emitted to the subscriber.
                        return responseUserGetLoginSmsCaptcha.url;
                    }
                });
    }

    /**
     * 检查第三方用户是否注册过
     */
    public Observable<Boolean> checkThirdHasRegister(String openId, String thirdAccessToken, int thirdSource) {
        RequestThirdPartyCheckAccountRegister requestThirdPartyCheckAccountRegister = new RequestThirdPartyCheckAccountRegister();
        requestThirdPartyCheckAccountRegister.corpId = LoginApplication.getLoginConfig().getCorpId();
        requestThirdPartyCheckAccountRegister.openId = openId;
        requestThirdPartyCheckAccountRegister.accessToken = thirdAccessToken;
        requestThirdPartyCheckAccountRegister.source = thirdSource;
        return EstateUserRepository.getInstance()
                .postThirdPartyCheckAccountRegister(requestThirdPartyCheckAccountRegister)
                .map(new Function<ResponseThirdPartyCheckAccountRegister, Boolean>() {
                    @Override
                    public Boolean apply(ResponseThirdPartyCheckAccountRegister result) throws Exception {
                        // An account counts as registered only when the server says so and also
                        // returns a non-empty phone, e.g. isRegister true with an empty phone
                        // emits false.
                        return result.isRegister && !TextUtils.isEmpty(result.phone);
                    }
                });
    }

    /**
     * 绑定三方
     */
    public Observable<String> bindThird(String userId, String openId, String thirdAccessToken, int userSource) {
        RequestThirdPartyBindThird requestThirdPartyBindThird = new RequestThirdPartyBindThird();
        requestThirdPartyBindThird.corpId = LoginApplication.getLoginConfig().getCorpId();
        requestThirdPartyBindThird.openId = openId;
        requestThirdPartyBindThird.accessToken = thirdAccessToken;
        requestThirdPartyBindThird.source = userSource;
        // The user id is passed to the repository separately from the request body, which holds
        // only corp id, open id, token and source.
        return EstateUserRepository.getInstance()
                .postThirdPartyBindThird(userId, requestThirdPartyBindThird);
    }

    /**
     * 第三方登陆使用第三方AccessToken换取一个可以使用SDK登陆的AccessToken
     *
     * @param openId           第三方用户open_id
     * @param thirdAccessToken 第三方AccessToken
     * @param userSource       第三方来源
     */
    public Observable<ResponseThirdPartyAuth> thirdPartyLogin(String openId, String thirdAccessToken, int userSource) {
        String corpId = LoginApplication.getLoginConfig().getCorpId();
        RequestThirdPartyAuth requestThirdPartyAuth = new RequestThirdPartyAuth(corpId, openId, thirdAccessToken, userSource);

        return EstateUserRepository.getInstance()
                .postThirdPartyAuth(requestThirdPartyAuth)
                .map(new Function<ResponseThirdPartyAuth, ResponseThirdPartyAuth>() {
                    @Override
                    public ResponseThirdPartyAuth apply(ResponseThirdPartyAuth response) throws Exception {
                        // A null resource is handed to connectCloud for this flow, and no session
                        // is saved here.
                        startSDKCloudConnection(response.accessToken, response.refreshToken, response.userId, response.authorize, null);
                        return response;
                    }
                });
    }

    public Observable<ResponseThirdPartyAuthWithBindPhone> thirdPartyLoginWithPhone(String openId, String thirdAccessToken, int userSource, String phoneNumber, String verifyCode) {
        String corpId = LoginApplication.getLoginConfig().getCorpId();
        RequestThirdPartyAuthWithBindPhone params = new RequestThirdPartyAuthWithBindPhone(corpId, openId, thirdAccessToken, userSource, phoneNumber, verifyCode);

        return EstateUserRepository.getInstance()
                .postThirdPartyAuthWithBindPhone(params)
                .map(new Function<ResponseThirdPartyAuthWithBindPhone, ResponseThirdPartyAuthWithBindPhone>() {
                    @Override
                    public ResponseThirdPartyAuthWithBindPhone apply(ResponseThirdPartyAuthWithBindPhone response) throws Exception {
                        String accessToken = response.accessToken;
                        String refreshToken = response.refreshToken;
                        int userId = response.userId;
                        String authorize = response.authorize;
                        startSDKCloudConnection(accessToken, refreshToken, userId, authorize, null);
                        // An empty string is stored as the account because this flow has no typed
                        // account name.
                        saveLogin("", userId, accessToken, refreshToken, authorize);
                        return response;
                    }
                });
    }

    public Observable<String> initPassword(int userId, String password) {
        RequestThirdPartyInitPwd reqeust = new RequestThirdPartyInitPwd(password);
        // The numeric user id is turned into its decimal string, e.g. 42 becomes "42", for the
        // repository call.
        return EstateUserRepository.getInstance().postThirdPartyInitPwd(String.valueOf(userId), reqeust);
    }

    /**
     * 存储用户信息和token
     */
    public void saveLogin(String account, int userId, String accessToken, String refreshToken, String authorize) {
        UserManager userManager = XLinkAgent.getInstance().getUserManager();
        // The user id is stored as a string, together with the account and all three credentials,
        // in a single update.
        userManager.updateUserInfo(String.valueOf(userId), account, accessToken, refreshToken, authorize);

        // Push registration runs only after the user info has been updated.
        UserInfoModel.getInstance().registerPush();
    }

    private void startSDKCloudConnection(String accessToken, String refreshToken, int userId, String authorizeCode, String resource) {
        // If the SDK has not been started, this method does nothing, yet the calling Observable
        // still emits the response normally.
        if (XLinkSDK.isStarted()) {
            //更新SDK的AccessToken，给云端使用
            XLinkUserManager user = XLinkUserManager.getInstance();
            // All credentials are set on the user manager before connectCloud is called.
            user.setAccessToken(accessToken); //设置AccessToken
            user.setRefreshToken(refreshToken);
            user.setUid(userId); //设置用户ID
            user.setCloudAuthString(authorizeCode);
            //连接XLink云
            XLinkSDK.connectCloud(resource);
        }
    }

    /**
     * The instance is created on first use of getInstance; JVM class initialization guarantees
     * that creation happens once.
     */
    private static class Holder {
        private static final LoginModel sInstance = new LoginModel();
    }
}
