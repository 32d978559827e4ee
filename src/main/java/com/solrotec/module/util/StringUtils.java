/*
 * Turns the numeric pay-status, refund-status and bill-type codes, and the string pay-type codes,
 * into display labels. It also formats money strings to two decimals and handles null or "null"
 * text. Unknown status codes come back as their own number in text. An unknown bill type gets the
 * same label as PAGE_TYPE_ALL, and an unknown pay type gets an empty string.
 */
package com.solrotec.module.util;

import android.text.TextUtils;

import com.solrotec.module.constant.AppConstant;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class StringUtils {

    /**
     * Bill-type codes that getBillTypeNameByID switches on; its case labels rely on these being
     * compile-time constants.
     */
    public static final int PAGE_TYPE_ALL = 0;
    public static final int PAGE_TYPE_WUYEJIAOFEI = 1;
    public static final int PAGE_TYPE_YUEBAOXUFEI = 2;
    public static final int PAGE_TYPE_LINTINGJIAOFEI = 3;
    public static final int PAGE_TYPE_LINSHISHOUFEI = 4;
    public static final int PAGE_TYPE_SHANGCHENGGOUWU = 5;
    public static final int PAGE_TYPE_YUJIAOFEI = 6;
    public static final int PAGE_TYPE_LVYOU = 7;
    public static final int PAGE_TYPE_JIAZHENG = 8;
    public static final int PAGE_TYPE_LINGBAO = 9;
    public static final int PAGE_TYPE_YAJIN = 10;

    /**
     * String forms of the pay-status codes 0, 10 and 90, which getPayStatusByID labels.
     */
    public static final String PAGE_ALL = "0";
    public static final String PAGE_WAIT_PAY = "10";
    public static final String PAGE_PAY_COMPLETE = "90";


    /**
     * Labels eight known pay-status codes; any other code is echoed back as text, so 55 returns
     * "55".
     */
    public static String getPayStatusByID(int payStatus) {
        switch (payStatus) {
            case 0:
                return "全部";
            case 10:
                return "待支付";
            case 60:
                return "支付中";
            case 70:
                return "交易失败";
            case 80:
                return "已关闭";
            case 90:
                return "已完成";
            case 100:
                return "已撤销";
            case 110:
                return "已退回";
            default:
                return payStatus + "";
        }
    }

    public final static boolean isWaitPay(int payStatus) {
        return payStatus == 10;
    }

    public final static boolean isPayComplete(int payStatus) {
        return payStatus == 90;
    }

    public final static boolean isPayClose(int payStatus) {
        return payStatus == 80;
    }

    /**
     * The refund code is AppConstant.BILL_TYPE_REFUND, not a literal, so it follows whatever that
     * constant holds.
     */
    public final static boolean isRefundStatus(int payStatus) {
        return payStatus == AppConstant.BILL_TYPE_REFUND;
    }


    /**
     * Takes the code as a string; null or "" gives false without reaching the switch. The four
     * accepted codes are the ones getRefundStatusByID labels.
     */
    public final static boolean isRefundBill(String payStatus) {
        if (TextUtils.isEmpty(payStatus)) {
            return false;
        }
        switch (payStatus) {
            case "50":
            case "60":
            case "70":
            case "90":
                return true;
            default:
                return false;
        }
    }

    /**
     * Codes 60, 70 and 90 also appear in getPayStatusByID with other labels, so the caller must
     * know whether a value is a refund status before picking this table.
     */
    public static String getRefundStatusByID(int payStatus) {
        switch (payStatus) {
            case 50:
                return "拒绝退款";
            case 60:
                return "退款中";
            case 70:
                return "退款失败";
            case 90:
                return "退款完成";
            default:
                return payStatus + "";
        }
    }

    /**
     * The switch has no default, so an unmatched code such as 11 or -1 drops to the final return
     * and reads like PAGE_TYPE_ALL.
     */
    public static String getBillTypeNameByID(int billType) {
        switch (billType) {
            case PAGE_TYPE_ALL:
                return "全部";
            case PAGE_TYPE_WUYEJIAOFEI:
                return "物业缴费";
            case PAGE_TYPE_YUEBAOXUFEI:
                return "月保续费";
            case PAGE_TYPE_LINTINGJIAOFEI:
                return "临停缴费";
            case PAGE_TYPE_LINSHISHOUFEI:
                return "临时缴费";
            case PAGE_TYPE_SHANGCHENGGOUWU:
                return "商城购物";
            case PAGE_TYPE_YUJIAOFEI:
                return "预缴费";
            case PAGE_TYPE_LVYOU:
                return "旅游";
            case PAGE_TYPE_JIAZHENG:
                return "家政";
            case PAGE_TYPE_LINGBAO:
                return "拎包";
            case PAGE_TYPE_YAJIN:
                return "押金";
        }
        return "全部";
    }

    public static String buildMoney(String money) {
        return "¥" + buildMoneyNoY(money);
    }

    /**
     * Rounds half up to exactly two places: "12.345" gives "12.35" and "5" gives "5.00". A null or
     * unparsable input throws inside the try and yields "0.00".
     */
    public static String buildMoneyNoY(String money) {
        String str;
        try {
            str = new BigDecimal(money).setScale(2, RoundingMode.HALF_UP).toString();
        } catch (Exception e) {
            e.printStackTrace();
            str = "0.00";
        }
        return str;
    }

    public static String buildRefundWEI(String type) {
        return type + "-" + "退款";
    }

    /**
     * Switching on a String throws NullPointerException for null, so payType must be non-null;
     * unmatched codes return "".
     */
    public static String getPayTypeNameByID(String payType) {
        switch (payType) {
            case PAY_TYPE_ALI:
                return "支付宝";
            case PAY_TYPE_WAHCET:
                return "微信";
            case PAY_TYPE_PINGAN_YUN:
                return "平安银行云收款";
            case PAY_TYPE_PINGAN_FENZHANG_XIANXIA:
                return "平安银行空中分账线下收单";
        }
        return "";
    }


    /**
     * Declared below their use but still valid as case labels in getPayTypeNameByID, because they
     * are compile-time constants.
     */
    public static final String PAY_TYPE_ALI = "1005";
    public static final String PAY_TYPE_WAHCET = "1006";
    public static final String PAY_TYPE_PINGAN_YUN = "1007";
    public static final String PAY_TYPE_PINGAN_FENZHANG_XIANXIA = "1008";


    public static String optNUllStr(String msg) {
        return msg == null ? "" : msg;
    }

    /**
     * True for null, for "" and for the literal text "null".
     */
    public static boolean strIsNUll(String msg) {
        return TextUtils.isEmpty(msg) || "null".equals(msg);
    }
}
