package cn.aldevia.sdk.core.task;

import cn.aldevia.sdk.core.error.XLinkErrorCodeHelper;
import cn.aldevia.sdk.task.Task;

/** A single-run SDK task: errors are wrapped into XLinkCoreException. */
public abstract class XLinkTask<T> extends Task<T> {

    public XLinkTask(Builder builder) {
        super(builder);
    }

    @Override
    public void setError(Throwable error, boolean doOnError) {
        super.setError(XLinkErrorCodeHelper.wrapXLinkCoreException(error), doOnError);
    }
}
