/*
 * Turns network-change callbacks into a delayed message 102 on the handler given at construction.
 * When Wi-Fi is reported available, it first refreshes the UDP server's addresses and logs how the
 * broadcast address changed.
 */
package cn.aldevia.sdk.v5.manager;

import cn.aldevia.sdk.common.XLog;
import cn.aldevia.sdk.common.handler.XHandlerable;
import cn.aldevia.sdk.common.handler.XLinkHandlerHelper;
import cn.aldevia.sdk.common.handler.XMessageable;
import cn.aldevia.sdk.core.java.xlinkpro.XLinkUdpServerManager;
import cn.aldevia.sdk.v5.base.XLinkEnvironmentNotifyHelper;
import cn.aldevia.sdk.v5.listener.XLinkEnvironmentChangedListener;

class EnvironmentChangeListener implements XLinkEnvironmentChangedListener {

    /**
     * The handler may be null. In that case no message is posted, and only the address refresh
     * runs.
     */
    XHandlerable handler;

    EnvironmentChangeListener(XHandlerable handler) {
        this.handler = handler;
    }

    @Override
    public void onNetworkChanged(int availableNetworkTransports) {
        if (XLinkEnvironmentNotifyHelper.getInstance().isWifiAvailable(availableNetworkTransports)) {
            String originalBroadcastAddress = XLinkUdpServerManager.getInstance().getBroadcastIp();
            XLinkUdpServerManager.getInstance().refreshIpAddresses();

            XLog.d("XLinkEnvironmentChangedListener", null, "broadcast address changed from [",
                    originalBroadcastAddress, "] to [",
                    XLinkUdpServerManager.getInstance().getBroadcastIp(), "]");
        }

        if (null != handler) {
            // 102: 网络变化消息，延迟500ms处理
            XMessageable message = XLinkHandlerHelper.getInstance().getMessageable(102,
                    availableNetworkTransports);
            // Pending 102 messages are removed before posting. A quick run of network changes
            // therefore yields one message, handled 500 ms after the last change and carrying the
            // latest transport value.
            handler.removeXMessages(102);
            handler.sendXMessageDelayed(message, 500L);
        }
    }
}
