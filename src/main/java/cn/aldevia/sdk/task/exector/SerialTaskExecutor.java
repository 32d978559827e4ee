/*
 * Gives TaskExecutor a single-thread service, so tasks run one at a time in submission order, on a
 * daemon thread that does not keep the JVM alive.
 */
package cn.aldevia.sdk.task.exector;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import cn.aldevia.sdk.task.TaskExecutor;

/** Runs tasks one after another on one thread. */
public class SerialTaskExecutor extends TaskExecutor {
    @Override
    protected ExecutorService createExecutorService() {
        return Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "xlink-serial-task");
            t.setDaemon(true);
            return t;
        });
    }
}
