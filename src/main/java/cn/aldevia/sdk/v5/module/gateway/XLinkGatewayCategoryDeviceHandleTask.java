/*
 * Adds devices to a gateway category, removes them from it, or syncs the category's device list,
 * over either the local or the cloud path, and resolves with the category itself. The parent
 * send-policy task picks the path by calling doLocal or doCloud, and both funnel into
 * dispatchAction. This builds a sub-task whose listener updates the category's MAC-to-product-ID
 * map, then calls setResult or setError on this task. The category object is mutated in place, so
 * callers holding it see the updated map.
 */
package cn.aldevia.sdk.v5.module.gateway;

import cn.aldevia.sdk.common.ByteUtil;
import cn.aldevia.sdk.common.XLog;
import cn.aldevia.sdk.core.XLinkCoreException;
import cn.aldevia.sdk.core.java.cloud.XLinkGatewayCloudCategoryAddDeviceTask;
import cn.aldevia.sdk.core.java.cloud.XLinkGatewayCloudCategoryGetDeviceListTask;
import cn.aldevia.sdk.core.java.cloud.XLinkGatewayCloudCategoryRemoveDeviceTask;
import cn.aldevia.sdk.core.java.local.XLinkGatewayLocalCategoryAddDeviceTask;
import cn.aldevia.sdk.core.java.local.XLinkGatewayLocalCategoryRemoveDeviceTask;
import cn.aldevia.sdk.core.java.model.gateway.CategoryDeviceInfoFrame;
import cn.aldevia.sdk.core.model.XLinkCategory;
import cn.aldevia.sdk.core.model.XLinkCategoryDeviceInfo;
import cn.aldevia.sdk.core.model.XLinkCoreDevice;
import cn.aldevia.sdk.task.Task;
import cn.aldevia.sdk.task.TaskListenerAdapter;
import cn.aldevia.sdk.v5.model.XDevice;
import cn.aldevia.sdk.v5.module.XLinkGatewaySendPolicyTask;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

public class XLinkGatewayCategoryDeviceHandleTask extends XLinkGatewaySendPolicyTask<XLinkCategory> {

    private static final String TAG = "XLinkGatewayCategoryDeviceHandleTask";

    /**
     * The category whose device map is read and updated; it is also the value this task resolves
     * with on success.
     */
    private XLinkCategory mCategory;
    /**
     * Devices to add or remove. This is not read when syncing, so it may be null for SYNC_LIST.
     */
    private List<XDevice> mTargetDevices;
    /**
     * Chooses which sub-task dispatchAction builds. The listener of each sub-task keeps its own
     * copy.
     */
    private HandleDeviceCategoryAction mAction;

    public XLinkGatewayCategoryDeviceHandleTask(Builder builder) {
        super(builder);

        this.mCategory = builder.mCategory;
        this.mTargetDevices = builder.mTargetDevices;
        this.mAction = builder.mAction;
        this.setTaskName(TAG);
    }

    /**
     * The target-list check runs first. ADD with null targets and a null category reports only
     * 400405, and SYNC_LIST with a null category reports 400602.
     */
    @Override
    public void onStart(Task<XLinkCategory> task) {
        super.onStart(task);
        if (mAction != HandleDeviceCategoryAction.SYNC_LIST && mTargetDevices == null) {
            setError(new XLinkCoreException("target device is null", 400405));
        } else if (mCategory == null) {
            setError(new XLinkCoreException("param category is null", 400602));
        }
    }

    @Override
    protected Task doLocal(@NotNull XLinkCoreDevice device) {
        return dispatchAction(device, mAction, true);
    }

    @Override
    protected Task doCloud(@NotNull XLinkCoreDevice device) {
        return dispatchAction(device, mAction, false);
    }

    /**
     * Each case returns a built sub-task with this task's listener attached. The log line
     * dereferences mCategory, so it depends on the non-null check made in onStart.
     */
    private Task dispatchAction(XLinkCoreDevice device, @NotNull HandleDeviceCategoryAction action, boolean isLocal) {
        XLog.d(TAG, action + "device into category=" + mCategory.getName() + " from gateway = " + device.getDeviceTag());

        switch (action) {
            case ADD:
                return doAdd(isLocal);

            case REMOVE:
                return doRemove(isLocal);

            case SYNC_LIST:
                return doSyncList(isLocal);
        }

        return null;
    }

