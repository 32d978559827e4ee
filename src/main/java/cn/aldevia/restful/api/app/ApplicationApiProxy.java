/*
 * Puts the XLink REST interfaces behind one object, and each public method forwards to a
 * Retrofit-generated service and returns its Call without executing it. The Builder builds the
 * network stack first. One plain OkHttp client is shared by the base and no-token Retrofit
 * instances, and a second client adds the access-token interceptor. The constructor then binds
 * each service interface to one of those two stacks, so which stack an endpoint uses is decided
 * here and not in the interfaces. Callers go through Builder.build() and then execute or enqueue
 * the returned Calls themselves.
 */
package cn.aldevia.restful.api.app;

import cn.aldevia.restful.NetworkClientProcessor;
import cn.aldevia.restful.XLinkAuthProvider;
import cn.aldevia.restful.XLinkRestful;
import cn.aldevia.restful.interceptor.XLinkAccessTokenInterceptor;
import cn.aldevia.restful.interceptor.XLinkHttpLoggingInterceptor;
import cn.aldevia.restful.json.ApplicationEnumJsonAdapter;
import cn.aldevia.restful.XLinkRestfulEnum;

import cn.aldevia.restful.json.DeviceFunctionJsonAdapter;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import cn.aldevia.restful.api.CommonQuery;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * XLink 应用接口的统一入口：无令牌（认证类）、带令牌两套 Retrofit
 */
public class ApplicationApiProxy {

    /**
     * UserAuthApi and ThirdPartyAuthApi are bound to the no-token stack, so login, SMS, captcha,
     * registration and password-recovery requests skip the access-token interceptor.
     */
    private final UserAuthApi mUserAuthApi;
    private final ThirdPartyAuthApi mThirdPartyAuthApi;
    /**
     * UserApi is created twice. mTokenApi is on the no-token stack and serves only refreshToken,
     * while mUserApi goes through the interceptor for every other user call. Calling a method on
     * the wrong instance changes whether the token step runs.
     */
    private final UserApi mTokenApi;
    private final UserApi mUserApi;
    private final PluginAuthApi mPluginAuthApi;
    private final UserMessageApi mUserMessageApi;
    private final DeviceApi mDeviceApi;
    private final HomeApi mHomeApi;
    private final ThirdPartyApi mThirdPartyApi;
    private final XFileApi mXFileApi;

    /**
     * Reads only the two stacks from the builder. Each create call returns a proxy whose methods
     * map to the annotated endpoints, and the remaining services are all on the token stack.
     */
    private ApplicationApiProxy(Builder builder) {
        mUserAuthApi = builder.noAccessTokenRetrofit.create(UserAuthApi.class);
        mThirdPartyAuthApi = builder.noAccessTokenRetrofit.create(ThirdPartyAuthApi.class);
        mTokenApi = builder.noAccessTokenRetrofit.create(UserApi.class);
        mUserApi = builder.hasAccessTokenRetrofit.create(UserApi.class);
        mPluginAuthApi = builder.hasAccessTokenRetrofit.create(PluginAuthApi.class);
        mUserMessageApi = builder.hasAccessTokenRetrofit.create(UserMessageApi.class);
        mDeviceApi = builder.hasAccessTokenRetrofit.create(DeviceApi.class);
        mHomeApi = builder.hasAccessTokenRetrofit.create(HomeApi.class);
        mThirdPartyApi = builder.hasAccessTokenRetrofit.create(ThirdPartyApi.class);
        mXFileApi = builder.hasAccessTokenRetrofit.create(XFileApi.class);
    }

    public Call<UserAuthApi.UserAuthResponse> authorizeUser(UserAuthApi.UserAuthRequest request) {
        return mUserAuthApi.authorizeUser(request);
    }

    public Call<UserAuthApi.UserSmsAuthResponse> authorizeSmsUser(UserAuthApi.UserSmsAuthRequest request) {
        return mUserAuthApi.authorizeSmsUser(request);
    }

    public Call<ThirdPartyAuthApi.AuthResponse> authorizeThirdPartyUser(ThirdPartyAuthApi.AuthRequest request) {
        return mThirdPartyAuthApi.authorizeThirdPartyUser(request);
    }

    /**
     * Goes through the plain client, so the refresh token travels only in the request body and the
     * access-token interceptor does not run for this call.
     */
    public Call<UserApi.TokenRefreshResponse> refreshToken(UserApi.TokenRefreshRequest request) {
        return mTokenApi.refreshToken(request);
    }

    public Call<UserApi.UserInfoResponse> getUserInfo(int userId) {
        return mUserApi.getUserInfo(userId);
    }

