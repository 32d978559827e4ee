/*
 * Wraps a Paho asynchronous MQTT client behind MqttClientInterface, tracking the link as an int
 * state (-1 connected, -2 not connected, -3 connecting) plus a cache of topics already subscribed
 * with their QoS. init must run before connect, because connect calls the client directly; deinit
 * closes and drops it. connect builds fresh options each time, chooses a custom SSL or HTTP tunnel
 * socket factory, and Paho then calls MqttConnectionListener, which sets the state and reports to
 * the stored ConnectCallback. Subscribe and unsubscribe send only topics the cache does not
 * already reflect, and a successful listener updates the cache; connection loss reported through
 * MqttClientCallback marks the client disconnected.
 */
package cn.aldevia.sdk.core.java.mqtt;

import cn.aldevia.sdk.common.StringUtil;
import cn.aldevia.sdk.common.XLog;
import cn.aldevia.sdk.core.XLinkCoreException;
import cn.aldevia.sdk.core.XLinkCoreSDK;
import cn.aldevia.sdk.core.java.SSLFactoryProviderable;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.SocketFactory;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.MqttSecurityException;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

public class PahoMqttClientImpl implements MqttClientInterface{
    private static final String LOG_TAG = "PahoMqttClientImpl";
    /**
     * Port the tunnel socket connects to; the broker port Paho asks for is passed to
     * HttpTunnelSocket as its last argument.
     */
    public static final int HTTP_TUNNEL_PORT = 80;
    /**
     * Translates the SDK QoS enum to Paho's integer levels; publish and subscribe unbox the
     * looked-up value, so qos must be one of these three keys.
     */
    private static final Map<MQTTQoS, Integer> QOS_VALUES = new HashMap<>();
    static {
        QOS_VALUES.put(MQTTQoS.AT_MOST_ONCE, 0);// QOS0
        QOS_VALUES.put(MQTTQoS.AT_LEAST_ONCE, 1);// QOS1
        QOS_VALUES.put(MQTTQoS.EXACTLY_ONCE, 2);// QOS2
    }

    /**
     * Null until init succeeds and again after deinit.
     */
    private MqttAsyncClient client;

    private ClientCallback clientCallback;
    private SSLFactoryProviderable sslFactoryProvider;

    /**
     * Options of the connect currently started, kept so that a repeat connect with the same
     * credentials can be recognised; setConnectionState(-2) clears it.
     */
    private MqttConnectOptions connectOptions;
    /**
     * Only the latest caller is kept: a repeated connect while connecting replaces it, and only
     * the replacement hears the result.
     */
    private ConnectCallback connectCallback;
    /**
     * Held so deinit can detach the listener from an attempt that is still pending.
     */
    private IMqttToken connectToken;
    // 连接状态：-1 已连接，-2 未连接，-3 正在连接
    private int connectionState = -2;
    private boolean httpTunnelEnabled = false;

    /**
     * Topic to QoS for subscriptions the broker acknowledged; read by filterTopics, emptied by
     * clearTopicCache on each new connect and on disconnect.
     */
    private Map<String, MQTTQoS> subscribedTopics = new ConcurrentHashMap<>();

    //标记没有连接的Exception
    private final XLinkCoreException notConnectedException = new XLinkCoreException("client has not connected to broker", 400203);

    /**
     * When tunnelEnabled is true, the tunnel factory replaces any SSL factory at connect time.
     */
    public PahoMqttClientImpl(boolean tunnelEnabled, SSLFactoryProviderable sslFactoryProvider) {
        this.httpTunnelEnabled = tunnelEnabled;
        this.sslFactoryProvider = sslFactoryProvider;
    }

    @Override
    public String toString() {
        return client != null ? client.toString() : "unknown client";
    }

