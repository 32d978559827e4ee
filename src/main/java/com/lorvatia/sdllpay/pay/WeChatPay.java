/*
 * Starts a WeChat payment from the JSON text in payData and waits for the outcome on a local
 * broadcast. The constructor registers WeChatPayReceiver for the result action, and onDestroy
 * unregisters it through the same context. payOrder saves the callback and stores the appid for
 * WXPayEntryActivity, which later broadcasts the result. The receiver turns that broadcast into
 * status and message JSON. A payData that cannot be parsed is answered at once with Fail.
 */
package com.lorvatia.sdllpay.pay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lorvatia.sdllpay.PaymentCallback;
import com.lorvatia.sdllpay.config.AppConfig;
import com.lorvatia.sdllpay.utils.SharedPreferencesUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

public class WeChatPay implements PayImpl {
    /**
     * Set by payOrder and read by the receiver; a broadcast that arrives before any payOrder is
     * dropped.
     */
    private PaymentCallback mPaymentCallback;
    /**
     * Kept so onDestroy can reach the LocalBroadcastManager that the constructor registered with.
     */
    private Context mContext;
    private final WeChatPayReceiver mWeChatPayReceiver;


    public WeChatPay(Context context) {

        mContext = context;
        // 微信回调广播接收
        IntentFilter filter = new IntentFilter();
        filter.addAction(AppConfig.WECHATPAYRESULTACTION);
        mWeChatPayReceiver = new WeChatPayReceiver();
        // Registration lasts for the life of this object; the host must call onDestroy to release
        // the receiver.
        LocalBroadcastManager.getInstance(context).registerReceiver(mWeChatPayReceiver, filter);
    }

    @Override
    public void payOrder(Context context, JSONObject params, PaymentCallback payCallback) {
        mPaymentCallback = payCallback;
        Log.e("TAG", "payOrder: 微信支付");
        String payData = params.optString("payData");
        String appId = "";
        try {
            // Throws JSONException when payData is not JSON object text, which jumps to the Fail
            // reply below.
            JSONObject orderData = new JSONObject(payData);
            appId = orderData.optString("appid");
            // Saved before the request is sent so that WXPayEntryActivity, launched later by
            // WeChat, registers with the same appid.
            SharedPreferencesUtils.setParam(context, AppConfig.SaveParameter.APPID, appId);
            PayReq req = new PayReq();
            req.appId = appId;
            // Each PayReq field is copied from the lowercase key of the order JSON; optString
            // leaves absent keys empty.
            req.partnerId = orderData.optString("partnerid");
            req.prepayId = orderData.optString("prepayid");
            req.nonceStr = orderData.optString("noncestr");
            req.timeStamp = orderData.optString("timestamp");
            req.packageValue = orderData.optString("package");
            req.sign = orderData.optString("sign");
            Log.e("TAG", "payOrder: 发送请求前");
            IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
            // sendReq only hands the request to WeChat. The result comes later through
            // WXPayEntryActivity's broadcast, not from this call.
            api.sendReq(req);
            Log.e("TAG", "payOrder: 发送请求后");
        } catch (JSONException e) {
            Log.e("TAG", "解析微信数据时异常");
            JSONObject resultJson = new JSONObject();
            try {
                // Uses the same status and message keys as the receiver path, so callers parse
                // both replies alike.
                resultJson.put(AppConfig.PayResultParameter.Status, AppConfig.PayResult.Fail);
                resultJson.put(AppConfig.PayResultParameter.ErrorMessage, "解析微信数据时异常");
            } catch (JSONException ignored) {
            }
            if (payCallback != null) {
                payCallback.paymentResult(resultJson);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onDestroy() {
        if (mWeChatPayReceiver != null) {
            LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mWeChatPayReceiver);
        }
    }

    @Override
    public String getPayType() {
        return AppConfig.PayType.WeChatPay;
    }


    /**
     * Copies status and message from the broadcast into JSON and skips empty values; for example,
     * a cancel broadcast with status "2" and no message yields {"status":"2"}.
     */
    private class WeChatPayReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("TAG", "onReceive: 微信接收回调");
            if (intent != null && TextUtils.equals(intent.getAction(), AppConfig.WECHATPAYRESULTACTION)) {
                String status = intent.getStringExtra(AppConfig.PayResultParameter.Status);
                String errorMessage = intent.getStringExtra(AppConfig.PayResultParameter.ErrorMessage);
                if (mPaymentCallback != null) {
                    JSONObject paramJson = new JSONObject();
                    try {
                        if (!TextUtils.isEmpty(status)) {
                            paramJson.put(AppConfig.PayResultParameter.Status, status);
                        }
                        if (!TextUtils.isEmpty(errorMessage)) {
                            paramJson.put(AppConfig.PayResultParameter.ErrorMessage, errorMessage);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Log.e("TAG", "onReceive: 微信回传上级的数据" + paramJson.toString());
                    // Runs on the main thread, because LocalBroadcastManager delivers broadcasts
                    // there.
                    mPaymentCallback.paymentResult(paramJson);
                }
            }
        }
    }
}
