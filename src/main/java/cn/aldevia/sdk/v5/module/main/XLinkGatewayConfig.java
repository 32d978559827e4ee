/*
 * Extends the SDK configuration for gateway use. It adds a gateway event listener and a
 * passthrough listener, builds with the gateway interceptor provider, and marks its JSON with a
 * gateway flag. Its Builder can start from any XLinkConfig builder, taking the shared settings and
 * also the gateway listeners when the source is itself a gateway builder.
 */
package cn.aldevia.sdk.v5.module.main;

import cn.aldevia.sdk.common.JsonBuilder;
import cn.aldevia.sdk.v5.listener.XLinkGatewayEventListener;
import cn.aldevia.sdk.v5.listener.XLinkPassthroughListener;
import org.jetbrains.annotations.NotNull;

/**
 * XLink网关配置类
 *
 * @see {@link cn.aldevia.sdk.core.XLinkCoreConfig}
 * @see {@link cn.aldevia.sdk.task.TaskConfig}
 */

public class XLinkGatewayConfig extends XLinkConfig {


	protected XLinkGatewayConfig(XLinkGatewayConfig.Builder builder) {
		super(builder);
	}


	public XLinkGatewayEventListener getGatewayEventListener() {
		// The cast holds because the only constructor takes a gateway Builder.
		return ((XLinkGatewayConfig.Builder) mBuilder).mGatewayEventListener;
	}

	public XLinkPassthroughListener getPassThroughListener() {
		return ((XLinkGatewayConfig.Builder) mBuilder).mPassthroughListener;
	}

	public static class Builder extends XLinkConfig.BaseBuilder<XLinkGatewayConfig.Builder, XLinkGatewayConfig> {

		public static final String JSON_FIELD_GATEWAY = "xlink_gateway";
		private XLinkGatewayEventListener mGatewayEventListener;
		private XLinkPassthroughListener mPassthroughListener;

		/**
		 * Starts from the gateway provider, then copies the shared settings from the given
		 * builder; null yields a fresh builder.
		 */
		public Builder(XLinkConfig.BaseBuilder builder) {
			this();
			if (builder != null) {
				withBuilder(builder);
			}
		}

		public Builder() {
			super(new XLinkGatewayInterceptorProvider());
		}

		@Override
		protected void putJson(@NotNull JsonBuilder builder) {
			super.putJson(builder);
			// Adds a true gateway flag after the fields written by XLinkConfig.
			builder.put(JSON_FIELD_GATEWAY, true);
		}

		@Override
		public XLinkGatewayConfig.Builder withBuilder(BaseCoreBuilder builder) {
			// Copies the shared and core fields first. The gateway listeners are replaced only
			// when the source is also a gateway builder, otherwise they keep their current values.
			super.withBuilder(builder);
			if (XLinkGatewayConfig.Builder.class.isInstance(builder)) {
				XLinkGatewayConfig.Builder gatewayBuilder = (XLinkGatewayConfig.Builder) builder;
				mGatewayEventListener = gatewayBuilder.mGatewayEventListener;
				mPassthroughListener = gatewayBuilder.mPassthroughListener;
			}
			return this;
		}

		/**
		 * 设置{@link XLinkGatewayEventListener}
		 */
		public XLinkGatewayConfig.Builder setGatewayEventListener(XLinkGatewayEventListener listener) {
			mGatewayEventListener = listener;
			return this;
		}

		/**
		 * 设置{@link XLinkPassthroughListener} 透传通道的接收监听
		 */
		public XLinkGatewayConfig.Builder setPassthroughListener(XLinkPassthroughListener listener) {
			mPassthroughListener = listener;
			return this;
		}

		@Override
		public XLinkGatewayConfig build() {
			return new XLinkGatewayConfig(this);
		}
	}
}
