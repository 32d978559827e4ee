// Stand-in for the Aliyun OpenAccount SDK (com.alibaba.sdk.android.openaccount): auth-code sign-in.
package com.alibaba.sdk.android.openaccount;

import com.alibaba.sdk.android.openaccount.callback.LoginCallback;

import android.content.Context;

public interface OpenAccountService {
    void authCodeLogin(Context context, String authCode, LoginCallback callback);
}
