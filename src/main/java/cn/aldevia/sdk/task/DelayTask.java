/*
 * Holds a task's start for a configured delay, which any final outcome ends early. onStart blocks
 * the starting thread on a one-count latch for up to mDelay ms, and setError, setResult,
 * markTimeout and cancel each count that latch down.
 */
package cn.aldevia.sdk.task;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * 任务延迟执行
 */
public abstract class DelayTask<T> extends Task<T> {
    private int mDelay;
    private CountDownLatch mLock;

    protected DelayTask(Builder builder) {
        super(builder);
        mDelay = builder.mDelay;
    }

    @Override
    public void onStart(Task<T> task) {
        super.onStart(task);
        if (mDelay > 0) {
            try {
                // A fresh latch per start, so a count-down from an earlier run cannot skip this
                // delay.
                mLock = new CountDownLatch(1);
                mLock.await(mDelay, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void setError(Throwable error) {
        super.setError(error);
        countDown();
    }

    @Override
    public void setResult(T result, boolean notify) {
        super.setResult(result, notify);
        countDown();
    }

    @Override
    public void markTimeout() {
        super.markTimeout();
        countDown();
    }

    @Override
    public void cancel() {
        super.cancel();
        countDown();
    }

    private void countDown() {
        // Read into a local once so the null check and the count-down use the same latch even if
        // onStart replaces the field meanwhile.
        CountDownLatch mLock = this.mLock;
        if (mLock != null) {
            mLock.countDown();
        }
    }

    public static abstract class Builder<T extends DelayTask<V>, B extends Builder, V> extends Task.Builder<T, B, V> {
        private int mDelay = 0;

        protected Builder() {
            super();
        }

        public B setDelay(int delay) {
            mDelay = delay;
            return (B) this;
        }
    }
}
