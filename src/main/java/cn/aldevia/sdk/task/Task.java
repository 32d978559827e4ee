/*
 * Defines an abstract unit of work that a TaskExecutor runs, stores one Result for it and reports
 * that Result to listeners. run() moves the task from PENDING to RUNNING and calls the subclass's
 * execute(). It also turns anything thrown into an error Result. setResult, setError, markTimeout
 * and cancel all go through the same first-write-wins check, and the first stored Result queues a
 * TaskAfterExecutedRunnable. That runnable holds mAfterExecuteLock, so it waits for execute() to
 * return. It then asks onRetry whether to resubmit the task or to move it to STOPPED and call
 * onStop and the listener. Concrete tasks are built through a Builder subclass that supplies the
 * id, timeout, tag and dependence settings.
 */
package cn.aldevia.sdk.task;

import cn.aldevia.sdk.task.exception.CancellationException;
import cn.aldevia.sdk.task.exception.DependenceTimeoutException;
import cn.aldevia.sdk.task.exception.TimeoutException;

import org.jetbrains.annotations.NotNull;

import java.util.Timer;
import java.util.concurrent.Future;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Task类
 */
public abstract class Task<T> implements Runnable {
    private static final String TAG = "Task";

    private String mTaskName;
    private int mId;
    private int mTimeout;
    private String mTag;

    /**
     * Written by handleShouldRetry on the after-execute thread and read by run() on the
     * resubmitted attempt, so it is volatile to make the retry decision visible across threads.
     */
    private volatile boolean mShouldRetry;

    /**
     * Starts at INIT; TaskExecutor sets PENDING on first submission, and changeState later moves
     * it to RUNNING and STOPPED.
     */
    private State mState = State.INIT;

    /**
     * Held by run() while execute() runs and by TaskAfterExecutedRunnable while it handles the
     * outcome, so result handling cannot start before execute() has returned.
     */
    private Lock mAfterExecuteLock;

    /**
     * Serialises whole run() bodies, so a retry submitted while the previous attempt is still
     * unwinding waits for it to finish.
     */
    private Lock mExecuteLock;

    /**
     * Null means no outcome yet; the first non-forced write wins, and run() clears it before each
     * attempt so a retry starts empty.
     */
    private Result<T> mResult;

    /**
     * Only consulted by isCanceled when no executor is attached; it is set even when cancel()
     * returns early because a result already exists.
     */
    private boolean mIsAlreadyCanceled;

    /**
     * Set whenever a result is stored so that run() skips execute(); cleared at the end of run()
     * and before a retry is resubmitted.
     */
    private boolean mInterrupted;

    private Builder mBuilder;

    private TaskListener<T> mTaskListener;

    private TaskStateListener mTaskStateListener;

    private TaskExecutor mExecutor;

    private int mDependenceTimeout;

    /**
     * 依赖任务的标签
     */
    private String mDependenceTag;

    /**
     * 用于在任务执行完成/需要重试的时候调用
     */
    private Runnable mAfterExecuteRunnable = new TaskAfterExecutedRunnable<>(this);

    /**
     * 任务状态变化监听对象
     */
    interface TaskStateListener {
        /**
         * Called by changeState only when the state actually differs, with the old and new value.
         */
        void onTaskStateChanged(Task task, State from, State to);
    }

    /**
     * 构造函数
     *
     * @param id           任务的id
     * @param timeout      任务执行超时时间
     * @param taskListener 任务监听对象
     */
    private Task(int id, int timeout, TaskListener<T> taskListener) {
        mTimeout = timeout;

        mId = id;

        mTaskListener = taskListener;

        mAfterExecuteLock = new ReentrantLock();

        mExecuteLock = new ReentrantLock();

        // An id of 0 means none was given, so the identity hash from Object is used; calling super
        // avoids this class's hashCode, which would just return the 0.
        if (mId == 0) {
            mId = super.hashCode();
        }
    }

    /**
     * The log call also fixes the default task name, because getTaskName fills it from the class
     * name on first use.
     */
    public Task(Task.Builder builder) {
        this(builder.getId(), builder.getTimeout(), builder.getListener());
        mBuilder = builder;
        mTag = builder.getTag();
        mDependenceTag = builder.getDependenceTag();
        mDependenceTimeout = builder.mDependenceTimeout;
        TaskLogger.i(TAG, "Task Name:" + getTaskName());
    }

