package cn.aldevia.sdk.task.exector;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import cn.aldevia.sdk.task.TaskExecutor;

/** Runs every task at once on its own (pooled) thread. */
public class ThreadPerTaskExecutor extends TaskExecutor {
    @Override
    protected ExecutorService createExecutorService() {
        return Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "xlink-task");
            t.setDaemon(true);
            return t;
        });
    }
}