    @Override
    public void init(String serverURI, String clientId, ClientCallback callback) throws Exception {
        try {
            clientCallback = callback;
            //不传递第三个参数的话，paho会在当前目录创建缓存文件
            client = new MqttAsyncClient(serverURI, clientId, new MemoryPersistence());
        } catch (MqttException e) {
            // A failed construction leaves no callback behind, and the exception is rethrown to
            // the caller.
            clientCallback = null;
            e.printStackTrace();
            throw e;
        }
        // Set only after the client exists; routes connection loss and incoming messages to
        // clientCallback.
        client.setCallback(new MqttClientCallback());
    }

    @Override
    public synchronized void deinit() {
        if(client != null){
            try {
                // Callbacks are detached first so the forced disconnect below does not report back
                // into callers that are being torn down.
                client.setCallback(null);
                clientCallback = null;
                if(connectToken != null){
                    connectToken.setActionCallback(null);
                }
                connectToken = null;
                // No quiesce time, and waits at most 50 ms for the disconnect to complete.
                client.disconnectForcibly(0, 50);
                client.close();

                XLog.d(LOG_TAG, "deinit cloud client address:" + this.client);
            } catch (Exception ignore) {
                XLog.d(LOG_TAG, "client close error,just ignore this error");
            }
            setConnectionState(-2);
            client = null;
        }else {
            XLog.e(LOG_TAG, "cloud client deinit but client already null");
        }
    }

    @Override
    public synchronized void connect(ConnectOption option, ConnectCallback callback) {
        //处理同一个user而且连接请求时间短的逻辑
        if(connectOptions != null
                && connectionState == -3){
            // Example: a second connect with the same username and password while state is -3 only
            // swaps in its callback and returns, so one Paho attempt serves both calls; different
            // credentials fall through and start a new attempt.
            String sameUser = connectOptions.getUserName();
            String samePass = new String(connectOptions.getPassword());
            if(StringUtil.equals(sameUser, option.userName)
                    && StringUtil.equals(samePass, option.password)){
                XLog.d(LOG_TAG, "request the same connection while client is connecting, interrupt this connect request of "+ option.toString());
                connectCallback = callback;
                return;
            }
        }

        // A new session may not keep old subscriptions, so the cache is emptied and later
        // subscribes are sent again.
        clearTopicCache();

        MqttConnectOptions mqttOptions = new MqttConnectOptions();
        mqttOptions.setConnectionTimeout(option.connectionTimeout);
        // Paho never reconnects by itself; the owner learns of loss through onConnectionLost and
        // must call connect again.
        mqttOptions.setAutomaticReconnect(false);
        mqttOptions.setMqttVersion(MqttConnectOptions.MQTT_VERSION_3_1_1);
        mqttOptions.setKeepAliveInterval(option.keepAlive);
        mqttOptions.setUserName(option.userName);
        // option.password must be non-null, since it is converted to a char array here.
        mqttOptions.setPassword(option.password.toCharArray());
        mqttOptions.setCleanSession(option.cleanSession);
        // Lets up to 516 published messages await acknowledgement at once.
        mqttOptions.setMaxInflight(516);
        SSLFactoryProviderable sslFactoryProvider = this.sslFactoryProvider;
        if(sslFactoryProvider != null){
            SocketFactory sslSocketFactory = sslFactoryProvider.getSSLFactory();
            if(sslSocketFactory != null){
                XLog.d(LOG_TAG, "use custom ssl socket factory");
                mqttOptions.setSocketFactory(sslSocketFactory);
            }else{
                XLog.d(LOG_TAG, "socket factory provider get [null] factory");
            }
        }

        // 在httpTunnelEnabled为True时，将网络层替换为HTTP隧道
        if (httpTunnelEnabled) {
            // Overrides any SSL factory set above, so tunnelled connections do not use the custom
            // SSL factory.
            mqttOptions.setSocketFactory(new HttpTunnelSocketFactory());
        }

        if(XLinkCoreSDK.getInstance().getXLinkCoreConfig().isEnableMqttDebug()){
            XLog.d(LOG_TAG, "connect start:" + toString());
        }
        try {
            // Stored before connecting because the listener reports through this field, and it may
            // run on a Paho thread.
            connectCallback = callback;
            IMqttToken connectToken = client.connect(mqttOptions, null, new MqttConnectionListener());
            this.connectToken = connectToken;
            this.connectOptions = mqttOptions;
            // Reached only when Paho accepted the attempt; on the exception path below the state
            // is left unchanged.
            setConnectionState(-3);
        } catch (MqttException e) {
            // 仅在发起连接异常时调用本回调
            if (callback != null) {
                callback.onFailure(e);
            }
        }
    }

