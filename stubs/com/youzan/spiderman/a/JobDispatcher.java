// Stand-in for the Youzan SDK (com.youzan.spiderman.a): runs jobs one at a time on a background thread.
package com.youzan.spiderman.a;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class JobDispatcher {
    private static final JobDispatcher INSTANCE = new JobDispatcher();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static JobDispatcher getInstance() {
        return INSTANCE;
    }

    public void dispatch(final BaseJob job) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    job.execute();
                } catch (Throwable e) {
                    job.onError(e);
                }
            }
        });
    }
}
