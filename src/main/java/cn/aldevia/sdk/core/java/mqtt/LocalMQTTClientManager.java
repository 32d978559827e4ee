/*
 * Holds a single LocalMQTTClient and spreads its traffic to registered listeners. init() builds
 * the client with a listener that reconnects after a disconnect or an error while the SDK is
 * started, and that passes each received publish to every BrokerTopicListener. start(), stop() and
 * getMQTTClient() use that client, so init() must run before start(). As a CoreLocalDataListener
 * it looks up the device tag for a session and passes data point updates and device events to
 * every LocalEventListener, dropping them when there is no tag.
 */
package cn.aldevia.sdk.core.java.mqtt;

import cn.aldevia.sdk.common.XLog;
import cn.aldevia.sdk.core.XLinkCoreSDK;
import cn.aldevia.sdk.core.java.inner.XLinkCoreDeviceManager;
import cn.aldevia.sdk.core.java.local.CoreLocalDataListener;
import cn.aldevia.sdk.core.model.XLinkDataPoint;
import cn.aldevia.sdk.core.model.XLinkDeviceEvent;
import cn.aldevia.sdk.core.model.XLinkTMLAttributePublish;
import cn.aldevia.sdk.core.model.XLinkTMLEventReport;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class LocalMQTTClientManager implements CoreLocalDataListener {
    public static final int TYPE_LOCAL_FIRST = 0x110;
    public static final int TYPE_LOCAL_SECOND = 0x119;

    private static final String TAG = "MQTTClientManager";

    private LocalMQTTClient localClient;
    /**
     * Copy-on-write sets let callbacks iterate while listeners are being added or removed on other
     * threads.
     */
    private final Set<LocalEventListener> localEventListeners = new CopyOnWriteArraySet<>();
    private final Set<BrokerTopicListener> mqttMsgListeners = new CopyOnWriteArraySet<>();

    private LocalMQTTClientManager() {
    }

    /**
     * The holder class creates the instance lazily, on the first call, and class initialisation
     * makes that creation thread-safe.
     */
    public static LocalMQTTClientManager getInstance() {
        return Holder.INSTANCE;
    }

    public void init() {
        // Host and credentials are fixed values.
        LocalMQTTClient.LocalClientConfig config = new LocalMQTTClient.LocalClientConfig("local_host")
                .setClientId("local_client")
                .setPassword("local_password")
                .setUserName("local_username")
                .setClientListener(new LocalClientListener())
                .build();
        localClient = new LocalMQTTClient(config);
    }

    public void deinit() {
        // Listeners are cleared before the client is disconnected, so the disconnect reaches none
        // of them; after this, init() must run again before start().
        mqttMsgListeners.clear();
        localEventListeners.clear();
        if (localClient != null) {
            localClient.disconnect();
            localClient.deinit();
            localClient = null;
        }
    }

    public void addMqttMsgListener(BrokerTopicListener l) {
        // Null listeners are ignored, and the set keeps each listener only once.
        if (l != null && !mqttMsgListeners.contains(l)) {
            mqttMsgListeners.add(l);
        }
    }

    public void removeMqttMsgListener(BrokerTopicListener l) {
        if (l != null && mqttMsgListeners.contains(l)) {
            mqttMsgListeners.remove(l);
        }
    }

    public void addLocalEventListener(LocalEventListener listener) {
        if (listener != null && !localEventListeners.contains(listener)) {
            this.localEventListeners.add(listener);
        }
    }

    public void removeLocalEventListener(LocalEventListener listener) {
        if (listener != null && localEventListeners.contains(listener)) {
            this.localEventListeners.remove(listener);
        }
    }

    public LocalMQTTClient getMQTTClient() {
        return localClient;
    }

    public void start() {
        // localClient is null until init() runs, and again after deinit().
        localClient.connect();
    }

    public void stop() {
        localClient.disconnect();
    }

    private static final class Holder {
        private static final LocalMQTTClientManager INSTANCE = new LocalMQTTClientManager();
    }

    private class LocalClientListener implements BaseMQTTClient.ClientListener {

        @Override
        public void onConnected() {
            XLog.d(TAG, "LocalMQTTClientTask onConnected");
        }

        @Override
        public void onDisconnected(int cause) {
            XLog.d(TAG, "LocalMQTTClientTask onDisconnected");
            // Reconnecting only while the SDK is started keeps a shutdown from starting the client
            // again.
            if (!XLinkCoreSDK.getInstance().isStarted()) {
                return;
            }
            if (localClient != null) {
                XLog.d(TAG, "retry LocalMQTTClientTask connection");
                localClient.connect();
            }
        }

        @Override
        public void onPublish(int msgId, String topic, byte[] payload) {
            synchronized (mqttMsgListeners) {
                for (BrokerTopicListener l : mqttMsgListeners) {
                    l.onRecvPublishMsg(msgId, topic, payload);
                }
            }
        }

        @Override
        public void onError(Throwable throwable) {
            XLog.d(TAG, "LocalMQTTClientTask error:" + throwable);
            if (!XLinkCoreSDK.getInstance().isStarted()) {
                return;
            }
            if (localClient != null) {
                XLog.d(TAG, "retry LocalMQTTClientTask connection");
                localClient.connect();
            }
        }
    }

    @Override
    public void onHandleDataPointUpdate(String sessionId, List<XLinkDataPoint> dataPointList) {
        // Sessions without a device tag are skipped, so no listener hears about them.
        String tag = XLinkCoreDeviceManager.getInstance().getDeviceTagBySessionId(sessionId);
        if (tag != null) {
            for (LocalEventListener listener : localEventListeners) {
                listener.onDataPointUpdateLocal(sessionId, tag, dataPointList);
            }
        }
    }

    @Override
    public void onHandleDeviceEvent(String sessionId, List<XLinkDeviceEvent> eventList) {
        String tag = XLinkCoreDeviceManager.getInstance().getDeviceTagBySessionId(sessionId);
        if (tag != null) {
            for (LocalEventListener listener : localEventListeners) {
                listener.onDeviceEventNotify(sessionId, tag, eventList);
            }
        }
    }

    @Override
    public void onHandleTMLAttributePublish(String sessionId, XLinkTMLAttributePublish val) {
    }

    @Override
    public void onHandleTMLEventReport(String sessionId, XLinkTMLEventReport val) {
    }
}
