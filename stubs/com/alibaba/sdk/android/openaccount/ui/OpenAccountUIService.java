// Stand-in for the Aliyun OpenAccount SDK (com.alibaba.sdk.android.openaccount): account pages.
package com.alibaba.sdk.android.openaccount.ui;

import com.alibaba.sdk.android.openaccount.callback.LoginCallback;

import android.content.Context;

public interface OpenAccountUIService {
    void showRegister(Context context, Class<?> registerActivity, LoginCallback callback);
}
