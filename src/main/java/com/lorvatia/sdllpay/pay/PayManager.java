/*
 * Forwards every PayImpl call to the delegate set by init. Because of this, init must run before
 * payOrder, onActivityResult or getPayType; only onDestroy tolerates a missing delegate.
 */
package com.lorvatia.sdllpay.pay;

import android.content.Context;
import android.content.Intent;

import com.lorvatia.sdllpay.PaymentCallback;

import org.json.JSONObject;

public class PayManager implements PayImpl {
    /**
     * Each init replaces the delegate without calling onDestroy on the previous one.
     */
    public PayImpl mPay;

    public void init(PayImpl pay) {
        mPay = pay;
    }


    @Override
    public void payOrder(Context context, JSONObject params, PaymentCallback payCallback) {
        mPay.payOrder(context, params, payCallback);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        mPay.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public String getPayType() {
        return mPay.getPayType();
    }

    @Override
    public void onDestroy() {
        if (mPay != null) {
            mPay.onDestroy();
        }
    }
}
