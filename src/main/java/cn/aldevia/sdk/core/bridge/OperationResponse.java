/*
 * Pooled holder of an interceptor's outcome. obtain() pops a cleared instance from a linked free
 * list or allocates one, the handler fills in task or exception, and recycle() clears both and
 * pushes the instance back.
 */
package cn.aldevia.sdk.core.bridge;

import cn.aldevia.sdk.task.Task;

/**
 * What the {@link OperationHandlerInterceptor} made of a request: the task to run, or the
 * exception that stops it. Pooled: obtain() and recycle().
 */
public class OperationResponse {
    private static final int MAX_POOL = 10;
    private static final Object sPoolLock = new Object();
    private static OperationResponse sPool;
    private static int sPoolSize;

    private OperationResponse next;
    public Task task;
    public Throwable exception;

    public static OperationResponse obtain() {
        synchronized (sPoolLock) {
            if (sPool != null) {
                OperationResponse r = sPool;
                sPool = r.next;
                r.next = null;
                sPoolSize--;
                return r;
            }
        }
        return new OperationResponse();
    }

    /**
     * Shortcut that presets both fields; a non-null exception makes hasException() true.
     */
    public static OperationResponse obtain(Task task, Throwable exception) {
        OperationResponse r = obtain();
        r.task = task;
        r.exception = exception;
        return r;
    }

    public boolean hasException() {
        return exception != null;
    }

    public void recycle() {
        task = null;
        exception = null;
        synchronized (sPoolLock) {
            // Only ten instances are kept; any further recycled one is left to the garbage
            // collector.
            if (sPoolSize < MAX_POOL) {
                next = sPool;
                sPool = this;
                sPoolSize++;
            }
        }
    }
}
