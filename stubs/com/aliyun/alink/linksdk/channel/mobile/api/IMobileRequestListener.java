// Stand-in for the Aliyun IoT mobile channel SDK (com.aliyun.alink.linksdk.channel): request (e.g. account binding) result.
package com.aliyun.alink.linksdk.channel.mobile.api;

import com.aliyun.alink.linksdk.channel.core.base.AError;

public interface IMobileRequestListener {
    void onSuccess(String data);

    void onFailure(AError error);
}
