/*
 * Runs one trigger operation (execute, add, update, remove or fetch) on a gateway device by
 * building the matching sub-task for either the local or the cloud path. Callers set the action,
 * trigger, query parameters and content-replace flag through the Builder. The parent class then
 * calls doLocal or doCloud, and both go through dispatchAction. Each sub-task reports through an
 * inner listener that writes into this task's result or error. On success the result is the
 * fetched list for GET, or a one-element list holding the handled trigger for the other actions.
 */
package cn.aldevia.sdk.v5.module.gateway;

import cn.aldevia.sdk.common.XLog;
import cn.aldevia.sdk.core.XLinkCoreException;
import cn.aldevia.sdk.core.java.cloud.XLinkGatewayCloudAddOrUpdateTriggerTask;
import cn.aldevia.sdk.core.java.cloud.XLinkGatewayCloudExecuteTriggerTask;
import cn.aldevia.sdk.core.java.cloud.XLinkGatewayCloudGetTriggerTask;
import cn.aldevia.sdk.core.java.cloud.XLinkGatewayCloudRemoveTriggerTask;
import cn.aldevia.sdk.core.java.local.XLinkGatewayLocalAddOrUpdateTriggerTask;
import cn.aldevia.sdk.core.java.local.XLinkGatewayLocalExecuteTriggerTask;
import cn.aldevia.sdk.core.java.local.XLinkGatewayLocalGetTriggerTask;
import cn.aldevia.sdk.core.java.local.XLinkGatewayLocalRemoveTriggerTask;
import cn.aldevia.sdk.core.model.GatewayQueryParams;
import cn.aldevia.sdk.core.model.XLinkCoreDevice;
import cn.aldevia.sdk.core.model.XLinkTrigger;
import cn.aldevia.sdk.task.Task;
import cn.aldevia.sdk.task.TaskListenerAdapter;
import cn.aldevia.sdk.v5.module.XLinkGatewaySendPolicyTask;
import cn.aldevia.sdk.v5.util.XLinkGatewayDeviceHelper;

import org.jetbrains.annotations.NotNull;

import java.util.Collections;
import java.util.List;

public class XLinkGatewayTriggerHandleTask extends XLinkGatewaySendPolicyTask<List<XLinkTrigger>>{

    private static final String TAG = "XLinkGatewayTriggerHandleTask";

    /**
     * Selects which sub-task dispatchAction builds; a null value is turned into error 400602 in
     * onStart.
     */
    private HandleTriggerAction mAction;
    /**
     * Execute and remove send only its id, while add and update pass the whole object. It is also
     * the single element of the success result for every action except GET, and ADD writes the new
     * id back into it.
     */
    private XLinkTrigger mTrigger;
    /**
     * Used only by GET and handed unchanged to the get sub-task.
     */
    private GatewayQueryParams mQueryParams;
    /**
     * Forwarded only to the add/update sub-tasks; it stays false unless
     * Builder.setNotReplaceContents was the last flag setter called.
     */
    private boolean mIsNotReplaceContent;

    /**
     * Copies the builder's fields once, so setter calls made on the builder after construction do
     * not change this task.
     */
    public XLinkGatewayTriggerHandleTask(Builder builder) {
        super(builder);
        this.mAction = builder.mAction;
        this.mTrigger = builder.mTrigger;
        this.mQueryParams = builder.mQueryParams;
        this.mIsNotReplaceContent = builder.mIsNotReplaceContent;
        setTaskName(TAG);
    }

    @Override
    public void onStart(Task<List<XLinkTrigger>> root) {
        // The parent's start logic runs before the action check, so the parent's setup happens
        // even when the action turns out to be null and the task ends with error 400602.
        super.onStart(root);
        if (mAction == null) {
            setError(new XLinkCoreException("param action is null", 400602));
            return;
        }
    }

    @Override
    protected Task doLocal(@NotNull XLinkCoreDevice device) {
        // Local and cloud differ only in the isLocal flag, which picks the Local* or Cloud*
        // sub-task family for the same action.
        return dispatchAction(device, mAction, true);
    }

    @Override
    protected Task doCloud(@NotNull XLinkCoreDevice device) {
        return dispatchAction(device, mAction, false);
    }

