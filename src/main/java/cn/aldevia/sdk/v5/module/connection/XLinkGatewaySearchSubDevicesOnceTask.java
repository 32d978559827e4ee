/*
 * Runs one sub-device search through a gateway and reports the list of sub-devices it finds.
 * doLocal and doCloud each build the matching inner search task, give it the same optional flag
 * frame and this task's total timeout, and pass its result list or error back to this task
 * unchanged. The search flag comes from the Builder, which the task keeps so the flag can be read
 * when an inner task is built. Unless setFlag was given a value from 0 to 4, no flag frame is
 * sent.
 */
package cn.aldevia.sdk.v5.module.connection;

import cn.aldevia.sdk.common.XLog;
import cn.aldevia.sdk.core.java.cloud.XLinkGatewayCloudSearchDeviceTask;
import cn.aldevia.sdk.core.java.local.XLinkGatewayLocalSearchDeviceTask;
import cn.aldevia.sdk.core.java.model.gateway.GatewaySearchFlagFrame;
import cn.aldevia.sdk.core.model.XLinkCoreDevice;
import cn.aldevia.sdk.task.Task;
import cn.aldevia.sdk.task.TaskListenerAdapter;
import cn.aldevia.sdk.v5.module.XLinkGatewaySendPolicyTask;

import org.jetbrains.annotations.NotNull;

import java.util.List;

/**
 * 在指定时间内执行一次查询子设备操作
 */
public class XLinkGatewaySearchSubDevicesOnceTask extends XLinkGatewaySendPolicyTask<List<XLinkCoreDevice>> {
    private static final String TAG = "XLinkGatewaySearchSubDevicesOnceTask";

    /**
     * Kept after construction only so wrapSearchOptionParams can read mFlag each time an inner
     * builder is prepared.
     */
    private Builder mBuilder;

    protected XLinkGatewaySearchSubDevicesOnceTask(Builder builder) {
        super(builder);

        this.mBuilder = builder;
        setTaskName(TAG);
    }

    @Override
    protected Task doLocal(@NotNull XLinkCoreDevice device) {
        XLinkGatewayLocalSearchDeviceTask.Builder builder = XLinkGatewayLocalSearchDeviceTask.newBuilder();
        // The flag frame goes on before the rest of the chain, so both the local and cloud paths
        // prepare their builders the same way.
        wrapSearchOptionParams(builder);

        XLinkGatewayLocalSearchDeviceTask task = builder
                .setCoreDevice(device)
                .setTotalTimeout(getTotalTimeout())
                .setListener(new TaskListenerAdapter<List<XLinkCoreDevice>>() {
                    @Override
                    public void onComplete(Task<List<XLinkCoreDevice>> task, List<XLinkCoreDevice> result) {
                        // The inner task's device list becomes this task's result as is; an error
                        // is forwarded the same way below.
                        setResult(result);
                    }

                    @Override
                    public void onError(Task<List<XLinkCoreDevice>> task, Throwable error) {
                        setError(error);
                    }
                })
                .build();
        return task;
    }

    @Override
    protected Task doCloud(@NotNull XLinkCoreDevice device) {
        XLinkGatewayCloudSearchDeviceTask.Builder builder = XLinkGatewayCloudSearchDeviceTask.newBuilder();
        wrapSearchOptionParams(builder);
        XLinkGatewayCloudSearchDeviceTask task = builder
                .setCoreDevice(device)
                .setTotalTimeout(getTotalTimeout())
                .setListener(new TaskListenerAdapter<List<XLinkCoreDevice>>() {
                    @Override
                    public void onComplete(Task<List<XLinkCoreDevice>> task, List<XLinkCoreDevice> result) {
                        setResult(result);
                    }

                    @Override
                    public void onError(Task<List<XLinkCoreDevice>> task, Throwable error) {
                        setError(error);
                    }
                })
                .build();
        return task;
    }

    /**
     * Takes the common Task.Builder type so both paths share one method, then picks the concrete
     * builder with instanceof; any other builder type gets no flag frame.
     */
    private void wrapSearchOptionParams(@NotNull Task.Builder builder) {
        // Stays null for a flag outside 0–4. For example, the default -1 or a value of 7 passes
        // null to setFlagFrame.
        GatewaySearchFlagFrame flagFrame = null;
        // 只有0~4为有效的查询标志，其余不设置标志帧
        if (mBuilder.mFlag == 0
                || mBuilder.mFlag == 1
                || mBuilder.mFlag == 2
                || mBuilder.mFlag == 3
                || mBuilder.mFlag == 4) {
            // The range check above makes the byte cast lossless.
            flagFrame = new GatewaySearchFlagFrame().setFlag((byte) mBuilder.mFlag);
        }

        XLog.d(TAG, "start schedule search subDevice: timeout=" + getTotalTimeout() + " gateway device:" + getDevice().getDeviceTag());
        if (builder instanceof XLinkGatewayLocalSearchDeviceTask.Builder) {
            ((XLinkGatewayLocalSearchDeviceTask.Builder) builder).setFlagFrame(flagFrame);
        } else if (builder instanceof XLinkGatewayCloudSearchDeviceTask.Builder) {
            ((XLinkGatewayCloudSearchDeviceTask.Builder) builder).setFlagFrame(flagFrame);
        }
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder extends XLinkGatewaySendPolicyTask.Builder<XLinkGatewaySearchSubDevicesOnceTask, Builder, List<XLinkCoreDevice>> {

        /**
         * The default of -1 is outside the valid range, so a task built without setFlag sends no
         * flag frame.
         */
        private int mFlag = -1;

        private Builder() {
        }

        /**
         * 查询标志
         *
         * @param flag 查询标志
         * @return Builder
         */
        public Builder setFlag(int flag) {
            // Not checked here; an out-of-range value is accepted and only dropped when the flag
            // frame is built.
            mFlag = flag;
            return this;
        }

        @Override
        public XLinkGatewaySearchSubDevicesOnceTask build() {
            return new XLinkGatewaySearchSubDevicesOnceTask(this);
        }
    }
}
