/*
 * Fetches the devices a user is subscribed to, passing a version and an optional filter array
 * straight to XLinkHttpProxy. The user id comes from the builder, or from XLinkUserManager when
 * the builder's value is not positive.
 */
package cn.aldevia.sdk.v5.module.http;

import cn.aldevia.restful.api.app.DeviceApi;
import cn.aldevia.sdk.common.StringUtil;
import cn.aldevia.sdk.common.http.HttpRunnable;
import cn.aldevia.sdk.core.XLinkCoreException;
import cn.aldevia.sdk.v5.manager.XLinkHttpProxy;
import cn.aldevia.sdk.v5.manager.XLinkUserManager;

public class XLinkGetDeviceListTask extends XLinkHttpRequestTask<DeviceApi.SubscribeDevicesResponse> {

    private static final String TAG = "XLinkGetDeviceListTask";

    private int userId;
    private int version;
    private String[] filter;

    protected XLinkGetDeviceListTask(Builder builder) {
        super(builder);
        userId = builder.userId;
        version = builder.version;
        filter = builder.filter;
        setTaskName("XLinkGetDeviceListTask");
    }

    @Override
    protected HttpRunnable<DeviceApi.SubscribeDevicesResponse> provideApiCall() {
        return XLinkHttpProxy.getInstance().getSubseribedDevices(userId, version, filter);
    }

    @Override
    protected XLinkCoreException checkIsInvalidRequestParams() {
        // A non-positive id falls back to the manager's uid and is written back to the field, so
        // provideApiCall uses it. For example, userId 0 with a stored uid of 42 requests user 42's
        // devices. On this path the access token is not checked, and an id that is still not
        // positive is rejected with 400602.
        if(userId <= 0) {
            userId = XLinkUserManager.getInstance().getUid();
            if(userId <= 0) {
                return new XLinkCoreException("invalid userId:" + userId, 400602);
            }
        } else {
            // Only an explicitly set user id requires a non-empty stored access token.
            if (StringUtil.isEmpty(XLinkUserManager.getInstance().getAccessToken())) {
                return new XLinkCoreException("access token requests not null", 400602);
            }
        }
        return null;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder extends XLinkHttpRequestTask.Builder<XLinkGetDeviceListTask, Builder, DeviceApi.SubscribeDevicesResponse> {
        private int userId;
        /**
         * Defaults are version 0 and a null filter, and both are passed on unchanged.
         */
        private int version = 0;
        private String[] filter;

        protected Builder() {
        }

        public Builder setUserId(int userId) {
            this.userId = userId;
            return this;
        }

        public Builder setVersion(int version) {
            this.version = version;
            return this;
        }

        public Builder setFilter(String[] filter) {
            this.filter = filter;
            return this;
        }

        @Override
        public XLinkGetDeviceListTask build() {
            return new XLinkGetDeviceListTask(this);
        }
    }
}
