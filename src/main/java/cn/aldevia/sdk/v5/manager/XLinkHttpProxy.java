/*
 * Builds an HttpRunnable for each cloud endpoint it covers, by one of two routes: the SDK's own
 * Java HTTP builder (HttpConfig), or a call from the XLinkRestful application API wrapped in a
 * RestHttpRunnable. Each request method checks isUseJavaHttp() once. On the Java path it builds
 * the URL from the configured server host, adds parameters or a JSON body and a converter that
 * turns the raw text into the result. On the other path it fills the matching request object. The
 * route is chosen globally by the SDK config, or for one call by a thread-local flag.
 * asJavaHttpRequest() sets that flag and resetHttpTag() clears it at the end of every request
 * method, so the flag must be set on the same thread right before the one call it is meant for.
 * Every request method except the SMS login also sends the Access-Token that XLinkUserManager
 * holds when the method runs.
 */
package cn.aldevia.sdk.v5.manager;

import cn.aldevia.restful.XLinkRestful;
import cn.aldevia.restful.XLinkRestfulEnum;
import cn.aldevia.restful.api.app.DeviceApi;
import cn.aldevia.restful.api.app.HomeApi;
import cn.aldevia.restful.api.app.ThirdPartyAuthApi;
import cn.aldevia.restful.api.app.UserApi;
import cn.aldevia.restful.api.app.UserAuthApi;
import cn.aldevia.sdk.common.ByteUtil;
import cn.aldevia.sdk.common.StringUtil;
import cn.aldevia.sdk.common.http.HttpConfig;
import cn.aldevia.sdk.common.http.HttpConvertable;
import cn.aldevia.sdk.common.http.HttpResponse;
import cn.aldevia.sdk.common.http.HttpRunnable;
import cn.aldevia.sdk.common.http.def.StringConverter;
import cn.aldevia.sdk.common.json.JSONArray;
import cn.aldevia.sdk.common.json.JSONObject;
import cn.aldevia.sdk.core.java.inner.PairingReadable;
import cn.aldevia.sdk.v5.base.GsonHelper;
import cn.aldevia.sdk.v5.base.RestHttpRunnable;
import cn.aldevia.sdk.v5.module.main.XLinkSDK;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 负责将云端HTTP Restful API与SDK接口对应的
 */

public enum XLinkHttpProxy {
    /**
     * The single constant is the shared instance returned by getInstance(). The override flag
     * below is kept per thread.
     */
    INSTANCE;
    public static final String TAG = "XLinkHttpMananger";
    /**
     * One-shot override held separately for each calling thread. It is set by
     * asJavaHttpRequest() and cleared by resetHttpTag() once the next request builder on the same
     * thread has run, so it affects exactly one request.
     */
    private final ThreadLocal<Boolean> tempUsingJavaHttpLocal = new ThreadLocal<>();


    public static XLinkHttpProxy getInstance() {
        return INSTANCE;
    }

    /**
     * Makes only the next request builder on the calling thread use the Java HTTP path. resetHttpTag()
     * clears the flag at the end of that builder. If the builder throws first, for example from a
     * null path segment, the flag stays set and applies to whichever builder runs next on that thread.
     */
    public XLinkHttpProxy asJavaHttpRequest() {
        // Stores TRUE because isUseJavaHttp() only reacts to TRUE; anything else, including the
        // null of a thread that never set it, means no override.
        tempUsingJavaHttpLocal.set(Boolean.TRUE);
        // Returning this lets the override and the request share one chain, e.g.
        // getInstance().asJavaHttpRequest().getUserInfo(7) builds only that getUserInfo runnable
        // on the Java path.
        return this;
    }

