/*
 * Holds the app's server addresses as shared static strings: fixed constants, base hosts chosen
 * per build type, and endpoint URLs built from those bases. init(buildType) picks one set of base
 * hosts in a switch, passes each through ServerSetting.apply, and then calls initUrl, which
 * appends a fixed path to a base for every URL_ field. Until init has run, the base fields hold
 * empty strings and every URL_ field is null. Later writes must follow the same order: set the
 * bases, then rebuild the URLs, or the URLs keep the old prefixes.
 */
package cn.rallador.app.c.net;

import java.util.HashMap;

import cn.aldevia.base.config.ServerSetting;

/**
 * Every member is static, so one set of values is shared by the whole process. init and the
 * private initUrl it calls are the writers in this class, but the fields are public and not final,
 * so other code can reassign them too. Any such change to a base is not carried into the URL_
 * fields until initUrl runs again.
 */
public class NetResource {
    /**
     * A complete address kept as a final constant. It is not built from any BASE_ field, so
     * neither init nor ServerSetting.apply ever changes it.
     */
    public static final String BASE_URL_YOUZAN_MALL = "https://shopYOUR_SHOP_ID.m.youzan.com/wscshop/showcase/homepage?kdt_id=YOUR_KDT_ID&oid=YOUR_OID";

    /**
     * Only the header name is defined here. Nothing in this class puts it into a header map, and
     * getCommonHeader adds no entry under it.
     */
    public final static String TOKEN_HEADER_KEY = "Authorization";

    /**
     * Final constant, so it is the same for every build type, and init does not touch it.
     */
    public static final String CLIENT_ID = "YOUR_CLIENT_ID";
    /**
     * Final like CLIENT_ID and never passed through ServerSetting.apply, so it keeps this exact
     * value whatever build type init receives.
     */
    public static final String CLIENT_SECRET = "YOUR_CLIENT_SECRET";

    public static String BASE_URL = "";
    /**
     * Prefix for the five URL_TMALL_ page addresses built in initUrl. In every build type the
     * chosen value already ends in a path rather than a bare host.
     */
    public static String BASE_TMALL_URL = "";
    /**
     * In initUrl this base prefixes the pending-order count URL and four service-mall URLs:
     * product list, product detail, share path and address list. Those URLs do not use BASE_URL.
     */
    public static String BASE_CUSTOM_MALL_URL = "";    //自定义商城域名
    /**
     * initUrl appends no path to this base, so after init the value read here is the whole
     * address.
     */
    public static String BASE_BILL_URL = "";    //xpay-account
    /**
     * Chosen per build type like the others, but unlike BASE_URL it already ends in a page path.
     * initUrl adds nothing to it.
     */
    public static String BASE_PAY_B_URL = "";    //共享充值
    /**
     * Already ends in a page path, and initUrl appends nothing to it.
     */
    public static String BASE_PAY_C_URL = "";    //个人充值
    /**
     * The value ends in a "#/layout/home" fragment, and initUrl builds no URL from it.
     */
    public static String BASE_WALLET_C_URL = "";    //个人钱包
    /**
     * Prefix for three URL_SERVICE_MALL_ fields: the list, template and content paths. Each chosen
     * value ends in "/times/servicemall", so those URLs sit under that path.
     */
    public static String BASE_SERVIVE_MALL_URL = ""; //服务商品域名
    /**
     * initUrl appends no path to this host, so the value stored by init is the complete address.
     */
    public static String BASE_SERVIVE_MALL_TO_H5_URL = ""; //服务商城H5域名
    /**
     * Used by exactly one URL, URL_SERVICE_MALL_GET_ACCESSTOKEN. Changing this base moves only
     * that endpoint.
     */
    public static String BASE_SERVIVE_MALL_PRODUCT_CENTER_URL = ""; //商品中心域名

