/*
 * Holds process-wide task defaults in one lazily created instance. These are the task timeouts,
 * the default TaskExecutor, a random source for builder ids and a message-id counter that wraps
 * around. getInstance and defaultConfig return the same object, and Task.Builder reads its
 * timeouts and random id from it.
 */
package cn.aldevia.sdk.task;

import cn.aldevia.sdk.task.exector.ThreadPerTaskExecutor;

import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * TaskConfig统一管理config
 */
public class TaskConfig {

    /**
     * The JVM initialises this holder class on first access, which creates the single instance
     * once without explicit locking.
     */
    private static class LazyHolder {
        private static final TaskConfig INSTANCE = new TaskConfig();
    }

    /**
     * 默认任务超时设置15*1000ms
     */
    public static final int DEFAULT_TASK_TIMEOUT = 15 * 1000;

    /**
     * 依赖任务默认任务超时设置15*1000ms
     */
    public static final int DEFAULT_TASK_DEPENDENCE_TIMEOUT = 15 * 1000;

    /**
     * 消息id的最大值
     */
    public static final int MAX_MESSAGE_ID = 0xffff;
    /**
     * 随机数产生器
     */
    private Random mRandom = new Random();
    /**
     * 消息id计数器
     */
    private AtomicInteger mAtomicInteger = new AtomicInteger(1);
    /**
     * 任务超时时间
     */
    private int mTaskTimeout;
    /**
     * 依赖任务的超时时间
     */
    private int mTaskDependenceTimeout;

    /**
     * 任务执行器
     */
    private TaskExecutor mTaskExecutor = new ThreadPerTaskExecutor();

    public static TaskConfig getInstance() {
        return LazyHolder.INSTANCE;
    }

    public static TaskConfig defaultConfig() {
        return LazyHolder.INSTANCE;
    }

    public TaskExecutor getTaskExecutor() {
        return mTaskExecutor;
    }

    public int getTaskTimeout() {
        return mTaskTimeout;
    }

    public int getTaskDependenceTimeout() {
        return mTaskDependenceTimeout;
    }

    /**
     * Returns a value from 0 to bound minus 1, e.g. 0 to 9999 for the bound Builder passes.
     */
    public int getRandomInteger(int bound) {
        return mRandom.nextInt(bound);
    }

    /**
     * The lock makes the check and the update one step; ids run 1, 2 up to 0xffff, and the call
     * returning 0xffff resets the counter so the next id is 1.
     */
    public int getMessageId() {
        int messageId;

        synchronized (mAtomicInteger) {
            // 达到最大值后从1重新开始
            if (mAtomicInteger.get() == MAX_MESSAGE_ID) {
                messageId = mAtomicInteger.getAndSet(1);
            } else {
                messageId = mAtomicInteger.getAndIncrement();
            }

        }

        return messageId;
    }

    public void setTaskTimeout(int taskTimeout) {
        mTaskTimeout = taskTimeout;
    }

    public void setTaskDependenceTimeout(int taskDependenceTimeout) {
        mTaskDependenceTimeout = taskDependenceTimeout;
    }

    public void setTaskExecutor(TaskExecutor taskExecutor) {
        mTaskExecutor = taskExecutor;
    }
}
