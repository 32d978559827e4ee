/*
 * Adds, updates or removes a batch of gateway triggers over the local route only; doCloud returns
 * null. The builder chooses the action and holds the triggers and ids. onStart validates them and,
 * for removal, fills in whichever of the two lists is missing. doLocal then dispatches on the
 * action to a batch sub-task. Each completion handler maps the sub-task's per-item result back
 * onto the builder's trigger list before reporting it.
 */
package cn.aldevia.sdk.v5.module.gateway;

import cn.aldevia.sdk.common.XLog;
import cn.aldevia.sdk.core.XLinkCoreException;
import cn.aldevia.sdk.core.java.local.XLinkGatewayLocalTriggerBatchAddTask;
import cn.aldevia.sdk.core.java.local.XLinkGatewayLocalTriggerBatchRemoveTask;
import cn.aldevia.sdk.core.java.local.XLinkGatewayLocalTriggerBatchUpdateTask;
import cn.aldevia.sdk.core.model.XLinkCoreDevice;
import cn.aldevia.sdk.core.model.XLinkTrigger;
import cn.aldevia.sdk.core.model.XLinkTriggerLinkageAction;
import cn.aldevia.sdk.task.Task;
import cn.aldevia.sdk.task.TaskListenerAdapter;
import cn.aldevia.sdk.v5.module.XLinkGatewaySendPolicyTask;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 联动管理（网关）
 * 包括添加、修改、删除联动
 */
public class XLinkGatewayTriggerBatchHandleTask extends XLinkGatewaySendPolicyTask<List<XLinkTrigger>> {
    private final static String TAG = "XLinkGatewayTriggerBatchHandleTask";

    /**
     * Shared with every step: onStart validates it and may replace its lists, and the send methods
     * and listeners later read those lists.
     */
    Builder mBuiler;

    public XLinkGatewayTriggerBatchHandleTask(Builder builder) {
        super(builder);
        mBuiler = builder;
        setTaskName(TAG);
    }

    @Override
    public void onStart(Task<List<XLinkTrigger>> task) {
        super.onStart(task);
        // A null action fails here, so the switch in doLocal is only expected to see ADD, UPDATE
        // or REMOVE.
        if (mBuiler.mAction == null) {
            setError(new XLinkCoreException("handle action can not be null", 400602));
        } else {
            if (mBuiler.mAction == HandleTriggerAction.UPDATE || mBuiler.mAction == HandleTriggerAction.ADD) {
                checkTriggersForUpdateOrAdd();
            } else if (mBuiler.mAction == HandleTriggerAction.REMOVE) {
                // Removal is the only check that can change the builder's lists, so it has to run
                // before doRemoveList reads mTriggerIds.
                checkTriggersForRemove();
            }
        }
    }

    @Nullable
    @Override
    protected Task doLocal(@NotNull XLinkCoreDevice device) {
        switch (mBuiler.mAction) {
            case ADD:
                return doAddList(device);
            case UPDATE:
                return doUpdateList(device);
            case REMOVE:
                return doRemoveList(device);
            default:
                return null;
        }
    }

    @Nullable
    @Override
    protected Task doCloud(@NotNull XLinkCoreDevice device) {
        // Always returns null: batch trigger handling is offered only through doLocal.
        return null;
    }

    private Task doAddList(XLinkCoreDevice device) {
        XLog.d(TAG, "add trigger list=" + Arrays.toString(mBuiler.mTriggers.toArray()));
        return XLinkGatewayLocalTriggerBatchAddTask.newBuilder()
                .setCoreDevice(device)
                .setTriggers(mBuiler.mTriggers)
                .setTriggerType(mBuiler.mIsAutoLinkage ? XLinkTrigger.TRIGGER_TYPE_AUTO_LINKAGE : XLinkTrigger.TRIGGER_TYPE_NO_LINKAGE)
                .setListener(new TaskListenerAdapter<List<Integer>>() {
                    @Override
                    public void onError(Task<List<Integer>> task, Throwable error) {
                        setError(error);
                    }

                    @Override
                    public void onComplete(Task<List<Integer>> task, List<Integer> result) {
                        // IDs are matched to triggers by position, so the list returned by the
                        // gateway must have exactly one entry per trigger sent.
                        if (result == null
                                || result.size() != mBuiler.mTriggers.size()) {
                            setError(new XLinkCoreException("result trigger cout is not the same with params",
                                    400601));
                        } else {
                            for (int i = 0; i < result.size(); i++) {
                                XLinkTrigger trigger = mBuiler.mTriggers.get(i);
                                int id = result.get(i);
                                trigger.setId(id);
                            }
                            // With auto-linkage, each trigger gets an action that points to the
                            // next one, forming a chain; e.g. triggers A, B, C given ids 5, 6, 7
                            // leave A acting on 6, B on 7, and C with no new action.
                            if (mBuiler.mTriggers.size() > 1
                                    && mBuiler.mIsAutoLinkage) {
                                for (int i = 1; i < mBuiler.mTriggers.size(); i++) {
                                    XLinkTriggerLinkageAction xLinkTriggerLinkageAction = new XLinkTriggerLinkageAction();
                                    xLinkTriggerLinkageAction.addTriggerId(mBuiler.mTriggers.get(i).getId());
                                    mBuiler.mTriggers.get(i - 1).addAction(xLinkTriggerLinkageAction);
                                }
                            }
                            setResult(mBuiler.mTriggers);
                        }
                    }
                })
                .build();
    }

