/*
 * Sends a passthrough payload to a gateway device over a local or a cloud sub-task. doLocal and
 * doCloud each build that sub-task for the given device from the payload held in the builder.
 * onStart rejects a missing, empty or oversize payload. Whichever sub-task runs, its error is
 * passed on unchanged, and on success the payload that was sent becomes this task's result.
 */
package cn.aldevia.sdk.v5.module.gateway;

import cn.aldevia.sdk.common.CommonUtil;
import cn.aldevia.sdk.core.XLinkCoreException;
import cn.aldevia.sdk.core.java.cloud.XLinkGatewayCloudPassThroughTask;
import cn.aldevia.sdk.core.java.local.XLinkGatewayLocalPassThroughTask;
import cn.aldevia.sdk.core.model.XLinkCoreDevice;
import cn.aldevia.sdk.core.model.XLinkPassThrough;
import cn.aldevia.sdk.task.Task;
import cn.aldevia.sdk.task.TaskListenerAdapter;
import cn.aldevia.sdk.v5.module.XLinkGatewaySendPolicyTask;
import org.jetbrains.annotations.NotNull;

public class XLinkGatewayPassthroughTask extends XLinkGatewaySendPolicyTask<XLinkPassThrough> {

    private Task mTask;
    private static final String TAG = "XLinkGatewayPassthroughTask";

    /**
     * Kept whole rather than copied, so onStart and both send methods read the payload as it
     * stands on the builder when they run.
     */
    private Builder mBuilder;

    private XLinkGatewayPassthroughTask(Builder builder) {
        super(builder);
        mBuilder = builder;
    }

    @Override
    public void onStart(Task<XLinkPassThrough> task) {
        // The base start runs first, and the payload checks follow it; failures are reported
        // through setError with the same error code for both cases.
        super.onStart(task);
        if (mBuilder.mPassthrough == null
                || CommonUtil.isEmpty(mBuilder.mPassthrough.getPayloadBytes())) {
            setError(new XLinkCoreException("passthrough pack is null", 400601));
        } else if (mBuilder.mPassthrough.getPayloadBytes().length > 1024) {
            setError(new XLinkCoreException("passthrough pack can't be longer than 1K", 400601));
        }
    }

    @Override
    protected Task doLocal(@NotNull XLinkCoreDevice device) {
        XLinkGatewayLocalPassThroughTask task = XLinkGatewayLocalPassThroughTask.newBuilder()
                .setXLinkPassThrough(mBuilder.mPassthrough)
                .setCoreDevice(device)
                .setListener(new TaskListenerAdapter<Integer>() {
                    @Override
                    public void onError(Task<Integer> task, Throwable error) {
                        setError(error);
                    }

                    @Override
                    public void onComplete(Task<Integer> task, Integer result) {
                        // The integer reported by the local sub-task is ignored; the caller gets
                        // back the passthrough object it supplied.
                        setResult(mBuilder.mPassthrough);
                    }
                })
                .build();
        return task;
    }

    @Override
    protected Task doCloud(@NotNull XLinkCoreDevice device) {
        XLinkGatewayCloudPassThroughTask task = XLinkGatewayCloudPassThroughTask.newBuilder()
                .setXLinkPassThrough(mBuilder.mPassthrough)
                .setCoreDevice(device)
                .setListener(new TaskListenerAdapter<Integer>() {
                    @Override
                    public void onError(Task<Integer> task, Throwable error) {
                        setError(error);
                    }

                    @Override
                    public void onComplete(Task<Integer> task, Integer result) {
                        // Mirrors the local route: the cloud sub-task's integer result is dropped
                        // and the original payload is reported.
                        setResult(mBuilder.mPassthrough);
                    }
                })
                .build();
        return task;
    }

    @Override
    public void onStop(Task<XLinkPassThrough> task, Task.Result<XLinkPassThrough> result) {
        super.onStop(task, result);
        if (mTask != null) {
            mTask.cancel();
            mTask = null;
        }
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder extends XLinkGatewaySendPolicyTask.Builder<XLinkGatewayPassthroughTask, Builder, XLinkPassThrough> {
        private XLinkPassThrough mPassthrough;

        private Builder() {

        }

        /**
         * Stored as given; passing null or an empty payload is only caught later, in onStart.
         */
        public Builder setPassThrough(XLinkPassThrough passThrough) {
            mPassthrough = passThrough;
            return this;
        }

        @Override
        public XLinkGatewayPassthroughTask build() {
            return new XLinkGatewayPassthroughTask(this);
        }
    }

}