    /**
     * SMS-code login; on the Java path it is the only builder here that adds no Access-Token
     * header, posting just corp id, phone, code, phone zone and resource as form parameters.
     */
    public HttpRunnable<UserAuthApi.UserSmsAuthResponse> authorizeSmsUser(String corpId, String phone, String verifyCode, String phoneZone, String resource) {
        HttpRunnable<UserAuthApi.UserSmsAuthResponse> httpRunnable;
        // The flag is read once here; both branches then reach resetHttpTag(), so the override is
        // consumed even when the global config alone would have chosen the Java path.
        if (isUseJavaHttp()) {
            String url = XLinkSDK.getConfig().getXLinkApiConfig().getServerHost().concat("/v2/user_auth_sms");
            httpRunnable = HttpConfig.newPostRequest()
                    .setUrl(url)
                    .addPostParam("corp_id", corpId)
                    .addPostParam("phone", phone)
                    .addPostParam("verifycode", verifyCode)
                    .addPostParam("phone_zone", phoneZone)
                    .addPostParam("resource", resource)
                    .createHttpRunnable(UserAuthApi.UserSmsAuthResponse.class)
                    .setResponseConverter(new HttpConvertable<UserAuthApi.UserSmsAuthResponse>() {
                        @Override
                        public UserAuthApi.UserSmsAuthResponse onResponseConvert(HttpRunnable<UserAuthApi.UserSmsAuthResponse> httpRunnable, HttpResponse<UserAuthApi.UserSmsAuthResponse> response, String rawData) {
                            // The raw body is parsed with the shared default Gson into the
                            // response class; text that Gson cannot parse makes fromJson throw
                            // inside the converter.
                            return GsonHelper.getDefaultGson().fromJson(rawData, UserAuthApi.UserSmsAuthResponse.class);
                        }
                    });
        } else {
            // On the RESTful path the same five values go into a request object, and the resulting
            // API call is wrapped so callers get the same HttpRunnable type from either path.
            UserAuthApi.UserSmsAuthRequest request = new UserAuthApi.UserSmsAuthRequest();
            request.corpId = corpId;
            request.phone = phone;
            request.phoneZone = phoneZone;
            request.resource = resource;
            request.verifycode = verifyCode;
            httpRunnable = new RestHttpRunnable<>(XLinkRestful.getApplicationApi().authorizeSmsUser(request));
        }
        // Clearing after the branch rather than before keeps the flag in effect for the check
        // above and ends it before the runnable is handed back.
        resetHttpTag();
        return httpRunnable;
    }

    /**
     * Password login by phone or email; phone, phone zone, email, password, corp id and resource
     * are all sent as given, so the caller decides which of phone and email to fill.
     */
    public HttpRunnable<UserAuthApi.UserAuthResponse> authorizeUser(String corpId, String phone, String phoneZone, String email, String pwd, String resource) {
        HttpRunnable<UserAuthApi.UserAuthResponse> httpRunnable;
        if (isUseJavaHttp()) {
            String url = XLinkSDK.getConfig().getXLinkApiConfig().getServerHost().concat("/v2/user_auth");
            // The Access-Token value is fetched from XLinkUserManager while this method runs, so
            // the runnable carries the token held at build time.
            httpRunnable = HttpConfig.newPostRequest()
                    .setRequestMethod("POST")
                    .setUrl(url)
                    .addHeader("Access-Token", XLinkUserManager.getInstance().getAccessToken())
                    .addPostParam("corp_id", corpId)
                    .addPostParam("phone", phone)
                    .addPostParam("phone_zone", phoneZone)
                    .addPostParam("password", pwd)
                    .addPostParam("email", email)
                    .addPostParam("resource", resource)
                    .createHttpRunnable(UserAuthApi.UserAuthResponse.class)
                    .setResponseConverter(new HttpConvertable<UserAuthApi.UserAuthResponse>() {
                        @Override
                        public UserAuthApi.UserAuthResponse onResponseConvert(HttpRunnable<UserAuthApi.UserAuthResponse> httpRunnable, HttpResponse<UserAuthApi.UserAuthResponse> response, String rawData) {
                            return GsonHelper.getDefaultGson().fromJson(rawData, UserAuthApi.UserAuthResponse.class);
                        }
                    });
        } else {
            UserAuthApi.UserAuthRequest request = new UserAuthApi.UserAuthRequest();
            request.corpId = corpId;
            request.email = email;
            request.phone = phone;
            request.password = pwd;
            request.resource = resource;
            request.phoneZone = phoneZone;
            httpRunnable = new RestHttpRunnable<>(XLinkRestful.getApplicationApi().authorizeUser(request));
        }
        resetHttpTag();
        return httpRunnable;
    }

