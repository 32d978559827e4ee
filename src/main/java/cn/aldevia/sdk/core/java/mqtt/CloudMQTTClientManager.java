/*
 * Keeps a single MQTT connection to the cloud for the signed-in user and forwards cloud data and
 * connection state to registered listeners. start() builds a client from the SDK config and user
 * credentials, then connects it. When the connection opens, the default topics are subscribed, and
 * only a successful subscription moves the state to CONNECTED. Disconnects, errors and failed
 * subscriptions post one delayed retry message on the SDK daemon handler, with delays growing by
 * retryCount, but only while running is true. Incoming cloud data reaches this class through the
 * CoreCloudDataListener methods and is handed to the matching listener set.
 */
package cn.aldevia.sdk.core.java.mqtt;

import cn.aldevia.restful.api.app.UserApi;
import cn.aldevia.sdk.common.ByteUtil;
import cn.aldevia.sdk.common.StringUtil;
import cn.aldevia.sdk.common.XLog;
import cn.aldevia.sdk.common.handler.XLinkHandlerHelper;
import cn.aldevia.sdk.common.handler.XMessageable;
import cn.aldevia.sdk.common.http.SimpleHttpCallback;
import cn.aldevia.sdk.core.CoreUserAuthorize;
import cn.aldevia.sdk.core.XLinkCoreConfig;
import cn.aldevia.sdk.core.XLinkCoreSDK;
import cn.aldevia.sdk.core.error.XLinkErrorCodeHelper;
import cn.aldevia.sdk.core.java.cloud.CoreCloudDataListener;
import cn.aldevia.sdk.core.java.model.ModelActionManager;
import cn.aldevia.sdk.core.model.KickOffPacket;
import cn.aldevia.sdk.core.model.XLinkCoreEventNotify;
import cn.aldevia.sdk.core.model.XLinkCoreSysEvent;
import cn.aldevia.sdk.core.model.XLinkDataPoint;
import cn.aldevia.sdk.core.model.XLinkTMLNotify;
import cn.aldevia.sdk.core.protocol.ProtocolConstant;
import cn.aldevia.sdk.v5.manager.CloudConnectionState;
import cn.aldevia.sdk.v5.manager.XLinkHttpProxy;
import cn.aldevia.sdk.v5.manager.XLinkUserManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Inbound packets arrive through the onHandle* methods, which copy each one to every listener of
 * the matching set.
 */
public final class CloudMQTTClientManager implements CoreCloudDataListener {
    private static final String LOG_TAG = "CloudMQTTClientManager";

    /**
     * Identifies the single pending retry on the daemon handler; scheduleRetry checks for it so
     * that no second retry is posted, and isWaitReconnection reports its presence.
     */
    private static final int RETRY_DAEMON_MSG_ID = 9078;

    /**
     * MIN_RETRY_INTERVAL and MAX_RETRY_INTERVAL bound calculateBackoffInterval to between 2 s and
     * 16 s.
     */
    private static final long MIN_RETRY_INTERVAL = 2 * 1000;
    private static final long MAX_RETRY_INTERVAL = 16 * 1000;

    //define instance obj
    private CloudMQTTClient mqttClient;
    private CloudRetryRunnable retryRunnable;

    /**
     * Holds the last state passed to notifyStateChanged; getCMConnectionState reports it only
     * while a client object exists.
     */
    private CloudConnectionState connectionState = CloudConnectionState.DISCONNECTED;

    //running state
    private volatile boolean running = false;

    //reconnection state
    private boolean retryEnabled = true;
    /**
     * When true, scheduleRetry posts with a fixed 500 ms delay and leaves retryCount unchanged;
     * the shown code only ever sets it back to false.
     */
    private boolean retryImmediately = false;
    private long lastRetryInterval = 0;
    /**
     * Counts delayed retries since the last reset, which happens at start, at stop, on
     * subscription success, in cancelWaitReconnection and in deinit.
     */
    private int retryCount = 0;
    private long retryStartTime = 0;

    //define lister
    private final Set<CMEventListener> cmEventListeners = new CopyOnWriteArraySet<>();
    /**
     * Copy-on-write sets let listeners be added or removed while a notification loop is iterating.
     */
    private final Set<CMStateListener> cmStateListeners = new CopyOnWriteArraySet<>();

    //define cmCommonListeners
    private final Set<CMCommonListener> commonListeners = new HashSet<>();

