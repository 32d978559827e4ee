/*
 * Mirrors CashierManager for the wallet screen. A lazily created singleton stores the Context and
 * optional URL from init, and launchWallet checks that init has run, keeps the callback and opens
 * the wallet screen with the caller's JSON.
 */
package com.lorvatia.sdllpay;

import android.content.Context;

import com.lorvatia.sdllpay.activity.ShowWalletActivity;

public class WalletManager {

    private static WalletManager sWalletManager;
    private Context mContext;
    private String mRequestUrl;
    /**
     * Replaced on every launchWallet call; only the latest callback is kept.
     */
    public PaymentCallback mPaymentCallback;

    private WalletManager() {
    }

    public static WalletManager getInstance() {
        if (sWalletManager == null) {
            synchronized (WalletManager.class) {
                if (sWalletManager == null) {
                    sWalletManager = new WalletManager();
                }
            }
        }
        return sWalletManager;
    }


    /**
     * 初始化
     */
    public void init(Context context) {
        // The URL from an earlier two-argument init is left unchanged.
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
     * 启动钱包
     *
     * @param jsonData        json字符串
     * @param paymentCallback 支付回调
     */
    public void launchWallet(String jsonData, PaymentCallback paymentCallback) {
        if (mContext == null) {
            throw new RuntimeException("请先调用初始化(init())方法");
        }
        this.mPaymentCallback = paymentCallback;

        ShowWalletActivity.jumpShowCashier(mContext, jsonData);
    }

    public String getRequestUrl() {
        return mRequestUrl;
    }

}
