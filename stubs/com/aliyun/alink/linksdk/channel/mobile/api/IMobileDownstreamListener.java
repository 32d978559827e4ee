// Stand-in for the Aliyun IoT mobile channel SDK (com.aliyun.alink.linksdk.channel): downstream (cloud to app) message listener.
package com.aliyun.alink.linksdk.channel.mobile.api;

public interface IMobileDownstreamListener {
    void onCommand(String topic, String data);

    boolean shouldHandle(String topic);
}