    //callback
    private final MqttClientListenerImpl clientListener = new MqttClientListenerImpl();
    /**
     * The only path to CONNECTED runs through this callback, after the default topic subscription
     * succeeds.
     */
    private final SubscribedCallbackImpl subscribeCallback = new SubscribedCallbackImpl();

    //instance holder
    private static final class Holder {
        /**
         * Holder-class idiom: the JVM creates the instance lazily and once, when getInstance first
         * touches Holder.
         */
        private static final CloudMQTTClientManager INSTANCE = new CloudMQTTClientManager();
    }

    public static CloudMQTTClientManager getInstance() {
        return Holder.INSTANCE;
    }

    private CloudMQTTClientManager() {
    }

    public synchronized void init() {

    }

    /**
     * running is cleared first so that no retry can be posted during teardown. stopConnection runs
     * before the listener sets are cleared, so state listeners still receive the final
     * DISCONNECTED.
     */
    public synchronized void deinit() {
        this.running = false;
        stopConnection();
        synchronized (commonListeners) {
            commonListeners.clear();
        }
        cmEventListeners.clear();
        cmStateListeners.clear();
        // createClient builds a new runnable for the next client.
        retryRunnable = null;
        connectionState = CloudConnectionState.DISCONNECTED;
        retryEnabled = true;
        retryImmediately = false;
        resetRetryState();
    }

    private boolean isClientCreated() {
        return mqttClient != null;
    }

    /**
     * When this returns false, createClient builds nothing. connectNow then has already set the
     * field to CONNECTING, but getCMConnectionState still reports DISCONNECTED because no client
     * exists.
     */
    private boolean isConnectable() {
        String userIdStr = String.valueOf(XLinkCoreSDK.getInstance().getXLinkCoreUserAuthorize().getUserId());
        String authCode = XLinkCoreSDK.getInstance().getXLinkCoreUserAuthorize().getToken();
        int userId = XLinkCoreSDK.getInstance().getXLinkCoreUserAuthorize().getUserId();
        // Connecting requires a positive getUserId() value, a non-empty token and a config.
        return !StringUtil.isEmpty(userIdStr)
                && !StringUtil.isEmpty(authCode)
                && userId > 0 && XLinkCoreSDK.getInstance().getXLinkCoreConfig() != null;
    }

    /**
     * The pending retry is removed first so that it cannot fire after this attempt. A CONNECTING
     * state also leads to connectNow, which reuses an existing client and calls connect on it
     * again. The method always returns true.
     */
    public boolean retryConnectionImmediately() {
        XLinkCoreSDK.getInstance().removeDaemonMessage(RETRY_DAEMON_MSG_ID);
        if (!isCMCloudConnected()) {
            connectNow();
        } else {
            XLog.d(LOG_TAG, "retryConnectionImmediately but cm already connected, ignore this operation");
        }
        return true;
    }

    /**
     * Resetting the counters makes the next delayed retry start again from the first, shortest
     * step.
     */
    public void cancelWaitReconnection(boolean retryImmediately) {
        XLinkCoreSDK.getInstance().removeDaemonMessage(RETRY_DAEMON_MSG_ID);
        resetRetryState();
        if (retryImmediately) {
            retryConnectionImmediately();
        }
    }

    public boolean isWaitReconnection() {
        return XLinkCoreSDK.getInstance().containsDaemonMessage(RETRY_DAEMON_MSG_ID);
    }

    public boolean isCMCloudConnected() {
        return getCMConnectionState() == CloudConnectionState.CONNECTED;
    }

    public CloudMQTTClient getCloudClientTask() {
        return mqttClient;
    }

    public CloudConnectionState getCMConnectionState() {
        if (isClientCreated()) {
            return connectionState;
        }
        return CloudConnectionState.DISCONNECTED;
    }

    /**
     * Integer.MAX_VALUE is returned in place of a measured round-trip time when there is no
     * client.
     */
    public int getRTTs() {
        if (isClientCreated()) {
            return mqttClient.getRTT();
        }
        return Integer.MAX_VALUE;
    }

    //=== Cloud Listener Mathods ===
    public void addCMEventListener(CMEventListener listener) {
        // The contains checks here and in the other methods are redundant with Set semantics; null
        // is ignored.
        if (listener != null && !cmEventListeners.contains(listener)) {
            cmEventListeners.add(listener);
        }
    }

