/*
 * Logs a user in with a phone number or an email address plus a password, using the same hook
 * sequence as the third-party task. The Builder captures the SDK config's auth resource when it is
 * created. That value is both sent with the request and stored as the cloud server once the
 * response's tokens are copied into the holder.
 */
package cn.aldevia.sdk.v5.module.http;

import cn.aldevia.restful.api.app.UserAuthApi;
import cn.aldevia.sdk.common.StringUtil;
import cn.aldevia.sdk.common.http.HttpRunnable;
import cn.aldevia.sdk.core.XLinkCoreException;
import cn.aldevia.sdk.v5.manager.XLinkHttpProxy;
import cn.aldevia.sdk.v5.manager.XLinkUserManager;
import cn.aldevia.sdk.v5.module.main.XLinkSDK;

public class XLinkUserAuthorizeTask extends XLinkAuthorizeRequestTask<UserAuthApi.UserAuthResponse> {

	private static final String TAG = "XLinkUserAuthorizeTask";
	Builder builder;

	public XLinkUserAuthorizeTask(Builder builder) {
		super(builder);
		this.builder = builder;
		setTaskName(TAG);
	}

	@Override
	protected XLinkCoreException checkIsInvalidRequestParams() {
		// At least one of phone or email must be non-empty, along with password and corpId;
		// phoneZone is not checked. For example, phone "" with email "a@b" and a password passes.
		if ((StringUtil.isEmpty(builder.phone) && StringUtil.isEmpty(builder.email)) || StringUtil.isEmpty(builder.password) || StringUtil.isEmpty(builder.corpId)) {
			return new XLinkCoreException("corpId or phone or email or password is null", 400602);
		}
		return null;
	}

	@Override
	protected void processBeforeHttpCall() {
		XLinkUserManager.getInstance().cleanBeforeLogout();
		XLinkSDK.disconnectCloud();
	}

	@Override
	protected HttpRunnable<UserAuthApi.UserAuthResponse> provideApiCall() {
		// Phone, zone and email are all forwarded. If both setPhone and setEmail were called, both
		// values are sent, and the password is the one from the later call.
		return XLinkHttpProxy.getInstance().authorizeUser(builder.corpId, builder.phone, builder.phoneZone, builder.email, builder.password, builder.authResource);
	}

	@Override
	protected void getUserAuthorize(UserAuthApi.UserAuthResponse result, UserAuthorizedHolder holder) {
		holder.user.setAuthString(result.authorize);
		holder.user.setAccessToken(result.accessToken);
		holder.user.setRefreshToken(result.refreshToken);
		holder.user.setUid(result.userId);
		holder.user.setExpiredTime(result.expireIn);
		// Uses the builder's value, not a fresh read of the SDK config, so it matches whatever was
		// sent in the request.
		holder.cloudServer = builder.authResource;
	}

	/**
	 * 创建{@link XLinkUserAuthorizeTask}的建造者
	 * @return {@link XLinkUserAuthorizeTask}的建造者
	 */
	public static Builder newBuilder() {
		return new Builder();
	}

	/**
	 * {@link XLinkUserAuthorizeTask}的建造者
	 */
	public final static class Builder extends XLinkAuthorizeRequestTask.Builder<XLinkUserAuthorizeTask, Builder, UserAuthApi.UserAuthResponse> {

		String phone;
		String email;
		String password;
		String phoneZone;
		/**
		 * Read once when the builder is created, so the SDK config must be available before
		 * newBuilder(), and later config changes do not reach an existing builder.
		 */
		String authResource = XLinkSDK.getConfig().getAuthResource();

		/**
		 * 设置通过手机号登录
		 */
		public Builder setPhone(String phone, String pwd) {
			// Overwrites any password set by setEmail; the last call wins.
			this.phone = phone;
			this.password = pwd;
			return this;
		}

		/**
		 * 设置通过邮箱登录
		 */
		public Builder setEmail(String email, String pwd) {
			// Overwrites any password set by setPhone; the last call wins.
			this.email = email;
			this.password = pwd;
			return this;
		}

		/**
		 * 设置手机号地区
		 */
		public Builder setPhoneZone(String phoneZone) {
			this.phoneZone = phoneZone;
			return this;
		}

		/**
		 * 设置授权资源
		 */
		@Deprecated
		public Builder setAuthResource(String resource) {
			this.authResource = resource;
			return this;
		}

		@Override
		public XLinkUserAuthorizeTask build() {
			return new XLinkUserAuthorizeTask(this);
		}
	}

}