    /**
     * Third-party account login; the integer source is sent as text on the Java path but mapped to
     * an XLinkRestfulEnum.UserSource constant on the RESTful path.
     */
    public HttpRunnable<ThirdPartyAuthApi.AuthResponse> authorizeThirdPartUser(String corpId, String openId, String accessToken, String nick, int userSource, String resource) {
        HttpRunnable<ThirdPartyAuthApi.AuthResponse> httpRunnable;
        if (isUseJavaHttp()) {
            String url = XLinkSDK.getConfig().getXLinkApiConfig().getServerHost().concat("/v2/user_auth_third");
            // A null nick is posted as an empty name here, while the RESTful path below passes
            // null through; userSource is posted as its decimal text, e.g. 3 becomes "3".
            httpRunnable = HttpConfig.newPostRequest()
                    .setRequestMethod("POST")
                    .setUrl(url)
                    .addHeader("Access-Token", XLinkUserManager.getInstance().getAccessToken())
                    .addPostParam("corp_id", corpId)
                    .addPostParam("open_id", openId)
                    .addPostParam("access_token", accessToken)
                    .addPostParam("name", nick != null ? nick : "")
                    .addPostParam("source", String.valueOf(userSource))
                    .addPostParam("resource", resource)
                    .createHttpRunnable(ThirdPartyAuthApi.AuthResponse.class)
                    .setResponseConverter(new HttpConvertable<ThirdPartyAuthApi.AuthResponse>() {
                        @Override
                        public ThirdPartyAuthApi.AuthResponse onResponseConvert(HttpRunnable<ThirdPartyAuthApi.AuthResponse> httpRunnable, HttpResponse<ThirdPartyAuthApi.AuthResponse> response, String rawData) {
                            return GsonHelper.getDefaultGson().fromJson(rawData, ThirdPartyAuthApi.AuthResponse.class);
                        }
                    });
        } else {
            // Picks the constant whose getValue() equals userSource; the loop does not stop at the
            // first match, so if two constants shared a value the later one in declaration order
            // would be kept.
            XLinkRestfulEnum.UserSource userSourceEnum = null;
            for (XLinkRestfulEnum.UserSource source : XLinkRestfulEnum.UserSource.values()) {
                if (source.getValue() == userSource) {
                    userSourceEnum = source;
                }
            }
            // A number matching no constant, such as -1, falls back to OTHER instead of leaving
            // the source null.
            if (userSourceEnum == null) {
                userSourceEnum = XLinkRestfulEnum.UserSource.OTHER;
            }
            ThirdPartyAuthApi.AuthRequest request = new ThirdPartyAuthApi.AuthRequest();
            request.corpId = corpId;
            request.accessToken = accessToken;
            request.openId = openId;
            request.source = userSourceEnum;
            request.name = nick;
            request.resource = resource;
            httpRunnable = new RestHttpRunnable<>(XLinkRestful.getApplicationApi().authorizeThirdPartyUser(request));
        }

        resetHttpTag();
        return httpRunnable;
    }

    /**
     * The user id becomes a path segment and the device id a form parameter, e.g. user 42 gives
     * <host>/v2/user/42/unsubscribe with device_id in the body.
     */
    public HttpRunnable<String> unsubscribeDevices(int userId, int deviceId) {
        HttpRunnable<String> httpRunnable;
        if (isUseJavaHttp()) {
            String url = XLinkSDK.getConfig().getXLinkApiConfig().getServerHost()
                    .concat("/v2/user/").concat(String.valueOf(userId)).concat("/unsubscribe");
            httpRunnable = HttpConfig.newPostRequest()
                    .setRequestMethod("POST")
                    .setUrl(url)
                    .addHeader("Access-Token", XLinkUserManager.getInstance().getAccessToken())
                    .addPostParam("device_id", String.valueOf(deviceId))
                    .createHttpRunnable(String.class)
                    .setResponseConverter(new HttpConvertable<String>() {
                        @Override
                        public String onResponseConvert(HttpRunnable<String> httpRunnable, HttpResponse<String> response, String rawData) {
                            // The body text is returned unchanged as the result, with no JSON
                            // parsing.
                            return rawData;
                        }
                    });
        } else {
            DeviceApi.UnSubscribeRequest request = new DeviceApi.UnSubscribeRequest();
            request.deviceId = deviceId;
            httpRunnable = new RestHttpRunnable<>(XLinkRestful.getApplicationApi().unSubscribeDevice(userId, request));
        }
        resetHttpTag();
        return httpRunnable;
    }

