// Stand-in for the Aliyun IoT mobile channel SDK (com.aliyun.alink.linksdk.channel): topic subscription result (vendor spelling).
package com.aliyun.alink.linksdk.channel.mobile.api;

import com.aliyun.alink.linksdk.channel.core.base.AError;

public interface IMobileSubscrbieListener {
    void onSuccess(String topic);

    void onFailed(String topic, AError error);

    boolean needUISafety();
}
