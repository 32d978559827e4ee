// Stand-in for the Aliyun IoT thing-model SDK (com.aliyun.alink.linksdk.tmp): enums.
package com.aliyun.alink.linksdk.tmp.utils;

public class TmpEnum {
    public enum ChannelStrategy {
        LOCAL_CHANNEL_FIRST
    }
}
