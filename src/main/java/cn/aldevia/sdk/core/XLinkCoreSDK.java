/*
 * Singleton that starts and stops the local device stack as one unit. init() sets up a daemon
 * message loop whose messages go through a chain of registered handlers. start() brings up, in
 * order, the UDP server and broadcast, the two task queues, the MQTT manager with its local broker
 * and client, the device manager, the data interceptors and the operation adapter. stop() tears
 * the same pieces down, and deinit() calls stop() and then releases the loop. The call order must
 * be init, start, stop, deinit. Connection changes reported by the device manager are passed on to
 * the registered DeviceConnectionChangedListeners.
 */
package cn.aldevia.sdk.core;

import cn.aldevia.sdk.common.XLog;
import cn.aldevia.sdk.common.handler.XHandlerable;
import cn.aldevia.sdk.common.handler.XLinkHandlerHelper;
import cn.aldevia.sdk.common.handler.XLooperable;
import cn.aldevia.sdk.common.handler.XMessageable;
import cn.aldevia.sdk.common.handler.XMsgHandleAction;
import cn.aldevia.sdk.core.advertiser.XLinkAdvertiser;
import cn.aldevia.sdk.core.java.inner.ClientDeviceListener;
import cn.aldevia.sdk.core.java.inner.DeviceClientInterceptor;
import cn.aldevia.sdk.core.java.inner.SessionActionInterceptor;
import cn.aldevia.sdk.core.java.inner.XLinkCoreDeviceManager;
import cn.aldevia.sdk.core.java.mqtt.CloudDataInterceptor;
import cn.aldevia.sdk.core.java.mqtt.LocalDataInterceptor;
import cn.aldevia.sdk.core.java.mqtt.LocalMQTTClientManager;
import cn.aldevia.sdk.core.java.mqtt.XLinkCoreDataDispatcher;
import cn.aldevia.sdk.core.java.mqtt.XLinkLocalMqttBroker;
import cn.aldevia.sdk.core.java.mqtt.XLinkMqttManager;
import cn.aldevia.sdk.core.java.mqtt.BrokerTopicListener;
import cn.aldevia.sdk.core.java.xlinkpro.XLinkUdpServerManager;
import cn.aldevia.sdk.core.model.XLinkCoreDevice;
import cn.aldevia.sdk.core.model.XLinkCoreLocalConnectionState;
import cn.aldevia.sdk.task.Task;
import cn.aldevia.sdk.task.TaskQueue;
import cn.aldevia.sdk.task.TaskQueueManager;
import cn.aldevia.sdk.task.exector.SerialTaskExecutor;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * <p>
 * 插件化SDK入口类<br/>
 * </p>
 */

public class XLinkCoreSDK {
    private static final String TAG = "XLinkCoreSDK";

    //初始化时传入的配置
    private XLinkCoreConfig mCoreConfig = null;
    /**
     * Built in init on its own looper and released in deinit. While it is null, the daemon post,
     * query and remove methods do nothing.
     */
    private XHandlerable mDaemonHandler = null;

    /**
     * Names under which the two task queues are started and later stopped through
     * TaskQueueManager.
     */
    public static final String QUEUE_CONCURRENT = "QUEUE_INNER_TASK_QUEUE";
    public static final String QUEUE_SERIAL = "QUEUE_INNER_SERIAL_TASK_QUEUE";

    //CoreSDK内部维护的线程池
    private ScheduledExecutorService mCoreExecutor;
    /**
     * Final, so the same holder lives across init/deinit cycles; deinit empties it instead of
     * replacing it.
     */
    private final CoreUserAuthorize mCoreUserAuthorize = new CoreUserAuthorize();
    /**
     * Created in init and set to null in deinit. addCoreSDKListener and removeCoreSDKListener use
     * it without a null check, so they need init first. stop() also empties it, so listeners must
     * be added again after each restart.
     */
    private List<DeviceConnectionChangedListener> mListeners = null;

    private TaskQueue mConcurrenceTaskQueue;
    private TaskQueue mSerialTaskQueue;

    private boolean mInitialized = false;
    private boolean mStarted = false;

    private ClientDeviceListener mCoreCallback = null;
    /**
     * Created in init and reset to 1 on every start. start() only reaches that reset when a config
     * exists, and a config is only set by init.
     */
    private AtomicInteger mMsgId = null;

