// Stand-in for the Aliyun IoT thing-model SDK (com.aliyun.alink.linksdk.tmp): per-call options (channel strategy).
package com.aliyun.alink.linksdk.tmp.device.panel.data;

import com.aliyun.alink.linksdk.tmp.utils.TmpEnum;

public class PanelMethodExtraData {
    public TmpEnum.ChannelStrategy channelStrategy;

    public PanelMethodExtraData(TmpEnum.ChannelStrategy channelStrategy) {
        this.channelStrategy = channelStrategy;
    }
}