    /**
     * The property text is sent as the raw body: the scalars converter is registered ahead of Gson
     * and writes a String body as-is, not as a quoted JSON string.
     */
    public Call<String> setUserProperty(int userId, String property) {
        return mUserApi.setUserProperty(userId, property);
    }

    public Call<String> getUserProperty(int userId) {
        return mUserApi.getUserProperty(userId);
    }

    public Call<String> unSubscribeDevice(int userId, DeviceApi.UnSubscribeRequest request) {
        return mDeviceApi.unSubscribeDevice(userId, request);
    }

    /**
     * filter is varargs, and Retrofit adds one filter query parameter per element, so an empty
     * array adds none.
     */
    public Call<DeviceApi.SubscribeDevicesResponse> getSubscribeDeviceList(int userId, int version, String... filter) {
        return mDeviceApi.getSubscribeDeviceList(userId, version, filter);
    }

    public Call<DeviceApi.DeviceOnlineStateResponse> postQueryDevicesOnlineState(int userId, DeviceApi.DeviceOnlineStateRequest request) {
        return mDeviceApi.postQueryDevicesOnlineState(userId, request);
    }

    public Call<DeviceApi.DeviceResponse> getDeviceInfo(String productId, int deviceId) {
        return mDeviceApi.getDeviceInfo(productId, deviceId);
    }

    public Call<List<DeviceApi.DataPointsResponse>> getDataPointList(String productId) {
        return mDeviceApi.getDataPointList(productId);
    }

    public Call<DeviceApi.DeviceInfo> postDeviceSubscribedInfo(int userId, int deviceId, DeviceApi.SubscribedInfo info) {
        return mDeviceApi.postDeviceSubscribedInfo(userId, deviceId, info);
    }

    public Call<DeviceApi.DeviceInfo> getDeviceSubscribedInfo(int userId, int deviceId) {
        return mDeviceApi.getDeviceSubscribedInfo(userId, deviceId);
    }

    /**
     * Gson serializes the key array as a JSON array body, for example ["a","b"].
     */
    public Call<String> deleteDeviceSubscribedInfo(int userId, int deviceId, String[] keys) {
        return mDeviceApi.deleteDeviceSubscribedInfo(userId, deviceId, keys);
    }

    public Call<DeviceApi.ListResponse<DeviceApi.DeviceInfo>> postQueryDeviceSubscribedInfos(int userId, DeviceApi.QueryDeviceInfos request) {
        return mDeviceApi.postQueryDeviceSubscribedInfos(userId, request);
    }

    /**
     * The request goes through ShareDeviceAdapter, which is registered in createGson, so its JSON
     * is shaped by that adapter and not by field reflection.
     */
    public Call<DeviceApi.ShareDeviceResponse> shareDevice(DeviceApi.ShareDeviceRequest request) {
        return mDeviceApi.shareDevice(request);
    }

    public Call<String> shareDeviceAccept(DeviceApi.ShareDeviceAcceptRequest request) {
        return mDeviceApi.shareDeviceAccept(request);
    }

    public Call<String> shareDeviceDeny(DeviceApi.ShareDeviceDenyRequest request) {
        return mDeviceApi.shareDeviceDeny(request);
    }

    public Call<String> shareDeviceCancel(DeviceApi.ShareDeviceCancelRequest request) {
        return mDeviceApi.shareDeviceCancel(request);
    }

    public Call<String> deleteDeviceShareRecord(String inviteCode) {
        return mDeviceApi.deleteDeviceShareRecord(inviteCode);
    }

    public Call<HomeApi.HomeDevicesResponse> getHomeDeviceList(String homeId) {
        return mHomeApi.getHomeDeviceList(homeId);
    }

    public Call<PluginAuthApi.ApplyTokenResponse> getPluginApplyToken(PluginAuthApi.ApplyTokenRequest request) {
        return mPluginAuthApi.getPluginApplyToken(request);
    }

    public Call<String> postUserRegisterAlipush(int userId, UserMessageApi.RegisterAlipushRequest request) {
        return mUserMessageApi.postUserRegisterAlipush(userId, request);
    }

    public Call<String> registerPhoneVerifyCode(UserAuthApi.RegisterVerifyCodeRequest request) {
        return mUserAuthApi.registerPhoneVerifyCode(request);
    }

    public Call<UserAuthApi.RegisterCaptchaResponse> registerPhoneCaptcha(UserAuthApi.RegisterCaptchaRequest request) {
        return mUserAuthApi.registerPhoneCaptcha(request);
    }

    public Call<UserAuthApi.PhoneRegisterResponse> registPhoneAccount(UserAuthApi.PhoneRegisterRequest request) {
        return mUserAuthApi.registPhoneAccount(request);
    }

