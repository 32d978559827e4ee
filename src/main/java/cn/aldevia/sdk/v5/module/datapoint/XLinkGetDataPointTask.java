/*
 * Reads the current data point values of one device through the send policy inherited from
 * XLinkSendPolicyTask, which calls doLocal or doCloud to obtain the operation task for a path.
 * Before that, execute makes sure the product's data point template is known, and fetches it once
 * if XLinkDataPointManager lacks it. Both paths report through TaskListenerImpl. It applies the
 * received values to the manager for the device with source 1 for local or 2 for cloud, then
 * completes this task with the same list.
 */
package cn.aldevia.sdk.v5.module.datapoint;

import cn.aldevia.sdk.common.XLog;
import cn.aldevia.sdk.core.XLinkCoreException;
import cn.aldevia.sdk.core.XLinkCoreSDK;
import cn.aldevia.sdk.core.bridge.OperationRequest;
import cn.aldevia.sdk.core.bridge.OperationResponse;
import cn.aldevia.sdk.core.error.XLinkErrorCodeHelper;
import cn.aldevia.sdk.core.model.XLinkCoreDevice;
import cn.aldevia.sdk.core.model.XLinkDataPoint;
import cn.aldevia.sdk.task.Task;
import cn.aldevia.sdk.task.TaskListenerAdapter;
import cn.aldevia.sdk.v5.manager.XLinkDataPointManager;
import cn.aldevia.sdk.v5.module.XLinkSendPolicyTask;

import java.util.List;

public class XLinkGetDataPointTask extends XLinkSendPolicyTask<List<XLinkDataPoint>> {

    private static final String TAG = "XLinkGetDataPointTask";

    public XLinkGetDataPointTask(Builder builder) {
        super(builder);
        setTaskName(TAG);
    }

    @Override
    protected Task doLocal(XLinkCoreDevice coreDevice) {
        // The request carries only the device. With setRequestNotExecute(true), the operation
        // handler hands back a task object through response.task.
        OperationRequest request = OperationRequest.obtain()
                .setXLinkCoreDevice(coreDevice)
                .setTaskListener(new TaskListenerImpl(1))
                .setRequestNotExecute(true);
        OperationResponse response = XLinkCoreSDK.getInstance().getOperationHandler()
                .handleOperationRequest(5, request);
        // The task is taken from the response before recycle() releases it.
        Task ret = response.task;
        response.recycle();
        return ret;
    }

    @Override
    protected Task doCloud(XLinkCoreDevice coreDevice) {
        // Same request as doLocal, except for listener source 2 and operation code 11.
        OperationRequest request = OperationRequest.obtain()
                .setXLinkCoreDevice(coreDevice)
                .setTaskListener(new TaskListenerImpl(2))
                .setRequestNotExecute(true);
        OperationResponse response = XLinkCoreSDK.getInstance().getOperationHandler()
                .handleOperationRequest(11, request);
        Task ret = response.task;
        response.recycle();
        return ret;
    }

    @Override
    public void execute() throws Exception {
        // The template check runs on every execute. The fetched list is only logged, and the
        // send-policy flow continues whether the fetch succeeds or fails.
        if (!XLinkDataPointManager.getInstance().hasTemplate(getDevice().getProductId())) {
            XLinkDataPointManager.getInstance().getDataPointMetaInfo(getDevice().getProductId(), new TaskListenerAdapter<List<XLinkDataPoint>>() {
                @Override
                public void onError(Task<List<XLinkDataPoint>> task, Throwable e) {
                    XLog.d(TAG, "getDataPointMetaInfo onError: " + e.getMessage());
                    try {
                        // This qualified super call reaches the inherited execute from inside the
                        // anonymous listener. Any exception it throws is wrapped into an
                        // XLinkCoreException and becomes this task's error.
                        XLinkGetDataPointTask.super.execute();
                    } catch (Exception e1) {
                        XLinkCoreException ex = XLinkErrorCodeHelper.wrapXLinkCoreException(e1);
                        setError(ex);
                    }
                }

                @Override
                public void onComplete(Task<List<XLinkDataPoint>> task, List<XLinkDataPoint> result) {
                    XLog.d(TAG, "getDataPointMetaInfo onComplete: " + result.size());
                    try {
                        XLinkGetDataPointTask.super.execute();
                    } catch (Exception e) {
                        XLinkCoreException ex = XLinkErrorCodeHelper.wrapXLinkCoreException(e);
                        setError(ex);
                    }
                }
            });
        } else {
            super.execute();
        }
    }

    private class TaskListenerImpl extends TaskListenerAdapter<List<XLinkDataPoint>> {
        int source;

        TaskListenerImpl(int from) {
            this.source = from;
        }

        @Override
        public void onComplete(Task<List<XLinkDataPoint>> task, List<XLinkDataPoint> xLinkDataPoints) {
            XLog.d(TAG, null, task.getTaskName(), " do get success");
            // The values are applied to the manager before setResult completes this task.
            XLinkDataPointManager.getInstance().applyDataPointsTemplate(getDevice(), source, xLinkDataPoints);
            setResult(xLinkDataPoints);
        }

        @Override
        public void onError(Task<List<XLinkDataPoint>> task, Throwable e) {
            XLog.d(TAG, null, task.getTaskName(), " do set fail:", e.getMessage());
            setError(e);
        }
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder extends XLinkSendPolicyTask.Builder<XLinkGetDataPointTask, Builder, List<XLinkDataPoint>> {
        private Builder() {
            // Defaults are a total timeout of 10000 and the
            // try-cloud-operation-without-sure-online flag switched on, set through the deprecated
            // alias below.
            setTotalTimeout(10000);
            setGetCloudCache(true);
        }

        @Deprecated
        public Builder setGetCloudCache(boolean isGetCloudCache) {
            // This only renames the inherited setter; both set the same flag.
            return setTryCloudOperationWithoutSureOnline(isGetCloudCache);
        }

        @Override
        public XLinkGetDataPointTask build() {
            return new XLinkGetDataPointTask(this);
        }
    }
}
