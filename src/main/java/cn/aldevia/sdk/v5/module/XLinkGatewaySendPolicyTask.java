package cn.aldevia.sdk.v5.module;

/**
 * Send-policy task whose device is a gateway: the local or cloud gateway task is chosen by the
 * policy of {@link XLinkSendPolicyTask}.
 */
public abstract class XLinkGatewaySendPolicyTask<T> extends XLinkSendPolicyTask<T> {
    public XLinkGatewaySendPolicyTask(Builder builder) {
        super(builder);
    }

    public static abstract class Builder<T extends XLinkGatewaySendPolicyTask<V>, B extends Builder, V> extends XLinkSendPolicyTask.Builder<T, B, V> {
        protected Builder() {
            super();
        }
    }
}
