/*
 * Sends one request that shares a device with another user and yields the server's
 * ShareDeviceResponse. The Builder gathers the device, the target account or a third-party openId
 * with its source, and the expiry, mode, authority and an extend string. build() rejects an openId
 * that has no source. provideApiCall copies these values into a DeviceApi.ShareDeviceRequest and
 * wraps the REST call in a RestHttpRunnable for the XLinkHttpRequestTask base to run.
 */
package cn.aldevia.sdk.v5.module.share;

import cn.aldevia.restful.XLinkRestful;
import cn.aldevia.restful.XLinkRestfulEnum;
import cn.aldevia.restful.api.app.DeviceApi;
import cn.aldevia.sdk.common.StringUtil;
import cn.aldevia.sdk.common.XLog;
import cn.aldevia.sdk.common.http.HttpRunnable;
import cn.aldevia.sdk.core.XLinkCoreException;
import cn.aldevia.sdk.v5.base.RestHttpRunnable;
import cn.aldevia.sdk.v5.model.XDevice;
import cn.aldevia.sdk.v5.module.http.XLinkHttpRequestTask;
import cn.aldevia.sdk.v5.util.DeviceHelper;

/**
 * 分享设备信息到指定用户,生成邀请码
 * 仅限 XDevice 维护的设备
 */
public class XLinkShareDeviceTask extends XLinkHttpRequestTask<DeviceApi.ShareDeviceResponse> {

    private static final String TAG = "XLinkShareDeviceTask";
    /**
     * Holds whatever DeviceHelper returned in setXDevice.
     */
    private XDevice device;//设备
    private String account;//需要分享的用户手机或邮箱
    private int expired;//分享时间
    private XLinkRestfulEnum.ShareMode mode;//分享方式
    private int uid;
    private String openId; //第三方 openId
    private XLinkRestfulEnum.UserSource openIdSource;
    private String extend;
    private XLinkRestfulEnum.DeviceAuthority authority;

    protected XLinkShareDeviceTask(Builder builder) {
        super(builder);

        this.device = builder.device;
        this.account = builder.account;
        this.expired = builder.expired;
        this.mode = builder.mode;
        this.uid = builder.uid;
        this.openId = builder.openId;
        this.openIdSource = builder.openIdSource;
        this.authority = builder.authority;
        this.extend = builder.extendString;
        setTaskName("XLinkShareDeviceTask");
    }

    @Override
    protected HttpRunnable<DeviceApi.ShareDeviceResponse> provideApiCall() {
        DeviceApi.ShareDeviceRequest request = new DeviceApi.ShareDeviceRequest();
        request.authority = authority;
        request.mode = mode;
        request.userId = uid;
        request.expire = expired;
        // Requires the device to be set, since getDeviceId is called on it directly.
        request.deviceId = device.getDeviceId();
        request.user = account;
        request.extend = extend;
        request.openId = openId;
        request.openIdSource = openIdSource;
        XLog.d(TAG, "share device:" + request.toString());
        return new RestHttpRunnable<>(XLinkRestful.getApplicationApi().shareDevice(request));
    }

    @Override
    protected XLinkCoreException checkIsInvalidRequestParams() {
        return null;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder extends XLinkHttpRequestTask.Builder<XLinkShareDeviceTask, Builder, DeviceApi.ShareDeviceResponse> {
        private XDevice device;
        private String account;
        /**
         * Default expiry of 2 * 60 * 60 = 7200 when setExpired is not called.
         */
        private int expired = 2 * 60 * 60;
        private int uid;
        private XLinkRestfulEnum.ShareMode mode;
        private XLinkRestfulEnum.UserSource openIdSource;
        private String openId;
        private String extendString;
        /**
         * Default authority of RW unless setAuthority changes it.
         */
        private XLinkRestfulEnum.DeviceAuthority authority = XLinkRestfulEnum.DeviceAuthority.RW;

        private Builder() {
            // Default timeout of 30 * 1000 = 30000.
            setTimeout(30 * 1000);
        }

        public Builder setXDevice(XDevice val) {
            // The device is looked up through DeviceHelper.getDeviceIfExistInDeviceMgr, so the
            // stored value is what that helper returns, not necessarily the object passed in.
            device = DeviceHelper.getDeviceIfExistInDeviceMgr(val);
            return this;
        }

        public Builder setUid(int val) {
            uid = val;
            return this;
        }

        public Builder setOpenId(String val) {
            openId = val;
            return this;
        }

        public Builder setOpenIdSource(XLinkRestfulEnum.UserSource val) {
            openIdSource = val;
            return this;
        }

        public Builder setExtendString(String val) {
            extendString = val;
            return this;
        }

        public Builder setAccount(String val) {
            account = val;
            return this;
        }

        public Builder setExpired(int val) {
            expired = val;
            return this;
        }

        public Builder setMode(XLinkRestfulEnum.ShareMode val) {
            mode = val;
            return this;
        }

        public Builder setAuthority(XLinkRestfulEnum.DeviceAuthority val) {
            authority = val;
            return this;
        }

        @Override
        public XLinkShareDeviceTask build() {
            // A non-empty openId requires openIdSource. For example, openId "abc" with no source
            // throws IllegalArgumentException, while an empty openId with no source builds
            // normally.
            if (StringUtil.isNotEmpty(openId) && openIdSource == null) {
                throw new IllegalArgumentException("please setOpenIdSource");
            }
            return new XLinkShareDeviceTask(this);
        }

    }
}
