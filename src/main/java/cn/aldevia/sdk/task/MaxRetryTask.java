/*
 * Caps retries with a counter: each onRetry call compares the count with the builder's maximum,
 * default 5, and then increments it.
 */
package cn.aldevia.sdk.task;

public abstract class MaxRetryTask<T> extends DelayTask<T> {
    public static final int RETRY_NONE = 0;
    public static final int RETRY_INDEFINITE = Integer.MAX_VALUE;

    private int mCurrentRetryCount = 0;
    private int mMaxRetryCount;

    protected MaxRetryTask(Builder builder) {
        super(builder);
        mMaxRetryCount = builder.mMaxRetryCount;
    }

    /**
     * With a maximum of 5 the calls at counts 0 to 4 return true and the sixth returns false;
     * RETRY_NONE refuses the first call. The count rises on refused calls too.
     */
    @Override
    public boolean onRetry(Result<T> result) {
        // 先用当前计数判定, 再自增
        return mCurrentRetryCount++ < mMaxRetryCount;
    }

    public int getCurrentRetryCount() {
        return mCurrentRetryCount;
    }

    public void resetRetryCount() {
        mCurrentRetryCount = 0;
    }

    public void setRetryCount(int count) {
        mCurrentRetryCount = count;
    }

    public int getMaxRetryCount() {
        return mMaxRetryCount;
    }

    public static abstract class Builder<T extends MaxRetryTask<V>, B extends Builder, V> extends DelayTask.Builder<T, B, V> {
        protected int mMaxRetryCount = 5;

        protected Builder() {
            super();
        }

        public B setMaxRetryCount(int maxRetryCount) {
            mMaxRetryCount = maxRetryCount;
            return (B) this;
        }
    }
}
