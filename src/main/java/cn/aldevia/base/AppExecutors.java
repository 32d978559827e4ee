/*
 * Lazily builds one process-wide holder of three executors: a single disk thread, a fixed pool of
 * three network threads, and a main-thread executor. Callers get it from getInstance and submit
 * each task to the executor that fits the job.
 */
package cn.aldevia.base;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * 全局线程池
 */
public class AppExecutors {

    /**
     * volatile, so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile AppExecutors sInstance;

    /**
     * A single thread, so disk tasks run one at a time in the order they are submitted.
     */
    private final Executor diskIO = Executors.newSingleThreadExecutor();
    private final Executor networkIO = Executors.newFixedThreadPool(3);
    private final Executor mainThread = new Executor() {
        // This Handler is bound to the main Looper, so posted commands run on the UI thread and
        // are queued even when the caller is already on that thread.
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            handler.post(command);
        }
    };

    public static AppExecutors getInstance() {
        if (sInstance == null) {
            synchronized (AppExecutors.class) {
                // This second check inside the lock stops two racing threads from each creating an
                // instance.
                if (sInstance == null) {
                    sInstance = new AppExecutors();
                }
            }
        }
        return sInstance;
    }

    public Executor diskIO() {
        return diskIO;
    }

    public Executor networkIO() {
        return networkIO;
    }

    public Executor mainThread() {
        return mainThread;
    }
}
