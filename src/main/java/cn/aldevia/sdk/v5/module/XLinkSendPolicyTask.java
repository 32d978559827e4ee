/*
 * Runs one request against a device over either the local link or the cloud, choosing the route
 * from a send-data policy and the device's current connection states. Subclasses build the real
 * subtasks in doLocal and doCloud. execute selects a route, starts the chosen subtask through
 * XLinkSDK and keeps it in currentTask, so a later run or onStop can cancel it. When no route is
 * usable, a device state listener re-runs execute on state changes of the same device. onRetry
 * decides which error codes allow another attempt.
 */
package cn.aldevia.sdk.v5.module;

import cn.aldevia.sdk.common.XLog;
import cn.aldevia.sdk.core.XLinkCoreException;
import cn.aldevia.sdk.core.error.XLinkErrorCodeHelper;
import cn.aldevia.sdk.core.model.XLinkCoreDevice;
import cn.aldevia.sdk.core.task.XLinkRetryUntilTimeoutTask;
import cn.aldevia.sdk.task.RetryUntilTimeoutTask;
import cn.aldevia.sdk.task.Task;
import cn.aldevia.sdk.v5.listener.XLinkDeviceStateListener;
import cn.aldevia.sdk.v5.manager.XLinkDeviceManager;
import cn.aldevia.sdk.v5.manager.XLinkSendDataPolicy;
import cn.aldevia.sdk.v5.model.XDevice;
import cn.aldevia.sdk.v5.module.main.XLinkSDK;
import cn.aldevia.sdk.v5.util.DeviceHelper;

/**
 * 支持根据发送策略来进行请求
 */

public abstract class XLinkSendPolicyTask<T> extends XLinkRetryUntilTimeoutTask<T> {
    /**
     * Route codes stored in taskType. UNKNOWN_TYPE means no usable connection was found at the
     * last selection.
     */
    public static final int UNKNOWN_TYPE = 0, LOCAL_TYPE = 1, CLOUD_TYPE = 2;
    private static final String TAG = "XLinkSendPolicyTask";
    /**
     * The subtask started last. It is cancelled and cleared before another starts and when this
     * task stops.
     */
    private Task currentTask;

    private int taskType = UNKNOWN_TYPE;

    private XDevice device;
    private XLinkSendDataPolicy sendPolicy;
    /**
     * When true, the cloud route counts as usable if the manager reports the device's inner cloud
     * session open, instead of requiring cloud state CONNECTED.
     */
    private boolean tryCloudWithoutSureOnline;
    /**
     * Created on the first execute that finds no route. The null check keeps registration to one
     * listener per task.
     */
    private XLinkDeviceStateListener deviceStateListener;

    public XLinkSendPolicyTask( Builder builder) {
        super(builder);
        device = builder.device;
        sendPolicy = builder.sendPolicy;
        tryCloudWithoutSureOnline = builder.tryCloudWithoutSureOnline;

        // A non-null exception from isTaskNotSupport is thrown from the constructor, so build()
        // fails before the task can start.
        XLinkCoreException coreException = isTaskNotSupport();
        if (coreException != null) {
            throw coreException;
        }
    }

    /**
     * Subclass hook. Returning an exception here makes construction throw it.
     */
    protected XLinkCoreException isTaskNotSupport() {
        return null;
    }

    protected Task getCurrentTask() {
        return currentTask;
    }

    public int getCurrentTaskType() {
        return taskType;
    }

    public XDevice getDevice() {
        return device;
    }

    @Override
    public void onStart( Task<T> task) {
        super.onStart(task);
        if (device == null) {
            // A missing device fails the task with code 400405.
            setError(new XLinkCoreException("device is null", 400405));
        }
        if (sendPolicy == null) {
            // A null policy falls back to the SDK-wide default from XLinkSDK.getConfig().
            sendPolicy = XLinkSDK.getConfig().getSendDataPolicy();
        }
    }

    @Override
    public void execute() throws Exception {
        // Selection runs on every execute, including retries and listener re-runs, so the route
        // reflects the latest connection states and, under AUTO, the previous route.
        selectTaskType(sendPolicy);
        switch (taskType) {
            case UNKNOWN_TYPE:
                // set device state listener
                if (deviceStateListener == null) {
                    deviceStateListener = new DeviceStateChangedListenerImpl();
                    // The listener's callback re-invokes execute for as long as taskType stays
                    // UNKNOWN_TYPE.
                    XLinkDeviceManager.getInstance().addDeviceStateListener(deviceStateListener);
                }
                XLog.d(TAG, "task type is unknown and waiting for device state changed");
                break;
            case LOCAL_TYPE:
                runLocalTask();
                break;
            case CLOUD_TYPE:
                runCloudTask();
                break;
            default:
                setError(new XLinkCoreException("unknown task executed way for trying", 400105));
                break;
        }
    }

