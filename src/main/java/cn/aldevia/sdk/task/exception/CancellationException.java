/*
 * Checked exception whose message names the canceled task, or reads "null" when no task is given.
 */
package cn.aldevia.sdk.task.exception;

import cn.aldevia.sdk.task.Task;

public class CancellationException extends Exception {
    public CancellationException(Task<?> task) {
        super("task canceled: " + (task == null ? null : task.getTaskName()));
    }
}
