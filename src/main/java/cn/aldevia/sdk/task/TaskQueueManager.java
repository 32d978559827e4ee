package cn.aldevia.sdk.task;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import cn.aldevia.sdk.task.exector.ThreadPerTaskExecutor;

/**
 * Named task queues.
 */
public class TaskQueueManager {
    private static final TaskQueueManager INSTANCE = new TaskQueueManager();
    private final Map<String, TaskQueue> mQueues = new ConcurrentHashMap<>();

    public static TaskQueueManager getInstance() {
        return INSTANCE;
    }

    /** A concurrent queue (one thread per task). */
    public TaskQueue createTaskQueueWithDefaultConfig() {
        return new TaskQueue(new ThreadPerTaskExecutor(), true);
    }

    /**
     * Runs the queue under that name. A queue already running under the name keeps it (the core
     * and the SDK start queues of the same names; the core's tasks hold on to the first) and the
     * newcomer is stopped.
     */
    public void start(String name, TaskQueue queue) {
        TaskQueue old = mQueues.putIfAbsent(name, queue);
        if (old != null && old != queue) {
            queue.stop(false);
        }
    }

    public void stop(String name) {
        TaskQueue q = mQueues.remove(name);
        if (q != null) {
            q.stop(false);
        }
    }

    public void stopAll(boolean waitTermination) {
        for (String name : new ArrayList<>(mQueues.keySet())) {
            TaskQueue q = mQueues.remove(name);
            if (q != null) {
                q.stop(waitTermination);
            }
        }
    }

    /** False when no queue runs under that name. */
    public boolean submitTask(String name, Task<?> task) {
        TaskQueue q = mQueues.get(name);
        if (q == null) {
            TaskLogger.e("TaskQueueManager", "no task queue named " + name);
            return false;
        }
        q.submit(task);
        return true;
    }
}