    public Call<String> posUserSmsVerifyCode(UserAuthApi.UserSmsVerifyCodeRequest request) {
        return mUserAuthApi.posUserSmsVerifyCode(request);
    }

    public Call<UserAuthApi.UserSmsCaptchaResponse> posUserSmsCaptcha(UserAuthApi.UserSmsCaptchaRequest request) {
        return mUserAuthApi.posUserSmsCaptcha(request);
    }

    public Call<String> sendPasswordFound(UserAuthApi.PasswordForgotRequest request) {
        return mUserAuthApi.sendPasswordFound(request);
    }

    public Call<UserAuthApi.PasswordCaptchaResponse> getPasswordFoundCaptcha(UserAuthApi.PasswordCaptchaRequest request) {
        return mUserAuthApi.getPasswordFoundCaptcha(request);
    }

    public Call<String> sendPasswordReset(UserAuthApi.PasswordFoundBackRequest request) {
        return mUserAuthApi.sendPasswordReset(request);
    }

    public Call<String> updatePassword(UserApi.PasswordResetRequest request) {
        return mUserApi.updatePassword(request);
    }

    /**
     * MediaType.parse returns null for an unparsable string such as "png", and the body is then
     * sent without a content type. A value like "image/png" sets it.
     */
    public Call<UserApi.AvatarUploadResponse> uploadAccountAvatar(String mediaType, byte[] data) {
        return mUserApi.uploadAccountAvatar(RequestBody.create(MediaType.parse(mediaType), data));
    }

    public Call<String> updateUserInfo(int userId, UserApi.UserRequest request) {
        return mUserApi.updateUserInfo(userId, request);
    }

    /**
     * The fileName, publicRead and type fields are taken from request and passed as separate
     * XFileApi arguments, while the bytes become the body with the given media type. request must
     * not be null, because its fields are read here.
     */
    public Call<XFileApi.XFileUploadResponse> xFileUpload(String mediaType, byte[] content, XFileApi.XFileUploadRequest request) {
        return mXFileApi.xFileUpload(request.fileName, request.publicRead, request.type, RequestBody.create(MediaType.parse(mediaType), content));
    }

    public Call<CommonQuery.Response<UserMessageApi.Message>> getUserMessageList(int userId, CommonQuery.Request request) {
        return mUserMessageApi.getUserMessageList(userId, request);
    }

    public Call<String> setMessageRead(int userId, List<String> messageIds) {
        return mUserMessageApi.setMessageRead(userId, messageIds);
    }

    public Call<DeviceApi.DeviceResponse> updateDeviceInfo(String productId, int deviceId, DeviceApi.DeviceRequest request) {
        return mDeviceApi.updateDeviceInfo(productId, deviceId, request);
    }

    public Call<DeviceApi.DeviceSubscribeUsersResponse> getDeviceSubscribeUserList(int userId, int deviceId) {
        return mDeviceApi.getDeviceSubscribeUserList(userId, deviceId);
    }

    public Call<String> updateHome(String homeId, HomeApi.HomeRequest request) {
        return mHomeApi.updateHome(homeId, request);
    }

    public Call<String> denyHomeInvite(String homeId, HomeApi.UserDenyRequest request) {
        return mHomeApi.denyHomeInvite(homeId, request);
    }

    public Call<List<HomeApi.DeviceAuthorityResponse>> getHomeDeviceAuthorityList(String homeId, int userId) {
        return mHomeApi.getHomeDeviceAuthorityList(homeId, userId);
    }

    public Call<String> addHomeDevice(String homeId, HomeApi.DeviceAddRequest request) {
        return mHomeApi.addHomeDevice(homeId, request);
    }

    public Call<String> deleteHomeDevice(String homeId, int deviceId) {
        return mHomeApi.deleteHomeDevice(homeId, deviceId);
    }

    public Call<Map<String, HomeApi.HomeProperty>> getHomeProperty(String homeId) {
        return mHomeApi.getHomeProperty(homeId);
    }

    /**
     * Map keys become the JSON object keys of the body, and each HomeProperty value is written
     * with the snake_case naming policy.
     */
    public Call<String> setHomeProperty(String homeId, Map<String, HomeApi.HomeProperty> properties) {
        return mHomeApi.setHomeProperty(homeId, properties);
    }

    public Call<String> thirdUserInitPwd(int userId, ThirdPartyApi.InitPwdRequest request) {
        return mThirdPartyApi.thirdUserInitPwd(userId, request);
    }

    /**
     * All three Retrofit instances are created eagerly in the constructor. Each build() call makes
     * a new proxy with fresh service objects over the same clients.
     */
    public static class Builder {
        private final Retrofit baseRetrofit;
        private final Retrofit noAccessTokenRetrofit;
        private final Retrofit hasAccessTokenRetrofit;

