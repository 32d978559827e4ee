package cn.aldevia.sdk.common.handler;

/** A message loop (a plain Java thread, or Android's main looper through the wrapper). */
public interface XLooperable {
    void quitXLooper();

    boolean isSameXLooperable(XLooperable other);

    /** A new handler that delivers on this loop. */
    XHandlerable newXHandler();
}
