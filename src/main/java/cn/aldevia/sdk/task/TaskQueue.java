/*
 * Binds one executor to the queue in both directions: the constructor registers the queue with it,
 * and each submit points the task at it before handing the task over.
 */
package cn.aldevia.sdk.task;

/**
 * A queue of tasks bound to one executor.
 */
public class TaskQueue {
    private final TaskExecutor mExecutor;
    private final boolean mWaitTerminationOnStop;

    public TaskQueue(TaskExecutor executor, boolean waitTerminationOnStop) {
        mExecutor = executor;
        mWaitTerminationOnStop = waitTerminationOnStop;
        executor.setQueue(this);
    }

    public void submit(Task<?> task) {
        submitTaskToExecutor(task, true);
    }

    /** initTask false resubmits a retried task as it is. */
    public void submitTaskToExecutor(Task<?> task, boolean initTask) {
        if (task != null) {
            task.setExecutor(mExecutor);
        }
        mExecutor.submitAndExecute(task, initTask);
    }

    public TaskExecutor getExecutor() {
        return mExecutor;
    }

    void stop(boolean waitTermination) {
        // Passes true to terminate only when both the caller and the constructor flag ask for it.
        // The method is package-private, so only this package stops a queue.
        mExecutor.terminate(waitTermination && mWaitTerminationOnStop);
    }
}
