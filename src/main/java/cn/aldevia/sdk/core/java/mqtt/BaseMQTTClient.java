/*
 * Wraps an MqttClientInterface supplied by a subclass and passes its connection and message events
 * on to listeners. The constructor creates the underlying client and initializes it with the host
 * and client id. connect builds options from the config, and the connect and receive callbacks
 * update the connected flag and notify config.clientListener first, then each added
 * ClientListener. publish, subscribeTopic and unsubscribeTopic forward a call only while the
 * client exists and is connected; otherwise they report an error through the same listener path
 * instead of throwing. After deinit, connect only reports errors.
 */
package cn.aldevia.sdk.core.java.mqtt;

import cn.aldevia.sdk.common.ByteUtil;
import cn.aldevia.sdk.common.CommonUtil;
import cn.aldevia.sdk.common.SmoothedRTTs;
import cn.aldevia.sdk.common.StringUtil;
import cn.aldevia.sdk.common.XLog;
import cn.aldevia.sdk.core.XLinkCoreException;
import cn.aldevia.sdk.core.XLinkCoreSDK;

import java.io.EOFException;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Base mqtt client
 */
public abstract class BaseMQTTClient {

    private static final String TAG = "MQTTClient";

    /**
     * Disconnect codes sent by this class: STATE_LOST on connection loss, STATE_IDLE on a connect
     * failure with an exception, and STATE_EOF_DISCONNECTED when that exception is an EOF after a
     * "$e" message. Integer connect-failure codes are passed through unchanged.
     */
    public static final int STATE_LOST = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_CONNECTING = 1;
    public static final int STATE_CONNECTED = 2;
    public static final int STATE_DISCONNECTING = 3;
    public static final int STATE_DISCONNECTED = 4;
    public static final int STATE_RECONNECTING = 5;
    public static final int STATE_EOF_DISCONNECTED = 6;

    /**
     * Null when the host was empty or after deinit. connect, disconnect, publish, subscribeTopic
     * and unsubscribeTopic check it before use.
     */
    MqttClientInterface mqttClient;

    private ClientConfig config;

    private MqttClientInterface.ConnectCallback connectCallback;

    private MqttClientInterface.ClientCallback clientCallback;

    /**
     * Round-trip timer behind getRTT, resetRTT and markCurrentRTT; config.rttId selects the timer
     * used by resetConfigRtt and markConfigRtt.
     */
    private SmoothedRTTs rttTracker;

    // 当前是否已与服务器连接
    private volatile boolean connected = false;

    //最后一个接收到的是的topic
    volatile String lastReceivedTopic = null;

    private static final Map<MQTTQoS, Integer> QOS_VALUES = new HashMap<>();

    static {
        QOS_VALUES.put(MQTTQoS.AT_MOST_ONCE, 0);
        QOS_VALUES.put(MQTTQoS.AT_LEAST_ONCE, 1);
        QOS_VALUES.put(MQTTQoS.EXACTLY_ONCE, 2);
    }

    /**
     * Copy-on-write, so the dispatch loops can iterate while listeners are added or removed, even
     * from inside a callback, without ConcurrentModificationException. Being a set, it holds each
     * listener once.
     */
    private final Set<ClientListener> listeners = new CopyOnWriteArraySet<>();

    /**
     * createMqttClient is called from this constructor through initClient, so it runs before any
     * subclass constructor body.
     */
    public BaseMQTTClient(ClientConfig clientConfig) {
        ClientConfig config = clientConfig;
        this.config = config;
        rttTracker = new SmoothedRTTs();
        if (StringUtil.isEmpty(config.host)) {
            // At this point only config.clientListener can hear the error, because no listener can
            // have been added yet. The client and callbacks stay null.
            reportError(new XLinkCoreException("host url is empty.", 400602));
            return;
        }
        // Both callbacks must exist before initClient, because init is handed clientCallback and
        // connect later uses connectCallback.
        connectCallback = new ConnectCallbackImpl();
        clientCallback = new ClientCallbackImpl();
        initClient();
    }

