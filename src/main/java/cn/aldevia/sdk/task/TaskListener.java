/*
 * Callbacks a Task reports to: start, error, completion with its result, and retry.
 */
package cn.aldevia.sdk.task;

public interface TaskListener<T> {
    void onStart(Task<T> task);

    void onError(Task<T> task, Throwable exception);

    void onComplete(Task<T> task, T result);

    void onRetry(Task<T> task, T result);
}
