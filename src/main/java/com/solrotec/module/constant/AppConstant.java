/*
 * Holds the server address and the bill endpoints, both as full URLs and as bare paths. Each full
 * URL is API_ADDRESS followed by the matching *_PATH string. APP_HOST and App_port together give
 * the same host and port as API_ADDRESS. The payment values below the paths are static and not
 * final, so any code can change them for the whole process.
 */
package com.solrotec.module.constant;

import com.solrotec.module.BillManager;

import core.utils.CoreConstant;

public class AppConstant extends CoreConstant {


    public static final String API_ADDRESS = "http://203.0.113.10:9085";

    //订单列表url----------------------------
    public static final String API_TRADE_LIST = API_ADDRESS + "/app/bill/getBillList";
    //订单详情url----------------------------------
    public static final String API_TRADE_DETAIL = API_ADDRESS + "/app/bill/getBillById";
    //支付-------------------
    public static final String API_TRADE_PAY = API_ADDRESS + "/app/bill/payment/pay";
    //退款
    public static final String API_TRADE_REFUND = API_ADDRESS + "/app/bill/payment/refund";

    public static final String APP_HOST = "http://203.0.113.10";
    public static final String App_port = "9085";


    /**
     * These paths must stay equal to the suffixes used in the full URL constants above, since the
     * two sets point at the same endpoints.
     */
    public static final String API_TRADE_LIST_PATH = "/app/bill/getBillList";
    public static final String API_TRADE_DETAIL_PATH = "/app/bill/getBillById";
    public static final String API_TRADE_PAY_PATH = "/app/bill/payment/pay";
    public static final String API_TRADE_REFUND_PATH = "/app/bill/payment/refund";

    public static final String BILL_ID = "BILL_ID";
    public static final String BILL_TYPE = "BILL_TYPE";
    /**
     * PAY_MEMBERID and PAY_FOR_B are mutable statics that start empty and false; anything written
     * here is seen by every reader in the process.
     */
    public static String PAY_MEMBERID = "";
    public static boolean PAY_FOR_B = false;


    public static int payType_2c = 0;
    public static int payType_2b = 1;
    public static int BILL_TYPE_NORMAL_PAY = 0;
    public static int BILL_TYPE_REFUND = 1;

    //保存支付回调
    public static BillManager.BillPaymentCallBack paymentCallback;

}