    /**
     * 通用 url(版本更新)
     */
    public static String URL_CHECK_APP_UPDATE = null;
    /**
     * 通用 url(小程序更新)
     */
    public static String URL_CHECK_MICRO_APP_UPDATE = null;
    /**
     * 通用 url(获取小程序zip包下载uri)
     */
    public static String URL_GET_MICRO_APP_INFO = null;
    /**
     * 获取小程序版本(包含 uri)
     */
    public static String URL_GET_MICRO_APP_WITH_VERSION = null;
    /**
     * 首页 url(首页配置)
     */
    public static String URL_GET_HOME_ITEM_ORDER_CONFIG = null;
    /**
     * 获取app内嵌微程序
     */
    public static String URL_MICRO_APP_LIST = null;
    /**
     * 首页 url(公告)
     */
    public static String URL_HOME_GONGGAO_URL = null;
    /**
     * 首页管家URL
     */
    public static String URL_HOME_GUANJIA_URL = null;
    /**
     * 首页 url(活动)
     */
    public static String URL_HOME_HUODONG_URL = null;
    /**
     * 首页 url (项目配置)
     */
    public static String URL_HOME_PROJECT_CONFIG = null;
    /**
     * 获取 token
     */
    public static String URL_GET_TOKEN = null;
    /**
     * 刷新 token
     */
    public static String URL_REFRESH_TOKEN = null;
    /**
     * 校验 token 是否有效
     */
    public static String URL_CHECK_TOKEN = null;
    /**
     * 获取公钥
     */
    public static String URL_GET_PUBLIC_KEY = null;
    /**
     * 登录 url
     */
    public static String URL_LOGIN = null;
    /**
     * 微信登录 url
     */
    public static String URL_WX_LOGIN = null;
    /**
     * 微信注册 url
     */
    public static String URL_WX_REGISTER = null;
    /**
     * 微信检查手机号 url
     */
    public static String URL_WX_CHECK_PHONE = null;
    /**
     * 微信验证码登录 url
     */
    public static String URL_WX_CHECK_VERIFY_CODE = null;
    /**
     * 一键快捷登录 url
     */
    public static String URL_PHONE_QUICK_LOGIN = null;
    /**
     * 一键快捷登录 url
     */
    public static String URL_PHONE_QUICK_LOGIN2 = null;
    /**
     * 获取我的信息 url
     */
    public static String URL_GET_MY_INFO_FOR_ALL = null;
    /**
     * 获取我的信息 url
     */
    public static String URL_GET_MY_INFO = null;
    /**
     * 获取会员信息 url
     */
    public static String URL_GET_MEMBER_INFO = null;
    /**
     * 根据token获取用户信息 url
     */
    public static String URL_GET_USER_INFO_BY_TOKEN = null;
    /**
     * 更新用户信息 url
     */
    public static String URL_UPDATE_USER_INFO = null;
    /**
     * 更改我的头像 url
     */
    public static String URL_UPDATE_AVATAR = null;

    /**
     * 获取我的房间列表 url
     */
    public static String URL_GET_MY_ROOM_LIST = null;

    /**
     * 按会员ID获取领取邦豆数量
     */
    public static String URL_GET_RECEIVE_BANG_DOU_COUNT_WITH_ID_URL = null;
    /**
     * 按手机号获取领取邦豆数量
     */
    public static String URL_GET_RECEIVE_BANG_DOU_COUNT_WITH_PHONE_URL = null;
    /**
     * 获取我的代付款订单  数量 url
     */
    public static String URL_GET_NEED_PAY_ORDER_COUNT = null;
    /**
     * app内嵌微程序图标列表 url
     */
    public static String URL_GET_ALL_ACTION_CONFIG = null;

    /**
     * 上传推送 registration_id url
     */
    public static String URL_REPORT_PUSH_INFO = null;

    /**
     * 获取短信验证码url
     */
    public static String URL_GET_SMS_CODE = null;

    /**
     * 校验短信验证码url
     */
    public static String URL_CHECK_SMS_VERIFY_CODE = null;

    /**
     * 获取广告配置（通用广告） url
     */
    public static String URL_GET_AD_CONFIG = null;
    /**
     * 获取首页弹窗广告
     */
    public static String URL_GET_POP_AD_CONFIG = null;