    /**
     * Built in start from the provider's operation handler and set to null in stop.
     * getOperationHandler hides it while the SDK is stopped.
     */
    XLinkOperationHandlerAdapter mOperationAdapter;

    /**
     * The one action installed on the daemon handler; it forwards each message to the actions
     * added through addDaemonHandleAction.
     */
    private final DaemonHandleActionImpl mDaemonHandleAction = new DaemonHandleActionImpl();

    /**
     * Maps a device id to its tag for cloud-opened sessions. It is a plain HashMap, so every read
     * and write locks on the map itself.
     */
    private final Map<Integer, String> mDevIdMapDevTag = new HashMap<>();

    /**
     * Attached to the local MQTT client in handleMqttManager, so payloads from local devices reach
     * the data dispatcher.
     */
    private final BrokerTopicListener mLocalMqttMsgListener = new LocalMsgListenerImpl();

    private XLinkCoreSDK(){
    }

    /**
     * Holder idiom: the JVM creates the instance when getInstance first touches LazyHolder. Class
     * initialization is thread-safe, so exactly one instance is made without extra locking.
     */
    private static class LazyHolder {
        private static final XLinkCoreSDK instance = new XLinkCoreSDK();
    }

    public static XLinkCoreSDK getInstance(){
        return LazyHolder.instance;
    }

    /**
     * coreConfig must be non-null, because its listener port is read right away. A second call
     * only logs, so the first config stays in effect until deinit.
     */
    public synchronized void init(XLinkCoreConfig coreConfig) {
        if(mInitialized){
            XLog.e(TAG, "xlinkCoreSDK has been initialized");
            return;
        }
        this.mCoreConfig = coreConfig;
        mMsgId = new AtomicInteger(100000);
        mListeners = new CopyOnWriteArrayList<>();
        // The looper is created first, then a handler bound to it, then the looper is prepared
        // with that handler. Setting the handle action last routes every daemon message into
        // mDaemonHandleAction.
        XLooperable looperable = XLinkHandlerHelper.getInstance().newIndependentLooperable();
        mDaemonHandler = XLinkHandlerHelper.getInstance().getHandlerable(looperable);
        XLinkHandlerHelper.getInstance().prepareLooperable(mDaemonHandler, looperable);
        mDaemonHandler.setXHandleMsgAction(mDaemonHandleAction);
        // A port of zero or less, or the default one, leaves the UDP server port unchanged.
        if (coreConfig.getLocalServerListenerPort() > 0
                && coreConfig.getLocalServerListenerPort() != XLinkUdpServerManager.DEFAULT_SERVER_PORT){
            XLinkUdpServerManager.setFixServerPort(coreConfig.getLocalServerListenerPort());
        }
        mInitialized = true;
    }

    /**
     * 释放相关资源
     */
    public synchronized void deinit() {
        // stop() runs first, so the services are torn down while config, listeners and callback
        // still exist. The fields are cleared afterwards.
        stop();
        this.mCoreConfig = null;
        mCoreUserAuthorize.clear();
        mDaemonHandleAction.clear();
        if (mDaemonHandler != null) {
            //退出Looper，说明不再处理任何消息，之前遗留的消息也将失效
            if (mDaemonHandler.getXLooper() != null){
                mDaemonHandler.getXLooper().quitXLooper();
            }
            mDaemonHandler.setXHandleMsgAction(null);
            mDaemonHandler.releaseXHandler();
        }

        // Set to null so the next start builds a fresh ClientDeviceListenerImpl.
        this.mCoreCallback = null;
        this.mListeners = null;
        this.mMsgId = null;
        this.mDaemonHandler = null;
        this.mInitialized = false;
    }

