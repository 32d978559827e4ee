/*
 * Runs one HTTP API call as a task that retries until a timeout. execute first asks
 * checkIsInvalidRequestParams for an error; if there is none, it runs processBeforeHttpCall, gets
 * the call from provideApiCall and enqueues it. The callback turns a non-null body into the task
 * result unless interruptApiResult returns true, and turns failures into errors. Every error
 * passes through setError, which wraps it as an XLinkCoreException so that onRetry can read its
 * code. onStop cancels the stored call if it has not run yet.
 */
package cn.aldevia.sdk.v5.module.http;

import cn.aldevia.sdk.common.JsonBuilder;
import cn.aldevia.sdk.common.XLog;
import cn.aldevia.sdk.common.http.HttpException;
import cn.aldevia.sdk.common.http.HttpRunnable;
import cn.aldevia.sdk.common.http.SimpleHttpCallback;
import cn.aldevia.sdk.core.XLinkCoreException;
import cn.aldevia.sdk.core.error.XLinkErrorCodeHelper;
import cn.aldevia.sdk.core.task.XLinkRetryUntilTimeoutTask;
import cn.aldevia.sdk.task.RetryUntilTimeoutTask;
import cn.aldevia.sdk.task.Task;

public abstract class XLinkHttpRequestTask<T> extends XLinkRetryUntilTimeoutTask<T> {
    private static final String logTag = "XLinkHttpRequestTask";

    protected XLinkHttpRequestTask(Builder builder) {
        super(builder);
    }

    /**
     * Set only on the valid branch of execute. It stays null before execute or when the parameters
     * are rejected, and onStop resets it to null after cancelling.
     */
    private HttpRunnable<T> httpCall;

    @Override
    public void execute() throws Exception {
        XLinkCoreException errorIfParamsInvalid = checkIsInvalidRequestParams();
        // A rejected request sets the error and stops here: processBeforeHttpCall does not run and
        // no call is made.
        if (errorIfParamsInvalid != null) {
            XLog.d(getTaskName(), "request invalid:" + errorIfParamsInvalid.toString());
            setError(errorIfParamsInvalid);
        } else {
            processBeforeHttpCall();
            httpCall = provideApiCall();
            httpCall.enqueue(new SimpleHttpCallback<T>() {
                @Override
                public void onSuccess(T result) {
                    // A null body counts as a failure, so the task never completes with a null
                    // result from this path.
                    if (result != null) {
                        XLog.d(getTaskName(), "api result: " + printResult(result));
                        if (!interruptApiResult(result)) {
                            setResult(result);
                        }
                    } else {
                        setError(new HttpException("result is null"));
                    }
                }

                @Override
                public void onError(int httpCode, Throwable thr) {
                    XLinkCoreException exception = null;
                    // When no throwable is given, a generic XLinkCoreException with code 400102 is
                    // used so the error still carries a code.
                    if (thr != null) {
                        exception  = XLinkErrorCodeHelper.wrapXLinkCoreException(thr);
                    } else {
                        exception = new XLinkCoreException("none api exception", 400102);
                    }
                    XLinkHttpRequestTask.this.setError(exception);
                }

                @Override
                public void onCancel(HttpRunnable<T> httpRunnable) {
                    // Cancelling the HTTP call cancels the whole task.
                    XLinkHttpRequestTask.this.cancel();
                }
            });
        }
    }

    @Override
    public void onStop(Task<T> task, Result<T> result) {
        // Only a call that has not executed yet is cancelled and cleared; a call that has already
        // run is left as it is.
        if (httpCall != null && !httpCall.isExecuted()) {
            XLog.d(logTag, "http request task isExecuted=" + httpCall.isExecuted());
            httpCall.cancel();
            httpCall = null;
        }
        super.onStop(task, result);
    }

    @Override
    public boolean onRetry(Result<T> result) {
        Throwable exception = result.error;
        int errorCode = XLinkErrorCodeHelper.getErrorCodeFromException(exception);
        // Code 400104 is checked before the type test, so it is retried even if its type would
        // otherwise block a retry.
        if (errorCode == 400104) {
            return true;
        }
        // request-type errors are not retried
        if (XLinkErrorCodeHelper.getErrorTypeFromCode(errorCode) == 10) {
            return false;
        } else {
            return super.onRetry(result);
        }
    }

    @Override
    public void setError(Throwable error, boolean noRetry) {
        // Errors from the callbacks and from subclasses all arrive here, so onRetry always sees a
        // wrapped exception with a code.
        XLinkCoreException e = XLinkErrorCodeHelper.wrapXLinkCoreException(error);
        super.setError(e, noRetry);
    }

    protected HttpRunnable<T> getHttpCall() {
        return httpCall;
    }

    /**
     * 发送请求之前处理的回调
     */
    protected void processBeforeHttpCall() {

    }

    /**
     * 此回调在请求成功的时候回调，如果在回调中返回true，则会中断任务，需手动调用{@link #setResult(Object)}来设置task的result
     *
     * @param result api result
     * @return 返回false，代表任务继续，是setResult，返回true，代表中断任务执行，需要手动调用setResult
     */
    protected boolean interruptApiResult(T result) {
        return false;
    }

    /**
     * 打印请求结果到log，可根据子类返回的结果复写此方法（不打印敏感log）
     */
    protected String printResult(T result) {
        return JsonBuilder.toJson(result).toString();
    }

    /**
     * 检测所有的输入参数，如果存在非法的则返回相应的异常, 返回null表示都有效
     *
     * @return 如果都有效则返回空，否则返回异常信息
     */
    protected XLinkCoreException checkIsInvalidRequestParams() {
        return null;
    }

    protected abstract HttpRunnable<T> provideApiCall();

    public abstract static class Builder<T extends XLinkHttpRequestTask<V>, B extends Builder, V> extends RetryUntilTimeoutTask.Builder<T, B, V> {
        protected Builder() {
            // This goes through the overridden setTimeout, so the default gives a total of 15000
            // and a per-attempt value of 15100.
            setTimeout(15000);
        }

        @Deprecated
        @Override
        public B setTotalTimeout(int totalTimeout) {
            // This is a no-op that ignores the argument; the total timeout is set only through
            // setTimeout.
            return (B)this;
        }

        @Override
        public B setTimeout(int timeout) {
            // With an input of 30000, the total timeout becomes 30000 and the per-attempt timeout
            // becomes 30100, 100 more than the total.
            super.setTotalTimeout(timeout);//添加总timeout设置
            return super.setTimeout(timeout + 100);
        }
    }
}
