/*
 * Adds error handling to the timeout-bound retry task: cancel-coded errors on a task that is not
 * canceled are dropped, and errors that XLinkErrorCodeHelper rates fatal stop retrying at once.
 */
package cn.aldevia.sdk.core.task;

import cn.aldevia.sdk.common.XLog;
import cn.aldevia.sdk.core.error.XLinkErrorCodeHelper;
import cn.aldevia.sdk.task.RetryUntilTimeoutTask;
import cn.aldevia.sdk.task.Task;

/**
 * 添加默认处理 error 的方式
 */

public abstract class XLinkRetryUntilTimeoutTask<T> extends RetryUntilTimeoutTask<T> {

    public XLinkRetryUntilTimeoutTask(Builder builder) {
        super(builder);
    }

    /**
     * An error coded 300102 while isCanceled() is false is logged and returned from without
     * reaching super, so no error is recorded and the task keeps going; on a canceled task the
     * same code passes through.
     */
    @Override
    public void setError(Throwable error, boolean doOnError) {
        // 300102: TASK_CANCELED
        if (XLinkErrorCodeHelper.wrapXLinkCoreException(error).getErrorCode() == 300102
                && !isCanceled()) {
            XLog.d(getTaskName(), "exception is TASK_CANCELED but task isn't canceled" +
                    " so ignores this cancel exception");
            return;
        }
        super.setError(error, doOnError);
    }

    @Override
    public boolean onRetry(Result<T> result) {
        // Returning false here skips the parent's timeout, backoff and retry count checks.
        if (XLinkErrorCodeHelper.isFatalError(result.error)) {
            return false;
        } else {
            return super.onRetry(result);
        }
    }

    @Override
    public void setResult(T result) {
        super.setResult(result);
    }

    @Override
    public void setResult(T result, boolean doOnResult) {
        super.setResult(result, doOnResult);
    }
}