    /**
     * Disconnects, releases the underlying client, and drops every listener including
     * config.clientListener, so later errors reach no one. A later connect finds mqttClient null
     * and reports code 400203.
     */
    public synchronized void deinit(){
        if (mqttClient!=null) {
            mqttClient.disconnect();
        }
        if (mqttClient!=null) {
            mqttClient.deinit();
        }
        mqttClient =null;
        listeners.clear();
        config.clientListener = null;
        connectCallback = null;
    }

    public void connect() {
        if (mqttClient == null) {
            XLog.e(TAG, "mqtt client has closed, check if sdk started or user did login ");
            reportError(new XLinkCoreException("client has not connected to broker", 400203));
            return;
        }
        // When already connected, no new connection is attempted; connectCallback.onSuccess is
        // called directly, so listeners receive onConnected again.
        if (!connected) {
            MqttClientInterface.ConnectOption option = new MqttClientInterface.ConnectOption();
            configureConnectOption(option);
            XLog.d(TAG, "mqtt connecting to " + config.host + " with option = " + option);
            mqttClient.connect(option, connectCallback);
        } else {
            connectCallback.onSuccess();
        }
    }

    public void disconnect() {
        if (mqttClient != null) {
            mqttClient.disconnect();
        }
    }

    public String getHostUrl() {
        return config.host;
    }

    public String getClientId() {
        return config.clientId;
    }

    public int getRTT() {
        return rttTracker.getRTT();
    }

    public void resetRTT(int id) {
        rttTracker.resetTimer(id);
    }

    public int markCurrentRTT(int id) {
        return rttTracker.markCurrentTime(id);
    }

    public boolean isConnected() {
        return connected;
    }

