/*
 * Listens for state changes of the linksdk mobile channel and only logs each new state at debug
 * level under the homelink tag.
 */
package cn.aldevia.smarthome_v2_android.ui.device.presenter;

import cn.aldevia.base.utils.LogUtil;

import com.aliyun.alink.linksdk.channel.mobile.api.IMobileConnectListener;
import com.aliyun.alink.linksdk.channel.mobile.api.MobileConnectState;

/**
 * Description: 阿里连接状态监听类
 */
public class AliMobileConnectListener implements IMobileConnectListener {

    @Override
    public void onConnectStateChange(MobileConnectState mobileConnectState) {
        LogUtil.d("homelink", "通道状态变化，state=" + mobileConnectState);
    }
}
