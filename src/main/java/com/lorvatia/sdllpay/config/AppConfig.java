/*
 * Shared string constants that tie the payment classes together: the keys used in params, Intent
 * extras and result JSON, the result codes "1" success, "0" fail and "2" cancel, the pay type
 * names, and the local broadcast action that carries WeChat results.
 */
package com.lorvatia.sdllpay.config;

public class AppConfig {

    /**
     * 存储
     */
    public interface SaveParameter {
        /**
         * Preferences key under which WeChatPay stores the order's appid and from which
         * WXPayEntryActivity reads it back.
         */
        String APPID = "appId";
    }

    /**
     * 定义一些KEY
     */
    public interface Parameter {
        String HTMLSTRING = "htmlString";
        String ORDERSTATUS = "orderStatus";
        String JsonData = "jsonData";
    }

    /**
     * 支付结果中的一些KEY
     */
    public interface PayResultParameter {
        String Status = "status";
        String ErrorMessage = "message";
        /**
         * Extra that UnionPay reads from the web screen's result Intent; its value becomes the
         * status in the result JSON.
         */
        String ServerStatus = "serverStatus";
        String IsCancel = "isCancel";

    }

    /**
     * 支付结果
     */
    public interface PayResult {
        String Success = "1";
        String Fail = "0";
        String Cancel = "2";
    }

    public static String CASHREGISTER = "cashRegister";
    /**
     * Action that WXPayEntryActivity broadcasts locally and that WeChatPay's receiver filters on.
     */
    public static String WECHATPAYRESULTACTION = "com.rrtx.sdllpay.WechatPayResultAction";

    public interface MethodName {
        String openWeChatPay = "openWeChatPay"; // 微信支付
        String openAliPay = "openAliPay"; // 支付宝支付
        String openUnionPay = "openUnionPay"; // 银联支付
        String closeCashRegister = "closeCashRegister"; // 关闭收银台

    }


    public interface PayType {
        String AliPay = "aliPay";
        String UnionPay = "unionPay";
        String WeChatPay = "WeChatPay";
    }


}
