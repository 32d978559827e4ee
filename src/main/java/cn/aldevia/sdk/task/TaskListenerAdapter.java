package cn.aldevia.sdk.task;

/**
 * Task回调监听
 *
 */
public class TaskListenerAdapter<T> implements TaskListener<T> {
    /**
     * task开始时的回调函数
     * @param task task
     */
    @Override
    public void onStart(final Task<T> task) {

    }

    /**
     * task出现异常的回调函数
     * @param task task
     * @param exception 异常信息
     */
    @Override
    public void onError(final Task<T> task, final Throwable exception) {

    }

    /**
     * task执行完毕后的回调函数
     * @param task task
     * @param t    返回结果
     */
    @Override
    public void onComplete(final Task<T> task, final T t) {

    }

    /**
     * Called instead of onError or onComplete when onRetry() asks for another attempt; result is
     * the previous success value or null.
     */
    public void onRetry(final Task<T> task, final T result) {

    }
}
