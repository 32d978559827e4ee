// Stand-in for the Aliyun IoT mobile channel SDK (com.aliyun.alink.linksdk.channel): connection state listener.
package com.aliyun.alink.linksdk.channel.mobile.api;

public interface IMobileConnectListener {
    void onConnectStateChange(MobileConnectState state);
}