    public void removeCMEventListener(CMEventListener listener) {
        if (listener != null && cmEventListeners.contains(listener)) {
            cmEventListeners.remove(listener);
        }
    }

    public void addCMCloudStateListener(CMStateListener listener) {
        if (listener != null && !cmStateListeners.contains(listener)) {
            cmStateListeners.add(listener);
        }
    }

    public void removeCMCloudStateListener(CMStateListener listener) {
        if (listener != null && cmStateListeners.contains(listener)) {
            cmStateListeners.remove(listener);
        }
    }

    public void addCMCloudCommontListener(CMCommonListener listener) {
        if (listener != null) {
            synchronized (commonListeners) {
                commonListeners.add(listener);
            }
        }
    }

    public void removeCMCloudCommonListener(CMCommonListener listener) {
        if (listener != null) {
            synchronized (commonListeners) {
                commonListeners.remove(listener);
            }
        }
    }

    /**
     * stopConnection runs before connectNow so that at most one client exists; if an old client
     * existed, listeners see DISCONNECTED, then CONNECTING. running becomes true only after
     * connectNow returns, and scheduleRetry posts nothing while it is false.
     */
    public synchronized void start() {
        resetRetryState();
        stopConnection();
        connectNow();
        this.running = true;
    }

    /**
     * running goes false before teardown, so a scheduleRetry reached from the client's disconnect
     * or error callbacks posts nothing.
     */
    public synchronized void stop() {
        this.running = false;
        resetRetryState();
        stopConnection();
    }

    /**
     * mqttClient is read once into a local, so a concurrent releaseClient cannot null it between
     * the check and the call. When a check fails, the method returns false and never calls the
     * callback. Callers need CONNECTED, meaning the default subscription has already succeeded.
     */
    public boolean subscribedTopics(String[] topics, MQTTQoS qoS, MqttClientInterface.SubscribeCallback callback) {
        CloudMQTTClient client = mqttClient;
        if (StringUtil.isAllNotEmpty(topics) && qoS != null && isCMCloudConnected() && client != null) {
            client.subscribeTopic(topics, qoS, callback);
            return true;
        }
        return false;
    }

    /**
     * Same guards as subscribedTopics, without a QoS argument.
     */
    public boolean unsubscribedTopics(String[] topics, MqttClientInterface.UnsubscribeCallback callback) {
        CloudMQTTClient client = mqttClient;
        if (StringUtil.isAllNotEmpty(topics) && isCMCloudConnected() && client != null) {
            client.unsubscribeTopic(topics, callback);
            return true;
        }
        return false;
    }

    /**
     * An empty payload array is accepted; only a null payload is rejected.
     */
    public boolean publish(String topic, byte[] payload, MQTTQoS qoS, boolean retained, MqttClientInterface.PublishCallback callback) {
        CloudMQTTClient client = mqttClient;
        if (!StringUtil.isEmpty(topic) && payload != null && qoS != null && isCMCloudConnected() && client != null) {
            client.publish(topic, payload, qoS, retained, callback);
            return true;
        }
        return false;
    }

    /**
     * CONNECTING is announced before any client exists, so listeners see it even when createClient
     * builds nothing.
     */
    private synchronized void connectNow() {
        //notify connecting state
        notifyStateChanged(CloudConnectionState.CONNECTING, null);

        //create mqtt-task
        createClient();

        if (isClientCreated()) {
            XLog.d(LOG_TAG, "CMCloudClient start connection now");
            mqttClient.connect();
        } else {
            XLog.e(LOG_TAG, "CMCloudClient start fail with error params");
        }
    }

    /**
     * Does nothing when no client exists, so no DISCONNECTED event is sent in that case. Otherwise
     * it drops the pending retry, announces DISCONNECTED with a null error and releases the
     * client.
     */
    private synchronized void stopConnection() {
        if (isClientCreated()) {
            XLog.d(LOG_TAG, "CMCloudClient stop connection");
            //Remove retry message from handler
            XLinkCoreSDK.getInstance().removeDaemonMessage(RETRY_DAEMON_MSG_ID);
            //trigger disconnected event
            handleError(null);
            //release client
            releaseClient();
        }
    }

