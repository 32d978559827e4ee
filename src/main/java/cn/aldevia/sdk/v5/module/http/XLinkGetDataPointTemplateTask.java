/*
 * Fetches the data point metadata for one product id through XLinkHttpProxy. Before the request,
 * both the product id and the stored access token are checked, and either failure uses code
 * 400602.
 */
package cn.aldevia.sdk.v5.module.http;

import cn.aldevia.restful.api.app.DeviceApi;
import cn.aldevia.sdk.common.StringUtil;
import cn.aldevia.sdk.common.http.HttpRunnable;
import cn.aldevia.sdk.core.XLinkCoreException;
import cn.aldevia.sdk.v5.manager.XLinkHttpProxy;
import cn.aldevia.sdk.v5.manager.XLinkUserManager;

import java.util.List;

public class XLinkGetDataPointTemplateTask extends XLinkHttpRequestTask<List<DeviceApi.DataPointsResponse>> {

    private static final String TAG = "XLinkGetDataPointTemplateTask";

    private String productId;

    protected XLinkGetDataPointTemplateTask(Builder builder) {
        super(builder);
        productId = builder.productId;
        setTaskName("XLinkGetDataPointTemplateTask");
    }

    @Override
    protected HttpRunnable<List<DeviceApi.DataPointsResponse>> provideApiCall() {
        return XLinkHttpProxy.getInstance().getDataPointMetaInfo(productId);
    }

    @Override
    protected XLinkCoreException checkIsInvalidRequestParams() {
        // Only null is rejected; an empty product id passes and is sent as is.
        if(null == productId) {
            return new XLinkCoreException("productId is null", 400602);
        }
        // The token is read from XLinkUserManager, not from the builder, so it must be stored
        // before the task runs.
        if (StringUtil.isEmpty(XLinkUserManager.getInstance().getAccessToken())) {
            return new XLinkCoreException(" access token is null", 400602);
        }
        return null;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder extends XLinkHttpRequestTask.Builder<XLinkGetDataPointTemplateTask, Builder, List<DeviceApi.DataPointsResponse>> {
        private String productId;

        private Builder() {
        }

        /**
         * Stored unchanged; the value is first checked in checkIsInvalidRequestParams.
         */
        public Builder setProductId(String productId) {
            this.productId = productId;
            return this;
        }

        @Override
        public XLinkGetDataPointTemplateTask build() {
            return new XLinkGetDataPointTemplateTask(this);
        }
    }
}
