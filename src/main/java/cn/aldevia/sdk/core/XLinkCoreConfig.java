/*
 * Holds the core SDK settings as a mutable builder plus a config view that reads through to it. A
 * BaseCoreBuilder subclass collects values through chained setters, can copy another builder field
 * by field with withBuilder, and serializes itself to JSON through putJson. The XLinkCoreConfig
 * constructor checks the crash-dump pairing and then keeps that same builder instead of taking a
 * snapshot. Every ConfigGetter method reads the builder's current field, so later setter calls on
 * that builder, such as through updateAuthResource, change what the config reports. Apart from the
 * builder, the two keep-alive values are the only state held on the config itself.
 */
package cn.aldevia.sdk.core;

import cn.aldevia.base.config.ServerSetting;
import cn.aldevia.restful.NetworkClientProcessor;
import cn.aldevia.restful.api.plugin.PluginTypeEnum;
import cn.aldevia.sdk.common.BaseLog;
import cn.aldevia.sdk.common.JsonBuilder;
import cn.aldevia.sdk.common.StringUtil;
import cn.aldevia.sdk.common.XLog;
import cn.aldevia.sdk.common.crash.CrashInfoProviderable;
import cn.aldevia.sdk.common.http.HttpConfig;
import cn.aldevia.sdk.common.json.JSONObject;
import cn.aldevia.sdk.core.java.SSLFactoryProviderable;
import cn.aldevia.sdk.core.model.XLinkTransmittable;
import cn.aldevia.sdk.core.protocol.ProtocolConstant;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public abstract class XLinkCoreConfig implements CoreConfigContact.ConfigGetter {

    /**
     * Shared, not copied: the builder passed in stays live, so getters reflect any change made to
     * it after construction, and two configs built from one builder see each other's updates.
     */
    protected BaseCoreBuilder mBuilder;

    /**
     * Package-private with a default of 60 and no setter in this class, so only same-package code
     * can change it; getLocalKeepAlive returns it as is.
     */
    short mLocalKeepAlive = 60;

    /**
     * Same access and default as mLocalKeepAlive; read by getCloudKeepAlive.
     */
    short mCloudKeepAlive = 60;

    protected XLinkCoreConfig(BaseCoreBuilder builder) {
        // The crash-dump pairing is checked only here, not in the setters, so the two can be set
        // in any order. For example, setAutoDumpCrash(true) without setCrashInfoProviderable
        // throws once the config is built. A null builder fails with NullPointerException on this
        // line.
        if (builder.mAutoDumpCrash && builder.mCrashInfoProviderable == null) {
            throw new IllegalArgumentException("when 'setAutoDumpCrash(true)','setCrashInfoProviderable(obj)' the params can not be null");
        }
        this.mBuilder = builder;
    }

    @Override
    public boolean isNotifyAllUpdateEvent() {
        return mBuilder.mIsNotifyAllUpdateEvent;
    }

    @Override
    public boolean isNotifyCloudProbeResult() {
        return mBuilder.mIsNotifyCloudProbeResult;
    }

    @Override
    public boolean isDebug() {
        return mBuilder.mDebug;
    }

    @Override
    public boolean isEnableLocalNetworkAutoConnection() {
        return mBuilder.mEnabledLocalNetworkAutoConnection;
    }

    @Override
    public int getProtocolVersionSupportedFlags() {
        return mBuilder.mProtocolVersionSupportedFlags;
    }

    @Override
    public boolean isUseJavaHttp() {
        return mBuilder.mIsUseJavaHttp;
    }

    @Override
    public HttpConfig getHttpConfig() {
        return mBuilder.mHttpConfig;
    }

    @Override
    public BaseLog.Config getLogConfig() {
        return mBuilder.mLogConfig;
    }

    @Override
    public boolean isAutoDumpCrash() {
        return mBuilder.mAutoDumpCrash;
    }

    @Override
    public CrashInfoProviderable getCrashInfoProviderable() {
        return mBuilder.mCrashInfoProviderable;
    }

    @Override
    public String getServerAddress() {
        // Returns the cloud server value stored by setCloudServer, not the API server URL.
        return mBuilder.mCloudServerUrl;
    }

    @Override
    public int getServerPort() {
        return mBuilder.mCloudServerPort;
    }

    @Override
    public String getApiServerUrl() {
        return mBuilder.mApiServerUrl;
    }

    @Override
    public int getApiServerPort() {
        return mBuilder.mApiServerPort;
    }

    @Override
    public NetworkClientProcessor getNetworkClientProcessor() {
        return mBuilder.mNetworkClientProcessor;
    }

    @Override
    public String getAuthResource() {
        return mBuilder.mAuthResource;
    }

    @Override
    public int getMQTTClientVersion() {
        return mBuilder.mMqttClientVersion;
    }

    @Override
    public boolean isEnableSSL() {
        return mBuilder.mEnableSSL;
    }

    @Override
    public SSLFactoryProviderable getSSLFactoryProvider() {
        return mBuilder.mSSLFactoryProvider;
    }

    @Override
    public CoreInterceptorProvider getInterceptorProvider() {
        return mBuilder.mInterceptorProvider;
    }

    @Override
    public int getDefaultTaskTimeout() {
        return mBuilder.mTaskTimeout;
    }

    @Override
    public int getLocalTaskTimeout() {
        return mBuilder.mLocalTaskTimeout;
    }

    @Override
    public int getCloudTaskTimeout() {
        return mBuilder.mCloudTaskTimeout;
    }

    @Override
    public boolean isConnectCloudAfterAuthorizationFinished() {
        return mBuilder.mConnectCloudAfterAuthorizeFinished;
    }

    @Override
    public boolean isEnableGatewayDebug() {
        return mBuilder.mEnableDebugGateway;
    }

    @Override
    public boolean isEnableMqttDebug() {
        return mBuilder.mEnableDebugMqtt;
    }

    @Override
    public int getLocalServerListenerPort() {
        return mBuilder.mLocalServerListenerPort;
    }

    @Override
    public Map<PluginTypeEnum, String> getPluginIdMap() {
        // Returns the builder's own map, not a copy, so entries added later with setPluginId show
        // up here, and edits through the returned map change the builder.
        return mBuilder.mPluginIdMap;
    }

    /**
     * The type argument is chosen by the caller and not checked; assigning the result to a builder
     * type other than the runtime one throws ClassCastException at the call site.
     */
    @SuppressWarnings("unchecked")
    public <B extends BaseCoreBuilder> B getBuilder() {
        return (B) mBuilder;
    }

    public short getLocalKeepAlive() {
        return mLocalKeepAlive;
    }

    public short getCloudKeepAlive() {
        return mCloudKeepAlive;
    }

    /**
     * The host is derived from three settings: SSL flag, cloud server address and cloud server
     * port (the setting ServerSetting.CLOUD_PORT, "xlink.cloud.port", names another port).
     */
    public String getCMRegisterHost() {
        return ProtocolConstant.generateFormatHost(isEnableSSL(), getServerAddress(), ServerSetting.port(ServerSetting.CLOUD_PORT, getServerPort()));
    }

    public void updateAuthResource(String resource) {
        // Routed through setAuthResource so the 16-character limit still applies; because the
        // config reads through the builder, getAuthResource returns the new value at once.
        getBuilder().setAuthResource(resource);
    }

    @Override
    public String toString() {
        // Serializes the builder, so the class_name key holds the builder subclass's simple name,
        // not this config's.
        return getBuilder().toJson();
    }

    /**
     * B is the concrete builder type, so every setter can return (B) this and chained calls keep
     * subclass methods; C names the config type the builder is paired with. The constructor is
     * protected and the class abstract, so builders come only from subclasses.
     */
    public static abstract class BaseCoreBuilder<B extends BaseCoreBuilder, C extends XLinkCoreConfig>
            implements CoreConfigContact.ConfigSetter<B, C>, XLinkTransmittable<B> {
        private static final String TAG = "BaseCoreBuilder";

        /**
         * Key names written by putJson; changing one changes the JSON that toJson and toString
         * produce.
         */
        public static final String JSON_FIELD_NOTIFY_ALL_UPDATE_EVENT = "notify_all_update_event";
        public static final String JSON_FIELD_NOTIFY_CLOUD_PROBE_RESULT = "notify_cloud_probe_result";
        public static final String JSON_FIELD_USE_JAVA_HTTP = "user_java_http";
        public static final String JSON_FIELD_LOG_CONFIG = "log_config";
        public static final String JSON_FIELD_AUTO_DUMP_CRASH = "auto_dump_crash";
        public static final String JSON_FIELD_CRASH_INFO_PROVIDERABLE = "crash_info_provider";
        public static final String JSON_FIELD_CONNECT_CLOUD_AFTER_AUTHORIZE_FINISHED = "auto_connect_cloud";
        public static final String JSON_FIELD_MQTT_CLIENT_VERSION = "mqtt_client_version";
        public static final String JSON_FIELD_AUTH_RESOURCE = "auth_resource";
        public static final String JSON_FIELD_CLOUD_SERVER_URL = "cloud_server_url";
        public static final String JSON_FIELD_CLOUD_SERVER_PORT = "cloud_server_port";
        public static final String JSON_FIELD_API_SERVER_URL = "api_server_url";
        public static final String JSON_FIELD_API_SERVER_PORT = "api_server_port";
        public static final String JSON_FIELD_NETWORK_CLIENT_PROCESSOR = "network_client_processor";
        public static final String JSON_FIELD_ENABLED_DEBUG_GATEWAY = "debug_gateway";
        public static final String JSON_FIELD_ENABLED_DEBUG_MQTT = "debug_mqtt";
        public static final String JSON_FIELD_LOCAL_SERVER_LISTENER_PORT = "local_server_listener_port";
        public static final String JSON_FIELD_ENABLED_SSL = "ssl";
        public static final String JSON_FIELD_ENABLED_LOCAL_NETWORK_AUTO_CONNECTION = "auto_connect_local";
        public static final String JSON_FIELD_PROTOCOL_VERSION_SUPPORTED_FLAGS = "protocol_version";
        public static final String JSON_FIELD_SSL_FACTORY_PROVIDER = "ssl_factory";
        public static final String JSON_FIELD_DEFAULT_TASK_TIMEOUT = "task_timeout";
        public static final String JSON_FIELD_LOCAL_TASK_TIMEOUT = "local_task_timeout";
        public static final String JSON_FIELD_CLOUD_TASK_TIMEOUT = "cloud_task_timeout";
        public static final String JSON_FIELD_CLASS_NAME = "class_name";

        /**
         * These defaults apply until a setter or withBuilder replaces them; the fields are
         * package-private, so XLinkCoreConfig reads them directly.
         */
        boolean mIsNotifyAllUpdateEvent = false;
        boolean mIsNotifyCloudProbeResult = false;
        boolean mDebug = false;
        boolean mIsUseJavaHttp = false;
        HttpConfig mHttpConfig;
        BaseLog.Config mLogConfig = new BaseLog.Config();
        boolean mAutoDumpCrash = false;
        CrashInfoProviderable mCrashInfoProviderable = null;
        boolean mConnectCloudAfterAuthorizeFinished = true;
        /**
         * Set directly, so this default bypasses the isSupportedMQTTClientVersion check that
         * setMQTTClientVersion applies.
         */
        int mMqttClientVersion = 3;
        String mAuthResource;
        String mCloudServerUrl = "mqtt.cloud.example";
        int mCloudServerPort = 1884;
        String mApiServerUrl = "https://api.cloud.example";
        int mApiServerPort = 443;
        NetworkClientProcessor mNetworkClientProcessor;
        boolean mEnableDebugGateway = false;
        boolean mEnableDebugMqtt = false;
        /**
         * Stays -1 until setLocalServerListenerPort is called.
         */
        int mLocalServerListenerPort = -1;
        boolean mEnableSSL = true;
        boolean mEnabledLocalNetworkAutoConnection = false;
        int mProtocolVersionSupportedFlags = 2;
        boolean mEnableHTTPTunnel = false;
        String mSSLTrustStoreFileName = "";
        String mSSLTrustStorePassword = "";
        SSLFactoryProviderable mSSLFactoryProvider;
        /**
         * The three task timeouts fall back to these same defaults when their setter receives zero
         * or a negative value.
         */
        int mTaskTimeout = 15000;
        int mLocalTaskTimeout = 5000;
        int mCloudTaskTimeout = 10000;
        int mTaskDependenceTimeout = 15000;
        /**
         * Created per builder, but withBuilder shares the reference rather than copying entries.
         */
        Map<PluginTypeEnum, String> mPluginIdMap = new HashMap<>();
        CoreInterceptorProvider mInterceptorProvider;

        /**
         * Builds the flat JSON used by toJson and toString. Scalars go through
         * StringUtil.wrapEmptyString, the log config is nested as its own JSON object, the crash
         * provider appears as its storage path, and the network processor and SSL factory appear
         * only as whether they are set. Some fields, such as mDebug, mHttpConfig and the plugin
         * map, are not written. Protected so subclasses can add their own keys.
         */
        protected void putJson(JsonBuilder builder) {
            builder.put(JSON_FIELD_NOTIFY_ALL_UPDATE_EVENT, StringUtil.wrapEmptyString(mIsNotifyAllUpdateEvent))
                    .put(JSON_FIELD_NOTIFY_CLOUD_PROBE_RESULT, StringUtil.wrapEmptyString(mIsNotifyCloudProbeResult))
                    .put(JSON_FIELD_USE_JAVA_HTTP, StringUtil.wrapEmptyString(mIsUseJavaHttp))
                    .put(JSON_FIELD_LOG_CONFIG, mLogConfig != null ? mLogConfig.toJsonObj() : null)
                    .put(JSON_FIELD_AUTO_DUMP_CRASH, StringUtil.wrapEmptyString(mAutoDumpCrash))
                    .put(JSON_FIELD_CRASH_INFO_PROVIDERABLE, mCrashInfoProviderable != null ? mCrashInfoProviderable.provideCrashFileStoragePath() : null)
                    .put(JSON_FIELD_CONNECT_CLOUD_AFTER_AUTHORIZE_FINISHED, StringUtil.wrapEmptyString(mConnectCloudAfterAuthorizeFinished))
                    .put(JSON_FIELD_MQTT_CLIENT_VERSION, StringUtil.wrapEmptyString(mMqttClientVersion))
                    .put(JSON_FIELD_AUTH_RESOURCE, StringUtil.wrapEmptyString(mAuthResource))
                    .put(JSON_FIELD_CLOUD_SERVER_URL, StringUtil.wrapEmptyString(mCloudServerUrl))
                    .put(JSON_FIELD_CLOUD_SERVER_PORT, StringUtil.wrapEmptyString(mCloudServerPort))
                    .put(JSON_FIELD_API_SERVER_URL, StringUtil.wrapEmptyString(mApiServerUrl))
                    .put(JSON_FIELD_API_SERVER_PORT, StringUtil.wrapEmptyString(mApiServerPort))
                    .put(JSON_FIELD_NETWORK_CLIENT_PROCESSOR, StringUtil.wrapEmptyString(mNetworkClientProcessor != null))
                    .put(JSON_FIELD_ENABLED_DEBUG_GATEWAY, StringUtil.wrapEmptyString(mEnableDebugGateway))
                    .put(JSON_FIELD_ENABLED_DEBUG_MQTT, StringUtil.wrapEmptyString(mEnableDebugMqtt))
                    .put(JSON_FIELD_LOCAL_SERVER_LISTENER_PORT, StringUtil.wrapEmptyString(mLocalServerListenerPort))
                    .put(JSON_FIELD_ENABLED_SSL, StringUtil.wrapEmptyString(mEnableSSL))
                    .put(JSON_FIELD_ENABLED_LOCAL_NETWORK_AUTO_CONNECTION, StringUtil.wrapEmptyString(mEnabledLocalNetworkAutoConnection))
                    .put(JSON_FIELD_PROTOCOL_VERSION_SUPPORTED_FLAGS, StringUtil.wrapEmptyString(mProtocolVersionSupportedFlags))
                    .put(JSON_FIELD_SSL_FACTORY_PROVIDER, StringUtil.wrapEmptyString(mSSLFactoryProvider != null))
                    .put(JSON_FIELD_DEFAULT_TASK_TIMEOUT, StringUtil.wrapEmptyString(mTaskTimeout))
                    .put(JSON_FIELD_LOCAL_TASK_TIMEOUT, StringUtil.wrapEmptyString(mLocalTaskTimeout))
                    .put(JSON_FIELD_CLOUD_TASK_TIMEOUT, StringUtil.wrapEmptyString(mCloudTaskTimeout))
                    .put(JSON_FIELD_CLASS_NAME, getClass().getSimpleName());
        }

        @Override
        public String toString() {
            return toJson();
        }

        protected BaseCoreBuilder(CoreInterceptorProvider interceptorProvider) {
            // The interceptor provider is the only value the constructor takes, and withBuilder
            // does not copy it, so each builder keeps its own.
            mInterceptorProvider = interceptorProvider;
        }

        protected B setCoreInterceptorProvider(CoreInterceptorProvider interceptorProvider) {
            this.mInterceptorProvider = interceptorProvider;
            return (B) this;
        }

        @Deprecated
        @Override
        public boolean update(B model, boolean deepCopy) {
            // Returns false after a debug log and leaves this builder unchanged; withBuilder is
            // the copying path here.
            XLog.d(TAG, "xlink config builder not supported");
            return false;
        }

        @Deprecated
        @Override
        public B clone() {
            // Returns this same instance, not a copy, so changes made through the result change
            // this builder.
            XLog.d(TAG, "xlink config builder not supported");
            return (B) this;
        }

        @Override
        public String toJson() {
            // Rebuilt from the current fields on every call.
            return toJsonObj().toString();
        }

        @Override
        public JSONObject toJsonObj() {
            // A fresh JsonBuilder per call, filled by putJson, which subclasses may override.
            JsonBuilder builder = new JsonBuilder();
            putJson(builder);
            return builder.toJsonObj();
        }

        @Deprecated
        @Override
        public boolean updateFromJson(String json) {
            XLog.d(TAG, "not supported");
            return false;
        }

        @SuppressWarnings("unchecked")
        @Override
        public B withBuilder(BaseCoreBuilder builder) {
            // A null source is ignored and this builder is returned unchanged. Copying is shallow:
            // mLogConfig, mHttpConfig, the providers and mPluginIdMap end up as the same objects
            // in both builders, so setPluginId on either adds to both. mInterceptorProvider is not
            // copied.
            if (builder != null) {
                this.mIsNotifyAllUpdateEvent = builder.mIsNotifyAllUpdateEvent;
                this.mIsNotifyCloudProbeResult = builder.mIsNotifyCloudProbeResult;
                this.mDebug = builder.mDebug;
                this.mIsUseJavaHttp = builder.mIsUseJavaHttp;
                this.mHttpConfig = builder.mHttpConfig;
                this.mLogConfig = builder.mLogConfig;
                this.mMqttClientVersion = builder.mMqttClientVersion;
                this.mAutoDumpCrash = builder.mAutoDumpCrash;
                this.mCrashInfoProviderable = builder.mCrashInfoProviderable;
                this.mConnectCloudAfterAuthorizeFinished = builder.mConnectCloudAfterAuthorizeFinished;
                this.mAuthResource = builder.mAuthResource;
                this.mCloudServerUrl = builder.mCloudServerUrl;
                this.mCloudServerPort = builder.mCloudServerPort;
                this.mApiServerUrl = builder.mApiServerUrl;
                this.mApiServerPort = builder.mApiServerPort;
                this.mNetworkClientProcessor = builder.mNetworkClientProcessor;
                this.mEnableDebugGateway = builder.mEnableDebugGateway;
                this.mEnableDebugMqtt = builder.mEnableDebugMqtt;
                this.mLocalServerListenerPort = builder.mLocalServerListenerPort;
                this.mEnabledLocalNetworkAutoConnection = builder.mEnabledLocalNetworkAutoConnection;
                this.mProtocolVersionSupportedFlags = builder.mProtocolVersionSupportedFlags;
                this.mEnableSSL = builder.mEnableSSL;
                this.mEnableHTTPTunnel = builder.mEnableHTTPTunnel;
                this.mSSLTrustStoreFileName = builder.mSSLTrustStoreFileName;
                this.mSSLTrustStorePassword = builder.mSSLTrustStorePassword;
                this.mSSLFactoryProvider = builder.mSSLFactoryProvider;
                this.mTaskTimeout = builder.mTaskTimeout;
                this.mLocalTaskTimeout = builder.mLocalTaskTimeout;
                this.mCloudTaskTimeout = builder.mCloudTaskTimeout;
                this.mTaskDependenceTimeout = builder.mTaskDependenceTimeout;
                this.mPluginIdMap = builder.mPluginIdMap;
            }
            return (B) this;
        }

        @Override
        public B withXlinkConfig(XLinkCoreConfig xlinkConfig) {
            // Copies from the config's backing builder, so it picks up any changes made to that
            // builder since the config was built; a null config is ignored.
            if (xlinkConfig != null) {
                withBuilder(xlinkConfig.mBuilder);
            }
            return (B) this;
        }

        @Override
        public B setIsNotifyCloudProbeResult(boolean isNotify) {
            this.mIsNotifyCloudProbeResult = isNotify;
            return (B) this;
        }

        @Override
        public B setIsNotifyAllUpdateEvent(boolean isNotifyAllEvent) {
            this.mIsNotifyAllUpdateEvent = isNotifyAllEvent;
            return (B) this;
        }

        @Override
        public B setDebug(boolean debug) {
            this.mDebug = debug;
            return (B) this;
        }

        @Override
        public B setLocalNetworkAutoConnection(boolean autoConnection) {
            this.mEnabledLocalNetworkAutoConnection = autoConnection;
            return (B) this;
        }

        @Override
        public B setProtocolVersionSupportedFlags(int flag) {
            this.mProtocolVersionSupportedFlags = flag;
            return (B) this;
        }

        @Override
        public B setIsUseJavaHttp(boolean userJavaHttp) {
            this.mIsUseJavaHttp = userJavaHttp;
            return (B) this;
        }

        @Override
        public B setHttpConfig(HttpConfig httpConfig) {
            this.mHttpConfig = httpConfig;
            return (B) this;
        }

        @Override
        public B setLogConfig(BaseLog.Config logConfig) {
            // A null config is accepted; putJson then writes null for log_config.
            this.mLogConfig = logConfig;
            return (B) this;
        }

        @Override
        public B setAutoDumpCrash(boolean autoDumpCrash) {
            mAutoDumpCrash = autoDumpCrash;
            return (B) this;
        }

        @Override
        public B setCrashInfoProviderable(CrashInfoProviderable crashInfoProviderable) {
            mCrashInfoProviderable = crashInfoProviderable;
            return (B) this;
        }

        @Override
        public B setCloudServer(String url, int port) {
            // URL and port are stored unchecked and together; getServerAddress, getServerPort and
            // getCMRegisterHost read them.
            this.mCloudServerUrl = url;
            this.mCloudServerPort = port;
            return (B) this;
        }

        @Override
        public B setApiServer(String url, int port) {
            this.mApiServerUrl = url;
            this.mApiServerPort = port;
            return (B) this;
        }

        @Override
        public B setNetworkClientProcessor(NetworkClientProcessor networkClientProcessor) {
            this.mNetworkClientProcessor = networkClientProcessor;
            return (B) this;
        }

        @Override
        public B setAuthResource(String value) {
            // Null is allowed and clears the resource. Up to 16 characters pass: a 16-character
            // value is stored, while a 17-character one throws before the field changes.
            if (value != null && value.length() > 16) {
                throw new RuntimeException("auth resource length can not be greater than 16");
            }
            this.mAuthResource = value;
            return (B) this;
        }

        @Override
        public B setMQTTClientVersion(int version) {
            // A rejected version throws and leaves the previous version in place; the message
            // lists ProtocolConstant.SUPPORTED_MQTT_CLIENT_VERSIONS.
            if (!ProtocolConstant.isSupportedMQTTClientVersion(version)) {
                throw new IllegalArgumentException("invalid mqtt client version,can only be " + Arrays.toString(ProtocolConstant.SUPPORTED_MQTT_CLIENT_VERSIONS));
            }
            this.mMqttClientVersion = version;
            return (B) this;
        }

        @Override
        public B setEnableSSL(boolean enableSSL) {
            this.mEnableSSL = enableSSL;
            return (B) this;
        }

        @Override
        public B setSSLFactoryProvider(SSLFactoryProviderable provider) {
            this.mSSLFactoryProvider = provider;
            return (B) this;
        }

        @Override
        public B setDefaultTaskTimeout(int timeout) {
            // Non-positive input falls back to the default instead of throwing: 0 or -5 stores
            // 15000, while 1 is kept as 1.
            this.mTaskTimeout = timeout > 0 ? timeout : 15000;
            return (B) this;
        }

        @Override
        public B setLocalTaskTimeout(int timeout) {
            // Same fallback rule with 5000, e.g. -1 stores 5000.
            this.mLocalTaskTimeout = timeout > 0 ? timeout : 5000;
            return (B) this;
        }

        @Override
        public B setCloudTaskTimeout(int timeout) {
            // Same fallback rule with 10000.
            this.mCloudTaskTimeout = timeout > 0 ? timeout : 10000;
            return (B) this;
        }

        @Override
        public B setConnectCloudAfterAuthorizationFinished(boolean connectCloudAfterAuthorizationFinished) {
            this.mConnectCloudAfterAuthorizeFinished = connectCloudAfterAuthorizationFinished;
            return (B) this;
        }

        @Override
        public B setDebugGateway(boolean enable) {
            mEnableDebugGateway = enable;
            return (B) this;
        }

        @Override
        public B setDebugMqtt(boolean enable) {
            mEnableDebugMqtt = enable;
            return (B) this;
        }

        @Override
        public B setLocalServerListenerPort(int port) {
            // No range check: any int, including -1, is stored.
            mLocalServerListenerPort = port;
            return (B) this;
        }

        @Override
        public B setPluginId(PluginTypeEnum type, String accessToken) {
            // A null type is skipped without error. A null token is stored as a value because
            // HashMap allows it, and a repeated type replaces the earlier token.
            if (type != null) {
                mPluginIdMap.put(type, accessToken);
            }
            return (B) this;
        }

    }
}