    /**
     * Lists the user's subscribed devices; the Java path sends version and the filter as query
     * parameters, while the RESTful path receives the filter array itself.
     */
    public HttpRunnable<DeviceApi.SubscribeDevicesResponse> getSubseribedDevices(int userId, int version, String... filter) {
        HttpRunnable<DeviceApi.SubscribeDevicesResponse> httpRunnable;
        if (isUseJavaHttp()) {
            // Called with no filter arguments, filter is an empty array rather than null; its
            // values are passed to StringUtil.joinStrings with a comma as separator to form one
            // query value.
            String filterStr = StringUtil.joinStrings(",", filter);
            String url = XLinkSDK.getConfig().getXLinkApiConfig().getServerHost()
                    .concat("/v2/user/").concat(String.valueOf(userId)).concat("/subscribe/devices");
            httpRunnable = HttpConfig.newGetRequest()
                    .setRequestMethod("GET")
                    .setUrl(url)
                    .addHeader("Access-Token", XLinkUserManager.getInstance().getAccessToken())
                    .addQueryParam("version", String.valueOf(version))
                    .addQueryParam("filter", filterStr)
                    .createHttpRunnable(DeviceApi.SubscribeDevicesResponse.class)
                    .setResponseConverter(new HttpConvertable<DeviceApi.SubscribeDevicesResponse>() {
                        @Override
                        public DeviceApi.SubscribeDevicesResponse onResponseConvert(HttpRunnable<DeviceApi.SubscribeDevicesResponse> httpRunnable, HttpResponse<DeviceApi.SubscribeDevicesResponse> response, String rawData) {
                            return GsonHelper.getDefaultGson().fromJson(rawData, DeviceApi.SubscribeDevicesResponse.class);
                        }
                    });
        } else {
            httpRunnable = new RestHttpRunnable<>(XLinkRestful.getApplicationApi()
                    .getSubscribeDeviceList(userId, version, filter));
        }
        resetHttpTag();
        return httpRunnable;
    }

    /**
     * homeId is inserted into the path as is; a null homeId makes String.concat throw a
     * NullPointerException before any request object exists.
     */
    public HttpRunnable<HomeApi.HomeDevicesResponse> getHomeDevices(String homeId) {
        HttpRunnable<HomeApi.HomeDevicesResponse> httpRunnable;
        if (isUseJavaHttp()) {
            String url = XLinkSDK.getConfig().getXLinkApiConfig().getServerHost()
                    .concat("/v2/home/").concat(homeId).concat("/devices");
            httpRunnable = HttpConfig.newGetRequest()
                    .setRequestMethod("GET")
                    .setUrl(url)
                    .addHeader("Access-Token", XLinkUserManager.getInstance().getAccessToken())
                    .createHttpRunnable(HomeApi.HomeDevicesResponse.class)
                    .setResponseConverter(new HttpConvertable<HomeApi.HomeDevicesResponse>() {
                        @Override
                        public HomeApi.HomeDevicesResponse onResponseConvert(HttpRunnable<HomeApi.HomeDevicesResponse> httpRunnable, HttpResponse<HomeApi.HomeDevicesResponse> response, String rawData) {
                            return GsonHelper.getDefaultGson().fromJson(rawData, HomeApi.HomeDevicesResponse.class);
                        }
                    });
        } else {
            httpRunnable = new RestHttpRunnable<>(XLinkRestful.getApplicationApi().getHomeDeviceList(homeId));
        }
        resetHttpTag();
        return httpRunnable;
    }

    /**
     * Queries the online state of several devices for one user, carrying the ids in a JSON body on
     * both paths.
     */
    public HttpRunnable<DeviceApi.DeviceOnlineStateResponse> getDevicesOnlineState(int userId, List<Integer> deviceIdList) {
        HttpRunnable<DeviceApi.DeviceOnlineStateResponse> httpRunnable;
        if (isUseJavaHttp()) {
            JSONObject jsonObject = new JSONObject();
            // The id list is wrapped in a JSONArray under the key devices, the same name the
            // RESTful request object uses for its field.
            jsonObject.put("devices", new JSONArray(deviceIdList));
            String url = XLinkSDK.getConfig().getXLinkApiConfig().getServerHost()
                    .concat("/v2/user/").concat(String.valueOf(userId)).concat("/devices_online");
            // The builder comes from newGetRequest(), but setRequestMethod("POST") selects POST
            // and the JSON text is set as the post content.
            httpRunnable = HttpConfig.newGetRequest()
                    .setRequestMethod("POST")
                    .setUrl(url)
                    .addHeader("Access-Token", XLinkUserManager.getInstance().getAccessToken())
                    .setPostContent(jsonObject.toString())
                    .createHttpRunnable(DeviceApi.DeviceOnlineStateResponse.class)
                    .setResponseConverter(new HttpConvertable<DeviceApi.DeviceOnlineStateResponse>() {
                        @Override
                        public DeviceApi.DeviceOnlineStateResponse onResponseConvert(HttpRunnable<DeviceApi.DeviceOnlineStateResponse> httpRunnable, HttpResponse<DeviceApi.DeviceOnlineStateResponse> response, String rawData) {
                            return GsonHelper.getDefaultGson().fromJson(rawData, DeviceApi.DeviceOnlineStateResponse.class);
                        }
                    });
        } else {
            DeviceApi.DeviceOnlineStateRequest request = new DeviceApi.DeviceOnlineStateRequest();
            request.devices = deviceIdList;
            httpRunnable = new RestHttpRunnable<>(XLinkRestful.getApplicationApi()
                    .postQueryDevicesOnlineState(userId, request));
        }
        resetHttpTag();
        return httpRunnable;
    }