    /**
     * 获取任务状态
     *
     * @return 任务状态
     */
    public State getState() {
        return mState;
    }

    /**
     * 设置状态
     *
     * @param state 状态类型
     */
    public void setState(State state) {
        mState = state;
    }

    /**
     * 获取任务执行超时时间
     *
     * @return 任务执行超时时间
     */
    public int getTimeout() {
        return mTimeout;
    }

    /**
     * 获取任务的id
     *
     * @return task的id
     */
    public int getId() {
        return mId;
    }

    /**
     * 设置task的名字
     *
     * @param taskName task的名字
     */
    public void setTaskName(String taskName) {
        // Appends the id (hashCode returns mId) to keep names distinct, e.g. name "Foo" with id 42
        // becomes "Foo-42"; null clears it so the default is rebuilt later.
        mTaskName = taskName != null ? taskName.concat("-").concat(String.valueOf(this.hashCode())) : null;
    }

    /**
     * 获取task的名字
     *
     * @return 名字, task的名字默认为类名
     */
    public final String getTaskName() {
        // Lazily defaults to the fully qualified class name plus the id suffix.
        if (mTaskName == null) {
            setTaskName(getClass().getName());
        }
        return mTaskName;
    }

    public String getTag() {
        return mTag;
    }

    public void setTag(String tag) {
        mTag = tag;
    }

    /**
     * 设置taskExector
     *
     * @param exector taskExector
     */
    public void setExecutor(TaskExecutor exector) {
        mExecutor = exector;
    }

    /**
     * 获取taskExecutor
     *
     * @return taskExecutor
     */
    public TaskExecutor getExecutor() {
        return mExecutor;
    }

    protected Timer getTimerQueue() {
        // Goes through the executor, so it fails with NullPointerException before setExecutor has
        // been called.
        return getExecutor().getTimerQueue();
    }

    /**
     * 获取listener
     *
     * @return listener
     */
    public TaskListener<T> getTaskListener() {
        return mTaskListener;
    }

    /**
     * 获取依赖任务的超时时间
     *
     * @return 依赖任务的超时时间（ms）
     */
    public int getDependenceTimeout() {
        return mDependenceTimeout;
    }

    /**
     * 设置依赖任务的超时时间
     *
     * @param dependenceTimeout 依赖任务的超时时间（ms）
     */
    public void setDependenceTimeout(int dependenceTimeout) {
        mDependenceTimeout = dependenceTimeout;
    }

    /**
     * Asks the executor for the Future it tracks for this task; once the task stops the executor
     * drops that Future and this returns false.
     */
    public boolean isCanceled() {
        if (mExecutor != null) {
            Future future = mExecutor.getFutureOfTask(this);
            return future != null && future.isCancelled();
        } else {
            TaskLogger.w(TAG, "[task.isCanceled() with mIsAlreadyCanceled = "
                    + mIsAlreadyCanceled + "] - checking if task has been canceled" +
                    " but executor not exist,executor should be there if task already started.");
            return mIsAlreadyCanceled;
        }
    }

    /**
     * 设置结果
     *
     * @param result 执行结果
     */
    public void setResult(T result) {
        setResult(result, false);
    }

    /**
     * 设置错误
     *
     * @param throwable 错误
     */
    public synchronized void setError(Throwable throwable) {
        setError(throwable, false);
    }

    /**
     * 标志为超时任务
     */
    public synchronized void markTimeout() {
        markTimeout(false);
    }

    /**
     * 取消任务
     */
    public synchronized void cancel() {
        cancel(false);
    }

    /**
     * 设置结果
     *
     * @param result 执行结果
     * @param force  是否强制设置结果
     */
    public void setResult(T result, boolean force) {
        innerSetResult(result, null, force);
    }

    /**
     * 设置错误
     *
     * @param throwable 错误
     * @param force     是否强制设置错误
     */
    public void setError(Throwable throwable, boolean force) {
        innerSetResult(null, throwable, force);
    }

    /**
     * 标志为超时任务
     *
     * @param force 如果已经执行完成，是否采用超时结果
     */
    public synchronized void markTimeout(boolean force) {
        // The error is stored first and is ignored if a result exists and force is false; the
        // executor's cancelTask then interrupts the worker thread if the Future is still tracked.
        setError(new TimeoutException(this), force);
        if (mExecutor != null) {
            mExecutor.cancelTask(this);
        }
    }