    @Override
    public void onStop( Task<T> task,  Task.Result<T> result) {
        super.onStop(task, result);
        // Stops any running subtask and detaches the state listener so neither outlives this task.
        cancelCurrentTask();
        // remove device state listener
        XLinkDeviceManager.getInstance().removeDeviceStateListener(deviceStateListener);
    }

    /**
     * Under AUTO the previous route matters. After a local attempt with cloud up it picks cloud,
     * and after a cloud attempt with local up it picks local; otherwise it prefers local, then
     * cloud. For example, AUTO with taskType LOCAL_TYPE and both links CONNECTED yields
     * CLOUD_TYPE. CLOUD_ONLY or LOCAL_ONLY with its link down matches no later branch and ends in
     * UNKNOWN_TYPE.
     */
    private void selectTaskType( XLinkSendDataPolicy policy) {
        boolean isCloudValid = checkDeviceCloudStateValid();
        boolean isLocalValid = checkDeviceLocalStateValid();
        if (policy == XLinkSendDataPolicy.CLOUD_ONLY && isCloudValid) {
            taskType = CLOUD_TYPE;
        } else if (policy == XLinkSendDataPolicy.LOCAL_ONLY && isLocalValid) {
            taskType = LOCAL_TYPE;
        } else if (policy == XLinkSendDataPolicy.AUTO) {
            if (taskType == LOCAL_TYPE && isCloudValid) {
                taskType = CLOUD_TYPE;
            } else if (taskType == CLOUD_TYPE && isLocalValid) {
                taskType = LOCAL_TYPE;
            } else {
                // Reset first so that with neither link up the result is UNKNOWN_TYPE. A fresh
                // task, whose taskType is UNKNOWN_TYPE, reaches this branch and prefers local.
                taskType = UNKNOWN_TYPE;
                if (isLocalValid) {
                    taskType = LOCAL_TYPE;
                } else if (isCloudValid) {
                    taskType = CLOUD_TYPE;
                }
            }
        } else if (policy == XLinkSendDataPolicy.LOCAL_FIRST) {
            if (isLocalValid) {
                taskType = LOCAL_TYPE;
            } else if (isCloudValid) {
                taskType = CLOUD_TYPE;
            } else {
                taskType = UNKNOWN_TYPE;
            }
        } else if (policy == XLinkSendDataPolicy.CLOUD_FIRST) {
            if (isCloudValid) {
                taskType = CLOUD_TYPE;
            } else if (isLocalValid) {
                taskType = LOCAL_TYPE;
            } else {
                taskType = UNKNOWN_TYPE;
            }
        } else {
            taskType = UNKNOWN_TYPE;
        }
    }

    private void runLocalTask() {
        XLog.d(TAG, "do local request for " + device.getDeviceTag());
        cancelCurrentTask();
        // A null subtask means the subclass cannot serve this route, and the task fails with
        // 400105.
        currentTask = doLocal(device);
        if (currentTask != null) {
            taskType = LOCAL_TYPE;
            XLinkSDK.startTask(currentTask);
        } else {
            setError(new XLinkCoreException("can't handle local task", 400105));
        }
    }

    private void runCloudTask() {
        XLog.d(TAG, "do cloud request for " + device.getDeviceTag());
        cancelCurrentTask();
        // A null subtask from doCloud likewise fails the task with 400105.
        currentTask = doCloud(device);
        if (currentTask != null) {
            taskType = CLOUD_TYPE;
            XLinkSDK.startTask(currentTask);
        } else {
            setError(new XLinkCoreException("can't handle cloud task", 400105));
        }
    }

    private void cancelCurrentTask() {
        if (currentTask != null) {
            currentTask.cancel();
            currentTask = null;
        }
    }

     /**
      * The returned subtask is started by runCloudTask or runLocalTask and cancelled through
      * cancelCurrentTask.
      */
     protected abstract Task doCloud( XLinkCoreDevice device);