    /**
     * 增加Client的监听者
     *
     * @param listener ClientListener
     */
    public void addClientListener(ClientListener listener) {
        // Null and duplicate listeners are ignored.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * 移除一个已存在的Client监听者
     *
     * @param listener ClientListener
     */
    public void removeClientListener(ClientListener listener) {
        if (listener != null && listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }


    /**
     * publish a message to topic
     *
     * @param topic    topic
     * @param payload  message payload
     * @param qos      qos
     * @param retained set retain when publish
     */
    public void publish(String topic, byte[] payload, MQTTQoS qos, boolean retained, MqttClientInterface.PublishCallback callback) {
        // The guard reads connected without a lock. When it fails, the callback is not invoked and
        // listeners receive error 400203 instead.
        if (mqttClient != null && isConnected()) {
            if (XLinkCoreSDK.getInstance().getXLinkCoreConfig().isEnableMqttDebug()) {
                XLog.d(TAG, config.host + " <- " +
                        "publish() called with: topic = [" + topic + "], eventPayload = [" + ByteUtil.bytesToHex(payload)
                        + "], qos = [" + qos + "], retain = [" + retained + "]");
            }
            mqttClient.publish(topic, payload, qos, retained, callback);
        } else {
            XLog.e(TAG, "mqtt client has closed, check if sdk started or user did login ");
            reportError(new XLinkCoreException("client has not connected to broker", 400203));
        }
    }

    /**
     * 订阅多个topic
     *
     * @param topics topics to be subbed
     */
    public void subscribeTopic(String[] topics, MQTTQoS qoS, MqttClientInterface.SubscribeCallback callback) {
        if (mqttClient != null && isConnected()) {
            if (XLinkCoreSDK.getInstance().getXLinkCoreConfig().isEnableMqttDebug()) {
                XLog.d(TAG, config.host + " -> " +
                        "subscribeTopic() called with: topics = [" + CommonUtil.dumpObjectArray(topics) + "], qoS = [" + qoS + "]");
            }
            mqttClient.subscribeTopic(topics, qoS, callback);
        } else {
            XLog.e(TAG, "mqtt client has closed, check if sdk started or user did login ");
            reportError(new XLinkCoreException("client has not connected to broker", 400203));
        }
    }

    /**
     * 取消订阅多个topic
     *
     * @param topics topics to be unsubed
     * @param callback
     */
    public void unsubscribeTopic(String[] topics, MqttClientInterface.UnsubscribeCallback callback) {
        if (mqttClient != null && isConnected()) {
            if (XLinkCoreSDK.getInstance().getXLinkCoreConfig().isEnableMqttDebug()) {
                XLog.d(TAG, config.host + " -> "
                        + "unsubscribeTopic() called with: topics = [" + CommonUtil.dumpObjectArray(topics) + "]");
            }
            mqttClient.unsubscribeTopic(topics, callback);
        } else {
            XLog.e(TAG, "mqtt client has closed, check if sdk started or user did login ");
            reportError(new XLinkCoreException("client has not connected to broker", 400203));
        }
    }

    /**
     * Copies credentials and session settings from the config. With an empty password it reports
     * error 400602 and returns before setting any field, so the option stays as it was created.
     */
    protected void configureConnectOption(MqttClientInterface.ConnectOption option) {
        if (StringUtil.isEmpty(config.password)) {
            reportError(new XLinkCoreException("auth code is null", 400602));
            return;
        }
        option.userName = config.userName;
        option.password = config.password;
        option.cleanSession = config.clearSession;
        option.keepAlive = config.keepAlive;
        option.connectionTimeout = 15;
    }

    protected abstract MqttClientInterface createMqttClient();

    /**
     * Unchecked cast: the caller's expected type decides C, so asking for a config type the client
     * was not built with throws ClassCastException at the call site.
     */
    protected <C extends ClientConfig> C getConfig() {
        return (C) config;
    }

    protected void notifyConnected() {
        dispatchConnected();
    }

    protected void notifyDisconnected(int state) {
        dispatchDisconnected(state);
    }

    protected void notifyPublish(int msgId, String topic, byte[] body) {
        dispatchPublish(msgId, topic, body);
    }

    protected void notifyError(Throwable t) {
        dispatchError(t);
    }

    /**
     * Both use config.rttId, a random int unless setRTTId was called, as the timer id in
     * rttTracker.
     */
    protected void resetConfigRtt() {
        resetRTT(config.rttId);
    }

    protected void markConfigRtt() {
        markCurrentRTT(config.rttId);
    }

    /**
     * An init failure is logged and reported as 400204, but mqttClient keeps the created instance.
     */
    private void initClient() {
        mqttClient = createMqttClient();
        try {
            XLog.d(TAG, "init client [" + config.clientId + "] with host=" + config.host +",userName="+ config.userName);
            mqttClient.init(config.host, config.clientId, clientCallback);
        } catch (Exception e) {
            e.printStackTrace();
            reportError(new XLinkCoreException("mqtt client init error:" + e.getMessage(), 400204, e));
        }
    }

    private void reportError(Throwable e) {
        notifyError(e);
    }

    /**
     * Synchronized writer for the volatile flag; isConnected and the operation guards read it
     * without the lock.
     */
    private synchronized void setConnected(boolean value) {
        this.connected = value;
    }

    /**
     * config.clientListener is notified before any added listener, and every dispatch method keeps
     * this order.
     */
    private void dispatchConnected() {
        if (config.clientListener != null) {
            config.clientListener.onConnected();
        }
        for (ClientListener clientListener : listeners) {
            clientListener.onConnected();
        }
    }

    private void dispatchDisconnected(int code) {
        if (config.clientListener != null) {
            config.clientListener.onDisconnected(code);
        }
        for (ClientListener listener : listeners) {
            listener.onDisconnected(code);
        }
    }

    private void dispatchPublish(int msgId, String topic, byte[] body) {
        if (config.clientListener != null) {
            config.clientListener.onPublish(msgId, topic, body);
        }
        for (ClientListener listener : listeners) {
            listener.onPublish(msgId, topic, body);
        }
    }

    private void dispatchError(Throwable throwable) {
        if (config.clientListener != null) {
            config.clientListener.onError(throwable);
        }
        for (ClientListener listener : listeners) {
            listener.onError(throwable);
        }
    }

    /**
     * Example: an EOFException just after a message on "$e" reports STATE_EOF_DISCONNECTED (6)
     * instead of the passed code, such as STATE_LOST (-1). The flag is cleared before listeners
     * run, so isConnected() already returns false inside their callbacks.
     */
    private void handleDisconnectedState(int code, Throwable t) {
        XLog.d(TAG, config.host + " -> " + "handleDisconnectedState()" + t.toString());
        // EOF right after a message on topic "$e" is reported as its own state
        if (isEofException(t) && "$e".equals(lastReceivedTopic)) {
            code = STATE_EOF_DISCONNECTED;
        }
        setConnected(false);
        notifyDisconnected(code);
    }

    /**
     * Checks only the throwable itself and its direct cause; an EOFException nested two levels
     * deep is not detected.
     */
    private boolean isEofException(Throwable throwable) {
        return throwable instanceof EOFException || (throwable.getCause() != null && throwable.getCause() instanceof EOFException);
    }

    public interface ClientListener {

        /**
         * conection succeed
         */
        void onConnected();

        /**
         * connection has been disconnected
         *
         * @param code
         */
        void onDisconnected(int code);

        /**
         * 收到频道消息的回调
         */
        void onPublish(int msgId, String topic, byte[] body);

        /**
         * error of mqtt client
         */
        void onError(Throwable throwable);
    }

    /**
     * Fluent settings shared by client types. Each setter returns this cast to C, so a subclass's
     * own setters can be chained after the base ones. rttId starts as a random int.
     */
    public abstract static class ClientConfig<C extends ClientConfig> {

        private String host;
        private String userName;
        private String password;
        private String clientId;
        private int rttId;
        private int keepAlive;
        private boolean clearSession;
        private ClientListener clientListener;

        public ClientConfig(String host) {
            this.host = host;
            rttId = new Random().nextInt();
        }

        public C setHost(String host) {
            this.host = host;
            return (C) this;
        }

        public C setClientId(String clientId) {
            this.clientId = clientId;
            return (C) this;
        }

        public C setClientListener(ClientListener clientListener) {
            this.clientListener = clientListener;
            return (C) this;
        }

        public C setUserName(String userName) {
            this.userName = userName;
            return (C) this;
        }

        public C setPassword(String password) {
            this.password = password;
            return (C) this;
        }

        public C setRTTId(int id) {
            this.rttId = id;
            return (C) this;
        }

        public C setKeepAlive(int keepAliveInterval) {
            this.keepAlive = keepAliveInterval;
            return (C) this;
        }

        public C setClearSession(boolean cleanSession) {
            this.clearSession = cleanSession;
            return (C) this;
        }

        /**
         * Returns the same instance without validating it. The host is checked in the
         * BaseMQTTClient constructor and the password in configureConnectOption.
         */
        public C build() {
            return (C) this;
        }
    }

    // 连接回调
    private class ConnectCallbackImpl implements MqttClientInterface.ConnectCallback {
        /**
         * Integer failure codes go straight to listeners and skip the EOF check in
         * handleDisconnectedState.
         */
        @Override
        public void onFailure(int code) {
            XLog.e(TAG, "connect " + config.host + " code:" + code);
            setConnected(false);
            notifyDisconnected(code);
        }

        @Override
        public void onSuccess() {
            XLog.d(TAG, "connect " + config.host + " onSuccess");
            setConnected(true);
            notifyConnected();
        }

        /**
         * Exception failures start from STATE_IDLE, which handleDisconnectedState may change to
         * STATE_EOF_DISCONNECTED.
         */
        @Override
        public void onFailure(Throwable exception) {
            XLog.e(TAG, "connect " + config.host + " onFailure");
            handleDisconnectedState(STATE_IDLE, exception);
        }
    }

    // 接收回调
    private class ClientCallbackImpl implements MqttClientInterface.ClientCallback {
        @Override
        public void onConnectionLost(Throwable cause) {
            XLog.d(TAG, config.host + " -> " + "connectionLost() ");
            handleDisconnectedState(STATE_LOST, cause);
        }

        @Override
        public void onRecvPublish(int messageId, String topic, byte[] body) {
            // The topic is recorded before listeners run, so a disconnect after this message can
            // be matched against "$e". This log is written whether or not MQTT debug is enabled.
            lastReceivedTopic = topic;
            XLog.d(TAG, null,
                    config.host, " -> messageArrived() called with: ", "topic = [", topic, "],msgId = [",
                    messageId, "],body = [", ByteUtil.bytesToHex(body), "]");
            notifyPublish(messageId, topic, body);
        }
    }
}
