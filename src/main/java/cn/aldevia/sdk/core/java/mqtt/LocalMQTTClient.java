/*
 * Binds BaseMQTTClient to LocalMqttClientImpl and gives the config builder the local client's own
 * type.
 */
package cn.aldevia.sdk.core.java.mqtt;

public class LocalMQTTClient extends BaseMQTTClient {

    public LocalMQTTClient(BaseMQTTClient.ClientConfig config) {
        super(config);
    }

    @Override
    protected MqttClientInterface createMqttClient() {
        return new LocalMqttClientImpl();
    }

    /**
     * Passing itself as the type argument lets the inherited builder setters return
     * LocalClientConfig.
     */
    public static class LocalClientConfig extends BaseMQTTClient.ClientConfig<LocalClientConfig> {
        public LocalClientConfig(String host) {
            super(host);
        }
    }
}
