/*
 * Wraps a TaskListener so that its callbacks run on the thread of a chosen looper. Each callback
 * returns at once if no listener is set. If the caller already runs on the handler's looper, it
 * calls the listener directly. Otherwise it packs task, cause and result into a MsgObject and
 * posts it under a message id. HandleAction, installed on the handler by the constructor, unpacks
 * it and calls the matching method of whatever listener is set when the message runs. A listener
 * swapped in or cleared between posting and handling therefore receives or loses the event.
 */
package cn.aldevia.sdk.v5.listener;

import cn.aldevia.sdk.common.handler.XHandlerable;
import cn.aldevia.sdk.common.handler.XLinkHandlerHelper;
import cn.aldevia.sdk.common.handler.XLooperable;
import cn.aldevia.sdk.common.handler.XMessageable;
import cn.aldevia.sdk.common.handler.XMsgHandleAction;
import cn.aldevia.sdk.task.Task;
import cn.aldevia.sdk.task.TaskListener;

public class HandlerTaskListener<T> implements TaskListener<T> {

    /**
     * Message ids that HandleAction switches on; they must stay distinct, and an id outside these
     * four is ignored.
     */
    private static final int MSG_ON_START = 100;
    private static final int MSG_ON_ERROR = 101;
    private static final int MSG_ON_COMPLETE = 102;
    private static final int MSG_ON_RETRY = 103;

    /**
     * Handler bound to the target looper; created once per instance and never replaced.
     */
    private XHandlerable mHandler;
    private TaskListener<T> mTaskListener;

    /**
     * The handler gets its message action before its looper is prepared. The listener may be null,
     * as the second constructor passes, and then every callback is dropped until setTaskListener
     * provides one.
     */
    public HandlerTaskListener(TaskListener<T> taskListener, XLooperable forLooperable) {
        mHandler = XLinkHandlerHelper.getInstance().getHandlerable(forLooperable);
        mHandler.setXHandleMsgAction(new HandlerTaskListener.HandleAction<T>(this));
        XLinkHandlerHelper.getInstance().prepareLooperable(mHandler, mHandler.getXLooper());
        mTaskListener = taskListener;
    }

    public HandlerTaskListener(XLooperable forLooperable) {
        this(null, forLooperable);
    }

    public TaskListener<T> getTaskListener() {
        return mTaskListener;
    }

    protected XHandlerable getHandler() {
        return mHandler;
    }

    public void setTaskListener(TaskListener<T> listener) {
        this.mTaskListener = listener;
    }

    @Override
    public void onError(Task<T> task, Throwable cause) {
        if (mTaskListener == null) {
            return;
        }

        // Same looper: deliver synchronously, so the event is not queued behind other messages on
        // that thread.
        if (mHandler.getXLooper().isSameXLooperable(XLinkHandlerHelper.getInstance().getCurrentThreadLooper())) {
            mTaskListener.onError(task,cause);
        } else {
            // Only the error slot is filled; the result stays null for an error.
            MsgObject object = new MsgObject(task,cause,null);
            XMessageable msg = XLinkHandlerHelper.getInstance().getMessageable(MSG_ON_ERROR,object);
            mHandler.sendXMessage(msg);
        }
    }

    @Override
    public void onStart(Task<T> task) {
        if (mTaskListener == null) {
            return;
        }

        if (mHandler.getXLooper().isSameXLooperable(XLinkHandlerHelper.getInstance().getCurrentThreadLooper())) {
            mTaskListener.onStart(task);
        } else {
            MsgObject object = new MsgObject(task,null,null);
            XMessageable msg = XLinkHandlerHelper.getInstance().getMessageable(MSG_ON_START,object);
            mHandler.sendXMessage(msg);
        }
    }

    @Override
    public void onRetry(Task<T> task,T result) {
        if (mTaskListener == null) {
            return;
        }

        if (mHandler.getXLooper().isSameXLooperable(XLinkHandlerHelper.getInstance().getCurrentThreadLooper())) {
            mTaskListener.onRetry(task,result);
        } else {
            // A retry carries a result but no error, so it is packed the same way as a completion.
            MsgObject object = new MsgObject(task,null,result);
            XMessageable msg = XLinkHandlerHelper.getInstance().getMessageable(MSG_ON_RETRY,object);
            mHandler.sendXMessage(msg);
        }
    }

    @Override
    public void onComplete(Task<T> task,T result) {
        if (mTaskListener == null) {
            return;
        }

        if (mHandler.getXLooper().isSameXLooperable(XLinkHandlerHelper.getInstance().getCurrentThreadLooper())) {
            mTaskListener.onComplete(task,result);
        } else {
            MsgObject object = new MsgObject(task,null,result);
            XMessageable msg = XLinkHandlerHelper.getInstance().getMessageable(MSG_ON_COMPLETE,object);
            mHandler.sendXMessage(msg);
        }
    }


    /**
     * Carries one callback's arguments across threads; fields not used by a given message id stay
     * null.
     */
    private static class MsgObject<T> {
        public Task<T> task;
        public Throwable error;
        public T result;

        MsgObject(Task<T> task, Throwable error, T result) {
            this.task = task;
            this.error = error;
            this.result = result;
        }
    }

    /**
     * Holds the outer listener and reads its mTaskListener at handling time, not at posting time.
     */
    private static class HandleAction<T> implements XMsgHandleAction {
        private HandlerTaskListener<T> mHandlerListener;
        HandleAction(HandlerTaskListener<T> listenerHandler) {
            mHandlerListener = listenerHandler;
        }

        @Override
        public boolean handleMessage(XHandlerable handleable, XMessageable message) {
            // A listener cleared after the message was posted causes the event to be dropped here.
            if (mHandlerListener == null || mHandlerListener.mTaskListener == null) {
                return true;
            }

            // Every message this class posts carries a MsgObject, so the unchecked generic read
            // matches what the senders put in.
            MsgObject<T> msgObject = message.getObj();
            switch (message.getMsgId()) {
                case MSG_ON_START:{
                    mHandlerListener.mTaskListener.onStart(msgObject.task);
                }break;
                case MSG_ON_ERROR:{
                    mHandlerListener.mTaskListener.onError(msgObject.task,msgObject.error);
                }break;
                case MSG_ON_COMPLETE:{
                    mHandlerListener.mTaskListener.onComplete(msgObject.task,msgObject.result);
                }break;
                case MSG_ON_RETRY:{
                    mHandlerListener.mTaskListener.onRetry(msgObject.task,msgObject.result);
                }break;
                default:break;
            }

            return true;
        }
    }

}
