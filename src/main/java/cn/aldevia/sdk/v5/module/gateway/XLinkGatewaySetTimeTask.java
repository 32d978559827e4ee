/*
 * Sets a gateway's timezone and clock by building a local or cloud NTP sub-task. The timestamp and
 * timezone are copied from the builder when the task is constructed. Both routes target
 * getDevice() rather than the device argument. On completion they report that device as the
 * result, and they forward any error unchanged.
 */
package cn.aldevia.sdk.v5.module.gateway;

import cn.aldevia.sdk.core.java.cloud.XLinkGatewayCloudNTPTask;
import cn.aldevia.sdk.core.java.local.XLinkGatewayLocalNTPTask;
import cn.aldevia.sdk.core.model.XLinkCoreDevice;
import cn.aldevia.sdk.task.Task;
import cn.aldevia.sdk.task.TaskListenerAdapter;
import cn.aldevia.sdk.v5.model.XDevice;
import cn.aldevia.sdk.v5.module.XLinkGatewaySendPolicyTask;
import org.jetbrains.annotations.NotNull;

/**
 * 网关设置时区及时间任务
 */
public class XLinkGatewaySetTimeTask extends XLinkGatewaySendPolicyTask<XDevice> {
    private final static String TAG = "XLinkGatewaySetTimeTask";

    private long mTimestamp;
    private int mTimezone;

    protected XLinkGatewaySetTimeTask(Builder builder) {
        super(builder);
        // Copied once here, so changing the builder after build() has no effect on this task.
        mTimestamp = builder.mTimestamp;
        mTimezone = builder.mTimezone;
        setTaskName(TAG);
    }

    @NotNull
    @Override
    protected Task doLocal(@NotNull XLinkCoreDevice device) {
        return XLinkGatewayLocalNTPTask.newBuilder()
                .setCoreDevice(getDevice())
                .setTimezone((byte) mTimezone)
                .setTimestamp(mTimestamp)
                .setListener(new TaskListenerAdapter<XLinkCoreDevice>() {
                    @Override
                    public void onError(Task<XLinkCoreDevice> task, Throwable error) {
                        setError(error);
                    }

                    @Override
                    public void onComplete(Task<XLinkCoreDevice> task, XLinkCoreDevice result) {
                        // The device returned by the NTP sub-task is ignored; the result is the
                        // device this task was built for.
                        setResult(getDevice());
                    }
                })
                .build();
    }

    @Override
    protected Task doCloud(@NotNull XLinkCoreDevice device) {
        return XLinkGatewayCloudNTPTask.newBuilder()
                .setCoreDevice(getDevice())
                .setTimezone((byte) mTimezone)
                .setTimestamp(mTimestamp)
                .setListener(new TaskListenerAdapter<XLinkCoreDevice>() {
                    @Override
                    public void onError(Task<XLinkCoreDevice> task, Throwable error) {
                        setError(error);
                    }

                    @Override
                    public void onComplete(Task<XLinkCoreDevice> task, XLinkCoreDevice result) {
                        // Same as the local route: the reported result is always getDevice(),
                        // whatever the cloud sub-task returns.
                        setResult(getDevice());
                    }
                })
                .build();
    }

    public static final class Builder extends XLinkGatewaySendPolicyTask.Builder<XLinkGatewaySetTimeTask, Builder, XDevice> {
        /**
         * Used when setTimezone is never called, and sent as-is through the byte cast.
         */
        private int mTimezone = -128;
        /**
         * Stays 0 unless setTimestamp is called.
         */
        private long mTimestamp;

        private Builder() {
        }

        public Builder setTimezone(int timezone) {
            mTimezone = timezone;
            return this;
        }

        public Builder setTimestamp(long timestamp) {
            mTimestamp = timestamp;
            return this;
        }

        @Override
        public XLinkGatewaySetTimeTask build() {
            return new XLinkGatewaySetTimeTask(this);
        }
    }

    public static Builder newBuilder() {
        return new Builder();
    }
}
