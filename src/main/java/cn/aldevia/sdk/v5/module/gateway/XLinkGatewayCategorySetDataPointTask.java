/*
 * Writes a string-keyed map of data point lists to one category on a gateway, using a local or a
 * cloud subtask. doLocal and doCloud build matching subtasks that take the category's id and the
 * map. Their listeners map success to this task's result, which is the same XLinkCategory passed
 * to the builder, and pass any failure to setError. The category must be set before either path
 * runs, since both read its id without a null check.
 */
package cn.aldevia.sdk.v5.module.gateway;

import cn.aldevia.sdk.common.XLog;
import cn.aldevia.sdk.core.java.cloud.XLinkGatewayCloudCategorySetDataPointTask;
import cn.aldevia.sdk.core.java.local.XLinkGatewayLocalCategorySetDataPointTask;
import cn.aldevia.sdk.core.model.XLinkCategory;
import cn.aldevia.sdk.core.model.XLinkCoreDevice;
import cn.aldevia.sdk.core.model.XLinkDataPoint;
import cn.aldevia.sdk.task.Task;
import cn.aldevia.sdk.task.TaskListenerAdapter;
import cn.aldevia.sdk.v5.module.XLinkGatewaySendPolicyTask;

import org.jetbrains.annotations.NotNull;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Sets the data points of a category, by local or cloud.
 *
 */
public class XLinkGatewayCategorySetDataPointTask extends XLinkGatewaySendPolicyTask<XLinkCategory> {

    private static final String TAG = "XLinkGatewayCategorySetDataPointTask";
    /**
     * Defaults to an empty HashMap in the builder. setPidDataPointMap replaces it whole and stores
     * whatever it is given, null included.
     */
    private Map<String, List<XLinkDataPoint>> mPidDataPointMap;
    private XLinkCategory mCategory;
    private XLinkGatewayCategorySetDataPointTask(Builder builder) {
        super(builder);
        this.mPidDataPointMap = builder.mPidDataPointMap;
        this.mCategory = builder.mCategory;
        setTaskName(TAG);
    }


    @Override
    protected Task doLocal(@NotNull XLinkCoreDevice device) {
        // The map goes through a raw Map cast, so no generic type check applies at this call.
        return XLinkGatewayLocalCategorySetDataPointTask.newBuilder()
                .setCoreDevice(device)
                .setCategoryId(mCategory.getCategoryId())
                .setPidDataPointMap((Map) mPidDataPointMap)
                .setListener(new TaskListenerAdapter<Integer>() {
                    @Override
                    public void onComplete(Task<Integer> task, Integer integer) {
                        // The Integer from the subtask is ignored; the result is the category
                        // object that was given to the builder.
                        XLog.d(TAG, "set datapoint success");
                        setResult(mCategory);
                    }
                    @Override
                    public void onError(Task<Integer> task, Throwable throwable) {
                        XLog.d(TAG, "set datapoint fail:" + throwable);
                        setError(throwable);
                    }
                })
                .build();

    }

    @Override
    protected Task doCloud(@NotNull XLinkCoreDevice device) {
        // Mirrors doLocal with the cloud subtask; both are bound to the device argument.
        return XLinkGatewayCloudCategorySetDataPointTask.newBuilder()
                .setCoreDevice(device)
                .setCategoryId(mCategory.getCategoryId())
                .setPidDataPointMap((Map) mPidDataPointMap)
                .setListener(new TaskListenerAdapter<Integer>() {
                    @Override
                    public void onComplete(Task<Integer> task, Integer integer) {
                        XLog.d(TAG, "set datapoint success");
                        setResult(mCategory);
                    }
                    @Override
                    public void onError(Task<Integer> task, Throwable throwable) {
                        XLog.d(TAG, "set datapoint fail:" + throwable);
                        setError(throwable);
                    }
                })
                .build();
    }



    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder extends XLinkGatewaySendPolicyTask.Builder<XLinkGatewayCategorySetDataPointTask, Builder, XLinkCategory> {

        /**
         * Starts empty, so a task built without setPidDataPointMap still passes a non-null map.
         */
        private Map<String, List<XLinkDataPoint>> mPidDataPointMap = new HashMap<>();
        private XLinkCategory mCategory;

        private Builder() {
        }

        public Builder setPidDataPointMap(Map<String, List<XLinkDataPoint>> pidDataPointMap) {
            mPidDataPointMap = pidDataPointMap;
            return this;
        }

        public Builder setCategory(XLinkCategory category) {
            mCategory = category;
            return this;
        }

        @Override
        public XLinkGatewayCategorySetDataPointTask build() {
            return new XLinkGatewayCategorySetDataPointTask(this);
        }
    }

}
