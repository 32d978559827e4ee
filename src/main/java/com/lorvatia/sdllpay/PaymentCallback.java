/*
 * Single-method callback through which a payment result arrives as a JSON object.
 */
package com.lorvatia.sdllpay;

import org.json.JSONObject;

/**
 * 功能：支付回调接口
 */
public interface PaymentCallback {

    void paymentResult(JSONObject resultJson);

}
