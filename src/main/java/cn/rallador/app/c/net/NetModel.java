/*
 * Builds and sends the app's backend requests through one shared REST client. Each public method
 * turns its arguments into a query map, a JSON body or both, and adds an optional extra-header map
 * passed through NetResource.getCommonHeader. Many methods also read the stored user, room, login
 * token or mall token from ConfigStore. The result goes to the client's get or post with an
 * endpoint from NetResource, and every request reports back only through the caller's
 * IXEngineNetProtocolCallback; callers can map a response body onto a typed object with parseResp.
 * Four methods send nothing when no user is stored, and the three login methods record their grant
 * type in ConfigStore right after dispatching.
 */
package cn.rallador.app.c.net;

import android.text.TextUtils;
import android.util.Log;

import cn.aldevia.base.config.ServerSetting;
import cn.rallador.app.c.dto.MallIndexListBean;
import cn.rallador.app.c.dto.ProjectBean;
import cn.rallador.app.c.dto.SmsVerityBean;
import cn.rallador.app.c.dto.UserBean;
import cn.rallador.app.c.manager.ConfigStore;
import cn.rallador.app.c.netreq.LoginReq;
import cn.rallador.app.c.netresp.BalanceResp;
import cn.rallador.app.c.utils.Utils;

import com.alibaba.fastjson.JSON;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.privonia.modules.engine.utils.FileUtils;
import com.privonia.modules.loaded.callback.IXEngineNetProtocolCallback;
import com.privonia.modules.loaded.callback.XEngineNetResponse;
import com.privonia.modules.loaded.imp.XEngineNetImpl;
import com.privonia.modules.loaded.imp.XEngineNetRESTImpl;

import java.util.HashMap;

public class NetModel {
    /**
     * Created once per NetModel and used by every request method; it wraps the object returned by
     * XEngineNetImpl.getInstance().
     */
    private final XEngineNetRESTImpl xEngineNetREST;

    public NetModel() {
        xEngineNetREST = new XEngineNetRESTImpl((XEngineNetImpl.getInstance()));
    }

