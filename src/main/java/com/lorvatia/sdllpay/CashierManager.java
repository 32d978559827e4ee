/*
 * Keeps one process-wide cashier entry point. It holds the Context and optional page URL given to
 * init, and opens the cashier screen with the caller's JSON. It keeps the caller's PaymentCallback
 * in a public field that ShowCashierActivity reads when the page closes. init must run before
 * launchPayment. goPrint separately starts a fixed external activity by explicit component,
 * passing the print data as extras.
 */
package com.lorvatia.sdllpay;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.lorvatia.sdllpay.activity.ShowCashierActivity;

public class CashierManager {

    private static CashierManager sCashierManager;
    private Context mContext;
    private String mRequestUrl;
    /**
     * Replaced on each launchPayment call, so only the latest caller is told the result when the
     * cashier page closes.
     */
    public PaymentCallback mPaymentCallback;

    private final String componentName = "cn.pingan.national.bankcard.cardinfolink";
    private final String mainActivty = "cn.pingan.national.bankcard.cardinfolink.MainActivity";

    private CashierManager() {
    }

    /**
     * Double-checked locking: the lock is taken only while no instance exists, and the second
     * check stops two racing threads from each creating one.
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


    /**
     * 初始化
     */
    public void init(Context context) {
        // Only the Context changes here, so a URL from an earlier two-argument init stays in
        // place.
        this.mContext = context;

    }

    /**
     * 初始化
     */
    public void init(Context context, String requestUrl) {
        this.mContext = context;
        this.mRequestUrl = requestUrl;
    }

    /**
     * 启动收银台
     *
     * @param jsonData        json字符串
     * @param paymentCallback 支付回调
     */
    public void launchPayment(String jsonData, PaymentCallback paymentCallback) {
        // Fails fast when neither init overload has run, since the screen cannot be started
        // without a Context.
        if (mContext == null) {
            throw new RuntimeException("请先调用初始化(init())方法");
        }
        this.mPaymentCallback = paymentCallback;

        ShowCashierActivity.jumpShowCashier(mContext, jsonData);
    }

    public String getRequestUrl() {
        return mRequestUrl;
    }


    /*
      调用打印
     */
    public void goPrint(String transName, String prtData) {
        Intent intent = new Intent();
        ComponentName cn = new ComponentName(componentName, mainActivty);
        intent.setComponent(cn);
        intent.putExtra("transName", transName);
        // prtData is added only when non-empty; transName is always sent, even when null.
        if (!TextUtils.isEmpty(prtData)) {
            intent.putExtra("prtData", prtData);
        }
        // Starting an activity from a non-Activity Context, such as the application Context,
        // requires a new task.
        if (!(mContext instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mContext.startActivity(intent);
    }
}