    /**
     * Product id and device id are both path segments: pid p1 and device 8 give
     * <host>/v2/product/p1/device/8.
     */
    public HttpRunnable<DeviceApi.DeviceResponse> getSubscribedDeviceInfo(String pid, int deviceId) {
        HttpRunnable<DeviceApi.DeviceResponse> httpRunnable;
        if (isUseJavaHttp()) {
            String url = XLinkSDK.getConfig().getXLinkApiConfig().getServerHost()
                    .concat("/v2/product/").concat(pid).concat("/device/").concat(String.valueOf(deviceId));
            httpRunnable = HttpConfig.newGetRequest()
                    .setRequestMethod("GET")
                    .setUrl(url)
                    .addHeader("Access-Token", XLinkUserManager.getInstance().getAccessToken())
                    .createHttpRunnable(DeviceApi.DeviceResponse.class)
                    .setResponseConverter(new HttpConvertable<DeviceApi.DeviceResponse>() {
                        @Override
                        public DeviceApi.DeviceResponse onResponseConvert(HttpRunnable<DeviceApi.DeviceResponse> httpRunnable, HttpResponse<DeviceApi.DeviceResponse> response, String rawData) {
                            return GsonHelper.getDefaultGson().fromJson(rawData, DeviceApi.DeviceResponse.class);
                        }
                    });
        } else {
            httpRunnable = new RestHttpRunnable<>(XLinkRestful.getApplicationApi().getDeviceInfo(pid, deviceId));
        }
        resetHttpTag();
        return httpRunnable;
    }

    /**
     * propertyInfo is sent unchanged as the request body on both paths, so it must already be in
     * the form the server expects.
     */
    public HttpRunnable<String> setUserProperty(int userId, String propertyInfo) {
        HttpRunnable<String> httpRunnable;
        if (isUseJavaHttp()) {
            String url = XLinkSDK.getConfig().getXLinkApiConfig().getServerHost()
                    .concat("/v2/user/").concat(String.valueOf(userId)).concat("/property");
            // These String endpoints use StringConverter instead of Gson parsing, so the result is
            // the server's reply as text.
            httpRunnable = HttpConfig.newPostRequest()
                    .setRequestMethod("POST")
                    .setUrl(url)
                    .addHeader("Access-Token", XLinkUserManager.getInstance().getAccessToken())
                    .setPostContent(propertyInfo)
                    .createHttpRunnable(String.class)
                    .setResponseConverter(new StringConverter());
        } else {
            httpRunnable = new RestHttpRunnable<>(XLinkRestful.getApplicationApi().setUserProperty(userId, propertyInfo));
        }
        resetHttpTag();
        return httpRunnable;
    }

    /**
     * Reads the property back with GET from the same /property path that setUserProperty posts to.
     */
    public HttpRunnable<String> getUserProperty(int userId) {
        HttpRunnable<String> httpRunnable;
        if (isUseJavaHttp()) {
            String url = XLinkSDK.getConfig().getXLinkApiConfig().getServerHost()
                    .concat("/v2/user/").concat(String.valueOf(userId)).concat("/property");
            httpRunnable = HttpConfig.newGetRequest()
                    .setRequestMethod("GET")
                    .setUrl(url)
                    .addHeader("Access-Token", XLinkUserManager.getInstance().getAccessToken())
                    .createHttpRunnable(String.class)
                    .setResponseConverter(new StringConverter());
        } else {
            httpRunnable = new RestHttpRunnable<>(XLinkRestful.getApplicationApi().getUserProperty(userId));
        }
        resetHttpTag();
        return httpRunnable;
    }

