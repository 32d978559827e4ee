/*
 * Declares the read side and the write side of the core SDK configuration as two nested
 * interfaces. ConfigGetter exposes each setting. ConfigSetter is a builder contract whose methods,
 * apart from build, all return B so calls can chain, and build produces the config type C.
 */
package cn.aldevia.sdk.core;

import java.util.Map;

import cn.aldevia.restful.NetworkClientProcessor;
import cn.aldevia.restful.api.plugin.PluginTypeEnum;
import cn.aldevia.sdk.common.BaseLog;
import cn.aldevia.sdk.common.crash.CrashInfoProviderable;
import cn.aldevia.sdk.common.http.HttpConfig;
import cn.aldevia.sdk.core.java.SSLFactoryProviderable;

/**
 * The two sides of the core SDK's configuration: what a config answers and what its builder sets.
 */
public interface CoreConfigContact {

    /**
     * Read-only accessors; timeouts and ports come back as plain ints with no unit or range fixed
     * here.
     */
    interface ConfigGetter {
        boolean isNotifyAllUpdateEvent();

        boolean isNotifyCloudProbeResult();

        boolean isDebug();

        boolean isEnableLocalNetworkAutoConnection();

        int getProtocolVersionSupportedFlags();

        boolean isUseJavaHttp();

        HttpConfig getHttpConfig();

        BaseLog.Config getLogConfig();

        boolean isAutoDumpCrash();

        CrashInfoProviderable getCrashInfoProviderable();

        String getServerAddress();

        int getServerPort();

        String getApiServerUrl();

        int getApiServerPort();

        NetworkClientProcessor getNetworkClientProcessor();

        String getAuthResource();

        int getMQTTClientVersion();

        boolean isEnableSSL();

        SSLFactoryProviderable getSSLFactoryProvider();

        CoreInterceptorProvider getInterceptorProvider();

        int getDefaultTaskTimeout();

        int getLocalTaskTimeout();

        int getCloudTaskTimeout();

        boolean isConnectCloudAfterAuthorizationFinished();

        boolean isEnableGatewayDebug();

        boolean isEnableMqttDebug();

        int getLocalServerListenerPort();

        /**
         * Keyed by plugin type, so the map holds at most one value per type.
         */
        Map<PluginTypeEnum, String> getPluginIdMap();
    }

    /**
     * B is the type each setter returns and C the type build returns; the interface fixes no order
     * of calls before build.
     */
    interface ConfigSetter<B, C> {
        B withBuilder(XLinkCoreConfig.BaseCoreBuilder builder);

        C build();

        B withXlinkConfig(XLinkCoreConfig xlinkConfig);

        B setIsNotifyCloudProbeResult(boolean isNotify);

        B setIsNotifyAllUpdateEvent(boolean isNotifyAllEvent);

        B setDebug(boolean debug);

        B setLocalNetworkAutoConnection(boolean autoConnection);

        B setProtocolVersionSupportedFlags(int flag);

        B setIsUseJavaHttp(boolean userJavaHttp);

        B setHttpConfig(HttpConfig httpConfig);

        B setLogConfig(BaseLog.Config logConfig);

        B setAutoDumpCrash(boolean autoDumpCrash);

        B setCrashInfoProviderable(CrashInfoProviderable crashInfoProviderable);

        /**
         * Takes the address and the port in one call, while the getter side reads them back
         * through two separate methods.
         */
        B setCloudServer(String url, int port);

        /**
         * Also sets address and port together in one call, mirrored by two separate getters.
         */
        B setApiServer(String url, int port);

        B setNetworkClientProcessor(NetworkClientProcessor networkClientProcessor);

        B setAuthResource(String value);

        B setMQTTClientVersion(int version);

        B setEnableSSL(boolean enableSSL);

        B setSSLFactoryProvider(SSLFactoryProviderable provider);

        B setDefaultTaskTimeout(int timeout);

        B setLocalTaskTimeout(int timeout);

        B setCloudTaskTimeout(int timeout);

        B setConnectCloudAfterAuthorizationFinished(boolean connectCloudAfterAuthorizationFinished);

        B setDebugGateway(boolean enable);

        B setDebugMqtt(boolean enable);

        B setLocalServerListenerPort(int port);

        /**
         * Takes one plugin type and its value per call, while the getter side hands out the whole
         * map through getPluginIdMap.
         */
        B setPluginId(PluginTypeEnum type, String accessToken);
    }
}
