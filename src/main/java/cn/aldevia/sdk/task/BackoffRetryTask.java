/*
 * Waits a set interval between retries and lets a result, an error, a timeout or a cancel cut that
 * wait short. beforeRetry asks onNextRetryInterval for the next interval, stores it, and blocks on
 * mWaitLock until the deadline passes or cancelWaiting clears mShouldWait. onRetry refuses when
 * the stored interval is negative or the task was canceled, and otherwise defers to the retry
 * counter.
 */
package cn.aldevia.sdk.task;

public abstract class BackoffRetryTask<T> extends MaxRetryTask<T> {
    private int mCurrentRetryInterval = 0;

    protected BackoffRetryTask(Builder builder) {
        super(builder);
        // The builder value seeds the first interval; the default onNextRetryInterval returns it
        // unchanged, so retries wait a fixed time unless a subclass overrides it.
        mCurrentRetryInterval = builder.mRetryInterval;
    }

    private final Object mWaitLock = new Object();
    private volatile boolean mShouldWait = true;
    private volatile boolean mShouldNotRetry = false;

    @Override
    protected void beforeRetry(Result<T> result) {
        super.beforeRetry(result);

        try {
            // An interval of 0 means retry at once; a negative one skips the wait and also makes
            // onRetry refuse.
            if ((mCurrentRetryInterval = onNextRetryInterval(mCurrentRetryInterval)) > 0) {
                long timeout = 0;

                synchronized (mWaitLock) {
                    // Reset under the lock so each retry waits afresh, unless cancel already set
                    // mShouldNotRetry, in which case the loop is skipped.
                    mShouldWait = !mShouldNotRetry;
                    long waitTimeout = mCurrentRetryInterval;
                    timeout = System.currentTimeMillis() + (waitTimeout = mCurrentRetryInterval);
                    // 被唤醒后若未到截止时间且仍需等待, 则继续等待剩余时间
                    while (mShouldWait) {
                        mWaitLock.wait(waitTimeout);
                        long curTime = System.currentTimeMillis();
                        if (curTime >= timeout) {
                            break;
                        } else {
                            waitTimeout = timeout - curTime;
                        }
                    }
                }
            }
        } catch (InterruptedException e) {
            // Restores the interrupt flag for callers; the wait just ends early.
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public boolean onRetry(Result<T> result) {
        if (mCurrentRetryInterval < 0) {
            return false;
        }
        if (mShouldNotRetry) {
            return false;
        }
        return super.onRetry(result);
    }

    protected int getCurrentRetryInterval() {
        return mCurrentRetryInterval;
    }

    protected int onNextRetryInterval(int currentInterval) {
        return currentInterval;
    }

    @Override
    public void setError(Throwable error) {
        super.setError(error);

        cancelWaiting();
    }

    @Override
    public void setResult(T result, boolean notify) {
        super.setResult(result, notify);

        cancelWaiting();
    }

    @Override
    public void markTimeout() {
        super.markTimeout(true);

        cancelWaiting();
    }

    @Override
    public void cancel() {
        // Set before waking the waiter so a later beforeRetry does not wait and onRetry refuses.
        mShouldNotRetry = true;
        cancelWaiting();
        super.cancel(true);
    }

    public boolean isRetryWaiting() {
        return mShouldWait;
    }

    protected void cancelWaiting() {
        synchronized (mWaitLock) {
            mShouldWait = false;
            mWaitLock.notifyAll();
        }
    }

    public static abstract class Builder<T extends BackoffRetryTask<V>, B extends Builder, V> extends MaxRetryTask.Builder<T, B, V> {
        protected int mRetryInterval = 0;

        protected Builder() {
            super();
        }

        public B setRetryInterval(int interval) {
            mRetryInterval = interval;
            return (B) this;
        }
    }
}
