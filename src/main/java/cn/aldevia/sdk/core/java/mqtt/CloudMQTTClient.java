/*
 * MQTT client for the cloud connection: it gives the base class a PahoMqttClientImpl built from
 * the HTTP tunnel flag and the SSL factory provider held in its CloudClientConfig.
 */
package cn.aldevia.sdk.core.java.mqtt;

import cn.aldevia.sdk.core.java.SSLFactoryProviderable;

public class CloudMQTTClient extends BaseMQTTClient {

    public CloudMQTTClient(ClientConfig clientConfig) {
        super(clientConfig);
    }

    /**
     * Runs from the base constructor, so the config passed in must be a CloudClientConfig, or the
     * cast in getConfig throws ClassCastException.
     */
    @Override
    protected MqttClientInterface createMqttClient() {
        CloudClientConfig config = getConfig();
        return new PahoMqttClientImpl(config.enableHttpTunnel, config.sslFactoryProvider);
    }

    public static class CloudClientConfig extends BaseMQTTClient.ClientConfig<CloudClientConfig> {

        /**
         * The tunnel is off unless setEnableHTTPTunnel(true) is called, and the provider stays
         * null unless it is set.
         */
        private boolean enableHttpTunnel = false;
        private SSLFactoryProviderable sslFactoryProvider;

        public CloudClientConfig(String host) {
            super(host);
        }

        /**
         * 设置是否开启HTTP隧道
         * @param enable 是否开启
         * @return 实例
         */
        public CloudClientConfig setEnableHTTPTunnel(boolean enable) {
            this.enableHttpTunnel = enable;
            return this;
        }

        /**
         * 设置SSLFactory提供者
         * @param provider provider
         * @return 实例
         */
        public CloudClientConfig setSSLFactoryProvider(SSLFactoryProviderable provider) {
            this.sslFactoryProvider = provider;
            return this;
        }
    }
}