    /**
     * The local and cloud builders get the same core device, category ID, targets and an ADD
     * listener. Only the task class differs.
     */
    private Task doAdd(boolean isLocal) {
        Task.Builder builder;
        if (isLocal) {
            builder = XLinkGatewayLocalCategoryAddDeviceTask.newBuilder()
                    .setCoreDevice(getDevice())
                    .setCategoryId(mCategory.getCategoryId())
                    .setTargetDevices(mTargetDevices)
                    .setListener(new CategoryDeviceModifyTaskListener(HandleDeviceCategoryAction.ADD));
        } else {
            builder = XLinkGatewayCloudCategoryAddDeviceTask.newBuilder()
                    .setCoreDevice(getDevice())
                    .setCategoryId(mCategory.getCategoryId())
                    .setTargetDevices(mTargetDevices)
                    .setListener(new CategoryDeviceModifyTaskListener(HandleDeviceCategoryAction.ADD));
        }
        Task task = builder.build();

        return task;
    }

    /**
     * This mirrors doAdd with the remove task classes and a REMOVE listener.
     */
    private Task doRemove(boolean isLocal) {
        Task.Builder builder;
        if (isLocal) {
            builder = XLinkGatewayLocalCategoryRemoveDeviceTask.newBuilder()
                    .setCoreDevice(getDevice())
                    .setCategoryId(mCategory.getCategoryId())
                    .setTargetDevices(mTargetDevices)
                    .setListener(new CategoryDeviceModifyTaskListener(HandleDeviceCategoryAction.REMOVE));
        } else {
            builder = XLinkGatewayCloudCategoryRemoveDeviceTask.newBuilder()
                    .setCoreDevice(getDevice())
                    .setCategoryId(mCategory.getCategoryId())
                    .setTargetDevices(mTargetDevices)
                    .setListener(new CategoryDeviceModifyTaskListener(HandleDeviceCategoryAction.REMOVE));
        }
        Task task = builder.build();

        return task;
    }

    /**
     * Both branches build the cloud get-device-list task, so isLocal does not change the sub-task
     * here. Only the category ID is sent, and no target devices.
     */
    private Task doSyncList(boolean isLocal) {
        Task.Builder builder;
        if (isLocal) {
            builder = XLinkGatewayCloudCategoryGetDeviceListTask.newBuilder()
                    .setCoreDevice(getDevice())
                    .setCategoryId(mCategory.getCategoryId())
                    .setListener(new CategoryDeviceSyncListener());
        } else {
            builder = XLinkGatewayCloudCategoryGetDeviceListTask.newBuilder()
                    .setCoreDevice(getDevice())
                    .setCategoryId(mCategory.getCategoryId())
                    .setListener(new CategoryDeviceSyncListener());
        }
        Task task = builder.build();

        return task;
    }

    /**
     * Merges the targets into the map without overwriting existing keys, and ignores the integer
     * result. For example, a map {A→1} with targets A(pid 2) and B(pid 3) becomes {A→1, B→3}. The
     * map is read right after checkIfDeviceMapExist(true).
     */
    private void handleAddDeviceResult(Integer result) {
        mCategory.checkIfDeviceMapExist(true);

        for (XDevice device : mTargetDevices) {
            String macString = device.getMacAddress();
            if (!mCategory.getDeviceMacPidMap().containsKey(macString)) {
                mCategory.getDeviceMacPidMap().put(macString, device.getProductId());
            }
        }
    }

    /**
     * The removal loop runs only when checkIfDeviceMapExist(false) returns true. Otherwise nothing
     * is touched, and the task still resolves with the category.
     */
    private void handleRemoveDeviceResult(Integer result) {
        if (mCategory.checkIfDeviceMapExist(false)) {
            for (XDevice device : mTargetDevices) {
                mCategory.getDeviceMacPidMap().remove(device.getMacAddress());
            }
        }
    }

    /**
     * Sync only adds entries. MACs already in the map keep their product ID, and entries missing
     * from the gateway's list are not removed. For example, a map {A→1} with a response of A(pid
     * 5) and C(pid 7) becomes {A→1, C→7}.
     */
    private void handleSyncDeviceListResult(@NotNull List<XLinkCategoryDeviceInfo> deviceInfos) {
        mCategory.checkIfDeviceMapExist(true);

        for (XLinkCategoryDeviceInfo deviceInfo : deviceInfos) {
            // Keys here come from ByteUtil.bytesToHex on the raw MAC bytes. Add and remove key the
            // same map by XDevice.getMacAddress, so both forms share one key space.
            String macString = ByteUtil.bytesToHex(deviceInfo.mac);
            if (!mCategory.getDeviceMacPidMap().containsKey(macString)) {
                mCategory.getDeviceMacPidMap().put(macString, deviceInfo.pid);
            }
        }
    }