    /**
     * 取消任务
     *
     * @param force 如果已经执行完成，是否采用取消结果
     */
    public synchronized void cancel(boolean force) {
        TaskLogger.d(TAG, "cancel task:" + getTaskName());
        mIsAlreadyCanceled = true;
        boolean hasSet = resultHasSet();
        if (!force && hasSet) {
            return;
        }

        // Reached only when no result exists or force is true, so a forced cancel replaces a
        // finished result.
        mResult = new Result<>(new CancellationException(this));
        // Makes run() return before execute() if the task has not started yet.
        mInterrupted = true;

        // 为了保证在结果已设置（此时线程池中已存在AfterExecutedRunnable的情况下）
        // 不再添加多一个AfterExecutedRunnable
        if (!hasSet) {
            // With force on an already set result, the handling runnable that is already queued
            // picks up this cancellation instead.
            invokeAfterExecuteRunnable();
        }

        // cancel(true) on the Future interrupts a running execute(), which run() turns into a
        // CancellationException that is then ignored because a result is already set.
        if (mExecutor != null) {
            mExecutor.cancelTask(this);
        }
    }

    /**
     * 获取任务Builder
     *
     * @return 任务Builder
     */
    @SuppressWarnings("unused")
    @NotNull
    protected <B extends Builder> B getBuilder() {
        // Unchecked cast; a caller asking for the wrong Builder subtype gets a ClassCastException
        // where the value is used, not here.
        return (B) mBuilder;
    }

    /**
     * 获取任务状态变化Listener
     *
     * @return Listener
     */
    TaskStateListener getTaskStateListener() {
        return mTaskStateListener;
    }

    /**
     * 设置任务状态变化Listener
     *
     * @param taskStateListener Listener
     */
    void setTaskStateListener(TaskStateListener taskStateListener) {
        mTaskStateListener = taskStateListener;
    }

    /**
     * 设置当前task的result，若传进来的result和throwable同时为空则直接返回，
     * 同时不为空时以result为准
     *
     * @param result    结果集
     * @param throwable 出错时的异常堆栈
     * @param force     是否强制设置结果
     */
    synchronized void innerSetResult(T result, Throwable throwable, boolean force) {
        // Both null is a no-op; when both are given the value wins, so setResult(x) never carries
        // an error.
        if (result == null && throwable == null) {
            return;
        }

        // E.g. setResult(a) then setError(e) keeps a; setError(e, true) replaces it with e but
        // queues no second handling runnable.
        boolean hasSet = resultHasSet();
        if(!force && hasSet) {
            return;
        }


        if (result != null) {
            mResult = new Result<>(result);
        } else {
            mResult = new Result<>(throwable);
        }

        // Prevents execute() from starting if run() has not reached it yet.
        mInterrupted = true;
        // 为了保证在结果已设置（此时线程池中已存在AfterExecutedRunnable的情况下）
        // 不再添加多一个AfterExecutedRunnable
        if (!hasSet) {
            invokeAfterExecuteRunnable();
        }
    }

    /**
     * Task执行体
     */
    @Override
    public void run() {
        // execute() is expected to store the outcome itself through setResult or setError;
        // returning normally without one queues no handling, and the task stays RUNNING until
        // something else stores a result.
        boolean afterExecuteLocked = false;
        // 上锁
        try {
            mExecuteLock.lock();
            // A retry arrives with the state still RUNNING, so the PENDING check and the onStart
            // callbacks run only on the first attempt.
            if (!mShouldRetry) {
                if (mState != State.PENDING) {
                    // Thrown inside the try block, so it is caught below and stored as the task's
                    // error rather than escaping to the pool.
                    throw new IllegalStateException(this + " not in PENDING state");
                }
                changeState(State.RUNNING);
                internalOnStart();
            }

            // Synchronised with innerSetResult so that a cancel or timeout racing with startup is
            // either seen here or lands after mResult is cleared.
            synchronized (this) {
                if (mInterrupted) {
                    return;
                }

                // Drops the previous attempt's result so resultHasSet is false again and the new
                // attempt can store its own.
                mResult = null;
            }
            // 使用mAfterExecuteLock保证执行完毕后处理result的处理与与当前正在执行中的任务不冲突
            mAfterExecuteLock.lock();
            // Records that the lock is held so the catch blocks unlock it only when it was taken.
            afterExecuteLocked = true;

            // 若当前已经是被中断的任务则不执行
            if (!mInterrupted) {
                TaskLogger.d("task", getTaskName() + " on execute()");
                // If execute() stores a result on this thread and the executor service is gone,
                // the handling runs inline here; the reentrant lock lets it proceed instead of
                // deadlocking.
                this.execute();
            }
            // 释放锁
            mAfterExecuteLock.unlock();
        } catch (InterruptedException e) {
            // 捕捉到异常的情况下释放锁
            mInterrupted = false;
            // Interruption usually comes from Future.cancel(true) in cancel or markTimeout, whose
            // result is already stored, so this CancellationException is then ignored.
            if (afterExecuteLocked) {
                mAfterExecuteLock.unlock();
            }
            setError(new CancellationException(this));
        } catch (Throwable throwable) {
            // 捕捉到异常的情况下释放锁
            TaskLogger.e(TAG, "execute task Throwable:" + throwable);
            throwable.printStackTrace();
            mInterrupted = false;
            if (afterExecuteLocked) {
                mAfterExecuteLock.unlock();
            }
            // Any failure from execute() or from the PENDING check becomes the task's error unless
            // a result was already set.
            setError(throwable);
        } finally {
            // 放锁
            mInterrupted = false;
            // mInterrupted is cleared so a retry can run execute() again.
            mExecuteLock.unlock();
        }
    }

