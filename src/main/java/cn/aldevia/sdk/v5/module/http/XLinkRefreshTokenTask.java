/*
 * Swaps a stored refresh token for new access and refresh tokens. The Builder keeps an XLinkUser
 * with the refresh token, uid and auth string, plus an auth resource read from the SDK config.
 * checkIsInvalidRequestParams rejects the task before any call if one of these is missing, and
 * provideApiCall sends only the refresh token. getUserAuthorize then fills the holder from the
 * response tokens and copies the uid, auth string and fallback expiry from the builder's user.
 */
package cn.aldevia.sdk.v5.module.http;

import cn.aldevia.restful.api.app.UserApi;
import cn.aldevia.sdk.common.StringUtil;
import cn.aldevia.sdk.common.http.HttpRunnable;
import cn.aldevia.sdk.core.XLinkCoreException;
import cn.aldevia.sdk.v5.manager.XLinkHttpProxy;
import cn.aldevia.sdk.v5.manager.XLinkUser;
import cn.aldevia.sdk.v5.module.main.XLinkSDK;

public class XLinkRefreshTokenTask extends XLinkAuthorizeRequestTask<UserApi.TokenRefreshResponse> {
    private static final String logTag = "XLinkRefreshTokenTask";

    protected XLinkRefreshTokenTask(Builder builder) {
        super(builder);
        setTaskName(logTag);
    }

    @Override
    protected HttpRunnable<UserApi.TokenRefreshResponse> provideApiCall() {
        Builder builder = (Builder) getBuilder();
        return XLinkHttpProxy.getInstance().refreshToken(builder.user.getRefreshToken());
    }

    @Override
    protected XLinkCoreException checkIsInvalidRequestParams() {
        Builder builder = (Builder) getBuilder();
        // All three are needed. An empty refresh token, an empty auth string or a uid of 0 or less
        // gives error 400602; for example, uid 0 fails even when both strings are set.
        if (StringUtil.isEmpty(builder.user.getRefreshToken()) ||
                StringUtil.isEmpty(builder.user.getAuthString()) ||
                builder.user.getUid() <=0 ) {
            return new XLinkCoreException("refresh token is null", 400602);
        }
        return null;
    }

    @Override
    protected void getUserAuthorize(UserApi.TokenRefreshResponse result, UserAuthorizedHolder holder) {
        Builder builder = (Builder) getBuilder();
        holder.user.setRefreshToken(result.refreshToken);
        holder.user.setAccessToken(result.accessToken);
        // The uid and auth string come from the builder's user, not from the response.
        holder.user.setUid(builder.user.getUid());
        holder.user.setAuthString(builder.user.getAuthString());
        // expireIn is a string. If it is null or not a number, such as "abc", parseInt throws and
        // the expiry already stored in the builder's user is kept.
        try {
            holder.user.setExpiredTime(Integer.parseInt(result.expireIn));
        } catch (NumberFormatException e) {
            holder.user.setExpiredTime(builder.user.getExpiredTime());
        }
        // Uses the builder's auth resource, which is the config value unless setAuthResource
        // replaced it, possibly with null.
        holder.cloudServer = builder.authResource;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public final static class Builder extends XLinkAuthorizeRequestTask.Builder<XLinkRefreshTokenTask, Builder, UserApi.TokenRefreshResponse> {
        private XLinkUser user;
        private String authResource = null;

        private Builder() {
            user = new XLinkUser();
            setWaitingCMConnected(false);

            // The config is read once, when the builder is created; later changes to the config do
            // not reach this builder.
            authResource = XLinkSDK.getConfig().getAuthResource();
        }

        @Deprecated
        @Override
        public Builder setCorpId(String corpId) {
            return super.setCorpId(corpId);
        }

        public Builder setRefreshToken(String refreshToken) {
            user.setRefreshToken(refreshToken);
            return this;
        }

        public Builder setUserId(int uid){
            user.setUid(uid);
            return this;
        }

        public Builder setAuthString(String authString){
            user.setAuthString(authString);
            return this;
        }

        public Builder setAuthResource(String authResource) {
            this.authResource = authResource;
            return this;
        }

        /**
         * Replaces the whole user object, so values set earlier through setRefreshToken, setUserId
         * or setAuthString are dropped. Setters called afterwards change the passed object itself.
         */
        public Builder setXLinkUser(XLinkUser user) {
            this.user = user;
            return this;
        }

        @Override
        public XLinkRefreshTokenTask build() {
            return new XLinkRefreshTokenTask(this);
        }
    }

}
