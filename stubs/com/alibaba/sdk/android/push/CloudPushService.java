// Stand-in for the Aliyun mobile push SDK (com.alibaba.sdk.android.push): the push service.
package com.alibaba.sdk.android.push;

import android.content.Context;

public interface CloudPushService {
    void register(Context context, CommonCallback callback);

    String getDeviceId();
}
