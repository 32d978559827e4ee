// Stand-in for the Aliyun IoT thing-model SDK (com.aliyun.alink.linksdk.tmp): panel call result.
package com.aliyun.alink.linksdk.tmp.device.panel.listener;

public interface IPanelCallback {
    void onComplete(boolean success, Object data);
}
