/*
 * Holds the SDK's listeners, data policies and stored user on top of the core configuration. The
 * values live in BaseBuilder fields, and each getter reaches them by casting the config's mBuilder
 * back to BaseBuilder. BaseBuilder is generic over its own type so its setters return the concrete
 * subclass builder, which lets chained calls keep subclass methods. Builder is the plain variant
 * with the core interceptor provider; withBuilder and withXlinkConfig copy settings from another
 * builder or config.
 */
package cn.aldevia.sdk.v5.module.main;

import cn.aldevia.restful.XLinkApiConfig;
import cn.aldevia.sdk.common.JsonBuilder;
import cn.aldevia.sdk.common.json.JSONObject;
import cn.aldevia.sdk.core.XLinkCoreConfig;
import cn.aldevia.sdk.task.TaskConfig;
import cn.aldevia.sdk.v5.listener.XLinkCloudListener;
import cn.aldevia.sdk.v5.listener.XLinkDataListener;
import cn.aldevia.sdk.v5.listener.XLinkDeviceEventListener;
import cn.aldevia.sdk.v5.listener.XLinkDeviceStateListener;
import cn.aldevia.sdk.v5.listener.XLinkDeviceTMLListener;
import cn.aldevia.sdk.v5.listener.XLinkUserListener;
import cn.aldevia.sdk.v5.manager.XLinkDataPointPolicy;
import cn.aldevia.sdk.v5.manager.XLinkSendDataPolicy;
import cn.aldevia.sdk.v5.manager.XLinkUser;

/**
 * XLink配置类
 *
 * @see {@link cn.aldevia.sdk.core.XLinkCoreConfig}
 * @see {@link cn.aldevia.sdk.task.TaskConfig}
 */

public class XLinkConfig extends XLinkCoreConfig {

	public static Builder newBuilder() {
		return new Builder();
	}

	public static XLinkConfig defaultConfig() {
		return newBuilder().build();
	}

	public XLinkConfig(BaseCoreBuilder builder) {
		super(builder);
	}

	/**
	 * 获取TaskConfig
	 */
	public TaskConfig getTaskConfig() {
		// Returns the library default on every call, so no builder setting affects it.
		return TaskConfig.defaultConfig();
	}

	/**
	 * 获取ApiConfig
	 */
	public XLinkApiConfig getXLinkApiConfig() {
		// Returns the library default on every call, so no builder setting affects it.
		return XLinkApiConfig.defaultConfig();
	}

	public XLinkCloudListener getXLinkCloudListener() {
		return getXLinkConfigBuilder().mXLinkCloudListener;
	}

	public XLinkUserListener getUserListener() {
		return getXLinkConfigBuilder().mUserListener;
	}

	public XLinkSendDataPolicy getSendDataPolicy() {
		return getXLinkConfigBuilder().mSendDataPolicy;
	}

	public XLinkDataPointPolicy getDataPointPolicy() {
		return getXLinkConfigBuilder().mDataPointPolicy;
	}

	public XLinkDataListener getDataListener() {
		return getXLinkConfigBuilder().mDataListener;
	}

	public XLinkDeviceTMLListener getDeviceTMLListener() {
		return getXLinkConfigBuilder().mDeviceTMLListener;
	}

	public XLinkDeviceEventListener getEventListener() {
		return getXLinkConfigBuilder().mDeviceEventListener;
	}

	public XLinkDeviceStateListener getDeviceStateListener() {
		return getXLinkConfigBuilder().mDeviceStateListener;
	}

	public InterceptorProvider getInterpcetorProvider() {
		return getXLinkConfigBuilder().mInterceptorProvider;
	}


	public XLinkUser getXLinkUser() {
		// Hands out a clone instead of the builder's own XLinkUser instance, so callers do not get
		// that stored object.
		return getXLinkConfigBuilder().mXLinkUser.clone();
	}

	/**
	 * 转换自己的Builder
	 */
	private BaseBuilder getXLinkConfigBuilder() {
		// These getters require mBuilder to be a BaseBuilder; the constructor accepts any
		// BaseCoreBuilder, and another kind would make these casts throw ClassCastException.
		return (BaseBuilder) mBuilder;
	}


	/**
	 * Builder类
	 *
	 * @param <B> Builder的类型 为了兼容继承
	 * @param <C> Config的类型 为了兼容继承
	 */
	public static abstract class BaseBuilder<B extends BaseBuilder, C extends XLinkConfig> extends BaseCoreBuilder<B, C> { // 继承时这样写：class Builder extends BaseBuilder<Builder, XLinkConfig>，为了兼容继承

		public static final String JSON_FIELD_USER = "xlink_user";
		public static final String JSON_FIELD_SEND_DATA_POLICY = "send_data_policy";
		public static final String JSON_FIELD_DATA_POINT_POLICY = "data_point_policy";
		/**
		 * The defaults are an empty user, AUTO send policy and NOTIFY_ALL data point policy; the
		 * listeners start out null.
		 */
		private XLinkUser mXLinkUser = new XLinkUser();
		private XLinkCloudListener mXLinkCloudListener;
		private XLinkUserListener mUserListener;
		private XLinkSendDataPolicy mSendDataPolicy = XLinkSendDataPolicy.AUTO;
		private XLinkDataPointPolicy mDataPointPolicy = XLinkDataPointPolicy.NOTIFY_ALL;
		private XLinkDataListener mDataListener;
		private XLinkDeviceTMLListener mDeviceTMLListener;
		private XLinkDeviceEventListener mDeviceEventListener;
		private XLinkDeviceStateListener mDeviceStateListener;
		private InterceptorProvider mInterceptorProvider;


