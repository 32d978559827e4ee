/*
 * Opens YinlianWebActivity for a result with the HTML string from params. It then turns the
 * returned Intent into a status JSON for the callback saved by payOrder. The context must be an
 * Activity, and the host must forward onActivityResult here, or the callback never fires.
 */
package com.lorvatia.sdllpay.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.lorvatia.sdllpay.PaymentCallback;
import com.lorvatia.sdllpay.activity.YinlianWebActivity;
import com.lorvatia.sdllpay.config.AppConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class UnionPay implements PayImpl {
    /**
     * Holds the callback from the latest payOrder. A second payOrder before a result arrives
     * replaces it, so only the newer caller hears back.
     */
    private PaymentCallback mPaymentCallback;

    /**
     * Request code that ties the result in onActivityResult to the screen started by payOrder.
     */
    private static final int REQUEST = 1;

    @Override
    public void payOrder(Context context, JSONObject params, PaymentCallback payCallback) {
        mPaymentCallback = payCallback;
        String htmlString = params.optString(AppConfig.Parameter.HTMLSTRING);
        Intent unionIntent = new Intent(context, YinlianWebActivity.class);

        unionIntent.putExtra(AppConfig.Parameter.HTMLSTRING, htmlString);
        ((Activity) context).startActivityForResult(unionIntent, REQUEST);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results with other request codes are ignored, as are result codes other than RESULT_OK;
        // neither sends a callback.
        if (requestCode == REQUEST) {
            // 处理银联回调
            if (resultCode == Activity.RESULT_OK) {
                // Stays Cancel when no data Intent or no status extra comes back. The result is keyed status, like the
                // other pay types, because the cashiers read that key.
                String status = AppConfig.PayResult.Cancel;
                if (data != null && data.getStringExtra(AppConfig.PayResultParameter.ServerStatus) != null) {
                    status = data.getStringExtra(AppConfig.PayResultParameter.ServerStatus);
                }
                JSONObject resultJson = new JSONObject();
                try {
                    resultJson.putOpt(AppConfig.PayResultParameter.Status, status);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mPaymentCallback.paymentResult(resultJson);

            }
        }
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public String getPayType() {
        return AppConfig.PayType.UnionPay;
    }
}
