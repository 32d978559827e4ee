/*
 * Adapts a Task to XGTask by passing the same stored instance to XLinkSDK.startTask on start and
 * to XLinkSDK.stopTask on cancel.
 */
package cn.aldevia.home.sdk.task;

import cn.aldevia.sdk.task.Task;
import cn.aldevia.sdk.v5.module.main.XLinkSDK;

/**
 * 包装 XLink SDK 任务
 */
public class XGSDKTask extends XGTask {

    private final Task task;

    public XGSDKTask(Task task) {
        this.task = task;
    }

    @Override
    public void start() {
        XLinkSDK.startTask(task);
    }

    @Override
    public void cancel() {
        XLinkSDK.stopTask(task);
    }
}
