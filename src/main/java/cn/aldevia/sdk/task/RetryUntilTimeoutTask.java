/*
 * Retries with backoff until a total timeout fires or a result arrives. onStart arms a timer that,
 * after mTotalTimeout ms, sets mStopped and calls markTimeout; from then on onNextRetryInterval
 * returns -1, which makes BackoffRetryTask.onRetry refuse. onStop disarms the timer. The builder
 * sets the retry count to RETRY_INDEFINITE, so the counter does not end retries before the
 * timeout.
 */
package cn.aldevia.sdk.task;

import java.util.TimerTask;

/**
 * 直到超时任务重试
 */
public abstract class RetryUntilTimeoutTask<T> extends BackoffRetryTask<T> {
    private int mTotalTimeout;
    private volatile boolean mStopped = false;
    private TimeoutTask<T> mTimeoutTask;


    public RetryUntilTimeoutTask(Builder builder) {
        super(builder);
        mTotalTimeout = builder.mTotalTimeout;
    }

    @Override
    protected int onNextRetryInterval(int currentInterval) {
        return mStopped ? -1 : super.onNextRetryInterval(currentInterval);
    }

    @Override
    public void onStart(Task<T> task) {
        if (mTotalTimeout > 0) {
            mTimeoutTask = new TimeoutTask<>(task);

            // Armed before super.onStart so any start delay counts toward the total timeout; a
            // timeout of 0 or less arms nothing.
            getExecutor().getTimerQueue().scheduleAtFixedRate(mTimeoutTask, mTotalTimeout, 1);
        }

        super.onStart(task);
    }

    @Override
    public void onStop(Task<T> task, Result<T> result) {
        TimeoutTask<T> mTimeoutTask = this.mTimeoutTask;
        if (mTimeoutTask != null) {
            mTimeoutTask.cancel();
        }
        super.onStop(task, result);
    }

    /**
     * 已有结果时不再重试, 否则一直重试直至超时; 重试超过10次时输出警告
     * @param result
     * @return
     */
    @Override
    public boolean onRetry(Result<T> result) {
        // A null Result, or one with a null value, goes on to the backoff and counter checks in
        // the parents.
        if (result != null && result.result != null) {
            return false;
        } else {
            if (getCurrentRetryCount() > 10) {
                TaskLogger.w("[RetryUntilTimeoutTask]", "[warning] retry count is more than 10 times");
                if (result != null && result.error != null) {
                    TaskLogger.e("[RetryUntilTimeoutTask]", "error msg:" + result.error.getMessage());
                }
            }
            return super.onRetry(result);
        }
    }

    protected boolean isTotalTimeout() {
        return mStopped;
    }

    public int getTotalTimeout() {
        return mTotalTimeout;
    }

    public static abstract class Builder<T extends RetryUntilTimeoutTask<V>, B extends Builder, V> extends BackoffRetryTask.Builder<T, B, V> {
        protected int mTotalTimeout = 30000;

        protected Builder() {
            super();
            mMaxRetryCount = RETRY_INDEFINITE;
        }

        public B setTotalTimeout(int totalTimeout) {
            mTotalTimeout = totalTimeout;
            return (B) this;
        }
    }

    private static class TimeoutTask<T> extends TimerTask {
        private final Task<T> mTask;

        public TimeoutTask(Task<T> task) {
            super();
            mTask = task;
        }

        @Override
        public void run() {
            ((RetryUntilTimeoutTask) mTask).mStopped = true;
            // Cancelling itself keeps the period-1 schedule from running it again, so the timeout
            // is marked once.
            cancel();
            mTask.markTimeout();
        }
    }
}
