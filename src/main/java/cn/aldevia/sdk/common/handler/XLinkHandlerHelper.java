/*
 * Process-wide factory for loopers, handlers and messages. Each plain Java looper is a
 * single-threaded scheduled executor whose daemon thread records the looper in a thread-local, so
 * code on that thread can find it. A handler turns each message into a scheduled task and tracks
 * it in a pending list so it can be queried or cancelled by id. When the task runs, it delivers
 * the message's runnable, or else the handler's action. The main looper is created lazily unless
 * one was set first.
 */
package cn.aldevia.sdk.common.handler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Loopers, handlers and messages of the SDK. Plain Java loopers run on their own thread; the
 * Android wrapper sets the main looper with {@link #setMainLooperable}.
 */
public class XLinkHandlerHelper {
    private static final XLinkHandlerHelper INSTANCE = new XLinkHandlerHelper();
    /**
     * Set only on JavaLooper threads, so any other thread reads null here.
     */
    private static final ThreadLocal<XLooperable> CURRENT = new ThreadLocal<>();

    private volatile XLooperable mMainLooperable;

    public static XLinkHandlerHelper getInstance() {
        return INSTANCE;
    }

    /**
     * synchronized so that concurrent first calls create only one main looper.
     */
    public synchronized XLooperable getMainLooperable() {
        if (mMainLooperable == null) {
            mMainLooperable = new JavaLooper("xlink-main");
        }
        return mMainLooperable;
    }

    public synchronized void setMainLooperable(XLooperable looperable) {
        mMainLooperable = looperable;
    }

    /** Looper of the calling thread, or the main one when the caller runs on it, else null. */
    public XLooperable getCurrentThreadLooper() {
        XLooperable l = CURRENT.get();
        // Falls back to the main looper only when that looper can identify its own thread. A main
        // looper that does not implement CurrentThreadAware never matches here.
        if (l == null && mMainLooperable instanceof CurrentThreadAware
                && ((CurrentThreadAware) mMainLooperable).isCurrentThread()) {
            return mMainLooperable;
        }
        return l;
    }

    /**
     * Each call starts a new daemon thread, which stays alive until quitXLooper.
     */
    public XLooperable newIndependentLooperable() {
        return new JavaLooper("xlink-looper");
    }

    public XHandlerable getHandlerable(XLooperable looperable) {
        // A null looper means the main one, which is created here if needed.
        return (looperable == null ? getMainLooperable() : looperable).newXHandler();
    }

    /** Binds the handler to its looper; the Java loopers are already running. */
    public void prepareLooperable(XHandlerable handlerable, XLooperable looperable) {
    }

    /**
     * These messages carry no runnable, so they are delivered to the handler's action.
     */
    public XMessageable getMessageable(int msgId) {
        return new Msg(msgId, null, null, null);
    }

    public XMessageable getMessageable(int msgId, Object obj) {
        return new Msg(msgId, obj, null, null);
    }

    public XMessageable getMessageable(int msgId, Object obj, Runnable runnable, Object data) {
        return new Msg(msgId, obj, runnable, data);
    }

    /** Lets the helper tell whether the calling thread is the looper's thread. */
    public interface CurrentThreadAware {
        boolean isCurrentThread();
    }

    /** Delivers a message: its runnable, else the handle action. */
    public static void dispatch(XHandlerable handler, XMsgHandleAction action, XMessageable msg) {
        // A message with a runnable never reaches the action. A message with neither a runnable
        // nor an action is dropped.
        if (msg.getRunnable() != null) {
            msg.getRunnable().run();
        } else if (action != null) {
            action.handleMessage(handler, msg);
        }
    }

    /**
     * Immutable message. getObj casts unchecked, so a wrong type fails at the caller's assignment
     * rather than here.
     */
    private static class Msg implements XMessageable {
        final int id;
        final Object obj;
        final Runnable runnable;
        final Object data;

        Msg(int id, Object obj, Runnable runnable, Object data) {
            this.id = id;
            this.obj = obj;
            this.runnable = runnable;
            this.data = data;
        }

        @Override public int getMsgId() { return id; }
        @SuppressWarnings("unchecked") @Override public <T> T getObj() { return (T) obj; }
        @Override public Runnable getRunnable() { return runnable; }
        @Override public Object getData() { return data; }
    }

    private static class JavaLooper implements XLooperable, CurrentThreadAware {
        final ScheduledThreadPoolExecutor executor;
        volatile Thread thread;

        JavaLooper(final String name) {
            // The factory wraps the pool's worker so its thread sets CURRENT before running any
            // task.
            executor = new ScheduledThreadPoolExecutor(1, r -> {
                Thread t = new Thread(() -> {
                    CURRENT.set(JavaLooper.this);
                    r.run();
                }, name);
                t.setDaemon(true);
                // Remembers the newest thread so isCurrentThread compares against it.
                thread = t;
                return t;
            });
            // Cancelled tasks leave the queue at once instead of staying until their delay
            // expires.
            executor.setRemoveOnCancelPolicy(true);
            // Starts the thread now, so thread is set before any task is scheduled.
            executor.prestartAllCoreThreads();
        }

        @Override
        public void quitXLooper() {
            // Drops queued tasks and interrupts the running one. Later sends to this looper's
            // handlers return without scheduling anything.
            executor.shutdownNow();
        }

        @Override
        public boolean isSameXLooperable(XLooperable other) {
            return other == this;
        }

        @Override
        public boolean isCurrentThread() {
            return Thread.currentThread() == thread;
        }

        @Override
        public XHandlerable newXHandler() {
            return new JavaHandler(this);
        }
    }

    private static class JavaHandler implements XHandlerable {
        private final JavaLooper looper;
        private volatile XMsgHandleAction action;
        /**
         * Each entry is {message, ScheduledFuture}.
         */
        private final List<Object[]> pending = new ArrayList<>();
        private volatile boolean released;

        JavaHandler(JavaLooper looper) {
            this.looper = looper;
        }

        @Override public XLooperable getXLooper() { return looper; }

        @Override public void setXHandleMsgAction(XMsgHandleAction action) { this.action = action; }

        @Override
        public void sendXMessage(XMessageable msg) {
            sendXMessageDelayed(msg, 0);
        }

        @Override
        public void sendXMessageDelayed(final XMessageable msg, long delayMillis) {
            ScheduledExecutorService ex = looper.executor;
            // Sends after release or shutdown are silently dropped.
            if (released || ex.isShutdown()) {
                return;
            }
            final Object[] entry = new Object[]{msg, null};
            // The entry is added and its future slot filled under the same lock the task takes to
            // remove it, so a task with zero delay cannot remove an incomplete entry. Negative
            // delays are clamped to 0.
            synchronized (pending) {
                pending.add(entry);
                entry[1] = ex.schedule(() -> {
                    synchronized (pending) {
                        // Removed before dispatch, so hasXMessage stops reporting a message once
                        // its delivery starts.
                        pending.remove(entry);
                    }
                    // released is checked again here, because release may arrive after scheduling
                    // but before the run.
                    if (!released) {
                        try {
                            dispatch(JavaHandler.this, action, msg);
                        } catch (Throwable t) {
                            // Throwables from dispatch go to the thread's uncaught handler instead
                            // of being kept unseen inside the scheduled task's future.
                            Thread.currentThread().getUncaughtExceptionHandler()
                                    .uncaughtException(Thread.currentThread(), t);
                        }
                    }
                }, Math.max(0, delayMillis), TimeUnit.MILLISECONDS);
            }
        }

        @Override
        public void postXRunnable(Runnable runnable) {
            // Runnables travel in a message with id 0, so hasXMessage(0) and removeXMessages(0)
            // also match them.
            sendXMessage(new Msg(0, null, runnable, null));
        }

        @Override
        public boolean hasXMessage(int msgId) {
            synchronized (pending) {
                for (Object[] e : pending) {
                    XMessageable m = (XMessageable) e[0];
                    if (m.getMsgId() == msgId) {
                        return true;
                    }
                }
            }
            return false;
        }

        @Override
        public void removeXMessages(int msgId) {
            synchronized (pending) {
                Iterator<Object[]> it = pending.iterator();
                while (it.hasNext()) {
                    Object[] e = it.next();
                    if (((XMessageable) e[0]).getMsgId() == msgId) {
                        // cancel(false) lets a task that is already running finish. Its entry is
                        // removed here either way.
                        if (e[1] != null) {
                            ((ScheduledFuture<?>) e[1]).cancel(false);
                        }
                        it.remove();
                    }
                }
            }
        }

        @Override
        public void releaseXHandler() {
            // The flag is set first, so tasks that start while the futures are being cancelled see
            // it and skip dispatch.
            released = true;
            synchronized (pending) {
                for (Object[] e : pending) {
                    if (e[1] != null) {
                        ((ScheduledFuture<?>) e[1]).cancel(false);
                    }
                }
                pending.clear();
            }
        }
    }
}
