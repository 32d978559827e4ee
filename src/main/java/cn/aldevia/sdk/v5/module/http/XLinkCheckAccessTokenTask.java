/*
 * Tests the stored access token by requesting the current user's info for the uid held in
 * XLinkUserManager. The parameter check reads the same manager and, before any request, rejects
 * with 400602 a uid that is not positive or an empty token.
 */
package cn.aldevia.sdk.v5.module.http;

import cn.aldevia.restful.api.app.UserApi;
import cn.aldevia.sdk.common.StringUtil;
import cn.aldevia.sdk.common.http.HttpRunnable;
import cn.aldevia.sdk.core.XLinkCoreException;
import cn.aldevia.sdk.v5.manager.XLinkHttpProxy;
import cn.aldevia.sdk.v5.manager.XLinkUserManager;

public class XLinkCheckAccessTokenTask extends XLinkHttpRequestTask<UserApi.UserInfoResponse> {

    private static final String TAG = "XLinkCheckAccessTokenTask";

    protected XLinkCheckAccessTokenTask(Builder builder) {
        super(builder);
        setTaskName("XLinkCheckAccessTokenTask");
    }

    @Override
    protected HttpRunnable<UserApi.UserInfoResponse> provideApiCall() {
        // The uid is read at call time instead of being stored in the task, so it reflects any
        // login made after the builder was created.
        int uid = XLinkUserManager.getInstance().getUid();
        return XLinkHttpProxy.getInstance().getUserInfo(uid);
    }

    @Override
    protected XLinkCoreException checkIsInvalidRequestParams() {
        if(XLinkUserManager.getInstance().getUid() <= 0) {
            return new XLinkCoreException("userId is not set", 400602);
        }
        if(StringUtil.isEmpty(XLinkUserManager.getInstance().getAccessToken())) {
            return new XLinkCoreException("access token is null", 400602);
        }
        return null;
    }

    @Override
    protected String printResult(UserApi.UserInfoResponse result) {
        // A fixed text stands for the response wherever printResult is used, so the user info
        // itself is never included.
        return "check access token result";
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder extends XLinkHttpRequestTask.Builder<XLinkCheckAccessTokenTask, Builder, UserApi.UserInfoResponse> {
        private Builder() {
        }

        @Override
        public XLinkCheckAccessTokenTask build() {
            return new XLinkCheckAccessTokenTask(this);
        }
    }
}