    /**
     * 执行的方法,被Task执行的时候调用
     */
    public abstract void execute() throws Exception;


    /**
     * When there is no executor or its service is shut down, for example after terminate, the
     * handling runs synchronously on the calling thread.
     */
    private void invokeAfterExecuteRunnable() {
        if (getExecutor() != null
                && getExecutor().getExecutorService() != null
                && !getExecutor().getExecutorService().isShutdown()){
            getExecutor().getExecutorService().submit(mAfterExecuteRunnable);
        } else {
            TaskLogger.e(TAG, "invokeAfterExecuteRunnable in current thread");
            mAfterExecuteRunnable.run();
        }
    }

    private void changeState(State state) {
        State old = mState;
        mState = state;
        // TaskExecutor's listener relies on these transitions to report start and stop and to drop
        // its Future and timer.
        if (mTaskStateListener != null && !old.equals(state)) {
            mTaskStateListener.onTaskStateChanged(this, old, state);
        }
    }

    /**
     * The task's own hook runs before the listener's onStart.
     */
    private void internalOnStart() {
        onStart(this);
        TaskListener listener = mTaskListener;
        if (listener != null) {
            listener.onStart(this);
        }
    }

    /**
     * Assumes mResult is set; an error takes precedence, so onError is called and onComplete is
     * not.
     */
    private void internalOnStop() {
        onStop(this, mResult);
        TaskListener listener = mTaskListener;
        if (listener != null) {
            if (mResult.error != null) {
                listener.onError(this, mResult.error);
            } else {
                listener.onComplete(this, mResult.result);
            }
        } else {
            TaskLogger.d(TAG, "task listener is null and nothing will be called back");
        }
    }

    /**
     * One instance per task is reused for every attempt; it ties the retry decision and the final
     * callbacks to the same lock that run() holds.
     */
    private static class TaskAfterExecutedRunnable<K> implements Runnable {
        final Task<K> mTask;
        public TaskAfterExecutedRunnable(@NotNull Task<K> task) {
            mTask = task;
        }

        @Override
        public void run() {
            // 使用mAfterExecuteLock保证执行完毕后处理result的处理与与当前正在执行中的任务不冲突
            mTask.mAfterExecuteLock.lock();
            // Exceptions thrown by hooks or listeners are logged and swallowed so the lock is
            // still released below.
            try {
                K result = mTask.handleShouldRetry();

                mTask.handleResultOnStop(result);

            } catch (Exception e) {
                TaskLogger.e(TAG, "error occur when handle result of task", e);
            }
            mTask.mAfterExecuteLock.unlock();
        }
    }

    /**
     * 处理是否需要重新执行当前task
     *
     * @return 需要重新执行时返回当前结果，否则返回null
     */
    private T handleShouldRetry() {
        // Cancellation and dependence timeouts are final and never reach beforeRetry or onRetry; a
        // missing result is logged but still passed on as null.
        if (mResult == null ||
                (!(mResult.error instanceof CancellationException)
                        && !(mResult.error instanceof DependenceTimeoutException))) {
            if (mResult == null) {
                TaskLogger.e(TAG, "mResult is null! " + Thread.currentThread() + " | " + getTaskName());
            }
            // 回调处理结果，再进行处理
            beforeRetry(mResult);
            mShouldRetry = onRetry(mResult);
        } else {
            mShouldRetry = false;
        }

        // Gives onRetry listeners the value of the attempt being retried; null when not retrying
        // or when that attempt failed.
        T resultT = null;
        if (mShouldRetry) {
            // 恢复结果
            if (mResult != null) {
                resultT = mResult.result;
            }
        }
        return resultT;
    }