        /**
         * baseClient is built once and shared by baseRetrofit and noAccessTokenRetrofit, so they
         * share its connection pool and interceptors. The token stack gets a second client with
         * its own pool. processor and isDebug are applied to both clients, so
         * processor.processorClient runs twice for each Builder.
         */
        public Builder(String baseUrl, XLinkAuthProvider provider, NetworkClientProcessor processor, boolean isDebug) {
            OkHttpClient baseClient = createClient(null, processor, isDebug);
            baseRetrofit = createRetrofit(baseUrl, baseClient);
            noAccessTokenRetrofit = createRetrofit(baseUrl, baseClient);
            hasAccessTokenRetrofit = createRetrofit(baseUrl, createClient(provider, processor, isDebug));
        }

        /**
         * Lets other service interfaces be created on the plain stack with the same converters,
         * timeouts and processor changes.
         */
        public Retrofit getBaseRetrofit() {
            return baseRetrofit;
        }

        public Retrofit getNoAccessTokenRetrofit() {
            return noAccessTokenRetrofit;
        }

        /**
         * Services created from this instance pass through the access-token interceptor just like
         * the ones bound in the constructor.
         */
        public Retrofit getHasAccessTokenRetrofit() {
            return hasAccessTokenRetrofit;
        }

        public ApplicationApiProxy build() {
            return new ApplicationApiProxy(this);
        }

        private static Gson createGson() {
            return new GsonBuilder()
                    .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                    .registerTypeAdapter(DeviceApi.ShareDeviceRequest.class, new DeviceFunctionJsonAdapter.ShareDeviceAdapter())
                    .registerTypeAdapter(XLinkRestfulEnum.UserSource.class, new ApplicationEnumJsonAdapter.UserSourceAdapter())
                    .registerTypeAdapter(XLinkRestfulEnum.DeviceAuthority.class, new ApplicationEnumJsonAdapter.DeviceAuthorityAdapter())
                    .registerTypeAdapter(XLinkRestfulEnum.DeviceSubscribeRole.class, new ApplicationEnumJsonAdapter.DeviceSubscribeRoleAdapter())
                    .registerTypeAdapter(XLinkRestfulEnum.SubscribeSource.class, new ApplicationEnumJsonAdapter.SubscribeSourceAdapter())
                    .registerTypeAdapter(XLinkRestfulEnum.DataPointType.class, new ApplicationEnumJsonAdapter.DataPointTypeAdapter())
                    .registerTypeAdapter(XLinkRestfulEnum.DataPointSource.class, new ApplicationEnumJsonAdapter.DataPointSourceAdapter())
                    .registerTypeAdapter(XLinkRestfulEnum.PushMessageOpenType.class, new ApplicationEnumJsonAdapter.ValueEnumAdapter<>(XLinkRestfulEnum.PushMessageOpenType.class))
                    .registerTypeAdapter(XLinkRestfulEnum.PushMessageNotifyType.class, new ApplicationEnumJsonAdapter.ValueEnumAdapter<>(XLinkRestfulEnum.PushMessageNotifyType.class))
                    .create();
        }

        /**
         * Retrofit asks converters in the order they were added. Scalars comes first so that
         * String bodies and Call<String> responses stay raw text, because Gson would also accept
         * String. The interface paths start with '/', so they resolve from the host root and any
         * path in baseUrl is dropped: a base ending in /api/ plus /v2/user/1 requests /v2/user/1.
         * Retrofit rejects a baseUrl that does not end in '/'.
         */
        private static Retrofit createRetrofit(String baseUrl, OkHttpClient client) {
            return new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(createGson()))
                    .build();
        }

        /**
         * Connect and read time out after 15 seconds each. The write timeout is left at OkHttp's
         * default.
         */
        private static OkHttpClient createClient(XLinkAuthProvider provider, NetworkClientProcessor processor, boolean isDebug) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS);
            // Application interceptors run in the order they are added. The token interceptor runs
            // first, then any interceptors the processor adds, and logging runs last, so the log
            // shows each request as the earlier interceptors left it. A null provider builds the
            // plain client.
            if (provider != null) {
                builder.addInterceptor(new XLinkAccessTokenInterceptor(provider));
            }
            if (processor != null) {
                processor.processorClient(builder);
            }
            // Logging is attached only in debug mode, at the BODY level of
            // XLinkHttpLoggingInterceptor.
            if (isDebug) {
                XLinkHttpLoggingInterceptor logging = new XLinkHttpLoggingInterceptor(new XLinkRestful.RetrofitLoggerImpl());
                logging.setLevel(XLinkHttpLoggingInterceptor.Level.BODY);
                builder.addInterceptor(logging);
            }
            return builder.build();
        }
    }
}
