/*
 * Makes type-2 devices share their gateway's client: their tag lookups are redirected to the
 * gateway's tag, and their clients are never disconnected.
 */
package cn.aldevia.sdk.core.java.inner;

import cn.aldevia.sdk.v5.util.XLinkGatewayDeviceHelper;

public class XLinkGatewayDeviceClientInterceptor implements DeviceClientInterceptor {

    @Override
    public boolean isClientShouldDisconnect(String devTag, String clientAddrInfo) {
        // 类型为2的设备不断开其连接
        return XLinkGatewayDeviceHelper.getDeviceTypeByDevTag(devTag) != 2;
    }

    @Override
    public String interceptDeviceTag(String devTag) {
        if (XLinkGatewayDeviceHelper.getDeviceTypeByDevTag(devTag) == 2) {
            // 根据子设备获取与之连接的网关(相同addr)
            return XLinkGatewayDeviceHelper.getGatewayDevTagBySubDevTag(devTag);
        }
        return devTag;
    }
}