    /**
     * Skipped while a client exists, which is why retries after onError reconnect the same client
     * instead of rebuilding it.
     */
    private synchronized void createClient() {
        if (mqttClient == null && isConnectable()) {
            //init retry-runnable
            retryRunnable = new CloudRetryRunnable();

            //init params
            XLinkCoreConfig xLinkCoreConfig = XLinkCoreSDK.getInstance().getXLinkCoreConfig();
            CoreUserAuthorize xLinkCoreUserAuthorize = XLinkCoreSDK.getInstance().getXLinkCoreUserAuthorize();
            String userIdStr = String.valueOf(xLinkCoreUserAuthorize.getUserId());
            String authCode = xLinkCoreUserAuthorize.getToken();
            int userId = xLinkCoreUserAuthorize.getUserId();
            // The client id depends only on the configured MQTT client version and auth resource.
            String clientId = ProtocolConstant.generateMQTTClientId(xLinkCoreConfig.getMQTTClientVersion(), xLinkCoreConfig.getAuthResource());

            XLog.d(LOG_TAG, "createMQTTClient for userId = " + userId);
            //create access-Password
            String key = userId + authCode;
            byte[] dk = ByteUtil.digestMD5(key.getBytes());
            String password = ByteUtil.bytesToHex(dk);

            //build client
            CloudMQTTClient.CloudClientConfig config = new CloudMQTTClient.CloudClientConfig("")
                    .setUserName(userIdStr)
                    .setPassword(password)
                    .setHost(xLinkCoreConfig.getCMRegisterHost())
                    .setClientId(clientId)
                    .setSSLFactoryProvider(xLinkCoreConfig.getSSLFactoryProvider())
                    .setKeepAlive(xLinkCoreConfig.getCloudKeepAlive())
                    .setClearSession(true)
                    .setClientListener(clientListener)
                    .build();
            mqttClient = new CloudMQTTClient(config);
        }
    }

    /**
     * Disconnects, then deinitializes, then nulls the field, so isClientCreated turns false and
     * the next createClient builds a fresh client.
     */
    private synchronized void releaseClient() {
        if (mqttClient != null) {
            mqttClient.disconnect();
        }
        if (mqttClient != null) {
            mqttClient.deinit();
        }
        mqttClient = null;
    }

    /**
     * Only announces DISCONNECTED; retrying is left to the caller.
     */
    private void handleError(Throwable value) {
        notifyStateChanged(CloudConnectionState.DISCONNECTED, value);
    }

    /**
     * Runs only while retries are enabled and the manager is running. retryCount is incremented
     * before the delay is computed, so the first retry after a reset uses count 1.
     */
    private void scheduleRetry() {
        if (retryEnabled && running) {
            if (!XLinkCoreSDK.getInstance().containsDaemonMessage(RETRY_DAEMON_MSG_ID)) {
                //prepare retry task
                XMessageable retryMsg = XLinkHandlerHelper.getInstance().getMessageable(RETRY_DAEMON_MSG_ID, null, retryRunnable, null);
                //reset delay
                long delay = 500L;
                //check need delay
                if (!retryImmediately) {
                    //increase retry count
                    retryCount++;
                    //calculate retry delay
                    delay = calculateRetryDelay();

                    XLog.d(LOG_TAG, "retry CMCloudClient connection with interval = " + delay);
                }
                //schedule retry task
                XLinkCoreSDK.getInstance().postDaemonMessage(retryMsg, delay);
            } else {
                XLog.d(LOG_TAG, "retry CMCloudClient msg existed and wait for reconnection");
            }
        }
    }

    private void resetRetryState() {
        retryCount = 0;
        lastRetryInterval = 0;
        retryStartTime = 0;
    }

    // 定义指数递增的重连间隔（毫秒）
    private long calculateRetryDelay() {

        if (retryStartTime == 0) {
            retryStartTime = System.currentTimeMillis();
        } else {
            long now = System.currentTimeMillis();
        }

        long baseDelay = 300;  // 基础延迟
        long maxDelay = 16000; // 最大延迟
        double factor = 1.5;   // 增长因子

        // The cast truncates the fractional product before 500 is added; for count 5, 2278.125
        // becomes 2278, giving 2778.
        long nextDelay = (long) (Math.pow(factor, retryCount) * baseDelay) + 500;
        return Math.min(nextDelay, maxDelay);
    }

