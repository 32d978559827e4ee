/*
 * Fetches a gateway's sub-device list over the local link or the cloud, with the route picked by
 * the inherited send-policy logic. doLocal and doCloud each build a core list task for the gateway
 * device but do not start it. Each listener logs and forwards that task's list or error into this
 * task, so this task's outcome is whichever subtask reports.
 */
package cn.aldevia.sdk.v5.module.connection;

import cn.aldevia.sdk.common.XLog;
import cn.aldevia.sdk.core.java.cloud.XLinkGatewayCloudGetDeviceListTask;
import cn.aldevia.sdk.core.java.local.XLinkGatewayLocalGetDeviceListTask;
import cn.aldevia.sdk.core.model.XLinkCoreDevice;
import cn.aldevia.sdk.task.Task;
import cn.aldevia.sdk.task.TaskListenerAdapter;
import cn.aldevia.sdk.v5.module.XLinkGatewaySendPolicyTask;

import java.util.Arrays;
import java.util.List;

public class XLinkGatewayGetSubDeviceListTask extends XLinkGatewaySendPolicyTask<List<XLinkCoreDevice>> {

    private static final String TAG = "XLinkGatewayGetSubDeviceListTask";


    protected XLinkGatewayGetSubDeviceListTask(final Builder builder) {
        super(builder);
        // Sets this task's name to TAG.
        setTaskName(TAG);
    }

    @Override
    protected Task doLocal( final XLinkCoreDevice device) {
        // The gateway device passed in is set as the core device of the local list request.
        XLinkGatewayLocalGetDeviceListTask task = XLinkGatewayLocalGetDeviceListTask.newBuilder().setCoreDevice(device)
                .setListener(new TaskListenerAdapter<List<XLinkCoreDevice>>() {
                    @Override
                    public void onComplete( Task<List<XLinkCoreDevice>> task, List<XLinkCoreDevice> result) {
                        XLog.d(TAG, "getSubDevicesLocal success: result = [" + Arrays.toString(result.toArray()) + "]");
                        // The qualified this targets the outer task rather than the anonymous
                        // listener, so the sub-device list becomes this task's result.
                        XLinkGatewayGetSubDeviceListTask.this.setResult(result);
                    }

                    @Override
                    public void onError( Task<List<XLinkCoreDevice>> task, Throwable error) {
                        XLog.d(TAG, "getSubDevicesLocal onFail:" + error.getMessage());
                        // A local failure becomes this task's error. Whether another attempt
                        // follows is decided by the inherited retry rules.
                        XLinkGatewayGetSubDeviceListTask.this.setError(error);
                    }
                })
                .build();

        return task;
    }

    @Override
    protected Task doCloud( final XLinkCoreDevice device) {
        // Same wiring as doLocal, but for the cloud list request.
        XLinkGatewayCloudGetDeviceListTask task = XLinkGatewayCloudGetDeviceListTask.newBuilder().setCoreDevice(device)
                .setListener(new TaskListenerAdapter<List<XLinkCoreDevice>>() {
                    @Override
                    public void onComplete( Task<List<XLinkCoreDevice>> task, List<XLinkCoreDevice> result) {
                        XLog.d(TAG, "getSubDevicesCloud success: result = [" + Arrays.toString(result.toArray()) + "]");
                        // Completes this task with the list returned by the cloud request.
                        XLinkGatewayGetSubDeviceListTask.this.setResult(result);
                    }

                    @Override
                    public void onError( Task<List<XLinkCoreDevice>> task, Throwable error) {
                        XLog.d(TAG, "getSubDevicesCloud onFail:" + error.getMessage());
                        // A cloud failure becomes this task's error.
                        XLinkGatewayGetSubDeviceListTask.this.setError(error);
                    }
                })
                .build();

        return task;
    }

    /**
     * The builder's constructor is private, so this factory is the only way to obtain one.
     */
    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder extends XLinkGatewaySendPolicyTask.Builder<XLinkGatewayGetSubDeviceListTask, Builder, List<XLinkCoreDevice>> {
        private Builder() {
            super();
        }

        @Override
        public XLinkGatewayGetSubDeviceListTask build() {
            // Each build() call creates a new task from this builder's current settings.
            return new XLinkGatewayGetSubDeviceListTask(this);
        }
    }
}