    /**
     * Exchanges a refresh token for new tokens; the Java path posts refresh_token and still sends
     * the current access token in the header.
     */
    public HttpRunnable<UserApi.TokenRefreshResponse> refreshToken(String refreshToken) {
        HttpRunnable<UserApi.TokenRefreshResponse> httpRunnable;
        if (isUseJavaHttp()) {
            String url = XLinkSDK.getConfig().getXLinkApiConfig().getServerHost().concat("/v2/user/token/refresh");
            httpRunnable = HttpConfig.newPostRequest()
                    .setRequestMethod("POST")
                    .setUrl(url)
                    .addHeader("Access-Token", XLinkUserManager.getInstance().getAccessToken())
                    .addPostParam("refresh_token", refreshToken)
                    .createHttpRunnable(UserApi.TokenRefreshResponse.class)
                    .setResponseConverter(new HttpConvertable<UserApi.TokenRefreshResponse>() {
                        @Override
                        public UserApi.TokenRefreshResponse onResponseConvert(HttpRunnable<UserApi.TokenRefreshResponse> httpRunnable, HttpResponse<UserApi.TokenRefreshResponse> response, String rawData) {
                            return GsonHelper.getDefaultGson().fromJson(rawData, UserApi.TokenRefreshResponse.class);
                        }
                    });
        } else {
            UserApi.TokenRefreshRequest request = new UserApi.TokenRefreshRequest();
            request.refreshToken = refreshToken;
            httpRunnable = new RestHttpRunnable<>(XLinkRestful.getApplicationApi().refreshToken(request));
        }
        resetHttpTag();
        return httpRunnable;
    }

    /**
     * The profile URL ends at the user id, e.g. user 7 gives <host>/v2/user/7.
     */
    public HttpRunnable<UserApi.UserInfoResponse> getUserInfo(int userId) {
        HttpRunnable<UserApi.UserInfoResponse> httpRunnable;
        if (isUseJavaHttp()) {
            String url = XLinkSDK.getConfig().getXLinkApiConfig().getServerHost()
                    .concat("/v2/user/").concat(String.valueOf(userId));
            httpRunnable = HttpConfig.newGetRequest()
                    .setRequestMethod("GET")
                    .setUrl(url)
                    .addHeader("Access-Token", XLinkUserManager.getInstance().getAccessToken())
                    .createHttpRunnable(UserApi.UserInfoResponse.class)
                    .setResponseConverter(new HttpConvertable<UserApi.UserInfoResponse>() {
                        @Override
                        public UserApi.UserInfoResponse onResponseConvert(HttpRunnable<UserApi.UserInfoResponse> httpRunnable, HttpResponse<UserApi.UserInfoResponse> response, String rawData) {
                            return GsonHelper.getDefaultGson().fromJson(rawData, UserApi.UserInfoResponse.class);
                        }
                    });
        } else {
            httpRunnable = new RestHttpRunnable<>(XLinkRestful.getApplicationApi().getUserInfo(userId));
        }
        resetHttpTag();
        return httpRunnable;
    }

    /**
     * Reads a product's data point definitions, which this converter parses as a JSON array rather
     * than an object.
     */
    public HttpRunnable<List<DeviceApi.DataPointsResponse>> getDataPointMetaInfo(String pid) {
        // raw type: the runnable is created without a response class
        HttpRunnable httpRunnable;
        if (isUseJavaHttp()) {
            String url = XLinkSDK.getConfig().getXLinkApiConfig().getServerHost()
                    .concat("/v2/product/").concat(pid).concat("/datapoints");
            // No Class object can name List<DataPointsResponse>, so createHttpRunnable gets null
            // and the converter below supplies the full generic type.
            httpRunnable = HttpConfig.newGetRequest()
                    .setRequestMethod("GET")
                    .setUrl(url)
                    .addHeader("Access-Token", XLinkUserManager.getInstance().getAccessToken())
                    .createHttpRunnable(null)
                    .setResponseConverter(new HttpConvertable<List<DeviceApi.DataPointsResponse>>() {
                        @Override
                        public List<DeviceApi.DataPointsResponse> onResponseConvert(HttpRunnable<List<DeviceApi.DataPointsResponse>> httpRunnable, HttpResponse<List<DeviceApi.DataPointsResponse>> response, String rawData) {
                            // The anonymous TypeToken subclass keeps the element type at run time;
                            // with List.class alone Gson would build its own generic maps instead
                            // of DataPointsResponse objects.
                            Type type = new TypeToken<List<DeviceApi.DataPointsResponse>>() {}.getType();
                            return GsonHelper.getDefaultGson().fromJson(rawData, type);
                        }
                    });
        } else {
            httpRunnable = new RestHttpRunnable<>(XLinkRestful.getApplicationApi().getDataPointList(pid));
        }
        resetHttpTag();
        return httpRunnable;
    }

