/*
 * Declares int codes for app messages and events, among them activity starts, Bluetooth door
 * results, WeChat login callbacks and home item clicks. As interface fields they are implicitly
 * public static final, so implementers and callers read them as constants.
 */
package cn.rallador.app.c.dto;

public interface MessageType {

    int TYPE_START_HOME_ACTIVITY = 17;
    int TYPE_START_LOGIN_ACTIVITY = 18;

    //表示社区地址发生变动
    int TYPE_ON_COMMUNITY_CHANGED = 19;
    //表示点击了活动更多
    int TYPE_HUODONG_MORE_CLICK = 20;
    //表示点击了星选更多
    int TYPE_XINGXUAN_MORE_CLICK = 21;

    //通知开始查询本地微信登录返回的code
    int TYPE_WECHAT_LOGIN_CODE = 41;

    /**
     * Codes are not listed in numeric order. Each value shown here is distinct, so a new code has
     * to be checked against the whole list.
     */
    int TYPE_ON_MSG_HOME_BLE = 99;

    int TYPE_UPLOAD_IMG_SUCCESS = 48;

    int TYPE_ON_SEVER_CLICK_AGAIN = 49;

    int TYPE_ON_SCAN_LOCK = 50;

    //扫描结束 已经把锁列表拿到
    int TYPE_ON_DOORLIST_FINISH = 51;

    //蓝牙开锁回调的消息
    int TYPE_ON_DOOR_OPEN_SUCCESS = 52;
    int TYPE_ON_DOOR_OPEN_FAIL = 53;
    int TYPE_ON_DOOR_ITEM_CLICK = 54;
    int TYPE_ON_DOOR_DISCONNECTED = 55;


    //用户信息更新
    int TYPE_ON_MEMBER_INFO_UPDATE = 56;



    //回到用户页的时候下拉刷新了
    int TYPE_ON_ME_PAGE_PULL_TO_REFRESH = 57;


    //关闭广告
    int TYPE_AD_CLOSE= 98;

    int TYPE_TAB_DOOR_OPEN = 97;



    int TYPE_QRCODE_SHOW = 81;


    //微信授权点击了取消 授权账号拒绝了
    int TYPE_ON_WX_CANCEL = 64;
    int TYPE_ON_WX_DENIED = 65;


    int TYPE_STORE_REFRESH = 80;

    //商店初始化
    int TYPE_STORE_INIT = 1281;




    /**
     * Home item click codes occupy 32 to 40.
     */
    int TYPE_HOME_AD_ITEM_ITEM_CLICK = 35;
    int TYPE_ON_JINGANG_ITEM_CLICK = 34;
    int TYPE_HOME_GONGGAO_ITEM_CLICK = 33;
    int TYPE_HOME_BANNER_ITEM_CLICK = 32;
    int TYPE_HOME_GUANJIA_ITEM_CLICK = 36;
    int TYPE_HOME_HUODONG_ITEM_CLICK = 37;
    int TYPE_HOME_SHENGHUO_ITEM_CLICK = 38;
    int TYPE_HOME_XINGXUAN_ITEM_CLICK = 39;
    int TYPE_HOME_TUIJIAN_ITEM_CLICK = 40;

}
