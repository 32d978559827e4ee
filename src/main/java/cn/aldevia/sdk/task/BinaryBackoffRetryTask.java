/*
 * Replaces the fixed retry interval with a randomized binary backoff: each wait is a base interval
 * times a random multiple whose range grows with the retry count up to a cap.
 */
package cn.aldevia.sdk.task;

import java.util.Random;

/**
 * 二进制退避算法
 *
 * C_W          - 基础传输时间
 * DV_BASE      - 退避基数
 * DV_MAX_COUNT - 最大计数
 *
 * DV_WAIT_BASE - 等待基数      = Math.pow(DV_BASE, Math.min(DV_COUNT, DV_MAX_COUNT))
 * DV_RAND      - 随机获取的数  = [0, DV_WAIT_BASE) 内的随机整数
 * TOTAL_WAIT   - 等待时间      = C_W * DV_RAND
 */
public abstract class BinaryBackoffRetryTask<T> extends BackoffRetryTask<T> {
    private int mBase;
    private int mMaxExponent;
    private int mInterval;
    private Random mRandom = new Random();

    protected BinaryBackoffRetryTask(BinaryBackoffRetryTask.Builder builder) {
        super(builder);

        mBase = builder.mBackOffBase;
        mMaxExponent = builder.mBackOffMaxExponent;
        mInterval = builder.mBackOffBaseInterval;
    }

    @Override
    protected int onNextRetryInterval(int currentInterval) {
        // With the defaults, count 3 gives nextInt(2^3 = 8), so a wait of 0 to 7000 ms; counts of
        // 4 or more stay capped at 16, so 0 to 15000 ms. Count 0 gives nextInt(1), always 0, so no
        // wait.
        return mInterval * mRandom.nextInt((int) Math.pow(mBase, Math.min(getCurrentRetryCount(), mMaxExponent)));
    }

    public abstract static class Builder<T extends BinaryBackoffRetryTask<V>, B extends Builder, V> extends BackoffRetryTask.Builder<T, B, V> {
        protected int mBackOffBase = 2;
        protected int mBackOffMaxExponent = 4;
        protected int mBackOffBaseInterval = 1000;

        protected Builder() {
            super();
        }

        public B setBackOffBase(int base) {
            mBackOffBase = base;
            return (B) this;
        }

        public B setBackOffMaxExponent(int maxExponent) {
            mBackOffMaxExponent = maxExponent;
            return (B) this;
        }

        public B setBackOffBaseInterval(int backOffBaseInterval) {
            mBackOffBaseInterval = backOffBaseInterval;
            return (B) this;
        }
    }
}