    /**
     * Does nothing a second time while started. It also does nothing without a config, which
     * covers a call before init or after deinit.
     */
    public synchronized void start(){
        if (mStarted) {
            XLog.e(TAG, "xlinkCoreSDK has been started");
            return;
        }
        if (mCoreConfig == null){
            XLog.e(TAG, "core config wasn't set and can't start core sdk");
            return;
        }
        if (mCoreCallback == null){
            mCoreCallback = new ClientDeviceListenerImpl();
        }
        mMsgId.set(1);
        // The provider must be non-null: its operation handler is read below. With a null
        // provider, the device manager and data dispatcher helpers would take their teardown
        // branches.
        CoreInterceptorProvider interceptorProvider = mCoreConfig.getInterceptorProvider();
        // The broker reads its start parameters from the MQTT manager, so the MQTT steps must come
        // before the device manager and interceptors that use them.
        handleBroadcast(true);
        handleTaskManager(true);
        handleMqttManager(true);
        handleDeviceManager(true, interceptorProvider);
        handleDataDispatcher(true, interceptorProvider);
        mOperationAdapter = new XLinkOperationHandlerAdapter(interceptorProvider.getOperationHandler());
        mStarted = true;
        XLog.d(TAG, "XLinkCoreSDK started");
    }

    /**
     * A no-op unless started. A null provider is passed so the device manager and data dispatcher
     * helpers take their teardown branches.
     */
    public synchronized void stop(){
        if (!mStarted){
            return;
        }
        mListeners.clear();
        handleBroadcast(false);
        handleTaskManager(false);
        handleMqttManager(false);
        handleDeviceManager(false, null);
        handleDataDispatcher(false, null);
        mOperationAdapter = null;
        mStarted = false;
        XLog.d(TAG, "XLinkCoreSDK stopped");
    }

    /**
     * Before init or after deinit the message is silently dropped.
     */
    public void postDaemonMessage(XMessageable msg, long delayMillis){
        if (mDaemonHandler != null) {
            mDaemonHandler.sendXMessageDelayed(msg, delayMillis);
        }
    }

    /**
     * Returns false when no handler exists, as well as when no message with that what is queued.
     */
    public boolean containsDaemonMessage(int what){
        return mDaemonHandler != null && mDaemonHandler.hasXMessage(what);
    }

    public void removeDaemonMessage(int what) {
        if (mDaemonHandler != null) {
            mDaemonHandler.removeXMessages(what);
        }
    }

    /**
     * mDaemonHandleAction is final and never null, so false here only means msgAction was null.
     */
    public boolean addDaemonHandleAction(XMsgHandleAction msgAction) {
        if (msgAction != null && mDaemonHandleAction != null) {
            mDaemonHandleAction.addHandleAction(msgAction);
            return true;
        }else
            return false;
    }

    public void removeDaemonHandleAction(XMsgHandleAction msgAction) {
        if (msgAction != null && mDaemonHandleAction != null) {
            mDaemonHandleAction.removeHandleAction(msgAction);
        }
    }

    public boolean isStarted(){
        return mStarted;
    }

    /**
     * 判断对应的device是否已经本地已连接
     * @param devTag 待判断的device
     * @return  true：已连接；false：未连接
     */
    public boolean isCoreDeviceConnected(String devTag){
        return XLinkCoreDeviceManager.getInstance().isCoreDeviceConnected(devTag);
    }

    @Deprecated
    public static void debugEncryption(boolean isDebug) {
    }

    /**
     * serial=true picks the serial queue. The result is false, and the task is not queued, when
     * the SDK is stopped or the chosen queue is missing.
     */
    public boolean submitTask(Task task, boolean serial){
        TaskQueue queue = serial ? mSerialTaskQueue : mConcurrenceTaskQueue;
        if (isStarted() && queue != null) {
            queue.submit(task);
            return true;
        }
        return false;
    }

    public void addCoreSDKListener(DeviceConnectionChangedListener listener){
        if (listener == null){
            return;
        }
        mListeners.add(listener);
    }

    public void removeCoreSDKListener(DeviceConnectionChangedListener listener){
        if (listener == null){
            return;
        }
        mListeners.remove(listener);
    }

    /**
     * Returns null for ids never added through addCloudOpenSessionDevice or already removed.
     */
    public String getDeviceTagByDeviceId(int deviceId){
        synchronized (mDevIdMapDevTag) {
            return mDevIdMapDevTag.get(deviceId);
        }
    }

    public CoreUserAuthorize getXLinkCoreUserAuthorize(){
        return mCoreUserAuthorize;
    }

    public XLinkCoreConfig getXLinkCoreConfig(){
        return mCoreConfig;
    }

    public XLinkOperationHandlerAdapter getOperationHandler(){
        return mStarted ? mOperationAdapter : null;
    }

