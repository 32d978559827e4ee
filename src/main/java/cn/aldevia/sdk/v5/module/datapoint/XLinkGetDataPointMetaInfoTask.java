/*
 * Resolves the data point definitions of one product. They come from the template cache held by
 * XLinkDataPointManager, or from a fetch through the manager when a refresh is forced or nothing
 * is cached. The Builder carries the product id and the refresh flag. onStart checks the id, and
 * execute then picks the cache or the fetch; both paths end in setResult or setError.
 */
package cn.aldevia.sdk.v5.module.datapoint;

import cn.aldevia.sdk.common.StringUtil;
import cn.aldevia.sdk.core.XLinkCoreException;
import cn.aldevia.sdk.core.model.XLinkDataPoint;
import cn.aldevia.sdk.core.task.XLinkTask;
import cn.aldevia.sdk.task.Task;
import cn.aldevia.sdk.task.TaskListenerAdapter;
import cn.aldevia.sdk.v5.manager.XLinkDataPointManager;
import cn.aldevia.sdk.v5.model.XDevice;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class XLinkGetDataPointMetaInfoTask extends XLinkTask<List<XLinkDataPoint>> {
    public static final String TAG = "XLinkGetDataPointMetaInfoTask";
    private Builder builder;

    protected XLinkGetDataPointMetaInfoTask(Builder builder) {
        super(builder);
        this.builder = builder;
        setTaskName(TAG);
    }

    @Override
    public void onStart(Task<List<XLinkDataPoint>> parent) {
        // An empty product id records error 400602 before the parent start runs.
        if (StringUtil.isEmpty(builder.productId)) {
            setError(new XLinkCoreException("productId is null", 400602));
        }
        super.onStart(parent);
    }

    @Override
    public void execute() throws Exception {
        // forceRefresh skips the cache lookup entirely and always fetches.
        if (builder.forceRefresh) {
            requestMetaInfo();
        } else {
            Collection<XLinkDataPoint> meta = XLinkDataPointManager.getInstance().getProductTemplate(builder.productId);
            // A null collection means nothing is cached for this product. An empty but non-null
            // collection is not fetched again and is returned as an empty list.
            if (meta == null) {
                requestMetaInfo();
            } else {
                // Each cached item is wrapped in a new XLinkDataPoint, so neither the returned
                // list nor its elements are the cached instances.
                List<XLinkDataPoint> retList = new ArrayList<>(meta.size());
                for (XLinkDataPoint item : meta) {
                    retList.add(new XLinkDataPoint(item));
                }
                setResult(retList);
            }
        }
    }

    private void requestMetaInfo() {
        // The fetch's result and error are forwarded unchanged to this task, so the fetched list
        // itself becomes the result.
        XLinkDataPointManager.getInstance().getDataPointMetaInfo(builder.productId, new TaskListenerAdapter<List<XLinkDataPoint>>() {
            @Override
            public void onError(Task<List<XLinkDataPoint>> task, Throwable e) {
                setError(e);
            }

            @Override
            public void onComplete(Task<List<XLinkDataPoint>> task, List<XLinkDataPoint> result) {
                setResult(result);
            }
        });
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder extends Task.Builder<XLinkGetDataPointMetaInfoTask, Builder, List<XLinkDataPoint>> {
        private String productId;
        private boolean forceRefresh;

        private Builder() {
            // Default timeout, set before any of the caller's setters run.
            setTimeout(15000);
        }

        public Builder setForceRefresh(boolean refresh) {
            this.forceRefresh = refresh;
            return this;
        }

        public Builder setProductId(String pid) {
            this.productId = pid;
            return this;
        }

        @Deprecated
        public Builder setXDevice(XDevice device) {
            // The device is read only at this call, so only the product id it has at this moment
            // is kept.
            return setProductId(device.getProductId());
        }

        @Override
        public XLinkGetDataPointMetaInfoTask build() {
            return new XLinkGetDataPointMetaInfoTask(this);
        }
    }
}
