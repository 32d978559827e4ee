/*
 * Relative endpoint paths for the order-pay API, resolved against the Retrofit base URL set in
 * ShowCashierActivity.
 */
package com.lorvatia.sdllpaymer;

public interface MainConstants {


    interface URL {
        String MICRO_PAY = "api/wc/orderPay/microPay";
        String SWIPE_PAY = "api/wc/orderPay/swipePay";
        String PAY_RESULT = "api/wc/orderPay/payResult";
        String RECEIPT_INFO = "api/wc/orderPay/receiptInfo";
    }

}
