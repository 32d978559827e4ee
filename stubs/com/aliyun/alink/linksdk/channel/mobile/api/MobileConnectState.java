// Stand-in for the Aliyun IoT mobile channel SDK (com.aliyun.alink.linksdk.channel): channel connection states.
package com.aliyun.alink.linksdk.channel.mobile.api;

public enum MobileConnectState {
    CONNECTED, DISCONNECTED, CONNECTING, CONNECTFAIL
}
