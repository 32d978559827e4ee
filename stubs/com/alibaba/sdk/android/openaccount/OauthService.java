// Stand-in for the Aliyun OpenAccount SDK (com.alibaba.sdk.android.openaccount): third-party OAuth sign-in.
package com.alibaba.sdk.android.openaccount;

import com.alibaba.sdk.android.openaccount.callback.LoginCallback;

import android.app.Activity;

public interface OauthService {
    void oauth(Activity activity, int platform, LoginCallback callback);
}