    /**
     * 上报我进入过的区域 url
     */
    public static String URL_REPORT_USER_VISIT_PROJECT = null;
    /**
     * 获取我进入过的区域列表 url
     */
    public static String URL_GET_USER_VISITED_HISTORY_PROJECT = null;
    /**
     * 输入关键字获取项目列表的url
     */
    public static String URL_GET_PROJECT_LIST_WITH_CITY = null;
    /**
     * 获取城市列表 url
     */
    public static String URL_GET_CITY_LIST_HAS_PROJECT = null;

    /**
     * 新 获取城市列表 url
     */
    public static String URL_NEW_GET_CITY_LIST_HAS_PROJECT = null;

    /**
     * 获取我所有蓝牙门禁 url
     */
    public static String URL_GET_MY_BLUETOOTH_DOORS = null;

    /**
     * 获取我所有蓝牙门禁新接口 url
     */
    public static String URL_GET_MY_BLUETOOTH_DOORS_NEW = null;

    /*上报开门记录*/
    public static String URL_REPORT_VISITED_DOOR = null;

    /**
     * 请求是否有未读消息
     */
    public static String URL_CHECK_UNREAD_MESSAGE = null;

    /**
     * 推送消息详情
     */
    public static String URL_GET_DETAIL_BY_PUSH_ID = null;

    /*有赞登录*/
    public static String URL_YOUZAN_LOGIN = null;

    /*神策绑定*/
    public static String URL_SENSORS_BIND = null;

    /*用户绑定房间接口*/
    public static String URL_CUSTOMER_ROOM = null;

    /*用户绑定房间接口*/
    public static String URL_CUSTOMER_ROOM_NEW = null;

    /*天猫联立 主页*/
    public static String URL_TMALL_HOME = null;

    /*天猫联立 我的订单*/
    public static String URL_TMALL_MY_ORDER = null;

    /*天猫联立 我的地址*/
    public static String URL_TMALL_MY_ADDRESS = null;

    /*天猫联立 其他订单*/
    public static String URL_TMALL_OTHER_ORDER = null;

    /*天猫联立 住客攻略*/
    public static String URL_TMALL_TRIP_LIST = null;

    /*人脸上传*/
    public static String URL_FACE_UPLOAD = null;

    /*获取人脸上传地址*/
    public static String URL_GET_FACE_UPLOAD_URL = null;

    /*查询人脸*/
    public static String URL_FACE_GET = null;

    /*查询人脸 全部门禁*/
    public static String URL_FACE_POWER_GET = null;

    /*查询二维码开门*/
    public static String URL_QR_CODE_OPENDOOR = null;

    /*查询会员信息*/
    public static String URL_MEMBER_CENTER = null;

    /*邦邦账户余额*/
    public static String URL_POST_BILL_INFO_URL = null;

    /*获取蓝牙门禁权限*/
    public static String URL_BLUETOOTH_DOORS_POWER = null;

    /*获取蓝牙门禁是否是同一个房间下的人*/
    public static String URL_BLUETOOTH_DOORS_PEOPLE_ROOM = null;

    /*神策 注册埋点*/
    public static String URL_REGISTER_POINT = null;

    /*神策 业主认证埋点*/
    public static String URL_AUTH_POINT = null;

    /*预付款*/
    public static String URL_GET_PRE_PAY_AMOUNT = null;

