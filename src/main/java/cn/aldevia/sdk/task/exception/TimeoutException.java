/*
 * Checked exception naming the timed-out task, or "null" when no task is given.
 */
package cn.aldevia.sdk.task.exception;

import cn.aldevia.sdk.task.Task;

public class TimeoutException extends Exception {
    public TimeoutException(Task<?> task) {
        super("task timeout: " + (task == null ? null : task.getTaskName()));
    }
}
