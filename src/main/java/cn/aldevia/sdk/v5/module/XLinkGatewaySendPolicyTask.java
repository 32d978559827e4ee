package cn.aldevia.sdk.v5.module;

import cn.aldevia.sdk.core.error.XLinkErrorCodeHelper;
import cn.aldevia.sdk.task.Task;

/**
 * Send-policy task whose device is a gateway: the local or cloud gateway task is chosen by the
 * policy of {@link XLinkSendPolicyTask}.
 */
public abstract class XLinkGatewaySendPolicyTask<T> extends XLinkSendPolicyTask<T> {
    public XLinkGatewaySendPolicyTask(Builder builder) {
        super(builder);
    }

    /** The gateway's own refusal (an error of source 6, e.g. 609201: no such trigger) ends the task: it is not retried. */
    @Override
    public boolean onRetry(Task.Result<T> result) {
        return XLinkErrorCodeHelper.getErrorTypeFromCode(XLinkErrorCodeHelper.getErrorCodeFromException(result.error)) != 6
                && super.onRetry(result);
    }

    public static abstract class Builder<T extends XLinkGatewaySendPolicyTask<V>, B extends Builder, V> extends XLinkSendPolicyTask.Builder<T, B, V> {
        protected Builder() {
            super();
        }
    }
}
