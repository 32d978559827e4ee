/*
 * Logs a user in with a phone number and SMS verification code. Once the parameters pass,
 * processBeforeHttpCall runs cleanBeforeLogout on the user manager and disconnects the cloud
 * before the request is sent. provideApiCall sends the corpId, phone, code, phone zone and the
 * config auth resource. getUserAuthorize copies the tokens, user id, authorize string and expiry
 * from the response into the holder. If the task ends with error 300101, onStop also disconnects
 * the cloud connection manager.
 */
package cn.aldevia.sdk.v5.module.http;

import cn.aldevia.restful.api.app.UserAuthApi;
import cn.aldevia.sdk.common.StringUtil;
import cn.aldevia.sdk.common.http.HttpRunnable;
import cn.aldevia.sdk.core.XLinkCoreException;
import cn.aldevia.sdk.core.error.XLinkErrorCodeHelper;
import cn.aldevia.sdk.task.Task;
import cn.aldevia.sdk.v5.manager.XLinkCloudConnectionManager;
import cn.aldevia.sdk.v5.manager.XLinkHttpProxy;
import cn.aldevia.sdk.v5.manager.XLinkUserManager;
import cn.aldevia.sdk.v5.module.main.XLinkSDK;

public class XLinkSmsAuthorizeTask extends XLinkAuthorizeRequestTask<UserAuthApi.UserSmsAuthResponse> {

    private static final String logTag = "XLinkSmsAuthorizeTask";

    /**
     * The constructor is package-private, so outside code gets an instance through
     * newBuilder().build().
     */
    XLinkSmsAuthorizeTask(Builder builder) {
        super(builder);
        setTaskName(logTag);
    }

    @Override
    protected void processBeforeHttpCall() {
        // This runs only after checkIsInvalidRequestParams passes, so a rejected request leaves
        // the current user and cloud connection untouched.
        XLinkUserManager.getInstance().cleanBeforeLogout();
        XLinkSDK.disconnectCloud();
    }

    @Override
    protected XLinkCoreException checkIsInvalidRequestParams() {
        Builder builder = (Builder) getBuilder();
        // Only phone and corpId are required. verifyCode and phoneZone are not checked here and
        // can be sent as null.
        if ( StringUtil.isEmpty(builder.phone) || StringUtil.isEmpty(builder.corpId)) {
            return new XLinkCoreException("request phone and corpId params", 400601);
        }
        return null;
    }

    @Override
    protected HttpRunnable<UserAuthApi.UserSmsAuthResponse> provideApiCall() {
        Builder builder = (Builder) getBuilder();
        return XLinkHttpProxy.getInstance().authorizeSmsUser(builder.corpId, builder.phone, builder.verifyCode, builder.phoneZone, XLinkSDK.getConfig().getAuthResource());
    }

    @Override
    protected void getUserAuthorize(UserAuthApi.UserSmsAuthResponse result, UserAuthorizedHolder holder) {
        holder.user.setAccessToken(result.accessToken);
        holder.user.setUid(result.userId);
        holder.user.setRefreshToken(result.refreshToken);
        holder.user.setAuthString(result.authorize);
        holder.user.setExpiredTime(result.expireIn);
        // The same config auth resource that was sent with the request is recorded as the cloud
        // server.
        holder.cloudServer = XLinkSDK.getConfig().getAuthResource();
    }

    @Override
    public void onStop(Task<UserAuthApi.UserSmsAuthResponse> task, Result<UserAuthApi.UserSmsAuthResponse> result) {
        // A successful stop has no error and skips this. Any error is wrapped so that its code can
        // be compared.
        if (result.error != null) {
            XLinkCoreException e = XLinkErrorCodeHelper.wrapXLinkCoreException(result.error);
            if (e.getErrorCode() == 300101) {
                XLinkCloudConnectionManager.getInstance().disconnect();
            }
        }
        super.onStop(task, result);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder extends XLinkAuthorizeRequestTask.Builder<XLinkSmsAuthorizeTask, Builder, UserAuthApi.UserSmsAuthResponse> {
        /**
         * These fields are package-private and read directly by the task through getBuilder;
         * corpId comes from the parent builder.
         */
        String phone = null;
        String verifyCode = null;
        String phoneZone = null;

        public Builder setPhone(String phone) {
            this.phone = phone;
            return this;
        }

        public Builder setVerifyCode(String verifyCode) {
            this.verifyCode = verifyCode;
            return this;
        }

        public Builder setPhoneZone(String phoneZone) {
            this.phoneZone = phoneZone;
            return this;
        }

        @Override
        public XLinkSmsAuthorizeTask build() {
            return new XLinkSmsAuthorizeTask(this);
        }
    }

}
