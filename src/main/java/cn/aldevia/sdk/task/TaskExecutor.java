/*
 * Runs tasks on an ExecutorService that the subclass creates, tracks each task's Future and
 * timeout timer, and reports start, stop and dependence events to one TaskExecutorListener.
 * setQueue must be called first, since it creates the service and both maps. Submission marks a
 * task PENDING and installs mTaskStateListener. A PENDING to RUNNING change then reports a start,
 * and RUNNING to STOPPED drops the task's Future and timer and reports a stop. Timeouts run on a
 * single static Timer and end in Task.markTimeout.
 */
package cn.aldevia.sdk.task;

import java.util.Collection;
import java.util.HashSet;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * Task执行器
 */
public abstract class TaskExecutor {
    private static final String TAG = "TaskExector";

    /**
     * One Timer thread shared by every executor instance, so all timeout callbacks run one after
     * another on it.
     */
    private static Timer sTimeoutTimerQueue = new Timer();
    /**
     * 线程池服务类
     */
    private ExecutorService mExecutorService;

    /**
     * Keys compare by task id; a task is present from submission until its RUNNING to STOPPED
     * change.
     */
    private Map<Task, Future> mTaskMap;

    private Map<Task, TimeoutTask> mTimeoutMap;

    /**
     * Guards the submit-then-record pair and the removal on stop, so the stop path never misses a
     * Future.
     */
    private final Object mLock = new Object();

    private TaskExecutorListener mExecutorListener;

    private TaskQueue mQueue;

    interface TaskExecutorListener {
        void onTaskStarted(TaskExecutor executor, Task task, Task.Result result);

        void onTaskStopped(TaskExecutor executor, Task task, Task.Result result);

        void onDependenceNotify(TaskExecutor executor, Task task, Task.Result result);
    }

    /**
     * Each call builds a new service and new maps, dropping any Futures and timers tracked before.
     */
    public void setQueue(TaskQueue queue) {
        mQueue = queue;
        mExecutorService = createExecutorService();
        mTaskMap = new ConcurrentHashMap<>();
        mTimeoutMap = new ConcurrentHashMap<>();
    }

    /**
     * 提交任务并执行
     *
     * @param task     待执行的任务
     * @param initTask 是否初始化配置项
     */
    void submitAndExecute(Task<?> task, boolean initTask) {
        // Throws NullPointerException if setQueue has not run yet.
        assertExecutorServiceHasSet();
        if (task == null) {
            TaskLogger.e(TAG, "submit null task");
            return;
        }

        if (initTask) {
            TaskLogger.d(TAG, "submit task = [" + task + "]");
        }

        synchronized (mLock) {
            // Retries pass false, so a retried task keeps its RUNNING state and listener and does
            // not get onAddedToQueue again.
            if (initTask) {
                task.setState(Task.State.PENDING);
                task.setTaskStateListener(mTaskStateListener);
                task.onAddedToQueue();
            }

            Future future = mExecutorService.submit(task);

            mTaskMap.put(task, future);

            // Each submission gets its own timer; submitRetry cancels the previous one first.
            setupTimerWithTask(task);
        }
    }

    /**
     * 取消执行任务
     * @param task 需要取消的任务
     */
    void cancelTask(Task task) {
        // A task that is no longer tracked, because it never ran here or has already stopped, is
        // ignored.
        if (task == null) {
            return;
        }

        synchronized (mLock) {

            Future f = mTaskMap.get(task);
            if (f != null) {
                // true表示中断正在执行的线程
                f.cancel(true);
            }
        }
    }

    /**
     * 获取排队中的任务
     *
     * @return 任务列表
     */
    public Collection<Task> getTasksInQueue() {
        // A copy, so callers can iterate while tasks finish and are removed.
        return new HashSet<>(mTaskMap.keySet());
    }