    private void handleResultOnStop(T resultT) {
        if (mShouldRetry) {
            TaskLogger.d("task", " should retry task " + getTaskName());
            if (mTaskListener != null) {
                mTaskListener.onRetry(this, resultT);
            }
            if (mExecutor != null) {
                // 在重新进入线程池执行前恢复mInterrupted标志位
                mInterrupted = false;
                // 重新执行之前释放锁，否则重新进入线程执行的时候执行到mAfterExecutedLock.lock()函数时会死锁
                mAfterExecuteLock.unlock();
                // submitRetry cancels the old timeout and resubmits with initTask false; relocking
                // afterwards keeps the caller's unlock balanced.
                mExecutor.submitRetry(this);
                mAfterExecuteLock.lock();
            }
        } else {
            // Prevents a second STOPPED transition and a second onStop if the handler runs again
            // for this task.
            if (getState() != State.STOPPED) {
                changeState(State.STOPPED);
                // 回调处理结果
                internalOnStop();
            }
        }
    }

    /**
     * 判断是否已经设置结果
     *
     * @return true: 已经设置结果
     */
    protected boolean resultHasSet() {
        // Protected so subclasses can check it; forced writes ignore it.
        return mResult != null;
    }

    /**
     * 获取结果Result
     *
     * @return Result
     */
    public Result<T> getResult() {
        return mResult;
    }

    /**
     * 通知依赖自己的Task当前执行结果，由TaskExecutor通过onDependenceNotify转发
     *
     * @param result 结果集
     * @see TaskExecutor.TaskExecutorListener#onDependenceNotify(TaskExecutor, Task, Result)
     * @see Task#provideDependenceTag()
     * @see Task#handleDependenceTaskNotify(String, Result)
     */
    public void notifyDependence(Result<T> result) {
        // Forwards to the executor, which calls its listener's onDependenceNotify; without an
        // executor the result is only logged.
        if (mExecutor != null) {
            mExecutor.notifyDependence(this, result);
        } else {
            TaskLogger.e(TAG, "task notifyDependence executor is null,please send this log to developer");
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Task)) {
            return false;
        }

        Task<?> task = (Task<?>) o;

