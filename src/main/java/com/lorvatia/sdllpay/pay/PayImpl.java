/*
 * Contract for a pay method: payOrder starts a payment and reports JSON through PaymentCallback,
 * and the host forwards activity results and teardown to it.
 */
package com.lorvatia.sdllpay.pay;

import android.content.Context;
import android.content.Intent;

import com.lorvatia.sdllpay.PaymentCallback;

import org.json.JSONObject;

/**
 * 如果需要添加别的支付方式需实现该接口
 */

public interface PayImpl {

    void payOrder(Context context, JSONObject params, PaymentCallback payCallback);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    String getPayType();

    void onDestroy();

}
