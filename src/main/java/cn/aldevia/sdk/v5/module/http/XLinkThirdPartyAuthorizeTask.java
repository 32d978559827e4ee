/*
 * Logs a user in through a third-party account. A Builder collects the corp id, open id,
 * third-party token, optional name and user source. The task built from it checks those values,
 * clears the current login and disconnects the cloud, then sends the authorize request and copies
 * the returned tokens into the holder it is given. The overridden hooks are driven by
 * XLinkAuthorizeRequestTask, and each one reads only the builder kept in a field.
 */
package cn.aldevia.sdk.v5.module.http;

import cn.aldevia.restful.XLinkRestfulEnum;
import cn.aldevia.restful.api.app.ThirdPartyAuthApi;
import cn.aldevia.sdk.common.StringUtil;
import cn.aldevia.sdk.common.http.HttpRunnable;
import cn.aldevia.sdk.core.XLinkCoreException;
import cn.aldevia.sdk.v5.manager.XLinkHttpProxy;
import cn.aldevia.sdk.v5.manager.XLinkUserManager;
import cn.aldevia.sdk.v5.module.main.XLinkSDK;

public class XLinkThirdPartyAuthorizeTask extends XLinkAuthorizeRequestTask<ThirdPartyAuthApi.AuthResponse> {

	private static final String TAG = "XLinkThirdPartyAuthorizeTask";
	/**
	 * Holds the builder after construction so that every hook below can read its values.
	 */
	XLinkThirdPartyAuthorizeTask.Builder builder;

	public XLinkThirdPartyAuthorizeTask(XLinkThirdPartyAuthorizeTask.Builder builder) {
		super(builder);
		this.builder = builder;
		setTaskName(TAG);
	}

	@Override
	protected XLinkCoreException checkIsInvalidRequestParams() {
		// The name is not checked, so it may be null. The source starts as OTHER and setSource
		// ignores null, so through the setters only the three strings can fail this check.
		if (StringUtil.isEmpty(builder.openId) || StringUtil.isEmpty(builder.accessToken) || StringUtil.isEmpty(builder.corpId) || builder.source == null) {
			// A returned exception reports the bad parameters with code 400602; returning null
			// lets the request go ahead.
			return new XLinkCoreException("accessToken or openId or corpId or source is null", 400602);
		}
		return null;
	}

	@Override
	protected void processBeforeHttpCall() {
		// Drops the previous user's login data and the cloud connection before the new
		// authorization is sent, so nothing stays tied to the old account.
		XLinkUserManager.getInstance().cleanBeforeLogout();
		XLinkSDK.disconnectCloud();
	}

	@Override
	protected HttpRunnable<ThirdPartyAuthApi.AuthResponse> provideApiCall() {
		// The source is sent as its getValue(). The auth resource comes from the global SDK config
		// at call time, not from the builder.
		return XLinkHttpProxy.getInstance().authorizeThirdPartUser(builder.corpId, builder.openId, builder.accessToken, builder.name, builder.source.getValue(), XLinkSDK.getConfig().getAuthResource());
	}

	@Override
	protected void getUserAuthorize(ThirdPartyAuthApi.AuthResponse result, UserAuthorizedHolder holder) {
		holder.user.setAccessToken(result.accessToken);
		holder.user.setRefreshToken(result.refreshToken);
		holder.user.setUid(result.userId);
		holder.user.setAuthString(result.authorize);
		holder.user.setExpiredTime(result.expireIn);
		// Records the same config auth resource that was passed to the request, read again here.
		holder.cloudServer = XLinkSDK.getConfig().getAuthResource();
	}

	/**
	 * 创建{@link XLinkThirdPartyAuthorizeTask}的建造者
	 * @return {@link XLinkThirdPartyAuthorizeTask}的建造者
	 */
	public static XLinkThirdPartyAuthorizeTask.Builder newBuilder() {
		// The Builder constructor is private, so this is the only way to obtain one.
		return new XLinkThirdPartyAuthorizeTask.Builder();
	}

	/**
	 * {@link XLinkThirdPartyAuthorizeTask}的建造者
	 */
	public final static class Builder extends XLinkAuthorizeRequestTask.Builder<XLinkThirdPartyAuthorizeTask, XLinkThirdPartyAuthorizeTask.Builder, ThirdPartyAuthApi.AuthResponse> {
		String accessToken; 	// 第三方平台token
		String openId;			// 第三方openId
		String name;			// 名字
		XLinkRestfulEnum.UserSource source = XLinkRestfulEnum.UserSource.OTHER; // 来源 默认为OTHER

		private Builder() {
		}

		/**
		 * 设置openId
		 */
		public Builder setOpenId(String openId) {
			this.openId = openId;
			return this;
		}

		/**
		 * 设置第三方平台token
		 */
		public Builder setAccessToken(String accessToken) {
			this.accessToken = accessToken;
			return this;
		}
		/**
		 * Has the same effect as calling setOpenId and then setAccessToken.
		 */
		@Deprecated
		public Builder setOpenId(String openId, String accessToken) {
			this.accessToken = accessToken;
			this.openId = openId;
			return this;
		}



		/**
		 * 设置来源
		 */
		public Builder setSource(XLinkRestfulEnum.UserSource source) {
			// A null source keeps the current value, so the OTHER default survives
			// setSource(null).
			if (source != null) {
				this.source = source;
			}
			return this;
		}

		/**
		 * 设置名字
		 */
		public Builder setName(String name) {
			this.name = name;
			return this;
		}

		@Override
		public XLinkThirdPartyAuthorizeTask build() {
			return new XLinkThirdPartyAuthorizeTask(this);
		}
	}
}