     protected abstract Task doLocal( XLinkCoreDevice device);

    /**
     * 本地连接是否可用
     */
    protected boolean checkDeviceLocalStateValid() {
        // The local route counts only when the manager reports the local link as CONNECTED.
        return device.getLocalConnectionState() == XDevice.State.CONNECTED;
    }

    protected boolean checkDeviceCloudStateValid() {
        // With tryCloudWithoutSureOnline set, the cloud check tests the device's inner cloud
        // session instead of its cloud connection state.
        if (tryCloudWithoutSureOnline) {
            return XLinkDeviceManager.getInstance().isDeviceInnerCloudSessionOpened(getDevice().getDeviceTag());
        } else {
            return device.getCloudConnectionState() == XDevice.State.CONNECTED;
        }
    }

    @Override
    public boolean onRetry( Task.Result<T> result) {
        switch (XLinkErrorCodeHelper.getErrorCodeFromException(result.error)) {
            case 300101:
                // Code 300101 allows another attempt until the total timeout has passed.
                return !isTotalTimeout();
            case 400202:
            case 400203:
            case 400207:
            case 400208:
            case 400312:
            case 400315:
            case 400316:
                // The listed codes allow a retry only under AUTO, LOCAL_FIRST or CLOUD_FIRST, and
                // only if the route not just used is up. For example, LOCAL_FIRST after a local
                // attempt with cloud CONNECTED returns true, while CLOUD_ONLY always returns
                // false.
                if (sendPolicy == null ||
                        sendPolicy == XLinkSendDataPolicy.LOCAL_ONLY ||
                        sendPolicy == XLinkSendDataPolicy.CLOUD_ONLY) {
                    return false;
                }
                if (taskType == LOCAL_TYPE && !checkDeviceCloudStateValid()) {
                    return false;
                }
                if (taskType == CLOUD_TYPE && !checkDeviceLocalStateValid()) {
                    return false;
                }
                return true;
            default:
                // Every other code uses the base class's retry rule.
                return super.onRetry(result);
        }
    }

    public static abstract class Builder<T extends XLinkSendPolicyTask<V>, B extends Builder, V> extends RetryUntilTimeoutTask.Builder<T, B, V> {
        private XDevice device;
        private XLinkSendDataPolicy sendPolicy;
        private boolean tryCloudWithoutSureOnline;

        protected Builder() {
            super();
        }

        /**
         * 设置task整体执行的超时时间
         *
         * @param timeout
         * @return
         * @deprecated 使用{@link #setTotalTimeout(int)}
         */
        @Deprecated
        @Override
        public B setTimeout(int timeout) {
            // Forwards to setTotalTimeout, so the extra 100 ms is added here as well.
            setTotalTimeout(timeout);
            return (B) this;
        }

        /**
         * 会将task原有的timeout值设置为总超时值之外，还额外加上100ms
         */
        @Override
        public B setTotalTimeout(int timeout) {
            // For example, setTotalTimeout(5000) sets the base timeout to 5100 and the total
            // timeout to 5000.
            super.setTimeout(timeout + 100);
            return super.setTotalTimeout(timeout);
        }

        public B setXDevice( XDevice device) {
            // Keeps the device returned by DeviceHelper.getDeviceIfExistInDeviceMgr, not the
            // argument itself.
            this.device = DeviceHelper.getDeviceIfExistInDeviceMgr(device);
            return (B) this;
        }

        public B setSendPolicy( XLinkSendDataPolicy policy) {
            this.sendPolicy = policy;
            return (B) this;
        }

        public B setTryCloudOperationWithoutSureOnline(boolean value) {
            tryCloudWithoutSureOnline = value;
            return (B) this;
        }
    }

    private class DeviceStateChangedListenerImpl implements XLinkDeviceStateListener {
        @Override
        public void onDeviceStateChanged( XDevice device,  XDevice.State state) {
            // Only events whose tag matches this task's device count, and they re-run execute only
            // while no route is chosen. Any exception from that run fails the task.
            if (device.getDeviceTag().equals(XLinkSendPolicyTask.this.device.getDeviceTag())) {
                if (taskType == UNKNOWN_TYPE) {
                    try {
                        execute();
                    } catch (Exception e) {
                        setError(e);
                    }
                }
            }
        }

        @Override
        public void onDeviceChanged( XDevice device,  XDevice.Event event) {

        }
    }
}