    /**
     * A null frame list yields an empty list, so a sync with no data still completes and resolves
     * with the unchanged category.
     */
    @NotNull
    private List<XLinkCategoryDeviceInfo> parseCategoryDeviceInfo(List<CategoryDeviceInfoFrame> result) {
        List<XLinkCategoryDeviceInfo> infos = new ArrayList<>();
        if (result != null) {
            for (CategoryDeviceInfoFrame info : result) {
                infos.add(XLinkCategoryDeviceInfo.fromCategoryDeviceInfo(info));
            }
        }
        return infos;
    }

    public static XLinkGatewayCategoryDeviceHandleTask.Builder newBuilder() {
        return new XLinkGatewayCategoryDeviceHandleTask.Builder();
    }

    /**
     * Collects the category, targets and action. The constructor copies them into the task once,
     * so later setter calls do not affect a task that is already built.
     */
    public static final class Builder extends XLinkGatewaySendPolicyTask.Builder<XLinkGatewayCategoryDeviceHandleTask, XLinkGatewayCategoryDeviceHandleTask.Builder, XLinkCategory> {
        private XLinkCategory mCategory;
        private List<XDevice> mTargetDevices;
        private HandleDeviceCategoryAction mAction;

        /**
         * Private so that instances come only from newBuilder.
         */
        private Builder() {
        }

        public XLinkGatewayCategoryDeviceHandleTask.Builder setTargetDevices(List<XDevice> targetDevices) {
            mTargetDevices = targetDevices;
            return this;
        }

        public XLinkGatewayCategoryDeviceHandleTask.Builder setAction(HandleDeviceCategoryAction action) {
            mAction = action;
            return this;
        }

        public XLinkGatewayCategoryDeviceHandleTask.Builder setCategory(XLinkCategory category) {
            mCategory = category;
            return this;
        }

        @Override
        public XLinkGatewayCategoryDeviceHandleTask build() {
            return new XLinkGatewayCategoryDeviceHandleTask(this);
        }
    }

    /**
     * Inner class, so setError and setResult act on the enclosing task and finish it with the
     * sub-task's outcome.
     */
    private class CategoryDeviceSyncListener extends TaskListenerAdapter<List<CategoryDeviceInfoFrame>> {

        @Override
        public void onError(Task<List<CategoryDeviceInfoFrame>> task, Throwable error) {
            XLog.d(TAG, "sync device list fail:" + error);
            setError(error);
        }

        @Override
        public void onComplete(Task<List<CategoryDeviceInfoFrame>> task, List<CategoryDeviceInfoFrame> result) {
            XLog.d(TAG, "sync device list success:" + (result == null ? 0 : result.size()));

            List<XLinkCategoryDeviceInfo> categoryDevices = parseCategoryDeviceInfo(result);
            handleSyncDeviceListResult(categoryDevices);
            // Resolves with the same category instance the caller passed in, now holding the
            // merged map.
            setResult(mCategory);
        }

    }

    /**
     * Serves both ADD and REMOVE and branches on the action it was created with. Any other action
     * value falls through both switches without setting a result or an error.
     */
    private class CategoryDeviceModifyTaskListener extends TaskListenerAdapter<Integer> {
        private HandleDeviceCategoryAction mAction;

        public CategoryDeviceModifyTaskListener(@NotNull HandleDeviceCategoryAction action) {
            mAction = action;
        }

        /**
         * An error from the sub-task is passed straight through as this task's error, and the
         * category map is left unchanged.
         */
        @Override
        public void onError(Task<Integer> task, Throwable error) {
            switch (mAction) {
                case ADD:
                    XLog.d(TAG, "add device fail:" + error);
                    setError(error);
                    break;

                case REMOVE:
                    XLog.d(TAG, "remove device fail:" + error);
                    setError(error);
                    break;
            }
        }

        /**
         * The map is updated before setResult, so whatever receives the result already sees the
         * added or removed entries.
         */
        @Override
        public void onComplete(Task<Integer> task, Integer result) {
            switch (mAction) {
                case ADD:
                    XLog.d(TAG, "add device success");
                    handleAddDeviceResult(result);
                    setResult(mCategory);
                    break;

                case REMOVE:
                    XLog.d(TAG, "remove device success");
                    handleRemoveDeviceResult(result);
                    setResult(mCategory);
                    break;
            }
        }

    }

}