    private Task doUpdateList(XLinkCoreDevice device) {
        XLog.d(TAG, "update trigger list=" + Arrays.toString(mBuiler.mTriggers.toArray()));
        return XLinkGatewayLocalTriggerBatchUpdateTask.newBuilder()
                .setCoreDevice(device)
                .setTriggers(mBuiler.mTriggers)
                .setListener(new TaskListenerAdapter<List<Boolean>>() {
                    @Override
                    public void onError(Task<List<Boolean>> task, Throwable error) {
                        setError(error);
                    }

                    @Override
                    public void onComplete(Task<List<Boolean>> task, List<Boolean> result) {
                        // As with add, the flags are matched to triggers by index and need one
                        // entry per trigger.
                        if (result.size() != mBuiler.mTriggers.size()) {
                            setError(new XLinkCoreException("result trigger count is not the same with params",
                                    400601));
                        } else {
                            // Only the triggers the gateway accepted are returned; e.g. flags
                            // [true, false, true] for T0, T1, T2 give [T0, T2], and an all-false
                            // reply gives an empty list.
                            List<XLinkTrigger> updateResult = new ArrayList<>();
                            for (int i = 0; i < result.size(); i++) {
                                if (result.get(i)) {
                                    updateResult.add(mBuiler.mTriggers.get(i));
                                }
                            }
                            setResult(updateResult);
                        }
                    }
                })
                .build();
    }

    private Task doRemoveList(XLinkCoreDevice device) {
        XLog.d(TAG, "remove trigger list=" + Arrays.toString(mBuiler.mTriggerIds.toArray()));

        return XLinkGatewayLocalTriggerBatchRemoveTask.newBuilder()
                .setCoreDevice(device)
                .setTriggerIds(mBuiler.mTriggerIds)
                .setListener(new TaskListenerAdapter<Integer>() {
                    @Override
                    public void onError(Task<Integer> task, Throwable error) {
                        setError(error);
                    }

                    @Override
                    public void onComplete(Task<Integer> task, Integer result) {
                        // Reports the trigger list instead of the sub-task's integer; after
                        // checkTriggersForRemove this list always corresponds to the ids that were
                        // sent.
                        setResult(mBuiler.mTriggers);
                    }
                })
                .build();
    }

    private void checkTriggersForUpdateOrAdd() {
        // An empty list counts the same as null, so at least one trigger is needed for add or
        // update.
        if (mBuiler.mTriggers == null
                || mBuiler.mTriggers.size() <= 0) {
            setError(new XLinkCoreException("triggers can not be empty", 400602));
        }
    }

    private void checkTriggersForRemove() {
        // Removal needs either ids or triggers, and only fails when both are null or empty.
        if ((mBuiler.mTriggerIds == null
                || mBuiler.mTriggerIds.size() <= 0)
                && (mBuiler.mTriggers == null
                || mBuiler.mTriggers.size() <= 0)) {
            setError(new XLinkCoreException("triggers or triggerIds can not be empty", 400602));
        } else {
            // If no ids were given, they are taken from the triggers, skipping null entries; if
            // every trigger is null, nothing is left to remove and the task fails.
            if (mBuiler.mTriggerIds == null
                    || mBuiler.mTriggerIds.size() <= 0) {
                List<Integer> ids = new ArrayList<>(mBuiler.mTriggers.size());
                for (XLinkTrigger trigger : mBuiler.mTriggers) {
                    if (trigger != null) {
                        ids.add(trigger.getId());
                    }
                }
                if (ids.size() <= 0) {
                    setError(new XLinkCoreException("triggers has no ids for removing", 400602));
                } else {
                    mBuiler.mTriggerIds = ids;
                }
            } else {
                // If ids were given, they take priority: placeholder triggers holding only those
                // ids replace any triggers that were set, and null ids are skipped.
                List<XLinkTrigger> triggers = new ArrayList<>(mBuiler.mTriggerIds.size());
                for (Integer id : mBuiler.mTriggerIds) {
                    if (id != null) {
                        XLinkTrigger trigger = XLinkTrigger.newBuilder().build();
                        trigger.setId(id);
                        triggers.add(trigger);
                    }
                }
                mBuiler.mTriggers = triggers;
            }
        }
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public final static class Builder extends XLinkGatewaySendPolicyTask.Builder<XLinkGatewayTriggerBatchHandleTask, Builder, List<XLinkTrigger>> {
        /**
         * Selects the dispatch in doLocal; it must be set, or onStart fails.
         */
        private HandleTriggerAction mAction;
        /**
         * Affects only ADD: it chooses the trigger type and turns on chaining of consecutive
         * triggers.
         */
        private boolean mIsAutoLinkage;

        /**
         * Updated in place on add, since each trigger receives its new id and possibly a linkage
         * action, so callers see those changes on their own objects.
         */
        private List<XLinkTrigger> mTriggers;
        /**
         * Read only for REMOVE; onStart may derive it from mTriggers.
         */
        private List<Integer> mTriggerIds;

        private Builder() {
        }

        public Builder setAutoLinkage(boolean isAutoLinkage) {
            mIsAutoLinkage = isAutoLinkage;
            return this;
        }

        public Builder setHandleTriggerAction(HandleTriggerAction action) {
            mAction = action;
            return this;
        }

        public Builder setTriggerIds(List<Integer> triggerIds) {
            mTriggerIds = triggerIds;
            return this;
        }

        public Builder setTriggers(List<XLinkTrigger> triggers) {
            mTriggers = triggers;
            return this;
        }

        @Override
        public XLinkGatewayTriggerBatchHandleTask build() {
            return new XLinkGatewayTriggerBatchHandleTask(this);
        }
    }
}
