// Stand-in for the Aliyun OpenAccount SDK (com.alibaba.sdk.android.openaccount): sign-in result.
package com.alibaba.sdk.android.openaccount.callback;

import com.alibaba.sdk.android.openaccount.model.OpenAccountSession;

public interface LoginCallback {
    void onSuccess(OpenAccountSession session);

    void onFailure(int code, String msg);
}