    /**
     * Logs the action, the trigger name (or "null") and the gateway tag, then maps the action to
     * one builder method. The switch reads the field mAction, which holds the same value that
     * doLocal and doCloud pass in as action. Any value without a case sets error 400105 and
     * returns null instead of a task.
     */
    private Task dispatchAction(@NotNull XLinkCoreDevice device, @NotNull HandleTriggerAction action, boolean isLocal) {
        XLog.d(TAG, action  + " trigger=" + ((mTrigger != null) ? mTrigger.getName() : "null") + " from gateway=" + device.getDeviceTag());
        switch (mAction) {
            case TRIGGER: {
                return doExecute(isLocal);
            }
            case ADD: {
                return doAdd(isLocal);
            }
            case REMOVE: {
                return doRemove(isLocal);
            }
            case UPDATE: {
                return doUpdate(isLocal);
            }
            case GET: {
                return doGet(isLocal);
            }
            default: {
                setError(new XLinkCoreException("action not supported", 400105));
                return null;
            }
        }
    }

    /**
     * The trigger must be set, because only its id is sent. The listener ignores the returned
     * Integer here and, on success, publishes a list containing just mTrigger.
     */
    private Task doExecute(boolean isLocal) {
        Task.Builder builder;
        if (isLocal) {
            builder = XLinkGatewayLocalExecuteTriggerTask.newBuilder()
                    .setCoreDevice(getDevice())
                    .setTriggerId(mTrigger.getId())
                    .setListener(new TriggerModifyListener(HandleTriggerAction.TRIGGER));
        } else {
            builder = XLinkGatewayCloudExecuteTriggerTask.newBuilder()
                    .setCoreDevice(getDevice())
                    .setTriggerId(mTrigger.getId())
                    .setListener(new TriggerModifyListener(HandleTriggerAction.TRIGGER));
        }
        return builder.build();
    }

    /**
     * GET is the only action that uses TriggerSyncListener, because its sub-task yields a list of
     * triggers rather than an Integer.
     */
    private Task doGet(boolean isLocal) {
        Task.Builder builder;
        if (isLocal) {
            builder = XLinkGatewayLocalGetTriggerTask.newBuilder()
                    .setCoreDevice(getDevice())
                    .setQueryParams(mQueryParams)
                    .setListener(new TriggerSyncListener());
        } else {
            builder = XLinkGatewayCloudGetTriggerTask.newBuilder()
                    .setCoreDevice(getDevice())
                    .setQueryParams(mQueryParams)
                    .setListener(new TriggerSyncListener());
        }
        return builder.build();
    }

    /**
     * UPDATE and ADD share the AddOrUpdate sub-task. The explicit setAction tells that sub-task
     * which of the two to perform, and the listener is tagged with the same action so it logs and
     * completes accordingly.
     */
    private Task doUpdate(boolean isLocal) {
        Task.Builder builder;
        if (isLocal) {
            builder = XLinkGatewayLocalAddOrUpdateTriggerTask.newBuilder()
                    .setCoreDevice(getDevice())
                    .setAction(HandleTriggerAction.UPDATE)
                    .setTrigger(mTrigger)
                    .setIsNotReplaceContent(mIsNotReplaceContent)
                    .setListener(new TriggerModifyListener(HandleTriggerAction.UPDATE));
        } else {
            builder = XLinkGatewayCloudAddOrUpdateTriggerTask.newBuilder()
                    .setCoreDevice(getDevice())
                    .setAction(HandleTriggerAction.UPDATE)
                    .setTrigger(mTrigger)
                    .setIsNotReplaceContent(mIsNotReplaceContent)
                    .setListener(new TriggerModifyListener(HandleTriggerAction.UPDATE));
        }
        return builder.build();
    }

    /**
     * Removal sends only the trigger id. The success result still carries the full local mTrigger,
     * which no longer exists on the gateway.
     */
    private Task doRemove(boolean isLocal) {
        Task.Builder builder;
        if (isLocal) {
            builder = XLinkGatewayLocalRemoveTriggerTask.newBuilder()
                    .setCoreDevice(getDevice())
                    .setTriggerId(mTrigger.getId())
                    .setListener(new TriggerModifyListener(HandleTriggerAction.REMOVE));
        } else {
            builder = XLinkGatewayCloudRemoveTriggerTask.newBuilder()
                    .setCoreDevice(getDevice())
                    .setTriggerId(mTrigger.getId())
                    .setListener(new TriggerModifyListener(HandleTriggerAction.REMOVE));
        }
        return builder.build();
    }

    /**
     * The content-replace flag is forwarded just as for UPDATE. The Integer this sub-task returns
     * is treated as the new trigger id by TriggerModifyListener.
     */
    private Task doAdd(boolean isLocal) {
        Task.Builder builder;
        if (isLocal) {
            builder = XLinkGatewayLocalAddOrUpdateTriggerTask.newBuilder()
                    .setCoreDevice(getDevice())
                    .setAction(HandleTriggerAction.ADD)
                    .setTrigger(mTrigger)
                    .setIsNotReplaceContent(mIsNotReplaceContent)
                    .setListener(new TriggerModifyListener(HandleTriggerAction.ADD));
        } else {
            builder = XLinkGatewayCloudAddOrUpdateTriggerTask.newBuilder()
                    .setCoreDevice(getDevice())
                    .setAction(HandleTriggerAction.ADD)
                    .setTrigger(mTrigger)
                    .setIsNotReplaceContent(mIsNotReplaceContent)
                    .setListener(new TriggerModifyListener(HandleTriggerAction.ADD));
        }
        return builder.build();
    }

