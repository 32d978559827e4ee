/*
 * Carries one operation to the handler through a small object pool. obtain() reuses a recycled
 * instance or allocates one, and the chained setters fill in the device, single object, int
 * argument, listener and named params. recycle() resets every field and returns the instance to
 * the pool. Only the pool itself is guarded by sPoolLock; the instance fields and the params map
 * have no locking of their own.
 */
package cn.aldevia.sdk.core.bridge;

import cn.aldevia.sdk.core.model.XLinkCoreDevice;
import cn.aldevia.sdk.task.TaskListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One operation handed to the {@link OperationHandlerInterceptor}: the target device, a single
 * argument object, an int argument, named params and the listener the created task reports to.
 * Pooled: obtain() and recycle() (the handler adapter recycles it once handled).
 */
public class OperationRequest {
    private static final int MAX_POOL = 10;
    private static final Object sPoolLock = new Object();
    /**
     * Head of the free list; pooled instances link to each other through next.
     */
    private static OperationRequest sPool;
    private static int sPoolSize;

    private OperationRequest next;
    private XLinkCoreDevice coreDevice;
    private Object singleObject;
    private TaskListener taskListener;
    private final Map<String, Object> params = new HashMap<>();
    public int arg;
    public boolean cancelDebugLog;
    public boolean isRequestNotExecute;

    public static OperationRequest obtain() {
        synchronized (sPoolLock) {
            if (sPool != null) {
                OperationRequest r = sPool;
                sPool = r.next;
                r.next = null;
                // Unlinked before it is returned, so a handed-out request holds no reference into
                // the pool.
                sPoolSize--;
                return r;
            }
        }
        // When the pool is empty, a new request is allocated outside the lock.
        return new OperationRequest();
    }

    /**
     * Clears every field first, so a pooled request never keeps the previous device, listener or
     * params. The caller must not touch the instance afterwards, because obtain() may hand it out
     * again.
     */
    public void recycle() {
        coreDevice = null;
        singleObject = null;
        taskListener = null;
        params.clear();
        arg = 0;
        cancelDebugLog = false;
        isRequestNotExecute = false;
        synchronized (sPoolLock) {
            // At most ten instances are kept: with ten already pooled, the eleventh recycled
            // request is simply dropped.
            if (sPoolSize < MAX_POOL) {
                next = sPool;
                sPool = this;
                sPoolSize++;
            }
        }
    }

    public OperationRequest setXLinkCoreDevice(XLinkCoreDevice device) {
        this.coreDevice = device;
        return this;
    }

    public XLinkCoreDevice getXLinkCoreDevice() {
        return coreDevice;
    }

    public OperationRequest setSingleObject(Object obj) {
        this.singleObject = obj;
        return this;
    }

    public Object getSingleObject() {
        return singleObject;
    }

    public OperationRequest setTaskListener(TaskListener listener) {
        this.taskListener = listener;
        return this;
    }

    public TaskListener getTaskListener() {
        return taskListener;
    }

    @SuppressWarnings("unchecked")
    public <T> TaskListener<T> getSingleTypeTaskListener(Class<T> type) {
        return (TaskListener<T>) taskListener;
    }

    @SuppressWarnings("unchecked")
    public <T> TaskListener<List<T>> getListTypeTaskListener(Class<T> type) {
        return (TaskListener<List<T>>) taskListener;
    }

    public OperationRequest setArg(int arg) {
        this.arg = arg;
        return this;
    }

    public OperationRequest setRequestNotExecute(boolean notExecute) {
        this.isRequestNotExecute = notExecute;
        return this;
    }

    public OperationRequest putParam(String key, Object value) {
        params.put(key, value);
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T> T getParam(String key) {
        // Unchecked cast to whatever type the caller expects; a key that was never put gives null.
        return (T) params.get(key);
    }

    @Override
    public String toString() {
        return "OperationRequest{device=" + (coreDevice == null ? null : coreDevice.getDeviceTag())
                + ", arg=" + arg + ", singleObject=" + singleObject + ", params=" + params.keySet() + "}";
    }
}
