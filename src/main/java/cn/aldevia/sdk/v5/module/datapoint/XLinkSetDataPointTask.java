/*
 * Writes a list of data point values to one device, over the local or cloud path picked by the
 * send policy inherited from XLinkSendPolicyTask. The list is taken from the Builder at
 * construction. doLocal and doCloud each wrap it, together with the device, in an operation
 * request and return the task the handler creates. Completion yields this task's own device rather
 * than anything the inner task produces.
 */
package cn.aldevia.sdk.v5.module.datapoint;

import cn.aldevia.sdk.common.XLog;
import cn.aldevia.sdk.core.XLinkCoreSDK;
import cn.aldevia.sdk.core.bridge.OperationRequest;
import cn.aldevia.sdk.core.bridge.OperationResponse;
import cn.aldevia.sdk.core.model.XLinkCoreDevice;
import cn.aldevia.sdk.core.model.XLinkDataPoint;
import cn.aldevia.sdk.task.Task;
import cn.aldevia.sdk.task.TaskListenerAdapter;
import cn.aldevia.sdk.v5.model.XDevice;
import cn.aldevia.sdk.v5.module.XLinkSendPolicyTask;

import java.util.List;

/**
 * 设置dataPoint
 */
public class XLinkSetDataPointTask extends XLinkSendPolicyTask<XDevice> {
    private static final String TAG = "XLinkSetDataPointTask";

    private List<XLinkDataPoint> dataPoints;

    public XLinkSetDataPointTask(Builder builder) {
        super(builder);
        // The list is captured once here, so a later setDataPoints call on the builder does not
        // change this task.
        dataPoints = builder.dataPoints;
        setTaskName(TAG);
    }

    @Override
    protected Task doLocal(XLinkCoreDevice coreDevice) {
        // With setRequestNotExecute(true), the handler returns its task through response.task,
        // which is taken before recycle() releases the response.
        OperationRequest request = OperationRequest.obtain()
                .setXLinkCoreDevice(coreDevice)
                .setSingleObject(dataPoints)
                .setRequestNotExecute(true)
                .setTaskListener(new TaskListenerImpl("local"));
        OperationResponse response = XLinkCoreSDK.getInstance().getOperationHandler()
                .handleOperationRequest(4, request);
        Task ret = response.task;
        response.recycle();
        return ret;
    }

    @Override
    protected Task doCloud(XLinkCoreDevice coreDevice) {
        // Same request as doLocal, with listener tag "cloud" and operation code 10.
        OperationRequest request = OperationRequest.obtain()
                .setXLinkCoreDevice(coreDevice)
                .setSingleObject(dataPoints)
                .setRequestNotExecute(true)
                .setTaskListener(new TaskListenerImpl("cloud"));
        OperationResponse response = XLinkCoreSDK.getInstance().getOperationHandler()
                .handleOperationRequest(10, request);
        Task ret = response.task;
        response.recycle();
        return ret;
    }

    private class TaskListenerImpl extends TaskListenerAdapter<XLinkCoreDevice> {
        String tag;

        TaskListenerImpl(String tag) {
            this.tag = tag;
        }

        @Override
        public void onComplete(Task<XLinkCoreDevice> task, XLinkCoreDevice xDevice) {
            XLog.d(TAG, null, task.getTaskName(), " do set success");
            // The device passed to onComplete is ignored; the result is the XDevice this task was
            // built for.
            setResult(getDevice());
        }

        @Override
        public void onError(Task<XLinkCoreDevice> task, Throwable e) {
            XLog.d(TAG, null, task.getTaskName(), " do set fail:", e.getMessage());
            // The inner task's error is forwarded unchanged as this task's error.
            setError(e);
        }
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder extends XLinkSendPolicyTask.Builder<XLinkSetDataPointTask, Builder, XDevice> {
        private List<XLinkDataPoint> dataPoints;

        private Builder() {
            // Default total timeout, set before any of the caller's setters run.
            setTotalTimeout(10000);
        }

        public Builder setDataPoints(List<XLinkDataPoint> dataPoints) {
            this.dataPoints = dataPoints;
            return this;
        }

        @Override
        public XLinkSetDataPointTask build() {
            return new XLinkSetDataPointTask(this);
        }
    }

}