        // Identity is the id alone, so two tasks with the same id share one entry in
        // TaskExecutor's Future and timer maps.
        return mId == task.mId;
    }

    @Override
    public int hashCode() {
        return mId;
    }

    @Override
    public String toString() {
        // isCanceled logs a warning when there is no executor, so printing a detached task also
        // logs.
        return "{task name = " + getTaskName() + ", task state = " + getState() + ", task cancel = " + isCanceled() + "}";
    }

    /**
     * Task开始的时候被调用
     *
     * @param task task
     */
    public void onStart(Task<T> task) {
        TaskLogger.d("task", getTaskName() + " on start()");
    }

    /**
     * Task结束的时候被调用
     *
     * @param task task
     */
    public void onStop(Task<T> task, Result<T> result) {
        // Reads mResult, which internalOnStop passes in as result, and labels timeouts and
        // cancellations instead of printing their messages.
        boolean success = mResult != null && mResult.error == null;
        String errorStr = "";
        if (mResult != null && mResult.error != null) {
            if (mResult.error instanceof TimeoutException) {
                errorStr = "timeout";
            } else if (mResult.error instanceof CancellationException) {
                errorStr = "cancel";
            } else {
                errorStr = mResult.error.getMessage();
            }
        }
        TaskLogger.d("task", getTaskName() + " isSuccess = " + success + " with " + errorStr + " on stop()");

    }

    /**
     * Task要求是否重试，在得出结果后、onStop之前调用（结果为取消或依赖超时时不调用），
     * 可用于处理一些失败后需要重试的情况；请在里面决定此时是否需要重试
     * <p>
     * 返回true时不调用onStop(...)，而是回调listener的onRetry并重新提交执行。
     *
     * @return true: 需要重试
     */
    public boolean onRetry(Result<T> result) {
        // Returning true skips onStop and resubmits the task with its state left RUNNING.
        return false;
    }

    /**
     * 在判断是否需要重试（onRetry）之前调用，可用于设置Task的标志位
     */
    protected void beforeRetry(Result<T> result) {
    }

    /**
     * 提供依赖的标签
     *
     * @return 依赖的标签
     */
    public String provideDependenceTag() {
        return mDependenceTag;
    }

    /**
     * 处理依赖的任务已经停止了
     *
     * @param tag    依赖类型
     * @param result 依赖任务的执行结果
     * @return 是否需要重新排队
     */
    public boolean handleDependenceTaskStopped(String tag, Result<?> result) {
        return false;
    }

    /**
     * 处理依赖的任务要开始
     *
     * @param tag    依赖类型
     * @param result 依赖任务的执行结果
     * @return 是否需要重新排队
     */
    public boolean handleDependenceTaskStarted(String tag, Result<?> result) {
        return false;
    }

    /**
     * 处理依赖的任务返回的数据
     *
     * @param tag    依赖类型
     * @param result 依赖任务的执行结果
     * @return 是否需要重新排队
     */
    public boolean handleDependenceTaskNotify(String tag, Result<?> result) {
        return false;
    }

    /**
     * 当前task被加入到队列后调用
     */
    public void onAddedToQueue() {
    }

    /**
     * 任务运行结果
     *
     * @param <V> 结果类型
     */
    public static class Result<V> {
        public V result;
        public Object data;
        public Throwable error;

        public Result() {
        }

        public Result(V result) {
            this.result = result;
        }

        @SuppressWarnings("SameParameterValue")
        public Result(Throwable throwable) {
            error = throwable;
        }

        @Override
        public String toString() {
            return "Result{" +
                    "result=" + result +
                    "data=" + data +
                    ", error=" + error +
                    '}';
        }
    }

    public enum State {
        /**
         * 初始时状态
         */
        INIT,
        /**
         * 取消时状态
         */
        CANCEL,
        /**
         * 排队等待状态
         */
        PENDING,
        /**
         * 执行时状态
         */
        RUNNING,
        /**
         * 停止时状态
         */
        STOPPED
    }

    /**
     * B is the concrete builder type, so each setter returns it and calls can be chained without
     * casts.
     */
    public static abstract class Builder
            <T extends Task<V>, B extends Builder, V> {
        // 任务Listener
        protected TaskListener<V> mListener;

        // 任务超时时间
        protected int mTimeout;

        // 任务依赖中的依赖超时时间
        protected int mDependenceTimeout;

        // 任务标签
        protected String mTag;

        // 依赖任务的标签
        protected String mDependenceTag;

        // 任务Id
        protected int mId;

        /**
         * Defaults come from the shared TaskConfig; the id is random in 0 to 9999, and 0 is then
         * replaced by the identity hash in Task's constructor.
         */
        protected Builder() {
            mTimeout = TaskConfig.defaultConfig().getTaskTimeout();
            mDependenceTimeout = TaskConfig.defaultConfig().getTaskDependenceTimeout();
            mTag = "";
            mId = TaskConfig.defaultConfig().getRandomInteger(10000);
        }

        public B setListener(TaskListener<V> val) {
            mListener = val;
            return (B) this;
        }

        public B setId(int val) {
            mId = val;
            return (B) this;
        }

        public B setTimeout(int val) {
            mTimeout = val;
            return (B) this;
        }

        public B setTag(String val) {
            mTag = val;
            return (B) this;
        }

        public B setDependenceTag(String dependenceTag) {
            mDependenceTag = dependenceTag;
            return (B) this;
        }

        public B setDependenceTimeout(int dependenceTimeout) {
            mDependenceTimeout = dependenceTimeout;
            return (B) this;
        }

        public int getId() {
            return mId;
        }

        public int getTimeout() {
            return mTimeout;
        }

        public String getTag() {
            return mTag;
        }

        public String getDependenceTag() {
            return mDependenceTag;
        }

        public TaskListener<V> getListener() {
            return mListener;
        }

        public abstract T build();

        @Override
        public String toString() {
            // Prints the dependence tag under the label "tag" together with the timeout.
            StringBuilder builder = new StringBuilder(200);
            builder.append("{tag :");
            builder.append(mDependenceTag);
            builder.append(",timeout :");
            builder.append(String.valueOf(mTimeout));
            builder.append("}");
            return builder.toString();
        }
    }
}
