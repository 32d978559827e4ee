/*
 * Runs an Alipay order off the main thread and reports the outcome on the main thread through the
 * callback. payOrder reads the order string from payData and calls PayTask.payV2 on a new thread,
 * because that call blocks until the user finishes in the Alipay flow. The result is posted back
 * through a main-looper Handler and reduced to a status, plus a message on failure. The context
 * must be an Activity, because it is cast for PayTask.
 */
package com.lorvatia.sdllpay.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.lorvatia.sdllpay.PaymentCallback;
import com.lorvatia.sdllpay.config.AppConfig;
import com.lorvatia.sdllpay.utils.PayResult;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AliPay implements PayImpl {

    /**
     * Bound to the main looper so paymentResult always runs on the UI thread, whichever thread
     * payV2 returned on.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    public void payOrder(final Context context, JSONObject params, final PaymentCallback payCallback) {
        final String orderInfo = params.optString("payData");
        final Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask((Activity) context);
                // The second argument asks the SDK to show its loading UI while the call blocks
                // this worker thread.
                final Map<String, String> result = alipay.payV2(orderInfo, true);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        PayResult payResult = new PayResult(result);
                        payResult.getResult();
                        String resultStatus = payResult.getResultStatus();
                        JSONObject resultJson = new JSONObject();
                        Log.e("TAG", "run: " + payResult.toString());
                        // Only resultStatus "9000" maps to Success. Any other status, cancel
                        // included, maps to Fail with the SDK memo as message, so an Alipay result
                        // never reports "2".
                        if (TextUtils.equals(resultStatus, "9000")) {
                            Log.e("TAG", "run: 成功");
                            try {
                                // The literals "status" and "message" equal
                                // PayResultParameter.Status and ErrorMessage, so this JSON matches
                                // the shape the other pay types produce.
                                resultJson.putOpt("status", AppConfig.PayResult.Success);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            Log.e("TAG", "run: 失败");
                            try {
                                resultJson.putOpt("status", AppConfig.PayResult.Fail);
                                resultJson.putOpt("message", payResult.getMemo());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        payCallback.paymentResult(resultJson);
                    }
                });
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public String getPayType() {
        return AppConfig.PayType.AliPay;
    }
}