    /**
     * Uploads a device's pairing data as a pairing object. The Java path has pairingReadable write
     * its own JSON, while the RESTful path sets the id from getPairingId() and the key from the
     * signature bytes passed through ByteUtil.bytesToHex.
     */
    public HttpRunnable<DeviceApi.DeviceInfo> setDeviceSubscribedInfo(int userId, int deviceId, PairingReadable pairingReadable) {
        HttpRunnable<DeviceApi.DeviceInfo> httpRunnable;
        if (isUseJavaHttp()) {
            String url = XLinkSDK.getConfig().getXLinkApiConfig().getServerHost()
                    .concat("/v2/user/").concat(String.valueOf(userId)).concat("/subscribe/info/").concat(String.valueOf(deviceId));
            JSONObject pairingJson = new JSONObject();
            // The field names are passed in so the written JSON uses id and key, the same names as
            // the fields of DeviceApi.PairingInfo on the other path.
            pairingReadable.getPairingInfoJson(pairingJson, "id", "key");
            JSONObject jsonObject = new JSONObject();
            // The pairing JSON is nested one level down, so the body is {"pairing": {...}} rather
            // than the bare pairing fields.
            jsonObject.put("pairing", pairingJson);
            httpRunnable = HttpConfig.newPostRequest()
                    .setRequestMethod("POST")
                    .setUrl(url)
                    .setPostJson(jsonObject)
                    .addHeader("Access-Token", XLinkUserManager.getInstance().getAccessToken())
                    .createHttpRunnable(DeviceApi.DeviceInfo.class)
                    .setResponseConverter(new HttpConvertable<DeviceApi.DeviceInfo>() {
                        @Override
                        public DeviceApi.DeviceInfo onResponseConvert(HttpRunnable<DeviceApi.DeviceInfo> httpRunnable, HttpResponse<DeviceApi.DeviceInfo> response, String rawData) {
                            return GsonHelper.getDefaultGson().fromJson(rawData, DeviceApi.DeviceInfo.class);
                        }
                    });
        } else {
            DeviceApi.SubscribedInfo subscribedInfo = new DeviceApi.SubscribedInfo();
            subscribedInfo.pairing = new DeviceApi.PairingInfo();
            // String.valueOf turns the pairing id into the text the id field holds, e.g. 12
            // becomes "12".
            subscribedInfo.pairing.id = String.valueOf(pairingReadable.getPairingId());
            subscribedInfo.pairing.key = ByteUtil.bytesToHex(pairingReadable.getPairingSignature());
            httpRunnable = new RestHttpRunnable<>(XLinkRestful.getApplicationApi()
                    .postDeviceSubscribedInfo(userId, deviceId, subscribedInfo));
        }
        resetHttpTag();
        return httpRunnable;
    }

    /**
     * Reads back the subscription info at the same URL that setDeviceSubscribedInfo posts to.
     */
    public HttpRunnable<DeviceApi.DeviceInfo> getDeviceSubscribedInfo(int userId, int deviceId) {
        HttpRunnable<DeviceApi.DeviceInfo> httpRunnable;
        if (isUseJavaHttp()) {
            String url = XLinkSDK.getConfig().getXLinkApiConfig().getServerHost()
                    .concat("/v2/user/").concat(String.valueOf(userId)).concat("/subscribe/info/").concat(String.valueOf(deviceId));
            httpRunnable = HttpConfig.newGetRequest()
                    .setRequestMethod("GET")
                    .setUrl(url)
                    .addHeader("Access-Token", XLinkUserManager.getInstance().getAccessToken())
                    .createHttpRunnable(DeviceApi.DeviceInfo.class)
                    .setResponseConverter(new HttpConvertable<DeviceApi.DeviceInfo>() {
                        @Override
                        public DeviceApi.DeviceInfo onResponseConvert(HttpRunnable<DeviceApi.DeviceInfo> httpRunnable, HttpResponse<DeviceApi.DeviceInfo> response, String rawData) {
                            return GsonHelper.getDefaultGson().fromJson(rawData, DeviceApi.DeviceInfo.class);
                        }
                    });
        } else {
            httpRunnable = new RestHttpRunnable<>(XLinkRestful.getApplicationApi().getDeviceSubscribedInfo(userId, deviceId));
        }
        resetHttpTag();
        return httpRunnable;
    }