    /*服务商城 服务列表 文章列表*/
    public static String URL_SERVICE_MALL_GET_LIST = null;
    /*服务商城 模板列表*/
    public static String URL_SERVICE_MALL_GET_TEMPLATE_BY_AREAID = null;
    /*服务商城 服务文章*/
    public static String URL_SERVICE_MALL_GET_ARTICLE_CONTENT = null;
    /*服务商城 获取全局的token*/
    public static String URL_SERVICE_MALL_GET_ACCESSTOKEN = null;
    /*服务商城 获取服务的列表*/
    public static String URL_SERVICE_MALL_GET_ARTICLE_LIST_CONTENT = null;
    /*服务商城 获取服务商品的的详细*/
    public static String URL_SERVICE_MALL_GET_PRODUCT_CONTENT = null;
    /*服务商城 获取小程序用于分享的二维码链接*/
    public static String URL_SERVICE_MALL_GET_WXSHARE = null;
    /*服务商城 获取地址列表*/
    public static String URL_SERVICE_MALL_GET_ADDRESS = null;
    /*添加登录日志*/
    public static String URL_LOGIN_LOG_ADD = null;
    /*修改手机号报备*/
    public static String URL_PHONE_UPDATE = null;


    /**
     * Selects all ten base addresses for the given build type, passes each through
     * ServerSetting.apply, and then rebuilds every URL_ field. Calling it again with another build
     * type replaces all bases and URLs, because each case assigns every base field. Other threads
     * should read the fields only after it returns.
     */
    public static void init(String buildType) {
        // A switch on a String calls hashCode on buildType, so a null argument throws
        // NullPointerException before any field changes. Matching is exact and case-sensitive.
        switch (buildType) {
            // The "sit" case uses plain http for BASE_URL, BASE_BILL_URL and both pay pages. Its
            // other bases, such as the wallet and service-mall ones, share the same values as the
            // uat case.
            case "sit":
                BASE_URL = "http://sit.example:7777";
                BASE_TMALL_URL = "https://mall-prod-app.example:9001/order/chooseCommodity";
                BASE_CUSTOM_MALL_URL = "https://mall-uat-api.example";
                BASE_BILL_URL = "http://xpay-bill-sit.example:10006";
                BASE_PAY_B_URL = "http://xpay-h5-sit.example:10005/pages/indexSdk_B.html";
                BASE_PAY_C_URL = "http://xpay-h5-sit.example:10005/pages/indexSdk.html";
                BASE_WALLET_C_URL = "https://xpay-wallet-uat.example:10008/#/layout/home";
                BASE_SERVIVE_MALL_URL = "https://mall-uat-api.example:1444/times/servicemall";
                BASE_SERVIVE_MALL_TO_H5_URL = "https://mall-uat-app.example:1443";
                BASE_SERVIVE_MALL_PRODUCT_CENTER_URL = "https://mall-uat-api.example:1443";
                break;
            case "uat":
                BASE_URL = "https://m-center-uat.example";
                BASE_TMALL_URL = "https://mall-uat-app.example:1443/order/chooseCommodity";
                BASE_CUSTOM_MALL_URL = "https://mall-uat-api.example";
                BASE_BILL_URL = "https://xpay-bill-uat.example:10009";
                BASE_PAY_B_URL = "https://xpay-h5-uat.example:10011/pages/indexSdk_B.html";
                BASE_PAY_C_URL = "https://xpay-h5-uat.example:10011/pages/indexSdk.html";
                BASE_WALLET_C_URL = "https://xpay-wallet-uat.example:10008/#/layout/home";
                BASE_SERVIVE_MALL_URL = "https://mall-uat-api.example:1444/times/servicemall";
                BASE_SERVIVE_MALL_TO_H5_URL = "https://mall-uat-app.example:1443";
                BASE_SERVIVE_MALL_PRODUCT_CENTER_URL = "https://mall-uat-api.example:1443";
                break;
            // "release" and default share one body, so any string that matches no label gets the
            // production hosts. Example: "Release" or "prod" matches no case and ends up with
            // BASE_URL set to the m-center-prod host.
            case "release":
            default:
                BASE_URL = "https://m-center-prod.example";
                BASE_TMALL_URL = "https://mall.example/H5";
                BASE_CUSTOM_MALL_URL = "https://mall-prod-api.example";
                BASE_BILL_URL = "https://xpay-bill-prod.example";
                BASE_PAY_B_URL = "https://xpay-h5-prod.example/pages/indexSdk_B.html";
                BASE_PAY_C_URL = "https://xpay-h5-prod.example/pages/indexSdk.html";
                BASE_WALLET_C_URL = "https://xpay-wallet-prod.example/#/layout/home";
                BASE_SERVIVE_MALL_URL = "https://mall-prod-api.example:8100/times/servicemall";
                BASE_SERVIVE_MALL_TO_H5_URL = "https://mall-prod-app.example:9001";
                BASE_SERVIVE_MALL_PRODUCT_CENTER_URL = "https://mall-prod-api.example:8200";
                break;
            // A case label placed after default is still matched by its own value, so "debug" runs
            // this body and not the default one. Every value here equals the one set in the "uat"
            // case.
            case "debug":
                BASE_URL = "https://m-center-uat.example";
                BASE_TMALL_URL = "https://mall-uat-app.example:1443/order/chooseCommodity";
                BASE_CUSTOM_MALL_URL = "https://mall-uat-api.example";
                BASE_BILL_URL = "https://xpay-bill-uat.example:10009";
                BASE_PAY_B_URL = "https://xpay-h5-uat.example:10011/pages/indexSdk_B.html";
                BASE_PAY_C_URL = "https://xpay-h5-uat.example:10011/pages/indexSdk.html";
                BASE_WALLET_C_URL = "https://xpay-wallet-uat.example:10008/#/layout/home";
                BASE_SERVIVE_MALL_URL = "https://mall-uat-api.example:1444/times/servicemall";
                BASE_SERVIVE_MALL_TO_H5_URL = "https://mall-uat-app.example:1443";
                BASE_SERVIVE_MALL_PRODUCT_CENTER_URL = "https://mall-uat-api.example:1443";
                break;
        }
        // Each base is replaced by what ServerSetting.apply returns for it. From this point, the
        // stored base and all URLs built from it come from the returned value, not the literal
        // chosen in the switch.
        BASE_URL = ServerSetting.apply(BASE_URL);
        BASE_TMALL_URL = ServerSetting.apply(BASE_TMALL_URL);
        BASE_CUSTOM_MALL_URL = ServerSetting.apply(BASE_CUSTOM_MALL_URL);
        BASE_BILL_URL = ServerSetting.apply(BASE_BILL_URL);
        BASE_PAY_B_URL = ServerSetting.apply(BASE_PAY_B_URL);
        BASE_PAY_C_URL = ServerSetting.apply(BASE_PAY_C_URL);
        BASE_WALLET_C_URL = ServerSetting.apply(BASE_WALLET_C_URL);
        BASE_SERVIVE_MALL_URL = ServerSetting.apply(BASE_SERVIVE_MALL_URL);
        BASE_SERVIVE_MALL_TO_H5_URL = ServerSetting.apply(BASE_SERVIVE_MALL_TO_H5_URL);
        BASE_SERVIVE_MALL_PRODUCT_CENTER_URL = ServerSetting.apply(BASE_SERVIVE_MALL_PRODUCT_CENTER_URL);
        // Must come after all ten apply calls. initUrl reads the base fields at the moment it
        // runs, so calling it earlier would build URLs from the empty or previous bases.
        initUrl();
    }

