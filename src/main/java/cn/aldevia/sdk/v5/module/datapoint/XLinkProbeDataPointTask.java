/*
 * Requests the values of chosen data point indexes from one device, over the local or cloud path
 * picked by the send policy inherited from XLinkSendPolicyTask. The Builder gathers the indexes in
 * a set, along with a dpTemplate flag. doLocal and doCloud pass both into an operation request and
 * return the handler's task. On success, TaskListenerImpl applies the values to
 * XLinkDataPointManager for the device, tagged 1 for local or 2 for cloud, and completes the task
 * with the same list.
 */
package cn.aldevia.sdk.v5.module.datapoint;

import cn.aldevia.sdk.core.XLinkCoreException;
import cn.aldevia.sdk.core.XLinkCoreSDK;
import cn.aldevia.sdk.core.bridge.OperationRequest;
import cn.aldevia.sdk.core.bridge.OperationResponse;
import cn.aldevia.sdk.core.model.XLinkCoreDevice;
import cn.aldevia.sdk.core.model.XLinkDataPoint;
import cn.aldevia.sdk.task.Task;
import cn.aldevia.sdk.task.TaskListenerAdapter;
import cn.aldevia.sdk.v5.manager.XLinkDataPointManager;
import cn.aldevia.sdk.v5.module.XLinkSendPolicyTask;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;

public class XLinkProbeDataPointTask extends XLinkSendPolicyTask<List<XLinkDataPoint>> {
    public static final String TAG = "XLinkProbeDataPointTask";

    Builder builder;

    protected XLinkProbeDataPointTask(Builder builder) {
        super(builder);
        this.builder = builder;
        setTaskName(TAG);
    }

    @Override
    public void onStart(Task<List<XLinkDataPoint>> parent) {
        super.onStart(parent);
        // This check runs after super.onStart. An empty index array records error 400602,
        // including one that is empty only because every entry was null.
        if (builder.getIndexs().length == 0) {
            setError(new XLinkCoreException("indexs is not exist", 400602));
        }
    }

    @Override
    protected Task doLocal(XLinkCoreDevice coreDevice) {
        // The index array is rebuilt from the builder on each call, and dpTemplate is sent as arg
        // 1 or 0. The device comes from getDevice(), not from the coreDevice argument.
        OperationRequest request = OperationRequest.obtain()
                .setSingleObject(builder.getIndexs())
                .setArg(builder.dpTemplate ? 1 : 0)
                .setTaskListener(new TaskListenerImpl(1))
                .setXLinkCoreDevice(getDevice())
                .setRequestNotExecute(true);
        OperationResponse response = XLinkCoreSDK.getInstance().getOperationHandler()
                .handleOperationRequest(6, request);
        Task ret = response.task;
        response.recycle();
        return ret;
    }

    @Override
    protected Task doCloud(XLinkCoreDevice coreDevice) {
        // Mirrors doLocal, with listener source 2 and operation code 12.
        OperationRequest request = OperationRequest.obtain()
                .setSingleObject(builder.getIndexs())
                .setArg(builder.dpTemplate ? 1 : 0)
                .setTaskListener(new TaskListenerImpl(2))
                .setXLinkCoreDevice(getDevice())
                .setRequestNotExecute(true);
        OperationResponse response = XLinkCoreSDK.getInstance().getOperationHandler()
                .handleOperationRequest(12, request);
        Task ret = response.task;
        response.recycle();
        return ret;
    }

    private class TaskListenerImpl extends TaskListenerAdapter<List<XLinkDataPoint>> {
        int source;

        TaskListenerImpl(int from) {
            this.source = from;
        }

        @Override
        public void onError(Task<List<XLinkDataPoint>> task, Throwable e) {
            setError(e);
        }

        @Override
        public void onComplete(Task<List<XLinkDataPoint>> task, List<XLinkDataPoint> xLinkDataPoints) {
            // The values are applied to the manager before setResult finishes the task.
            XLinkDataPointManager.getInstance().applyDataPointsTemplate(getDevice(), source, xLinkDataPoints);
            setResult(xLinkDataPoints);
        }
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder extends XLinkSendPolicyTask.Builder<XLinkProbeDataPointTask, Builder, List<XLinkDataPoint>> {
        boolean dpTemplate = false;
        boolean unixTimezone = false;
        /**
         * A HashSet drops duplicate indexes, so adding 5 twice sends it only once.
         */
        Collection<Integer> indexes = new HashSet<>();

        private Builder() {
            setTotalTimeout(10000);
        }

        public Builder setUnixTimezone(boolean isSet) {
            this.unixTimezone = isSet;
            return this;
        }

        public Builder setDpTemplate(boolean isTemplate) {
            this.dpTemplate = isTemplate;
            return this;
        }

        public Builder addIndex(int index) {
            this.indexes.add(index);
            return this;
        }

        public Builder addIndexs(Collection<Integer> indexs) {
            if (indexs != null) {
                this.indexes.addAll(indexs);
            }
            return this;
        }

        /**
         * Replaces the set with the given collection itself, so later addIndex calls add to that
         * collection, and duplicates in a list are kept. A null argument clears the current
         * collection instead.
         */
        public Builder setIndexs(Collection<Integer> indexs) {
            if (indexs != null) {
                this.indexes = indexs;
            } else {
                this.indexes.clear();
            }
            return this;
        }

        public int[] getIndexs() {
            // Nulls are skipped and the array is trimmed to the filled length. For example, {3,
            // null, 7} gives count 3, fills in 3 and 7 with index reaching 2, and returns a copy
            // of length 2. Order follows the collection's iteration order.
            int count = indexes.size();
            int[] ret = new int[count];
            int index = 0;
            for (Integer i : indexes) {
                if (i != null) {
                    ret[index] = i;
                    index++;
                }
            }
            if (index < count) {
                int[] to = new int[index];
                System.arraycopy(ret, 0, to, 0, index);
                return to;
            }
            return ret;
        }

        @Override
        public XLinkProbeDataPointTask build() {
            return new XLinkProbeDataPointTask(this);
        }
    }
}