    /**
     * Two retries share each step because retryCount/2 uses integer division. Counts 0 to 3 give
     * 2000 ms, 4 to 5 give 4000, 6 to 7 give 8000, and 8 or more give 16000. Once
     * lastRetryInterval reaches 16000, the branch is skipped and 16000 is returned directly.
     */
    private long calculateBackoffInterval() {
        long interval = MAX_RETRY_INTERVAL;
        long numberOfTries = retryCount / 2;
        if (lastRetryInterval < MAX_RETRY_INTERVAL) {
            if (numberOfTries <= 4) {
                interval = (long) Math.pow(2, numberOfTries) * 1000;
                if (interval <= MIN_RETRY_INTERVAL) {
                    interval = MIN_RETRY_INTERVAL;
                }
            } else {
                interval = MAX_RETRY_INTERVAL;
            }
            lastRetryInterval = interval;
        }
        XLog.d(LOG_TAG, "MQTTClient retry interval " + interval + " milliseconds in retry count " + retryCount);
        return interval;
    }


    /**
     * Subscribes four topics built from the user id plus "$e" in one call at QoS 1;
     * subscribeCallback then decides between CONNECTED and a retry.
     */
    private void subscribeDefaultTopics() {
        if (mqttClient != null) {
            int userId = XLinkCoreSDK.getInstance().getXLinkCoreUserAuthorize().getUserId();
            List<String> topicList = new ArrayList<>();
            topicList.add(ProtocolConstant.buildAppTopic("$d/{app_id}", userId));
            topicList.add(ProtocolConstant.buildAppTopic("$a1/{app_id}", userId));
            topicList.add(ProtocolConstant.buildAppTopic("$a2/{app_id}", userId));
            topicList.add(ProtocolConstant.buildAppTopic("$a4/{app_id}", userId));
            topicList.add("$e");
            String[] topics = topicList.toArray(new String[topicList.size()]);

            XLog.d(LOG_TAG, "try subscribed CMCloudClient topics:" + Arrays.toString(topics));
            mqttClient.subscribeTopic(topics, MQTTQoS.AT_LEAST_ONCE, subscribeCallback);
        }
    }

    /**
     * The field is written before listeners are called, so a listener reading getCMConnectionState
     * sees the new state while a client exists.
     */
    private void notifyStateChanged(CloudConnectionState state, Throwable error) {
        connectionState = state;
        XLog.d(LOG_TAG, "CMCloudClient state changed," + state);
        synchronized (cmStateListeners) {
            for (CMStateListener listener : cmStateListeners) {
                listener.onCMStateChanged(state, error);
            }
        }
    }

    /**
     * The size check outside the lock skips locking when no common listener is registered.
     */
    @Override
    public void onHandleCommonPacket(String topic, int align, short typeId, Object object) {
        if (commonListeners.size() > 0) {
            synchronized (commonListeners) {
                for (CMCommonListener listener : commonListeners) {
                    listener.onCloudPushed(topic, align, typeId, object);
                }
            }
        }
    }

    /**
     * The device tag is looked up once and given to every listener together with the numeric id.
     */
    @Override
    public void onHandleDataPointUpdate(int deviceId, List<XLinkDataPoint> dataPoints) {
        //convert device-id to device-tag
        String deviceTag = XLinkCoreSDK.getInstance().getDeviceTagByDeviceId(deviceId);
        //notify listeners
        for (CMEventListener listener : cmEventListeners) {
            listener.onDataPointUpdateCloud(deviceId, deviceTag, dataPoints);
        }
    }

    @Override
    public void onHandleEventNotify(XLinkCoreEventNotify notify) {
        for (CMEventListener listener : cmEventListeners) {
            listener.onEventNotify(notify);
        }
    }

    @Override
    public void onHandleSysEvent(XLinkCoreSysEvent event) {
        for (CMEventListener listener : cmEventListeners) {
            listener.onSysEvent(event);
        }
    }

    @Override
    public void onHandleTMLDataNotify(XLinkTMLNotify model) {
        for (CMEventListener listener : cmEventListeners) {
            listener.onTMLDataNotify(model);
        }
    }

    /**
     * Static nested class, so it reaches the manager through getInstance.
     */
    private static class MqttClientListenerImpl implements BaseMQTTClient.ClientListener {

        @Override
        public void onConnected() {
            //subscribe default topics
            CloudMQTTClientManager.getInstance().subscribeDefaultTopics();
        }

