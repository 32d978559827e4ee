/*
 * Process-wide singleton that holds the context, an optional cashier page URL and the payment
 * callback shared with the cashier screen. One of the init overloads must run before
 * launchPayment. launchPayment stores the callback and opens ShowCashierActivity with the caller's
 * JSON. The activity later reads getRequestUrl and calls mPaymentCallback when the page closes.
 * goPrint sends a print job straight to a fixed external activity.
 */
package com.lorvatia.sdllpaymer;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.lorvatia.sdllpaymer.activity.ShowCashierActivity;

public class CashierManager {

    private Context mContext;

    private final String componentName = "cn.pingan.national.bankcard.cardinfolink";
    private final String mainActivty = "cn.pingan.national.bankcard.cardinfolink.MainActivity";

    /**
     * Private so instances come only from getInstance.
     */
    private CashierManager() {

    }

    private static CashierManager sCashierManager;

    /**
     * Double-checked locking takes the lock only while the instance is still null. The second
     * check stops two threads that both saw null from each creating an instance.
     */
    public static CashierManager getInstance() {

        if (sCashierManager == null) {
            synchronized (CashierManager.class) {
                if (sCashierManager == null) {
                    sCashierManager = new CashierManager();
                }
            }
        }

        return sCashierManager;
    }

    private String mRequestUrl;

    /**
     * Public so the cashier activity can report the close result; each launchPayment call replaces
     * the previous callback.
     */
    public PaymentCallback mPaymentCallback;

    public void init(Context context) {
        mContext = context;
    }

    public void init(Context context, String requestUrl) {
        mContext = context;
        mRequestUrl = requestUrl;
    }

    public void launchPayment(String paramsJsonStr, PaymentCallback paymentCallback) {

        // A null context means neither init overload has run, so this fails fast instead of
        // starting the screen without a context.
        if (mContext == null) {
            throw new RuntimeException("请先调用初始化(init())方法");
        }

        mPaymentCallback = paymentCallback;
        ShowCashierActivity.jumpShowCashier(mContext, paramsJsonStr);
    }

    public String getRequestUrl() {
        return mRequestUrl;
    }

    public void goPrint(String transName, String data) {
        Intent mIntent = new Intent();
        mIntent.setComponent(new ComponentName(componentName, mainActivty));
        mIntent.putExtra("transName", transName);
        if (!TextUtils.isEmpty(data)) {
            mIntent.putExtra("prtData", data);
        }
        // Starting an activity from a non-Activity context, such as the application context,
        // requires FLAG_ACTIVITY_NEW_TASK, otherwise startActivity throws.
        if (!(mContext instanceof Activity)) {
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mContext.startActivity(mIntent);
    }

}