    /**
     * On create, the concurrent queue uses the default configuration and the serial queue a
     * SerialTaskExecutor, and each is started under its name constant. On teardown, the queues are
     * stopped by those names, the scheduled executor is shut down, and all three fields are set to
     * null so submitTask fails afterwards.
     */
    private void handleTaskManager(boolean isCreate){
        if (isCreate){
            mConcurrenceTaskQueue = TaskQueueManager.getInstance().createTaskQueueWithDefaultConfig();
            TaskQueueManager.getInstance().start(QUEUE_CONCURRENT, mConcurrenceTaskQueue);
            mSerialTaskQueue = new TaskQueue(new SerialTaskExecutor(), false);
            TaskQueueManager.getInstance().start(QUEUE_SERIAL, mSerialTaskQueue);
            mCoreExecutor = Executors.newScheduledThreadPool(0);
        }else {
            TaskQueueManager.getInstance().stop(QUEUE_CONCURRENT);
            TaskQueueManager.getInstance().stop(QUEUE_SERIAL);
            if (mCoreExecutor != null) {
                mCoreExecutor.shutdown();
            }
            mConcurrenceTaskQueue = null;
            mSerialTaskQueue = null;
            mCoreExecutor = null;
        }
    }

    /**
     * The UDP server and the advertiser are always started and stopped together.
     */
    private void handleBroadcast(boolean isOpen){
        if (isOpen){
            XLinkUdpServerManager.getInstance().start();
            XLinkAdvertiser.getInstance().startBroadcast();
        }else {
            XLinkUdpServerManager.getInstance().stop();
            XLinkAdvertiser.getInstance().stopBroadcast();
        }
    }

    /**
     * When isOpen is true but the provider is null, control falls into the else branch and every
     * interceptor is unregistered. Both collections from the provider must be non-null for the
     * loops. Interceptors are registered in the order the collections return them.
     */
    private void handleDataDispatcher(boolean isOpen, CoreInterceptorProvider coreProvider) {
        if (isOpen && coreProvider != null) {
            Collection<LocalDataInterceptor> localDataInterceptor = coreProvider.createLocalDataInterceptor();
            Collection<CloudDataInterceptor> cloudDataInterceptor = coreProvider.createCloudDataInterceptor();
            for (LocalDataInterceptor interceptor : localDataInterceptor) {
                XLinkCoreDataDispatcher.getInstance().registerLocalDataInterceptor(interceptor);
            }
            for (CloudDataInterceptor interceptor : cloudDataInterceptor) {
                XLinkCoreDataDispatcher.getInstance().registerCloudDataInterceptor(interceptor);
            }
        } else {
            XLinkCoreDataDispatcher.getInstance().unregisterAllInterceptors();
        }
    }

    /**
     * The shared callback is registered before the manager is initialized with the provider's two
     * interceptors. As with the dispatcher, a null provider leads to deinit.
     */
    private void handleDeviceManager(boolean isCreate, CoreInterceptorProvider coreProvider) {
        if (isCreate && coreProvider != null) {

            XLinkCoreDeviceManager.getInstance().addClientDeviceListener(mCoreCallback);

            DeviceClientInterceptor deviceClientInterceptor = coreProvider.createDeviceClientInterceptor();
            SessionActionInterceptor localSessionInterceptor = coreProvider.createLocalSessionInterpcetor();

            XLinkCoreDeviceManager.getInstance().init(deviceClientInterceptor, localSessionInterceptor);
        }else {
            XLinkCoreDeviceManager.getInstance().deinit();
        }
    }

    /**
     * The broker is started with parameters taken from the MQTT manager, so the manager must be
     * initialized and started first. The message listener is added only after the local client has
     * started. Teardown deinitializes the client without removing the listener here.
     */
    private void handleMqttManager(boolean isOpen) {
        if (isOpen) {
            XLinkMqttManager.getInstance().init();
            XLinkMqttManager.getInstance().start();
            XLinkLocalMqttBroker.getInstance().start(XLinkMqttManager.getInstance().getBrokerStartParam());
            LocalMQTTClientManager.getInstance().init();
            LocalMQTTClientManager.getInstance().start();
            LocalMQTTClientManager.getInstance().addMqttMsgListener(mLocalMqttMsgListener);
        }else {
            XLinkMqttManager.getInstance().stop();
            XLinkLocalMqttBroker.getInstance().stop();
            LocalMQTTClientManager.getInstance().deinit();
        }
    }

