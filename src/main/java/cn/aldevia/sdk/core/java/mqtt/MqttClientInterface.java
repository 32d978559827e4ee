/*
 * Defines the transport contract a client uses for either broker, with one callback interface for
 * each async action and a plain options holder for connect. A caller inits with a ClientCallback,
 * connects, and then publishes, subscribes and unsubscribes. Incoming publishes and connection
 * loss arrive through that ClientCallback.
 */
package cn.aldevia.sdk.core.java.mqtt;

/**
 * Transport of a BaseMQTTClient: Paho for the cloud broker, in-process for the local broker.
 * getConnectionState: -1 connected, -2 not connected, -3 connecting.
 */
public interface MqttClientInterface {

    /**
     * Only init declares a checked exception; the in-process implementation just stores the
     * callback.
     */
    void init(String serverURI, String clientId, ClientCallback callback) throws Exception;

    void deinit();

    void connect(ConnectOption option, ConnectCallback callback);

    int getConnectionState();

    void disconnect();

    void publish(String topic, byte[] data, MQTTQoS qos, boolean retained, PublishCallback callback);

    void subscribeTopic(String[] topic, MQTTQoS qoS, SubscribeCallback callback);

    void unsubscribeTopic(String[] topic, UnsubscribeCallback callback);

    interface AbstractMqttActionListener {
        void onSuccess();

        void onFailure(Throwable throwable);
    }

    interface PublishCallback extends AbstractMqttActionListener {
    }

    interface SubscribeCallback extends AbstractMqttActionListener {
    }

    interface UnsubscribeCallback extends AbstractMqttActionListener {
    }

    /**
     * Unlike the other callbacks, failure comes in two forms: a broker refusal code or a thrown
     * error.
     */
    interface ConnectCallback {
        void onSuccess();

        /** Refused by the broker with this reason code. */
        void onFailure(int code);

        void onFailure(Throwable throwable);
    }

    interface ClientCallback {
        void onConnectionLost(Throwable cause);

        void onRecvPublish(int messageId, String topic, byte[] body);
    }

    class ConnectOption {
        public String userName;
        public String password;
        public boolean cleanSession;
        public int keepAlive;
        public int connectionTimeout;

        @Override
        public String toString() {
            // Leaves out the password, so the options can be logged.
            return "ConnectOption{userName=" + userName + ", cleanSession=" + cleanSession + ", keepAlive=" + keepAlive
                    + ", connectionTimeout=" + connectionTimeout + "}";
        }
    }
}