    @Override
    public int getConnectionState() {
        // A live Paho connection wins over the stored value, e.g. stored -3 with the client
        // already connected reports -1; with no client the stored value is returned.
        if(client != null && client.isConnected()){
            return -1;
        }else {
            return connectionState;
        }
    }

    @Override
    public void disconnect() {
        // The cache is cleared even when there is no connected client.
        clearTopicCache();
        if(client != null){
            try {
                // Only a connected client is disconnected and set to -2; a client that is still
                // connecting keeps its state.
                if (client.isConnected()) {
                    client.disconnectForcibly(0, 50);
                    setConnectionState(-2);
                }
            } catch (MqttException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void publish(final String topic, byte[] data, MQTTQoS qos, boolean retained, final PublishCallback callback) {
        // When not connected, the failure also reaches the connect callback through
        // handleActionFailure.
        if (getConnectionState() == -1) {
            try {
                client.publish(topic, data, QOS_VALUES.get(qos), retained, null, new MqttPublishListener(callback));
            } catch (MqttException e) {
                if (callback != null) {
                    callback.onFailure(e);
                }
            }
        } else {
            handleActionFailure(notConnectedException, callback);
        }
    }

    @Override
    public void subscribeTopic(String[] topic, MQTTQoS qoS, SubscribeCallback callback) {
        if (getConnectionState() != -1) {
            handleActionFailure(notConnectedException, callback);
            return;
        }
        // Null means nothing is left to send, and filterTopics has already reported success.
        String[] topicToSubscribe = filterTopics(topic, qoS, callback, true);
        if (topicToSubscribe != null) {
            int[] qoss = new int[topicToSubscribe.length];
            for (int i = 0; i < topicToSubscribe.length; i++) {
                // Every topic in one call is subscribed at the same QoS.
                qoss[i] = QOS_VALUES.get(qoS);
            }
            try {
                // The cache is updated only when the broker acknowledges, in
                // MqttTopicSubscribedListener.
                client.subscribe(topicToSubscribe, qoss, null, new MqttTopicSubscribedListener(true, topicToSubscribe, qoS, callback));
            } catch (MqttException e) {
                if (callback != null) {
                    callback.onFailure(e);
                }
            }
        }
    }

    @Override
    public void unsubscribeTopic(String[] topic, UnsubscribeCallback callback) {
        if (getConnectionState() != -1) {
            handleActionFailure(notConnectedException, callback);
            return;
        }
        // Topics that are not in the cache are dropped, since they were never subscribed through
        // this client.
        String[] topicToUnsubscribe = filterTopics(topic, null, callback, false);
        if (topicToUnsubscribe != null) {
            try {
                client.unsubscribe(topicToUnsubscribe, null, new MqttTopicSubscribedListener(false, topicToUnsubscribe, null, callback));
            } catch (MqttException e) {
                if (callback != null) {
                    callback.onFailure(e);
                }
            }
        }
    }

    /**
     * Returns the topics that still need a request, de-duplicated through a HashSet so their order
     * is not kept. Example: cache {a: AT_LEAST_ONCE}, subscribe [a, b, a] at AT_LEAST_ONCE gives
     * [b]; at EXACTLY_ONCE it gives a and b, since a differing QoS is sent again. If nothing
     * remains, the callback succeeds at once and null is returned.
     */
    private String[] filterTopics(String[] topic, MQTTQoS qoS, AbstractMqttActionListener callback, boolean subscribe) {
        Set<String> topicsFiltered = new HashSet<>(Arrays.asList(topic));
        if (subscribe) {
            for (String t : topic) {
                if (subscribedTopics.get(t) == qoS) {
                    topicsFiltered.remove(t);
                }
            }
        } else {
            for (String t : topic) {
                if (subscribedTopics.get(t) == null) {
                    topicsFiltered.remove(t);
                }
            }
        }

        if (topicsFiltered.size() == 0) {
            if (callback != null) {
                callback.onSuccess();
            }
            return null;
        }

        String[] topicToSubscribe = topicsFiltered.toArray(new String[topicsFiltered.size()]);
        if(XLinkCoreSDK.getInstance().getXLinkCoreConfig().isEnableMqttDebug()){
            XLog.d(LOG_TAG, null, subscribe ? "subscribeTopic: " : "unsubscribeTopic: ", StringUtil.beautifulArray(topicToSubscribe));
        }
        return topicToSubscribe;
    }

    synchronized private void clearTopicCache() {
        // Logs each cached topic before forgetting it.
        if(subscribedTopics.size() > 0){
            XLog.d(LOG_TAG, "------------ clear cloud topic cache -------------");
            for (String topic : subscribedTopics.keySet()) {
                XLog.d(LOG_TAG, topic);
            }
        }
        subscribedTopics.clear();
    }

    private void notifyConnectResult(boolean isSuccess, Throwable throwable) {
        if (this.connectCallback != null) {
            if (isSuccess) {
                this.connectCallback.onSuccess();
            } else if (MqttSecurityException.class.isInstance(throwable)) {
                this.connectCallback.onFailure(((MqttSecurityException) throwable).getReasonCode());
            } else {
                this.connectCallback.onFailure(throwable);
            }
        }
    }

    /**
     * An operation failure counts as a connection failure when it is the not-connected error or
     * one of the two Paho codes below, and is then also sent to the connect callback;
     * connectionState itself is not changed here. The operation callback is always told.
     */
    private void handleActionFailure(Throwable t, AbstractMqttActionListener callback) {
        if (XLinkCoreException.class.isInstance(t)) {
            if (((XLinkCoreException) t).getErrorCode() == 400203) {
                notifyConnectResult(false, t);
            }
        } else if (MqttException.class.isInstance(t)) {
            int reasonCode = ((MqttException) t).getReasonCode();
            if (reasonCode == 32109) {// Connection lost异常
                notifyConnectResult(false, t);
            } else if (reasonCode == 32101) {// 客户端已断开
                notifyConnectResult(false, t);
            }
        }
        if (callback != null) {
            callback.onFailure(t);
        }
    }

    synchronized private void setConnectionState(int state) {
        this.connectionState = state;
        if(state == -2){
            // Clearing the options ensures the next connect starts a fresh attempt instead of
            // being merged with the old one.
            this.connectOptions = null;
        }
    }


    /**
     * 本地自定义的socket工厂类，利用http隧道实现mqtt长连接
     */
    private static class HttpTunnelSocketFactory extends SocketFactory {
        /**
         * Each overload connects to the host on HTTP_TUNNEL_PORT and passes the broker port Paho
         * requested as the last argument.
         */
        @Override
        public Socket createSocket(String host, int port) throws IOException, UnknownHostException {
            return new HttpTunnelSocket(host, HTTP_TUNNEL_PORT, port);
        }

        @Override
        public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException, UnknownHostException {
            return new HttpTunnelSocket(host, HTTP_TUNNEL_PORT, localHost, localPort, port);
        }

        @Override
        public Socket createSocket(InetAddress host, int port) throws IOException {
            return new HttpTunnelSocket(host, HTTP_TUNNEL_PORT, port);
        }

        @Override
        public Socket createSocket(InetAddress host, int port, InetAddress localHost, int localPort) throws IOException {
            return new HttpTunnelSocket(host, HTTP_TUNNEL_PORT, localHost, localPort, port);
        }
    }

    /**
     * Outcome of the attempt started in connect; it updates connectionState and reports through
     * notifyConnectResult.
     */
    private class MqttConnectionListener implements IMqttActionListener {

        @Override
        public void onSuccess(IMqttToken asyncActionToken) {
            if(XLinkCoreSDK.getInstance().getXLinkCoreConfig().isEnableMqttDebug()){
                XLog.d(LOG_TAG, null, "connect success from client = ", asyncActionToken.getClient().toString(), " with current client = ", PahoMqttClientImpl.this.toString());
            }
            setConnectionState(-1);
            notifyConnectResult(true, null);
        }

        @Override
        public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
            if(XLinkCoreSDK.getInstance().getXLinkCoreConfig().isEnableMqttDebug()){
                XLog.d(LOG_TAG, null, "connect onFailure from client = ", asyncActionToken.getClient().toString(), " with current client = ", PahoMqttClientImpl.this.toString());
            }
            if (MqttException.class.isInstance(exception)) {
                MqttException mqttException = (MqttException) exception;
                int code = mqttException.getReasonCode();
                // Paho reason codes decide the result: 32100 is treated as success, 32110 keeps
                // the state at connecting without notifying, 32202 changes nothing and notifies no
                // one, and any other code or non-Paho error sets -2 and reports failure.
                if (code == 32100) {// 已连接
                    setConnectionState(-1);
                    notifyConnectResult(true, null);
                } else if (code == 32110) {// 正在连接
                    setConnectionState(-3);
                } else if (code == 32202) { // 忽略此错误

                } else {
                    setConnectionState(-2);
                    notifyConnectResult(false, exception);
                }
            } else {
                setConnectionState(-2);
                notifyConnectResult(false, exception);
            }
        }

    }

    /**
     * One listener serves both subscribe and unsubscribe; the subscribed flag picks which way the
     * cache changes.
     */
    private class MqttTopicSubscribedListener implements IMqttActionListener {

        private final boolean subscribed;
        private final String[] topics;
        private final MQTTQoS qos;
        private final AbstractMqttActionListener callback;

        public MqttTopicSubscribedListener(boolean subscribed, String[] topics, MQTTQoS qoS, AbstractMqttActionListener callback) {
            this.subscribed = subscribed;
            this.qos = qoS;
            this.topics = topics;
            this.callback = callback;
        }

        @Override
        public void onSuccess(IMqttToken asyncActionToken) {
            if (subscribed) {
                for (String topic : topics) {
                    // Each acknowledged topic is recorded with the requested QoS, so an identical
                    // request later is filtered out.
                    subscribedTopics.put(topic, qos);
                }
            } else {
                for (String topic : topics) {
                    subscribedTopics.remove(topic);
                }
            }
            if (callback != null) {
                callback.onSuccess();
            }
        }

        @Override
        public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
            // The cache is left unchanged on failure.
            handleActionFailure(exception, callback);
        }
    }

    /**
     * Needs no outer state, so it is static.
     */
    private static class MqttPublishListener implements IMqttActionListener {
        private final PublishCallback callback;

        public MqttPublishListener(PublishCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onSuccess(IMqttToken asyncActionToken) {
            if (callback != null) {
                callback.onSuccess();
            }
        }

        @Override
        public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
            if (callback != null) {
                // Wrapped with code 400208 and the Paho error as its cause.
                callback.onFailure(new XLinkCoreException("publish fail", 400208, exception));
            }
        }
    }

    private class MqttClientCallback implements MqttCallback {

        @Override
        public void connectionLost(Throwable cause) {
            // Setting -2 also clears connectOptions, so the next connect starts a fresh attempt.
            setConnectionState(-2);
            if (clientCallback != null) {
                clientCallback.onConnectionLost(cause);
            }
        }

        @Override
        public void messageArrived(String topic, MqttMessage message) throws Exception {
            if (clientCallback != null) {
                // Forwards the message id, topic and raw payload.
                clientCallback.onRecvPublish(message.getId(), topic, message.getPayload());
            }
        }

        @Override
        public void deliveryComplete(IMqttDeliveryToken token) {
        }
    }
}
