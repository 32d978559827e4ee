/*
 * Fetches a Wi-Fi gateway's device info over the local address set on the builder. It reuses the
 * request flow of XLinkLocalGetClientInfoTask and replaces only how the response becomes an
 * XLinkCoreDevice.
 */
package cn.aldevia.sdk.core.java.local;

import cn.aldevia.sdk.core.java.model.ModelActionManager;
import cn.aldevia.sdk.core.java.model.gateway.DeviceGatewayInfoResponsePacket;
import cn.aldevia.sdk.core.model.XLinkCoreDevice;
import cn.aldevia.sdk.task.TaskListener;
import cn.aldevia.sdk.v5.util.XLinkGatewayDeviceHelper;

/**
 * 该类是获取WIFI设备(单品和网关)信息的Task, 要注意它是在设备的IP地址上进行操作的
 *
 */
public class XLinkGatewayLocalGetClientInfoTask extends XLinkLocalGetClientInfoTask {

    private static final String TAG = XLinkGatewayLocalGetClientInfoTask.class.getSimpleName();

    private XLinkGatewayLocalGetClientInfoTask(Builder builder) {
        super(builder);
        setTaskName(TAG);
    }

    @Override
    protected XLinkCoreDevice parseDeviceFromResponse(byte[] payload) {
        try {
            DeviceGatewayInfoResponsePacket responsePacket = ModelActionManager.parseBytes(DeviceGatewayInfoResponsePacket.class, payload);
            // A reply is accepted only when its unsigned 16-bit message id equals the parent's
            // current id. A mismatch, a parse failure or a null packet all give null, because a
            // null packet's field access throws into the catch.
            if ((responsePacket.msgId & 0xFFFF) == getCurrentMsgId()) {
                return XLinkGatewayDeviceHelper.parseDeviceInfo(responsePacket);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder extends XLinkLocalGetClientInfoTask.Builder {

        private Builder() {
        }

        /**
         * These overrides only narrow the return type, so chained calls stay on this Builder and
         * end in this class's build.
         */
        @Override
        public Builder setClientAddress(String addrInfo) {
            return (Builder) super.setClientAddress(addrInfo);
        }

        @Override
        public Builder setListener(TaskListener<XLinkCoreDevice> val) {
            return (Builder) super.setListener(val);
        }

        @Override
        public Builder setTimeout(int val) {
            return (Builder) super.setTimeout(val);
        }

        @Override
        public XLinkGatewayLocalGetClientInfoTask build() {
            return new XLinkGatewayLocalGetClientInfoTask(this);
        }
    }

}
