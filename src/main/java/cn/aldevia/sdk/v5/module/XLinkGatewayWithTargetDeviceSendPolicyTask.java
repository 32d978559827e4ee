/*
 * Adds a target sub-device to the gateway send-policy task builder. The builder keeps whatever
 * DeviceHelper.getDeviceIfExistInDeviceMgr returns for the given device, not the argument itself.
 */
package cn.aldevia.sdk.v5.module;

import cn.aldevia.sdk.v5.model.XDevice;
import cn.aldevia.sdk.v5.util.DeviceHelper;

public abstract class XLinkGatewayWithTargetDeviceSendPolicyTask<T> extends XLinkGatewaySendPolicyTask<T> {
    public XLinkGatewayWithTargetDeviceSendPolicyTask( Builder builder) {
        super(builder);
    }

    public static abstract class Builder<T extends XLinkGatewayWithTargetDeviceSendPolicyTask<V>, B extends Builder, V> extends XLinkGatewaySendPolicyTask.Builder<T, B, V> {
        XDevice mSubDevice;

        protected Builder() {
            super();
        }

        public XDevice getTargetDevice() {
            return mSubDevice;
        }

        public B setTargetDevice( XDevice device) {
            this.mSubDevice = DeviceHelper.getDeviceIfExistInDeviceMgr(device);
            // The unchecked cast to B keeps chained setter calls typed as the concrete builder.
            return (B) this;
        }
    }
}
