/*
 * Handler contract over a looper: queue messages or runnables, optionally delayed, query or cancel
 * pending ones by id, then release.
 */
package cn.aldevia.sdk.common.handler;

public interface XHandlerable {
    XLooperable getXLooper();

    void setXHandleMsgAction(XMsgHandleAction action);

    void sendXMessage(XMessageable msg);

    void sendXMessageDelayed(XMessageable msg, long delayMillis);

    void postXRunnable(Runnable runnable);

    boolean hasXMessage(int msgId);

    void removeXMessages(int msgId);

    void releaseXHandler();
}