    /**
     * Builds every URL_ field by joining a base field and a literal path, with no check or
     * normalisation. Each path starts with "/", so a base ending in "/" would give "//" in the
     * result, and an empty base gives a bare path. For example, with an empty BASE_URL, URL_LOGIN
     * becomes "/times/times-bff/bff/api-c/v1/oauth/token".
     */
    private static void initUrl() {
        URL_CHECK_APP_UPDATE = BASE_URL + "/times/micro-app-service/api/app_version/v1/check_update";
        URL_CHECK_MICRO_APP_UPDATE = BASE_URL + "/times/micro-app-service/api/program/v1/program/version/check";
        URL_GET_MICRO_APP_INFO = BASE_URL + "/times/micro-app-service/api/program/v1/program/resource";
        URL_GET_MICRO_APP_WITH_VERSION = BASE_URL + "/times/micro-app-service/api/program/v1/program/get/microapp/version";
        URL_GET_HOME_ITEM_ORDER_CONFIG = BASE_URL + "/times/pub-center/config/api/v1/index-config/get";
        URL_MICRO_APP_LIST = BASE_URL + "/times/micro-app-service/api/program/v1/c/app_show_list";
        URL_HOME_GONGGAO_URL = BASE_URL + "/times/notice-service/notice/api-c/v1/queryNoticeTitles";
        URL_HOME_GUANJIA_URL = BASE_URL + "/times/times-bff/area-emp/api-c/v1/butler/show";
        URL_HOME_HUODONG_URL = BASE_URL + "/times/activity-service/activity/api-c/v1/activity/appC/homePage/list";
        URL_HOME_PROJECT_CONFIG = BASE_URL + "/times/micro-app-service/api/program/v1/c/intelligent";
        URL_GET_TOKEN = BASE_URL + "/times/auth/oauth/token";
        // Same string as URL_GET_TOKEN. Getting a token and refreshing one both go to the same
        // address.
        URL_REFRESH_TOKEN = BASE_URL + "/times/auth/oauth/token";
        URL_CHECK_TOKEN = BASE_URL + "/times/auth/oauth/check_token";
        URL_GET_PUBLIC_KEY = BASE_URL + "/times/auth/oauth/token_key";
        URL_LOGIN = BASE_URL + "/times/times-bff/bff/api-c/v1/oauth/token";
        URL_WX_LOGIN = BASE_URL + "/times/times-bff/login/api-c/v1/wx/login";
        URL_WX_REGISTER = BASE_URL + "/times/times-bff/login/api-c/v1/wx/register";
        URL_WX_CHECK_PHONE = BASE_URL + "/times/times-bff/login/api-c/v1/wx/checkPhone";
        URL_WX_CHECK_VERIFY_CODE = BASE_URL + "/times/times-bff/login/api-c/v1/wx/checkVerifyCode";
        URL_PHONE_QUICK_LOGIN = BASE_URL + "/times/times-bff/bff/api-c/v1/oauth/oneKeyoauthToken";
        URL_PHONE_QUICK_LOGIN2 = BASE_URL + "/mall/marketing/getWXMiniProgramSharePath";
        URL_GET_MY_INFO_FOR_ALL = BASE_URL + "/times/times-bff/bff/api-c/v1/my-info/get";
        URL_GET_MY_INFO = BASE_URL + "/times/c-user-center/user/api-c/v1/user/query";
        URL_GET_MEMBER_INFO = BASE_URL + "/times/member-bff/member/api-c/v1/member/detailByPhone";
        URL_GET_USER_INFO_BY_TOKEN = BASE_URL + "/times/user-center/b/api/v1/my/userInfo";
        URL_UPDATE_USER_INFO = BASE_URL + "/times/c-user-center/user/api-c/v1/user/update";
        URL_UPDATE_AVATAR = BASE_URL + "/times/c-user-center/user/api-c/v1/user/image/update";
        URL_GET_MY_ROOM_LIST = BASE_URL + "/times/c-user-center/user/api-c/v1/customer/me/room/List";
        URL_GET_RECEIVE_BANG_DOU_COUNT_WITH_ID_URL = BASE_URL + "/times/member-bff/member/api-c/v1/integral-record/receive/memberId";
        URL_GET_RECEIVE_BANG_DOU_COUNT_WITH_PHONE_URL = BASE_URL + "/times/member-bff/member/api-c/v1/integral-record/receive/phone";
        // Built from BASE_CUSTOM_MALL_URL, not BASE_URL, so it follows the mall host chosen for
        // the build type.
        URL_GET_NEED_PAY_ORDER_COUNT = BASE_CUSTOM_MALL_URL + "/api/findOrderFormCountByPhone";
        URL_GET_ALL_ACTION_CONFIG = BASE_URL + "/times/micro-app-service/api/program/v1/c/other/app_show_list";
        URL_REPORT_PUSH_INFO = BASE_URL + "/times/pub-center/api/push/v1/upload/registration_id";
        URL_GET_SMS_CODE = BASE_URL + "/times/pub-center/verifycode/api/v1/send";
        URL_CHECK_SMS_VERIFY_CODE = BASE_URL + "/times/pub-center/verifycode/api/v1/check";
        URL_GET_AD_CONFIG = BASE_URL + "/times/advert-service/advert/api-c/v1/show";
        URL_GET_POP_AD_CONFIG = BASE_URL + "/times/advert-service/advert/api-c/v1/popup/show";
        URL_REPORT_USER_VISIT_PROJECT = BASE_URL + "/times/c-user-center/user/api-c/v1/project/history/add";
        URL_GET_USER_VISITED_HISTORY_PROJECT = BASE_URL + "/times/c-user-center/user/api-c/v1/project/history/list";
        URL_GET_PROJECT_LIST_WITH_CITY = BASE_URL + "/times/space-center/space/api-c/v1/space/getProjectByName/like";
        URL_GET_CITY_LIST_HAS_PROJECT = BASE_URL + "/times/space-center/space/api-c/v1/space/city-list/query";
        URL_NEW_GET_CITY_LIST_HAS_PROJECT = BASE_URL + "/times/space-center/space/api-c/v1/space/city-list/query_list";
        URL_GET_MY_BLUETOOTH_DOORS = BASE_URL + "/times/manpass-bff/bluetooth/api-c/v1/doorway/listC";
        URL_GET_MY_BLUETOOTH_DOORS_NEW = BASE_URL + "/times/manpass-bff/bluetooth/api-c/v1/doorway/new/listC";
        URL_REPORT_VISITED_DOOR = BASE_URL + "/times/manpass-bff/bluetooth/api-c/v1/report/dooropen";
        URL_CHECK_UNREAD_MESSAGE = BASE_URL + "/times/msg-todo-center/message/api-c/v1/un-read/query";
        URL_GET_DETAIL_BY_PUSH_ID = BASE_URL + "/times/msg-todo-center/message/api-c/v1/detial";
        URL_YOUZAN_LOGIN = BASE_URL + "/times/times-bff/youzan/api-c/v1/youzan/login";
        URL_SENSORS_BIND = BASE_URL + "/times/times-bff/sensors/api-c/v1/bindSensors";
        URL_CUSTOMER_ROOM = BASE_URL + "/times/c-user-center/user/api-c/v1/customer-room/user";
        URL_CUSTOMER_ROOM_NEW = BASE_URL + "/times/c-user-center/user/api-c/v1/customer-room/customer";
        // The five Tmall URLs keep literal markers such as %token%, %province% and %lat% in their
        // query strings. Nothing in this class replaces them, so the stored strings contain the
        // markers exactly as written.
        URL_TMALL_HOME = BASE_TMALL_URL + "/#/home-pro?token=%token%&province=%province%&city=%city%&lng=%lng%&lat=%lat%&detailAdress=%detailAdress%";
        URL_TMALL_MY_ORDER = BASE_TMALL_URL + "/#/allOrder?token=%token%&province=%province%&city=%city%&lng=%lng%&lat=%lat%&detailAdress=%detailAdress%";
        URL_TMALL_MY_ADDRESS = BASE_TMALL_URL + "/#/addressList1?token=%token%&province=%province%&city=%city%&lng=%lng%&lat=%lat%&detailAdress=%detailAdress%";
        URL_TMALL_OTHER_ORDER = BASE_TMALL_URL + "/#/handbagOrder?token=%token%&province=%province%&city=%city%&lng=%lng%&lat=%lat%&detailAdress=%detailAdress%";
        URL_TMALL_TRIP_LIST = BASE_TMALL_URL + "/#/triperList?token=%token%&province=%province%&city=%city%&lng=%lng%&lat=%lat%&detailAdress=%detailAdress%";
        URL_FACE_UPLOAD = BASE_URL + "/times/manpass-bff/face/api-c/v1/save/image";
        URL_FACE_GET = BASE_URL + "/times/manpass-bff/face/api-c/v1/get/image";
        URL_FACE_POWER_GET = BASE_URL + "/times/times-bff/check/api-c/v1/get/customer/face";
        URL_QR_CODE_OPENDOOR = BASE_URL + "/times/manpass-bff/qrcode/api-c/v1/cuser/get";
        URL_MEMBER_CENTER = BASE_URL + "/times/member-isv-bff/member/api/v1/member/detailByPhone";
        URL_GET_FACE_UPLOAD_URL = BASE_URL + "/times/manpass-bff/face/api-c/v1/get/upload/address";
        URL_POST_BILL_INFO_URL = BASE_URL + "/times/times-bff/account/api-c/overview";
        URL_BLUETOOTH_DOORS_POWER = BASE_URL + "/times/times-bff/check/api-c/v1/get/customer/can/blue/open";
        URL_BLUETOOTH_DOORS_PEOPLE_ROOM = BASE_URL + "/times/times-bff/check/api-c/v1/get/customer/exist";
        URL_REGISTER_POINT = BASE_URL + "/times/times-bff/sensors/api-c/v1/register/result/track";
        URL_AUTH_POINT = BASE_URL + "/times/times-bff/sensors/api-c/v1/owner/auth/track";
        URL_GET_PRE_PAY_AMOUNT = BASE_URL + "/times/charge-bff/charge/api-c/v1/charge/prepay/totalByUserId";
        // This and the next two fields use BASE_SERVIVE_MALL_URL. Given its "/times/servicemall"
        // suffix, the full path for this one is ".../times/servicemall/mall/content/list".
        URL_SERVICE_MALL_GET_LIST = BASE_SERVIVE_MALL_URL + "/mall/content/list";
        URL_SERVICE_MALL_GET_TEMPLATE_BY_AREAID = BASE_SERVIVE_MALL_URL + "/mall/homePage/template";
        URL_SERVICE_MALL_GET_ARTICLE_CONTENT = BASE_SERVIVE_MALL_URL + "/mall/content";
        // The only URL built from BASE_SERVIVE_MALL_PRODUCT_CENTER_URL. With the release base, it
        // resolves to the port-8200 host followed by
        // "/times-center-trade/mall/productCenter/getAccesstoken".
        URL_SERVICE_MALL_GET_ACCESSTOKEN = BASE_SERVIVE_MALL_PRODUCT_CENTER_URL + "/times-center-trade/mall/productCenter/getAccesstoken";
        // From here through URL_SERVICE_MALL_GET_ADDRESS the prefix is BASE_CUSTOM_MALL_URL, even
        // though these fields carry the SERVICE_MALL name. The service-mall host bases do not
        // affect them.
        URL_SERVICE_MALL_GET_ARTICLE_LIST_CONTENT = BASE_CUSTOM_MALL_URL + "/api/product/list";
        URL_SERVICE_MALL_GET_PRODUCT_CONTENT = BASE_CUSTOM_MALL_URL + "/api/product";
        URL_SERVICE_MALL_GET_WXSHARE = BASE_CUSTOM_MALL_URL + "/times-center-trade/mall/marketing/getWXMiniProgramSharePath";
        URL_SERVICE_MALL_GET_ADDRESS = BASE_CUSTOM_MALL_URL + "/api/user/getAddressList";
        URL_LOGIN_LOG_ADD = BASE_URL + "/times/c-user-center/user/api-c/v1/login/log/add";
        URL_PHONE_UPDATE = BASE_URL + "/times/c-user-center/user/api-c/v1/time/phone/update";
    }

    /**
     * Returns the same map object it was given, with no entries added or removed. A null argument
     * is returned as null, and any changes the caller later makes to the map are visible through
     * the returned reference.
     */
    public static HashMap<String, String> getCommonHeader(final HashMap<String, String> header) {

        return header;
    }

}
