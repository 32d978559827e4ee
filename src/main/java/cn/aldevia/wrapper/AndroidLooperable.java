/*
 * Adapts an Android Looper to the SDK's looper and handler abstractions: the SDK asks it for
 * handlers, and each handler queues SDK messages as Android Messages on that looper and hands them
 * back through XLinkHandlerHelper.dispatch with the action set on it. Messages use the SDK message
 * id as their what value, so sending, checking and removing all address the same queue entries.
 */
package cn.aldevia.wrapper;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.aldevia.sdk.common.handler.XHandlerable;
import cn.aldevia.sdk.common.handler.XLinkHandlerHelper;
import cn.aldevia.sdk.common.handler.XLooperable;
import cn.aldevia.sdk.common.handler.XMessageable;
import cn.aldevia.sdk.common.handler.XMsgHandleAction;

/** Android's main looper as the SDK's main looper. */
class AndroidLooperable implements XLooperable, XLinkHandlerHelper.CurrentThreadAware {
    private final Looper mLooper;

    AndroidLooperable(Looper looper) {
        mLooper = looper;
    }

    @Override
    public void quitXLooper() {
        // the main looper is never quit
    }

    @Override
    public boolean isSameXLooperable(XLooperable other) {
        // Identity check: two wrappers around the same Looper still count as different.
        return other == this;
    }

    @Override
    public boolean isCurrentThread() {
        // Compares the calling thread's looper, so a thread without a looper gets false.
        return Looper.myLooper() == mLooper;
    }

    @Override
    public XHandlerable newXHandler() {
        return new AndroidHandler();
    }

    private class AndroidHandler extends Handler implements XHandlerable {
        /**
         * volatile so an action set from any thread is seen by handleMessage on the looper thread.
         */
        private volatile XMsgHandleAction mAction;

        AndroidHandler() {
            // Binds the handler to the wrapped looper instead of the creating thread's looper.
            super(mLooper);
        }

        @Override
        public void handleMessage(Message msg) {
            // Reads back the SDK message that sendXMessageDelayed stored as obj.
            XLinkHandlerHelper.dispatch(this, mAction, (XMessageable) msg.obj);
        }

        @Override public XLooperable getXLooper() { return AndroidLooperable.this; }

        @Override public void setXHandleMsgAction(XMsgHandleAction action) { mAction = action; }

        @Override
        public void sendXMessage(XMessageable msg) {
            sendXMessageDelayed(msg, 0);
        }

        @Override
        public void sendXMessageDelayed(XMessageable msg, long delayMillis) {
            // The SDK id becomes what, which lets hasXMessage and removeXMessages find the
            // message; a delay of 0 queues it at once.
            sendMessageDelayed(obtainMessage(msg.getMsgId(), msg), delayMillis);
        }

        @Override
        public void postXRunnable(Runnable runnable) {
            post(runnable);
        }

        @Override
        public boolean hasXMessage(int msgId) {
            return hasMessages(msgId);
        }

        @Override
        public void removeXMessages(int msgId) {
            removeMessages(msgId);
        }

        @Override
        public void releaseXHandler() {
            // A null token removes every pending message and runnable of this handler.
            removeCallbacksAndMessages(null);
        }
    }
}