    public <T> T parseResp(final Class<T> tClass, final XEngineNetResponse response) {
        // The whole body stream is read into one string before any check, so the JSON checks and
        // parsing below work on text, not on the stream.
        String body = FileUtils.readInputSteam(response.getBody());
        // An empty body, or one that Utils.isJsonObject rejects, yields null without attempting a
        // parse, so callers must handle null as well as a parsed object.
        if (TextUtils.isEmpty(body) || !Utils.isJsonObject(body)) {
            return null;
        }
        T t = null;
        try {
            t = JSON.parseObject(body, tClass);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;
    }


    /**
     * 获取自己相关社区下的房间列表
     */
    public void getMyRoomList(String dataType, boolean isShowAll, long pageIndex, long pageSize, long projectId, IXEngineNetProtocolCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("dataType", dataType);
        // The boolean travels as a string flag: true sends "1", false sends "0".
        if (isShowAll) {
            params.put("isShowAll", "1");
        } else {
            params.put("isShowAll", "0");
        }
        // Page numbers go out as decimal strings, e.g. pageIndex 3 and pageSize 20 become "3" and
        // "20".
        params.put("pageIndex", "" + pageIndex);
        params.put("pageSize", "" + pageSize);
        // A projectId of 0 or less leaves the key out entirely instead of sending "0".
        if (projectId > 0) {
            params.put("projectId", "" + projectId);
        }

        // An empty map is passed as the extra headers, so only what getCommonHeader builds from it
        // is sent.
        xEngineNetREST.get(
                NetResource.URL_GET_MY_ROOM_LIST,
                NetResource.getCommonHeader(new HashMap<>()),
                params,
                callback
        );
    }

    /**
     * 获取城市下的所有社区
     */
    public void getAllProjectWithCity(String cityName, String projectName, IXEngineNetProtocolCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        // cityName is always put, even when null or empty, while projectName below is only added
        // when it has text.
        params.put("cityName", cityName);
        if (!TextUtils.isEmpty(projectName)) {
            params.put("projectName", projectName);
        }
        xEngineNetREST.get(
                NetResource.URL_GET_PROJECT_LIST_WITH_CITY,
                NetResource.getCommonHeader(new HashMap<>()),
                params,
                callback
        );
    }

    /**
     * 上报用户访问过的社区
     */
    public void reportVisitedProject(ProjectBean projectBean, IXEngineNetProtocolCallback callback) {
        // The bean is serialised by fastjson into the request body; no query parameters are sent.
        xEngineNetREST.post(
                NetResource.URL_REPORT_USER_VISIT_PROJECT,
                NetResource.getCommonHeader(new HashMap<>()),
                null,
                JSON.toJSONString(projectBean),
                callback
        );
    }

    /**
     * 获取先在所有支持的城市
     */
    public void getAllSupportCity(IXEngineNetProtocolCallback callback) {
        xEngineNetREST.get(
                NetResource.URL_NEW_GET_CITY_LIST_HAS_PROJECT,
                NetResource.getCommonHeader(new HashMap<>()),
                null,
                callback
        );
    }

    /**
     * 获取用户信息
     */
    public void getMemberInfo(IXEngineNetProtocolCallback callback) {
        UserBean userBean = ConfigStore.getInstance().getUserInfo();
        // With no stored user the method returns without sending anything, so the callback is
        // never invoked and a caller waiting on it gets no answer.
        if (userBean == null) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("phoneArea", userBean.getPhoneAreaCode());
        params.put("phone", userBean.getPhone());
        xEngineNetREST.get(
                NetResource.URL_GET_MEMBER_INFO,
                NetResource.getCommonHeader(new HashMap<>()),
                params,
                callback
        );
    }

    /**
     * 获取余额
     */
    public void getBalanceById(String businessCstNo, IXEngineNetProtocolCallback callback) {
        BalanceResp.BalanceBean balanceBean = new BalanceResp.BalanceBean();
        balanceBean.setBusinessCstNo(businessCstNo);

        // Unlike most requests here, this one passes null headers, so getCommonHeader is not
        // applied; the body is a BalanceBean carrying only businessCstNo.
        xEngineNetREST.post(
                NetResource.URL_POST_BILL_INFO_URL,
                null,
                null,
                JSON.toJSONString(balanceBean),
                callback
        );
    }

    /**
     * 获取邦豆个数
     */
    public void getReceiveBangDouCount(IXEngineNetProtocolCallback callback) {
        UserBean userBean = ConfigStore.getInstance().getUserInfo();
        if (userBean == null) {
            return;
        }
        String url;
        HashMap<String, String> params = new HashMap<>();
        String phone = userBean.getPhone();
        String memberId = String.valueOf(userBean.getId());
        // The phone number is preferred; when it is null or empty the member id is sent to a
        // different endpoint, e.g. a user with id 42 and no phone sends memberId=42 to the ID URL.
        if (!TextUtils.isEmpty(phone)) {
            params.put("phone", phone);
            url = NetResource.URL_GET_RECEIVE_BANG_DOU_COUNT_WITH_PHONE_URL;
        } else {
            params.put("memberId", memberId);
            url = NetResource.URL_GET_RECEIVE_BANG_DOU_COUNT_WITH_ID_URL;
        }
        xEngineNetREST.get(
                url,
                NetResource.getCommonHeader(new HashMap<>()),
                params,
                callback
        );
    }

    /**
     * 获取待缴费订单数量
     */
    public void getNeedPayOrderCount(IXEngineNetProtocolCallback callback) {
        UserBean userInfo = ConfigStore.getInstance().getUserInfo();
        if (userInfo == null) {
            return;
        }
        String phone = userInfo.getPhone();
        HashMap<String, String> params = new HashMap<>();
        // The phone comes from the stored user, while houseNo and airDefenseNo come from the room
        // currently selected in ConfigStore.
        params.put("phoneNumber", phone);
        params.put("houseNo", ConfigStore.getInstance().getCurrentRoomNo());
        params.put("airDefenseNo", ConfigStore.getInstance().getCurrentCustId());
        // The values are passed as the params argument of a POST with no body.
        xEngineNetREST.post(
                NetResource.URL_GET_NEED_PAY_ORDER_COUNT,
                NetResource.getCommonHeader(new HashMap<>()),
                params,
                null,
                callback
        );
    }

    /**
     * 获取用户房产列表
     */
    public void getUserRoomCustIdInfo(IXEngineNetProtocolCallback callback) {
        xEngineNetREST.get(
                NetResource.URL_CUSTOMER_ROOM_NEW,
                NetResource.getCommonHeader(new HashMap<>()),
                null,
                callback
        );
    }

    /**
     * 验证码登录
     *
     * @param phoneNum     手机号，用户uid
     * @param verifyCode   验证码，用户密码
     * @param areaCode     国家的区号
     */
    public void smsVerifyCodeLogin(String areaCode, String phoneNum, String verifyCode, IXEngineNetProtocolCallback callback) {
        LoginReq loginReq = new LoginReq();
        String grantType = "sms_code";
        // Arguments must be non-null, since trim is called on each; the area code is also stripped
        // of plus signs, e.g. " +86 " becomes "86".
        loginReq.setAreaCode(areaCode.trim().replace("+", ""));
        loginReq.setGrantType(grantType);
        loginReq.setUsername(phoneNum.trim());
        loginReq.setPassword(verifyCode.trim());
        // The grant type "sms_code" sits inside the serialised LoginReq body alongside the trimmed
        // phone number and code.
        String reqJson = JSON.toJSONString(loginReq);
        xEngineNetREST.post(
                NetResource.URL_LOGIN,
                NetResource.getCommonHeader(new HashMap<>()),
                null,
                reqJson,
                callback
        );
        // The login type is stored as soon as post returns, without waiting for the callback, so
        // it is set whatever the login's outcome.
        ConfigStore.getInstance().setSpLoginType(grantType);
    }

    /**
     * 获取用户信息
     */
    public void getMemberInfo(String phoneAreaCode, String phoneNum, IXEngineNetProtocolCallback callback) {
        // Takes the area code and phone explicitly instead of reading the stored user, so it works
        // even when ConfigStore holds no user.
        HashMap<String, String> params = new HashMap<>();
        params.put("phoneArea", phoneAreaCode);
        params.put("phone", phoneNum);
        xEngineNetREST.get(
                NetResource.URL_GET_MEMBER_INFO,
                NetResource.getCommonHeader(new HashMap<>()),
                params,
                callback
        );
    }

    /**
     * 绑定sensors
     */
    public void bindSensors(IXEngineNetProtocolCallback callback) {
        UserBean userBean = ConfigStore.getInstance().getUserInfo();
        if (userBean == null) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        // Pairs the Sensors SDK anonymous id with the stored user's id so the server can link the
        // two.
        params.put("anonymousId", SensorsDataAPI.sharedInstance().getAnonymousId());
        params.put("clientId", "your_client_id");
        params.put("userId", String.valueOf(userBean.getId()));
        xEngineNetREST.get(
                NetResource.URL_SENSORS_BIND,
                NetResource.getCommonHeader(new HashMap<>()),
                params,
                callback
        );
    }

    /**
     * 注册、登录事件埋点上报
     */
    public void registerSensors(String distinctId, String grantType, String isSuccess, String reason, IXEngineNetProtocolCallback callback) {
        // All four values are sent as query strings; isSuccess is already a string, not a boolean.
        HashMap<String, String> params = new HashMap<>();
        params.put("distinctId", distinctId);
        params.put("grantType", grantType);
        params.put("isSuccess", isSuccess);
        params.put("reason", reason);
        xEngineNetREST.get(
                NetResource.URL_REGISTER_POINT,
                NetResource.getCommonHeader(new HashMap<>()),
                params,
                callback
        );
    }

    /**
     * 微信登录
     */
    public void weChatLogin(String authCode, IXEngineNetProtocolCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        String grantType = "wx";
        params.put("authCode", authCode);
        params.put("clientId", "your_client_id");
        params.put("clientSecret", "your_client_secret");
        // The grant type "wx" is sent with the auth code and then recorded as the login type once
        // the request has been handed to the client.
        params.put("grantType", grantType);
        xEngineNetREST.get(
                NetResource.URL_WX_LOGIN,
                NetResource.getCommonHeader(new HashMap<>()),
                params,
                callback
        );
        ConfigStore.getInstance().setSpLoginType(grantType);
    }

    /**
     * 获取用户信息
     */
    public void getUserInfo(IXEngineNetProtocolCallback callback) {
        xEngineNetREST.get(
                NetResource.URL_GET_MY_INFO,
                NetResource.getCommonHeader(new HashMap<>()),
                null,
                callback
        );
    }

    /**
     * 获取验证码
     *
     * @param callback 回调接口
     */
    public void getSmsVerifyCode(String areaCode, String phoneNum, IXEngineNetProtocolCallback callback) {
        SmsVerityBean smsVerityBean = new SmsVerityBean();
        // The area code is normalised the same way as in smsVerifyCodeLogin, but the phone number
        // is passed without trimming.
        smsVerityBean.setAreaCode(areaCode.trim().replace("+", ""));
        smsVerityBean.setPhoneNumber(phoneNum);
        String reqJson = JSON.toJSONString(smsVerityBean);
        xEngineNetREST.post(
                NetResource.URL_GET_SMS_CODE,
                NetResource.getCommonHeader(new HashMap<>()),
                null,
                reqJson,
                callback
        );
    }

    /**
     * 一键登录
     *
     * @param token    一键登录获取到的token
     */
    public void phoneNumQuickLogin(String token, IXEngineNetProtocolCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        // The quick-login token is sent as POST params with a fixed client type and grant type
        // "sy_code", which is stored as the login type after dispatch.
        String grantType = "sy_code";
        params.put("token", token);
        params.put("clientType", "android");
        params.put("grantType", grantType);
        xEngineNetREST.post(
                NetResource.URL_PHONE_QUICK_LOGIN,
                NetResource.getCommonHeader(new HashMap<>()),
                params,
                null,
                callback
        );
        ConfigStore.getInstance().setSpLoginType(grantType);
    }

    /**
     * 一键支付前调用的接口
     */
    public void getPrePayAmount(String userId, IXEngineNetProtocolCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", userId);
        xEngineNetREST.get(
                NetResource.URL_GET_PRE_PAY_AMOUNT,
                NetResource.getCommonHeader(new HashMap<>()),
                params,
                callback
        );
    }

    public void getMallIndexList(String projectId, int pageNum, int pageSize, IXEngineNetProtocolCallback callback) {
        // The project id is sent as the bean's original area id; the JSON body carries it with the
        // paging values.
        MallIndexListBean milb = new MallIndexListBean();
        milb.setOriginalAreaId(projectId);
        milb.setPageNum(pageNum);
        milb.setPageSize(pageSize);
        String reqJson = JSON.toJSONString(milb);
        HashMap<String, String> header = new HashMap<>();
        // The access_channel header marks this as a mall request; getCommonHeader receives this
        // map instead of an empty one.
        header.put("access_channel", "mall");
        xEngineNetREST.post(NetResource.URL_SERVICE_MALL_GET_LIST, NetResource.getCommonHeader(header), null, reqJson, callback);
    }

    public void getMallIndexTemplateByAreaId(String areaId, IXEngineNetProtocolCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        HashMap<String, String> header = new HashMap<>();
        header.put("access_channel", "mall");
        // The area id is appended as a path segment, e.g. areaId "12" gives ".../12"; the params
        // map is empty and there is no body.
        xEngineNetREST.post(NetResource.URL_SERVICE_MALL_GET_TEMPLATE_BY_AREAID + "/" + areaId, NetResource.getCommonHeader(header), params, null, callback);
    }

    public void getArticleContent(String id, IXEngineNetProtocolCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        HashMap<String, String> header = new HashMap<>();
        header.put("access_channel", "mall");
        xEngineNetREST.post(NetResource.URL_SERVICE_MALL_GET_ARTICLE_CONTENT + "/" + id, NetResource.getCommonHeader(header), params, null, callback);
    }

    public void addArticleVisitTimes(String id, IXEngineNetProtocolCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        HashMap<String, String> header = new HashMap<>();
        header.put("access_channel", "mall");
        // Uses the same base URL as getArticleContent with an extra "/1" segment, e.g. id "77"
        // gives ".../77/1".
        xEngineNetREST.post(NetResource.URL_SERVICE_MALL_GET_ARTICLE_CONTENT + "/" + id + "/" + "1", NetResource.getCommonHeader(header), params, null, callback);
    }

    public void getAccesstoken(IXEngineNetProtocolCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        // Both paging values are sent as "0".
        params.put("pageNum", String.valueOf(0));
        params.put("pageSize", String.valueOf(0));
        HashMap<String, String> header = new HashMap<>();
        header.put("access_channel", "mall");

        xEngineNetREST.post(NetResource.URL_SERVICE_MALL_GET_ACCESSTOKEN, NetResource.getCommonHeader(header), params, null, callback);
    }

    public void getMallProductList(String businessTypeId, String projectCommunityId, String categoryId, int pageNum, int pageSize, IXEngineNetProtocolCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("businessTypeId", businessTypeId);
        params.put("projectCommunityId", projectCommunityId);
        params.put("categoryId", categoryId);
        params.put("pageNum", String.valueOf(pageNum));
        params.put("pageSize", String.valueOf(pageSize));
        HashMap<String, String> header = new HashMap<>();
        header.put("access_channel", "mall");
        // These requests carry the stored mall access token as Authorization, together with the
        // NotNeedAuthorization flag, so that token must already be saved in ConfigStore.
        header.put("NotNeedAuthorization", "true");
        header.put("Authorization", ConfigStore.getInstance().getServeMallAccessToken());
        xEngineNetREST.post(NetResource.URL_SERVICE_MALL_GET_ARTICLE_LIST_CONTENT, NetResource.getCommonHeader(header), params, null, callback);
    }

    public void getMallProduct(String id, String businessTypeId, String projectCommunityId, IXEngineNetProtocolCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("businessTypeId", businessTypeId);
        params.put("projectCommunityId", projectCommunityId);
        HashMap<String, String> header = new HashMap<>();
        header.put("access_channel", "mall");
        header.put("NotNeedAuthorization", "true");
        header.put("Authorization", ConfigStore.getInstance().getServeMallAccessToken());
        xEngineNetREST.post(NetResource.URL_SERVICE_MALL_GET_PRODUCT_CONTENT, NetResource.getCommonHeader(header), params, null, callback);
    }

    public void getWXMiniProgramSharePath(String token, IXEngineNetProtocolCallback callback) {
        // Choose the mall API host matching the environment of BASE_URL
        String baseUrl;
        // Any BASE_URL other than the production value selects the UAT mall host; only an exact
        // match picks the production host.
        if (!NetResource.BASE_URL.equals("https://m-center-prod.example")) {
            baseUrl = "https://mall-uat-api.example:1443";
        } else {
            baseUrl = "https://mall-prod-api.example:8200";
        }
        // The chosen host is passed through ServerSetting.apply before the request path is
        // appended.
        baseUrl = ServerSetting.apply(baseUrl);
        Log.e("NetModel", "getWXMiniProgramSharePath: ---->" + baseUrl);
        HashMap<String, String> header = new HashMap<>();
        // This request uses the login token, not the mall access token; getTokenBean() must return
        // a non-null bean or this line throws a NullPointerException.
        header.put("Authorization", ConfigStore.getInstance().getTokenBean().getToken());
        header.put("access_channel", "mall");
        // The full URL is built here from the chosen host and a fixed path rather than from a
        // NetResource constant, and the request has no params or body.
        xEngineNetREST.post(baseUrl + "/center-trade/mall/marketing/getWXMiniProgramSharePath", NetResource.getCommonHeader(header), null, null, callback);

    }

    public void getAddress(String phone, IXEngineNetProtocolCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        // The phone is sent as a POST parameter with the same mall-channel and mall-token headers
        // as the product requests.
        params.put("phone", phone);
        HashMap<String, String> header = new HashMap<>();
        header.put("access_channel", "mall");
        header.put("NotNeedAuthorization", "true");
        header.put("Authorization", ConfigStore.getInstance().getServeMallAccessToken());
        xEngineNetREST.post(NetResource.URL_SERVICE_MALL_GET_ADDRESS, NetResource.getCommonHeader(header), params, null, callback);
    }

}