        @Override
        public void onDisconnected(int disconnectCode) {
            XLog.d(LOG_TAG, "CMCloudClient disconnected with code=" + disconnectCode);
            // Releasing the client here makes the retry's connectNow build a fresh one with the
            // current credentials.
            CloudMQTTClientManager.getInstance().stopConnection();
            // STATE_EOF_DISCONNECTED ends the connection without scheduling a retry. Every other code retries.
            // stopConnection runs first and removes any pending retry message, so scheduleRetry
            // posts a fresh one.
            if (disconnectCode != BaseMQTTClient.STATE_EOF_DISCONNECTED) {
                CloudMQTTClientManager.getInstance().scheduleRetry();
            }
        }

        @Override
        public void onPublish(int id, String topic, byte[] payload) {
            //handle data
            XLinkCoreDataDispatcher.getInstance().handleDataFromCloudDevice(id, topic, payload);
        }

        /**
         * Unlike onDisconnected, the client is kept, so the scheduled retry calls connect on the
         * same client object.
         */
        @Override
        public void onError(Throwable value) {
            XLog.d(LOG_TAG, "CMCloudClient error occur:" + value.getMessage());
            CloudMQTTClientManager.getInstance().handleError(value);
            CloudMQTTClientManager.getInstance().scheduleRetry();
        }

        /**
         * Checks the session over HTTP. Success, or any error other than 4031022, schedules a
         * retry. That code instead announces DISCONNECTED and sends a kick-off system event
         * without retrying.
         */
        private void verifyUserSession() {
            XLinkHttpProxy.getInstance().asJavaHttpRequest().getUserInfo(0).enqueue(new SimpleHttpCallback<UserApi.UserInfoResponse>() {

                @Override
                public void onSuccess(UserApi.UserInfoResponse result) {
                    CloudMQTTClientManager.getInstance().scheduleRetry();
                }

                @Override
                public void onError(int httpCode, Throwable thr) {
                    if (XLinkErrorCodeHelper.wrapXLinkCoreException(thr).getErrorCode() == 4031022) {
                        XLog.e(LOG_TAG, "access_token has begin refresh, the user might login on another place, don't reconnect cm");

                        //notify disconnected state
                        CloudMQTTClientManager.getInstance().handleError(null);

                        //send kick off event
                        XLog.e(LOG_TAG, "notify system event kick-off");

                        // The packet marks the app as source and single login as reason, carries
                        // the current uid, and is serialized into the event payload.
                        KickOffPacket pkt = new KickOffPacket();
                        pkt.flag = KickOffPacket.FLAG_ID_SOURCE_APP;
                        pkt.reason = KickOffPacket.REASON_SINGLE_LOGIN;
                        pkt.id = XLinkUserManager.getInstance().getUid();
                        byte[] payload = ModelActionManager.packetModel2Bytes(pkt);

                        XLinkCoreSysEvent event = new XLinkCoreSysEvent();
                        event.eventType = XLinkCoreSysEvent.EVENT_TYPE_KICK_OFF;
                        event.eventPayload = payload;
                        CloudMQTTClientManager.getInstance().onHandleSysEvent(event);


                    } else {
                        CloudMQTTClientManager.getInstance().scheduleRetry();
                    }
                }
            });
        }

    }

    /**
     * Subscription success resets the backoff, so the next failure starts again at the shortest
     * delay.
     */
    private static class SubscribedCallbackImpl implements MqttClientInterface.SubscribeCallback {

        @Override
        public void onSuccess() {
            CloudMQTTClientManager.getInstance().resetRetryState();
            CloudMQTTClientManager.getInstance().notifyStateChanged(CloudConnectionState.CONNECTED, null);
        }

        /**
         * The client is not released, so the retry reconnects the existing client.
         */
        @Override
        public void onFailure(Throwable value) {
            XLog.d(LOG_TAG, " CMCloudClient subscribed fail:" + value.getMessage());
            //trigger error
            CloudMQTTClientManager.getInstance().handleError(value);

            //retry connect to server
            CloudMQTTClientManager.getInstance().scheduleRetry();

        }
    }

    /**
     * Runs when the daemon message fires; going through retryConnectionImmediately removes the
     * message id first, so scheduleRetry can post again.
     */
    private static class CloudRetryRunnable implements Runnable {

        @Override
        public void run() {
            CloudMQTTClientManager.getInstance().retryConnectionImmediately();
        }
    }


}
