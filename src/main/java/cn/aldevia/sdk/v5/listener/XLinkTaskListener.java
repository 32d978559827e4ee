/*
 * Turns the generic task callbacks into three simpler abstract methods. The constructor installs
 * an InnerTaskListener as the wrapped listener of HandlerTaskListener. Events are therefore first
 * moved to the chosen looper, the main looper for the no-argument constructor, and then
 * translated. Start and complete drop the task argument, errors are wrapped as XLinkCoreException,
 * and retries are not passed on.
 */
package cn.aldevia.sdk.v5.listener;

import cn.aldevia.sdk.common.handler.XLinkHandlerHelper;
import cn.aldevia.sdk.common.handler.XLooperable;
import cn.aldevia.sdk.core.XLinkCoreException;
import cn.aldevia.sdk.core.error.XLinkErrorCodeHelper;
import cn.aldevia.sdk.task.Task;
import cn.aldevia.sdk.task.TaskListener;

public abstract class XLinkTaskListener<T> extends HandlerTaskListener<T> {
    private static final String TAG = "XLinkTaskListener";

    public XLinkTaskListener() {
        this(XLinkHandlerHelper.getInstance().getMainLooperable());
    }

    public XLinkTaskListener(XLooperable forLooperable) {
        super(forLooperable);
        // The superclass constructor leaves the wrapped listener null; until this line runs,
        // callbacks would be discarded.
        setTaskListener(new InnerTaskListener<T>(this));
    }

    /**
     * 任务开始
     */
    public abstract void onStart();

    /**
     * 任务完成
     * @param result 完成结果
     */
    public abstract void onComplete(T result);

    /**
     * 任务错误
     * @param e 错误信息
     */
    public abstract void onError(XLinkCoreException e);

    private static class InnerTaskListener<T> implements TaskListener<T> {

        private XLinkTaskListener<T> mRealListener;

        public InnerTaskListener(XLinkTaskListener<T> listener) {
            mRealListener = listener;
        }

        @Override
        public void onError(Task<T> task, Throwable cause) {
            // Whatever Throwable the task reports is converted, so subclasses only handle one
            // exception type.
            XLinkCoreException e = XLinkErrorCodeHelper.wrapXLinkCoreException(cause);
            mRealListener.onError(e);
        }

        @Override
        public void onStart(Task<T> task) {
            mRealListener.onStart();
        }

        /**
         * Retries never reach the subclass; it sees only start, complete and error.
         */
        @Override
        public void onRetry(Task<T> task, T result) {
            //ignore
        }

        @Override
        public void onComplete(Task<T> task, T result) {
            mRealListener.onComplete(result);
        }
    }

}