    /**
     * Removes only the pairing entry from a user's subscription info for one device, at the same
     * subscribe/info URL as the get and set calls.
     */
    public HttpRunnable<String> deleteDeviceSubscribedInfo(int userId, int deviceId) {
        HttpRunnable<String> httpRunnable;
        if (isUseJavaHttp()) {
            String url = XLinkSDK.getConfig().getXLinkApiConfig().getServerHost()
                    .concat("/v2/user/").concat(String.valueOf(userId)).concat("/subscribe/info/").concat(String.valueOf(deviceId));
            // The body lists the keys to remove, here just "pairing", matching the String array
            // the RESTful path passes; adding a key means changing both.
            JSONArray keys = new JSONArray();
            keys.put("pairing");
            // Built from newGetRequest() but sent as PUT, with that array as its JSON body.
            httpRunnable = HttpConfig.newGetRequest()
                    .setRequestMethod("PUT")
                    .setUrl(url)
                    .setPostJson(keys)
                    .addHeader("Access-Token", XLinkUserManager.getInstance().getAccessToken())
                    .createHttpRunnable(String.class)
                    .setResponseConverter(new StringConverter());
        } else {
            httpRunnable = new RestHttpRunnable<>(
                    XLinkRestful.getApplicationApi().deleteDeviceSubscribedInfo(userId, deviceId, new String[]{"pairing"}));
        }
        resetHttpTag();
        return httpRunnable;
    }

    /**
     * Fetches subscription info for several devices in one POST to subscribe/infos; the ids go
     * under device_list in the JSON body on the Java path and into the deviceList field on the
     * RESTful path.
     */
    public HttpRunnable<DeviceApi.ListResponse<DeviceApi.DeviceInfo>> getDeviceSubscribedInfoList(int userId, int... deviceIdList) {
        // raw type: the runnable is created without a response class
        HttpRunnable httpRunnable;
        if (isUseJavaHttp()) {
            String url = XLinkSDK.getConfig().getXLinkApiConfig().getServerHost()
                    .concat("/v2/user/").concat(String.valueOf(userId)).concat("/subscribe/infos");
            JSONObject jsonObject = new JSONObject();
            // The int varargs array is put into the JSON object as is; called with no ids it is an
            // empty array, not null.
            jsonObject.put("device_list", deviceIdList);
            httpRunnable = HttpConfig.newPostRequest()
                    .setRequestMethod("POST")
                    .setUrl(url)
                    .setPostJson(jsonObject)
                    .addHeader("Access-Token", XLinkUserManager.getInstance().getAccessToken())
                    .createHttpRunnable(null)
                    .setResponseConverter(new HttpConvertable<DeviceApi.ListResponse<DeviceApi.DeviceInfo>>() {
                        @Override
                        public DeviceApi.ListResponse<DeviceApi.DeviceInfo> onResponseConvert(HttpRunnable<DeviceApi.ListResponse<DeviceApi.DeviceInfo>> httpRunnable, HttpResponse<DeviceApi.ListResponse<DeviceApi.DeviceInfo>> response, String rawData) {
                            // As with the data points, ListResponse<DeviceInfo> has no Class
                            // object, so the runnable was created with null and this TypeToken
                            // gives Gson the full generic type.
                            Type type = new TypeToken<DeviceApi.ListResponse<DeviceApi.DeviceInfo>>() {}.getType();
                            return GsonHelper.getDefaultGson().fromJson(rawData, type);
                        }
                    });
        } else {
            DeviceApi.QueryDeviceInfos requests = new DeviceApi.QueryDeviceInfos();
            requests.deviceList = deviceIdList;
            httpRunnable = new RestHttpRunnable<>(XLinkRestful.getApplicationApi().postQueryDeviceSubscribedInfos(userId, requests));
        }
        resetHttpTag();
        return httpRunnable;
    }

    private boolean isUseJavaHttp() {
        // Either a TRUE thread flag or the SDK-wide setting selects the Java path, so
        // asJavaHttpRequest() can only switch it on, never force the RESTful path.
        // Boolean.TRUE.equals avoids unboxing the null that get() returns when nothing was set.
        return Boolean.TRUE.equals(tempUsingJavaHttpLocal.get()) || XLinkSDK.getConfig().isUseJavaHttp();
    }

    private void resetHttpTag() {
        // remove() drops the thread's entry instead of storing false. A later get() returns null,
        // which isUseJavaHttp() treats as no override, and a reused thread keeps no leftover
        // value.
        tempUsingJavaHttpLocal.remove();
    }
}