		/**
		 * The provider goes to the core builder and is also kept here so getInterpcetorProvider
		 * can return it.
		 */
		protected BaseBuilder(InterceptorProvider provider) {
			super(provider);
			this.mInterceptorProvider = provider;
		}

		@Override
		protected void putJson(JsonBuilder builder) {
			super.putJson(builder);
			// Serializes the user and both policies after the core fields; listeners and the
			// provider are not written.
			builder.put(JSON_FIELD_USER, new JSONObject(mXLinkUser.toJson()))
					.put(JSON_FIELD_SEND_DATA_POLICY, mSendDataPolicy)
					.put(JSON_FIELD_DATA_POINT_POLICY, mDataPointPolicy);
		}

		@Override
		public B withXlinkConfig(XLinkCoreConfig config) {
			// Takes the builder of an XLinkConfig so that its SDK-level fields are copied too;
			// other configs get only the core handling.
			if (XLinkConfig.class.isInstance(config)) {
				return withBuilder(((XLinkConfig) config).mBuilder);
			} else {
				return super.withXlinkConfig(config);
			}
		}

		@Override
		public B withBuilder(BaseCoreBuilder builder) {
			// Copies references, so after this call both builders share the same XLinkUser object.
			// The interceptor provider is not copied and stays the one this builder was created
			// with. The core fields are copied afterwards by super.withBuilder.
			if (BaseBuilder.class.isInstance(builder)) {
				BaseBuilder baseBuilder = (BaseBuilder) builder;
				mXLinkCloudListener = baseBuilder.mXLinkCloudListener;
				mUserListener = baseBuilder.mUserListener;
				mXLinkUser = baseBuilder.mXLinkUser;
				mSendDataPolicy = baseBuilder.mSendDataPolicy;
				mDeviceStateListener = baseBuilder.mDeviceStateListener;
				mDataListener = baseBuilder.mDataListener;
				mDeviceEventListener = baseBuilder.mDeviceEventListener;
				mDeviceTMLListener = baseBuilder.mDeviceTMLListener;
				mDataPointPolicy = baseBuilder.mDataPointPolicy;
			}
			return super.withBuilder(builder);
		}


		/**
		 * 设置{@link XLinkCloudListener}
		 */
		public B setXLinkCloudListener(XLinkCloudListener xlinkCloudListener) {
			mXLinkCloudListener = xlinkCloudListener;
			// An unchecked cast that holds only when the subclass passes itself as B, as Builder
			// does.
			return (B) this;
		}

		/**
		 * 设置{@link XLinkDataListener}
		 */
		public B setDataListener(XLinkDataListener dataListener) {
			mDataListener = dataListener;
			return (B) this;
		}

		/**
		 * 设置{@link XLinkDeviceTMLListener}
		 */
		public B setDeviceTMLListener(XLinkDeviceTMLListener tmlListener) {
			mDeviceTMLListener = tmlListener;
			return (B) this;
		}

		/**
		 * 设置{@link XLinkDeviceEventListener}
		 */
		public B setEventListener(XLinkDeviceEventListener eventListener) {
			this.mDeviceEventListener = eventListener;
			return (B) this;
		}

		/**
		 * 设置{@link XLinkUserListener}
		 */
		public B setUserListener(XLinkUserListener userListener) {
			this.mUserListener = userListener;
			return (B) this;
		}

		/**
		 * 设置指令发送的策略，传入null时保持原策略
		 */
		public B setSendDataPolicy(XLinkSendDataPolicy sendDataPolicy) {
			// A null policy keeps the current value, which is AUTO unless it was set before.
			if (sendDataPolicy != null) {
				this.mSendDataPolicy = sendDataPolicy;
			}
			return (B) this;
		}

		/**
		 * 设置{@link XLinkDeviceStateListener}
		 */
		public B setDeviceStateListener(XLinkDeviceStateListener deviceStateListener) {
			this.mDeviceStateListener = deviceStateListener;
			return (B) this;
		}

		/**
		 * 直接设置token等信息，传入null时清空当前用户的授权信息
		 */
		@Deprecated
		public B setXLinkUser(XLinkUser user) {
			// Null clears the tokens, expiry and uid in place on the current user object, which
			// may be shared with a builder it was copied from or to.
			if (user != null) {
				this.mXLinkUser = user;
			} else {
				this.mXLinkUser.setAccessToken(null);
				this.mXLinkUser.setRefreshToken(null);
				this.mXLinkUser.setAuthString(null);
				this.mXLinkUser.setExpiredTime(0);
				this.mXLinkUser.setUid(0);
			}

			return (B) this;
		}

		/**
		 * 设置通知数据点的策略
		 */
		public B setDataPointPolicy(XLinkDataPointPolicy pointPolicy) {
			// Unlike setSendDataPolicy, null is stored here as given.
			this.mDataPointPolicy = pointPolicy;
			return (B) this;
		}

	}


	public static class Builder extends BaseBuilder<Builder, XLinkConfig> {

		public Builder() {
			// The plain config uses the core interceptor provider, while the gateway builder
			// passes its own.
			super(new XLinkCoreInterceptorProvider());
		}

		@Override
		public XLinkConfig build() {
			return new XLinkConfig(this);
		}
	}

}