    /**
     * 终止执行器
     *
     * @param waitTermination 是否需要等待任务执行完成后再变成终止状态
     */
    public void terminate(boolean waitTermination) {
        // Each cancel stores a CancellationException unless a result exists; after shutdown any
        // later result handling runs on the calling thread.
        Collection<Task> tasks = mTaskMap.keySet();
        for (Task t : tasks) {
            t.cancel();
        }

        mExecutorService.shutdown();

        if (waitTermination) {
            try {
                // Effectively unbounded; an interrupt ends the wait and is kept on the thread.
                mExecutorService.awaitTermination(Integer.MAX_VALUE, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * 等待所有任务的完成
     *
     * @throws ExecutionException   ex
     * @throws InterruptedException ex
     */
    @SuppressWarnings("unused")
    public void awaitAllFinish()
            throws ExecutionException, InterruptedException {
        Collection<Task> tasks = mTaskMap.keySet();
        for (Task t : tasks) {
            // Keeps looping until the task reports STOPPED, blocking on its Future while one is
            // tracked; a cancelled Future returns at once, so the loop then polls the state.
            while (t.getState() != Task.State.STOPPED) {
                Future f = mTaskMap.get(t);
                if (f != null) {
                    try {
                        f.get();
                    } catch (CancellationException ignore) {

                    }
                }
            }
        }
    }

    public TaskExecutorListener getExecutorListener() {
        return mExecutorListener;
    }

    @SuppressWarnings("WeakerAccess")
    public void setExecutorListener(TaskExecutorListener listener) {
        mExecutorListener = listener;
    }

    /**
     * 通知依赖，如果当前Task执行完后需要将执行结果告知其他在等待的Task，那么需要调用此方法
     *
     * @param task   任务
     * @param result 执行结果
     */
    public void notifyDependence(Task task, Task.Result result) {
        // Does nothing without a listener.
        if (mExecutorListener != null) {
            mExecutorListener.onDependenceNotify(this, task, result);
        }
    }

    public ExecutorService getExecutorService() {
        return mExecutorService;
    }

    /**
     * 获取定时器队列
     *
     * @return TimerQueue
     */
    Timer getTimerQueue() {
        return sTimeoutTimerQueue;
    }

    /**
     * The old timer is removed first so it cannot time out the new attempt, which gets a fresh
     * timer when resubmitted.
     */
    void submitRetry(Task task) {
        TimeoutTask timeoutTask = mTimeoutMap.remove(task);
        if (timeoutTask != null) {
            timeoutTask.cancel();
        }
        if (mQueue != null) {
            mQueue.submitTaskToExecutor(task, false);
        }
    }

    private Task.TaskStateListener mTaskStateListener = new Task.TaskStateListener() {
        @Override
        public void onTaskStateChanged(Task task, Task.State from, Task.State to) {
            TaskLogger.v(TAG, "onTaskStateChanged: task = [" + task + "], fromState = [" + from + "], toState = [" + to + "]");
            // The listener receives the task's current result, normally null at this point.
            if (from == Task.State.PENDING && to == Task.State.RUNNING) {
                if (mExecutorListener != null) {
                    mExecutorListener.onTaskStarted(TaskExecutor.this, task, task.getResult());
                }
            } else if (from == Task.State.RUNNING && to == Task.State.STOPPED) {
                // A non-null remove() makes the stop handling run once per tracked task.
                // Taking mLock waits until the submitting thread has recorded the Future.
                boolean tracked;
                synchronized (mLock) {
                    tracked = mTaskMap.remove(task) != null;
                }
                if (tracked) {
                    TimeoutTask timeoutTask = mTimeoutMap.remove(task);
                    if (timeoutTask != null) {
                        timeoutTask.cancel();
                    }
                    if (mExecutorListener != null) {
                        mExecutorListener.onTaskStopped(TaskExecutor.this, task, task.getResult());
                    }
                }
            }
        }
    };

    protected abstract ExecutorService createExecutorService();

    /**
     * Scheduled at a fixed rate, but it cancels itself on its first run, so it fires only once.
     */
    private static class TimeoutTask extends TimerTask {
        private final TaskExecutor mTaskExecutor;
        private final Task mTask;

        public TimeoutTask(TaskExecutor taskExecutor, Task task) {
            mTaskExecutor = taskExecutor;
            mTask = task;
        }

        @Override
        public void run() {
            cancel();
            // Only a running task is timed out; a task still PENDING when this fires gets no
            // timeout from this timer.
            if (mTask.getState() == Task.State.RUNNING) {
                TaskLogger.d(TAG, "task timeout: [" + mTask + "]");
                mTaskExecutor.removeTimer(mTask);
                mTask.markTimeout();
            }
        }
    }

    private void setupTimerWithTask(Task task) {
        // The timeout is in milliseconds and counts from submission, e.g. 15000 fires 15 s later;
        // 0 or less means no timer.
        if (task.getTimeout() > 0) {
            TimeoutTask timeoutTask = new TimeoutTask(this, task);
            try {
                mTimeoutMap.put(task, timeoutTask);
                sTimeoutTimerQueue.scheduleAtFixedRate(timeoutTask, task.getTimeout(), 1);
            } catch (IllegalStateException e) {
                mTimeoutMap.remove(task);
            }
        }
    }

    private void removeTimer(Task task) {
        mTimeoutMap.remove(task);
    }

    private void assertExecutorServiceHasSet() {
        if (mExecutorService == null) {
            throw new NullPointerException("ExecutorService has not been initialized");
        }
    }

    /**
     * Null once the task has stopped or was never submitted here; Task.isCanceled relies on this.
     */
    Future getFutureOfTask(Task task) {
        return mTaskMap.get(task);
    }

    public TaskQueue getTaskQueue() {
        return mQueue;
    }
}