    public static Builder newBuilder() {
        return new Builder();
    }


    public static final class Builder extends XLinkGatewaySendPolicyTask.Builder<XLinkGatewayTriggerHandleTask, Builder, List<XLinkTrigger>> {

        private HandleTriggerAction mAction;
        private XLinkTrigger mTrigger;
        private GatewayQueryParams mQueryParams;
        private boolean mIsNotReplaceContent;

        private Builder() {}

        public Builder setTrigger(XLinkTrigger trigger) {
            this.mTrigger = trigger;
            return this;
        }

        public Builder setAction(HandleTriggerAction action) {
            this.mAction = action;
            return this;
        }

        /**
         * This setter and setReplaceContents both write the same field, so the last one called
         * wins; with neither called, contents are replaced.
         */
        public Builder setNotReplaceContents() {
            this.mIsNotReplaceContent = true;
            return this;
        }

        public Builder setReplaceContents() {
            this.mIsNotReplaceContent = false;
            return this;
        }

        public Builder setQueryParams(GatewayQueryParams queryParams) {
            this.mQueryParams = queryParams;
            return this;
        }

        @Override
        public XLinkGatewayTriggerHandleTask build() {
            return new XLinkGatewayTriggerHandleTask(this);
        }
    }


    /**
     * As a non-static inner class, its setError and setResult calls complete the enclosing task
     * rather than the sub-task.
     */
    private class TriggerSyncListener extends TaskListenerAdapter<List<XLinkTrigger>> {

        @Override
        public void onError(Task<List<XLinkTrigger>> root, Throwable error) {
            XLog.d(TAG, "get trigger fail:" + error);
            setError(error);
        }

        @Override
        public void onComplete(Task<List<XLinkTrigger>> root, List<XLinkTrigger> result) {
            XLog.d(TAG, "get trigger success" + "：" + result);
            // Data-point information is applied to the fetched triggers before they are published,
            // so anyone listening on this task receives the enriched list.
            XLinkGatewayDeviceHelper.applyTriggerDataPointsInfo(result);
            setResult(result);
        }
    }

    /**
     * Receives an Integer from the execute, add, update and remove sub-tasks. Only ADD uses that
     * value; the others only need to know that the call succeeded.
     */
    private class TriggerModifyListener extends TaskListenerAdapter<Integer> {

        private HandleTriggerAction mAction;

        public TriggerModifyListener(@NotNull HandleTriggerAction action) {
            this.mAction = action;
        }


        @Override
        public void onError(Task<Integer> root, Throwable error) {
            // Has no GET case because GET never uses this listener. Every action that the do*
            // methods give it logs a matching message and forwards the error unchanged.
            switch (mAction) {
                case TRIGGER: {
                    XLog.d(TAG, "execute trigger fail:" + error);
                    setError(error);
                    break;
                }
                case ADD: {
                    XLog.d(TAG, "add trigger fail:" + error);
                    setError(error);
                    break;
                }
                case REMOVE: {
                    XLog.d(TAG, "remove trigger fail:" + error);
                    setError(error);
                    break;
                }
                case UPDATE: {
                    XLog.d(TAG, "update trigger fail:" + error);
                    setError(error);
                    break;
                }
            }
        }

        @Override
        public void onComplete(Task<Integer> root, Integer result) {
            switch (mAction) {
                case TRIGGER: {
                    XLog.d(TAG, "execute trigger success");
                    // Collections.singletonList wraps the trigger in an immutable one-element
                    // list, matching the List<XLinkTrigger> result type that GET also produces.
                    setResult(Collections.singletonList(mTrigger));
                    break;
                }
                case ADD: {
                    XLog.d(TAG, "add trigger success");
                    // For example, if the add sub-task completes with 17, the trigger passed to
                    // Builder.setTrigger gets id 17, and the result is a list holding that same
                    // object. The caller's own trigger object is updated in place.
                    mTrigger.setId(result);
                    setResult(Collections.singletonList(mTrigger));
                    break;
                }
                case REMOVE: {
                    XLog.d(TAG, "remove trigger success");
                    setResult(Collections.singletonList(mTrigger));
                    break;
                }
                case UPDATE: {
                    XLog.d(TAG, "update trigger success");
                    setResult(Collections.singletonList(mTrigger));
                    break;
                }
            }
        }
    }


}