    /**
     * A null device is ignored. For any other device the manager's finishedNewDeviceConnected is
     * called for both CONNECTED and DISCONNECTED, before any listener is told. Iterating a
     * CopyOnWriteArrayList walks a snapshot, so a listener can remove itself during its callback.
     * The null check covers calls after deinit.
     */
    private void notifyDeviceLocalConnectedStateChanged(XLinkCoreLocalConnectionState localState, XLinkCoreDevice coreDevice){
        if (coreDevice == null) {
            return;
        }
        XLinkCoreDeviceManager.getInstance().finishedNewDeviceConnected(coreDevice.getMacAddress(), coreDevice.getProductId());

        if (mListeners != null) {
            for (DeviceConnectionChangedListener listener : mListeners) {
                XLog.d(TAG, null, "notifyDeviceLocalConnectedStateChanged: ", coreDevice.getDeviceTag(), " -> ", localState.name());
                listener.onDeviceConnectionStateChanged(localState, coreDevice);
            }
        }
    }

    /**
     * coreDevice must be non-null. A second device with the same id overwrites the earlier tag.
     */
    public void addCloudOpenSessionDevice(XLinkCoreDevice coreDevice){
        int devId = coreDevice.getDeviceId();
        String devTag = coreDevice.getDeviceTag();
        synchronized (mDevIdMapDevTag){
            mDevIdMapDevTag.put(devId, devTag);
        }
    }

    /**
     * Removes by device id only, so it drops whatever tag is stored for that id.
     */
    public void removeCloudOpenSessionDevice(XLinkCoreDevice coreDevice){
        int devId = coreDevice.getDeviceId();
        synchronized (mDevIdMapDevTag) {
            mDevIdMapDevTag.remove(devId);
        }
    }

    /**
     * Dispatch chain for daemon messages. Actions are tried in the order they were added and the
     * first one that returns true stops the walk. The CopyOnWriteArraySet lets actions be added or
     * removed while a message is being dispatched.
     */
    private static final class DaemonHandleActionImpl implements XMsgHandleAction {
        private Set<XMsgHandleAction> handleActions = new CopyOnWriteArraySet<>();

        /**
         * Adding an action that is already present has no effect, so an action is never called
         * twice for one message.
         */
        public void addHandleAction(XMsgHandleAction handleAction){
            if (!handleActions.contains(handleAction)){
                handleActions.add(handleAction);
            }
        }

        public void removeHandleAction(XMsgHandleAction handleAction){
            if (handleActions.contains(handleAction)){
                handleActions.remove(handleAction);
            }
        }

        public void clear(){
            handleActions.clear();
        }

        @Override
        public boolean handleMessage(XHandlerable handlerable, XMessageable msg) {
            if (handleActions.size() > 0) {
                Iterator<XMsgHandleAction> iterator = handleActions.iterator();
                // 依次分发，直到有一个处理了该消息
                while (iterator.hasNext()) {
                    if (iterator.next().handleMessage(handlerable, msg)) {
                        break;
                    }
                }
            }
            return true;
        }
    }

    /**
     * The broker's message id is ignored; only topic and payload reach the dispatcher.
     */
    private static class LocalMsgListenerImpl implements BrokerTopicListener {

        @Override
        public void onRecvPublishMsg(int msgId, String topic, byte[] payload) {
            XLinkCoreDataDispatcher.getInstance().handleDataFromLocalDevice(topic, payload);
        }
    }

    /**
     * Turns the device manager's obtained and lost notices into CONNECTED and DISCONNECTED. The
     * address string is not used.
     */
    private class ClientDeviceListenerImpl implements ClientDeviceListener {
        @Override
        public void onClientNotifyObtained(String devAddrInfo, XLinkCoreDevice coreDev) {
            notifyDeviceLocalConnectedStateChanged(XLinkCoreLocalConnectionState.CONNECTED, coreDev);
        }

        @Override
        public void onClientNotifyLost(String devAddrInfo, XLinkCoreDevice coreDevice) {
            notifyDeviceLocalConnectedStateChanged(XLinkCoreLocalConnectionState.DISCONNECTED, coreDevice);
        }
    }
}
