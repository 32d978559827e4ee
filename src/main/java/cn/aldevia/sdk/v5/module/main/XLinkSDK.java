/*
 * A static facade over a lazily created singleton that runs the SDK lifecycle in the order init,
 * start, stop, deinit. Init runs at most once per deinit cycle. It applies the config to logging,
 * task and API defaults, the user manager, the REST client, error-code registration and the
 * protocol manager. Start throws if init has not run. It brings up the core SDK, the managers, two
 * named task queues and the listener delegates, and may install a crash handler and reconnect to
 * the cloud. Stop undoes start, and deinit calls stop before undoing init. The lifecycle methods
 * are static synchronized. Connect, task and listener calls are not synchronized, and the connect
 * and task calls return silently unless the SDK is started.
 */
package cn.aldevia.sdk.v5.module.main;

import cn.aldevia.restful.Logger;
import cn.aldevia.restful.XLinkApiConfig;
import cn.aldevia.restful.XLinkAuthProvider;
import cn.aldevia.restful.XLinkPluginAuthProvider;
import cn.aldevia.restful.XLinkRestful;
import cn.aldevia.sdk.common.StringUtil;
import cn.aldevia.sdk.common.XLog;
import cn.aldevia.sdk.common.crash.CrashHandler;
import cn.aldevia.sdk.common.crash.CrashInfoProviderable;
import cn.aldevia.sdk.common.handler.XLinkHandlerHelper;
import cn.aldevia.sdk.common.http.HttpConfig;
import cn.aldevia.sdk.core.XLinkCoreSDK;
import cn.aldevia.sdk.core.error.ErrorCodeInterceptor;
import cn.aldevia.sdk.core.error.XLinkErrorCodeHelper;
import cn.aldevia.sdk.core.protocol.ProtocolConstant;
import cn.aldevia.sdk.core.protocol.ProtocolInterceptor;
import cn.aldevia.sdk.core.protocol.ProtocolManager;
import cn.aldevia.sdk.task.Task;
import cn.aldevia.sdk.task.TaskConfig;
import cn.aldevia.sdk.task.TaskLogger;
import cn.aldevia.sdk.task.TaskQueue;
import cn.aldevia.sdk.task.TaskQueueManager;
import cn.aldevia.sdk.task.exector.SerialTaskExecutor;
import cn.aldevia.sdk.v5.listener.Delegate4XLinkCloudListener;
import cn.aldevia.sdk.v5.listener.Delegate4XLinkDataListener;
import cn.aldevia.sdk.v5.listener.Delegate4XLinkDeviceEventListener;
import cn.aldevia.sdk.v5.listener.Delegate4XLinkDeviceStateListener;
import cn.aldevia.sdk.v5.listener.Delegate4XLinkDeviceTMLListener;
import cn.aldevia.sdk.v5.listener.Delegate4XLinkUserListener;
import cn.aldevia.sdk.v5.listener.XLinkCloudListener;
import cn.aldevia.sdk.v5.listener.XLinkDataListener;
import cn.aldevia.sdk.v5.listener.XLinkDeviceStateListener;
import cn.aldevia.sdk.v5.listener.XLinkDeviceTMLListener;
import cn.aldevia.sdk.v5.listener.XLinkUserListener;
import cn.aldevia.sdk.v5.manager.XLinkCloudConnectionManager;
import cn.aldevia.sdk.v5.manager.XLinkDataPointManager;
import cn.aldevia.sdk.v5.manager.XLinkDeviceManager;
import cn.aldevia.sdk.v5.manager.XLinkDeviceTMLManager;
import cn.aldevia.sdk.v5.manager.XLinkUser;
import cn.aldevia.sdk.v5.manager.XLinkUserManager;
import cn.aldevia.sdk.v5.model.XDevice;

import org.eclipse.paho.mqttsn.gateway.utils.GatewayLogger;

public class XLinkSDK {
    private static final String TAG = "XLinkSDK";

    /**
     * Null means not set. These hold values passed to the deprecated debug methods while no config
     * exists. checkUpdateConfig applies them at the next init, and deinit clears them.
     */
    private static Boolean sDebugGateway = null;
    private static Boolean sDebugMqtt = null;

    /**
     * One static fan-out delegate per listener kind. Being final and static, they live across
     * init/deinit cycles, so app listeners registered at any time stay registered. Each delegate
     * is attached to its manager during start or init and detached during stop or deinit.
     */
    private static final Delegate4XLinkCloudListener sDelegate4XLinkCloudListener = new Delegate4XLinkCloudListener();
    private static final Delegate4XLinkDataListener sDelegate4XLinkDataListener = new Delegate4XLinkDataListener();
    private static final Delegate4XLinkDeviceEventListener sDelegate4XLinkDeviceEventListener = new Delegate4XLinkDeviceEventListener();
    private static final Delegate4XLinkDeviceStateListener sDelegate4XLinkDeviceStateListener = new Delegate4XLinkDeviceStateListener();
    private static final Delegate4XLinkUserListener sDelegate4XLinkUserListener = new Delegate4XLinkUserListener();
    private static final Delegate4XLinkDeviceTMLListener sDelegate4XLinkDeviceTMLLisetner = new Delegate4XLinkDeviceTMLListener();

    /**
     * Set by init and nulled by deinit. getConfig returns null before init and after deinit.
     */
    private XLinkConfig mXLinkConfig;

    /**
     * Written only by the synchronized lifecycle methods. mStarted is also read without a lock by
     * the connect and task methods.
     */
    private boolean mInitialized = false;
    private boolean mStarted = false;


    /**
     * Holder idiom: the JVM creates the instance when getInstance first touches this class, and
     * Java's class-initialization rules make that creation thread-safe.
     */
    private static class LazyHolder {
        private static final XLinkSDK instance = new XLinkSDK();
    }

    private XLinkSDK() {}

    private static XLinkSDK getInstance() {
        return LazyHolder.instance;
    }

    public static XLinkConfig getConfig() {
        return getInstance().mXLinkConfig;
    }


    /**
     * 初始化SDK
     *
     * @param config {@link XLinkConfig}
     */
    public synchronized static void init(XLinkConfig config) {
        // A repeat init only logs and returns. A different config passed now is ignored until
        // deinit runs.
        if (getInstance().mInitialized) {
            XLog.e(TAG, "XLinkSDK should be initialized just once");
            return;
        }
        // The null check comes after the initialized check, so a null config on an already
        // initialized SDK only logs instead of throwing.
        if (config == null) {
            throw new IllegalArgumentException("XLinkConfig has not been set");
        }

        getInstance().mXLinkConfig = config;
        // Debug values set before init are pushed into the config's builder before anything else
        // reads the config.
        getInstance().checkUpdateConfig(config);

        XLog.init(config.getLogConfig());
        getInstance().initAllConfigs(config);

        // Error-code interceptors are registered in the order the provider's collection yields
        // them.
        for (ErrorCodeInterceptor interceptor : config.getInterpcetorProvider().createErrorCodeInterceptor()) {
            XLinkErrorCodeHelper.registerErrorCodeInterceptor(interceptor);
        }

        ProtocolInterceptor interceptor = config.getInterpcetorProvider().createProtocolInterceptor();
        ProtocolManager.getInstance().init(interceptor);
        HttpConfig.setDefaultConfig(config.getHttpConfig());
        // Gateway log level becomes 1 when gateway debug is enabled and 3 otherwise, the same
        // mapping debugGateway uses.
        GatewayLogger.setLogLevel(config.isEnableGatewayDebug() ? 1 : 3);

        // The flag is set last, so if an earlier step throws, mInitialized stays false and a later
        // init is not rejected as a repeat.
        getInstance().mInitialized = true;
    }

    /**
     * 反初始化SDK
     */
    public synchronized static void deinit() {
        // deinit does not check mInitialized. stop is a no-op when not started, so deinit is safe
        // to call on a stopped SDK, and start-time state is always torn down before init-time
        // state.
        stop();
        HttpConfig.setDefaultConfig(null);

        // Config is null when deinit runs without a prior init. In that case only the config's
        // user listener is skipped, and the rest of the teardown still runs.
        XLinkConfig config = getConfig();
        if (config != null) {
            unregisterXLinkUserListener(config.getUserListener());
        }
        // Undoes the addUserListener done in initAllConfigs.
        XLinkUserManager.getInstance().removeUserListener(sDelegate4XLinkUserListener);

        getInstance().deinitRestful();
        XLinkCoreSDK.getInstance().deinit();
        ProtocolManager.getInstance().deinit();

        // Clears the task logger set in initAllConfigs and the pending debug values, so the next
        // init starts without them.
        TaskLogger.setLoggerImpl(null);
        sDebugMqtt = null;
        sDebugGateway = null;

        getInstance().mXLinkConfig = null;
        getInstance().mInitialized = false;
        // Logged before stopLog and XLog.deinit so the message can still be written.
        XLog.d(TAG, "XLinkSDK deinit! " + XLinkSDK.getVersion());
        XLog.stopLog();
        XLog.deinit();
    }

    /**
     * 启动SDK
     */
    public synchronized static void start() {
        // Start before init throws IllegalStateException. A second start only logs.
        getInstance().checkInitialized();
        if (getInstance().mStarted) {
            XLog.d(TAG, "XLinkSDK has been started,ignore this");
            return;
        }

        if (getConfig() == null) {
            XLog.d(TAG, "XLinkSDK has no config so SDK can't start");
            return;
        }

        XLinkConfig config = getConfig();
        XLog.startLog();
        XLog.d(TAG, "XLinkSDK starting... with version: " + XLinkSDK.getVersion());
        XLog.d(TAG, config.toString());

        // Order matters: the core SDK and managers come up first, then the inner task queues, then
        // the listener delegates are attached to those managers.
        getInstance().initManager(config);
        XLinkUserManager instance = XLinkUserManager.getInstance();
        getInstance().initInnerQueue();
        getInstance().initListeners(config);

        // The crash handler replaces the JVM-wide default uncaught exception handler. stop later
        // resets that handler to null, not to any earlier handler.
        if (config.isAutoDumpCrash()) {
            CrashInfoProviderable crashInfoProviderable = config.getCrashInfoProviderable();
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(crashInfoProviderable));
        }

        // mStarted must be true before the reconnect below, because disconnectCloud and the
        // private connectCloud both return early while the SDK is not started.
        getInstance().mStarted = true;
        // A non-empty auth string restored from the config's user during init triggers an
        // automatic reconnect when the config asks for it. The existing cloud connection is
        // dropped first, then a new one is opened with token checking on.
        if (!StringUtil.isEmpty(instance.getAuthString())) {
            XLog.d(TAG, "load previous accessToken");
            if (config.isConnectCloudAfterAuthorizationFinished()) {
                disconnectCloud();
                getInstance().connectCloud(true, config.getAuthResource());
            }
        }
        XLog.d(TAG, "XLinkSDK start! " + XLinkSDK.getVersion());
    }

    /**
     * 停止SDK
     */
    public synchronized static void stop() {
        if (!getInstance().mStarted) {
            XLog.d(TAG, "sdk has not started and needn't stop sdk");
            return;
        }
        XLog.d(TAG, "try stop SDK: " + XLinkSDK.getVersion());
        XLinkConfig config = getConfig();
        // Restores the default handler only when autoDumpCrash is set, which mirrors the condition
        // under which start installed it.
        if (config != null && config.isAutoDumpCrash()) {
            Thread.setDefaultUncaughtExceptionHandler(null);
        }

        // The cloud disconnects while mStarted is still true, since disconnectCloud returns early
        // once the SDK is stopped.
        disconnectCloud();

        // Teardown order: the listener delegates are detached, then the managers are
        // deinitialized, ending with the core SDK stop, then the task queues are stopped.
        getInstance().deinitListeners(config);
        getInstance().deinitManager();
        getInstance().deinitInnerQueue();

        getInstance().mStarted = false;
        XLog.d(TAG, "XLinkSDK stopped! " + XLinkSDK.getVersion());
    }

    /**
     * 销毁用户数据，并停止SDK
     */
    public static void logoutAndStop() {
        // Logout runs even if the SDK was never started, and stop then returns early in that case.
        // This method is not synchronized itself, but stop is.
        XLinkUserManager.getInstance().logout();
        stop();
    }

    /**
     * @return SDK是否已启动
     */
    public static boolean isStarted() {
        return getInstance().mStarted;
    }

    /**
     * @return SDK是否已初始化
     */
    public static boolean isInitialized() {
        return getInstance().mInitialized;
    }

    /**
     * 连接本地连接，将设备连接到本地
     *
     * @param device 设备实例
     */
    public static void connectLocal(XDevice device) {
        if (!getInstance().mStarted) {
            return;
        }

        if (device == null) {
            return;
        }

        // The connection flag is a bit field. OR with 1 sets bit 0 and keeps the other bits, so a
        // flag of 2 becomes 3 and a flag of 1 stays 1.
        int connectFlag = XLinkDeviceManager.getInstance().getDeviceConnectionFlag(device.getDeviceTag());
        // 添加本地连接标志位
        connectFlag |= 1;
        XLinkDeviceManager.getInstance().connectDevice(device, connectFlag);
    }

    /**
     * 请求断开本地连接
     *
     * @param device
     */
    public static void disconnectLocal(XDevice device) {
        if (!getInstance().mStarted) {
            return;
        }

        if (device == null) {
            return;
        }

        XLinkDeviceManager.getInstance().disconnectDeviceLocal(device.getDeviceTag());
    }

    /**
     * 启动任务
     *
     * @param task
     */
    public static void startTask(Task task) {
        // Before start, the task is dropped without any log. A null task is only logged.
        if (!getInstance().mStarted) {
            return;
        }
        if (task != null) {
            // Goes to the default-config queue that initInnerQueue registers under this name
            // during start.
            TaskQueueManager.getInstance().submitTask("QUEUE_INNER_TASK_QUEUE", task);
        } else {
            XLog.e(TAG, "illegalArgument startTask with a null task");
        }
    }

    /**
     * 停止任务
     *
     * @param task
     */
    public static void stopTask(Task task) {
        if (!getInstance().mStarted) {
            return;
        }
        if (task != null) {
            // A task is cancelled only while the SDK is started. After stop, this call leaves the
            // task untouched.
            task.cancel();
        }
    }

    /**
     * 连接云端
     */
    public static void connectCloud() {
        XLinkConfig config = getConfig();
        // Without a config the resource is null, and the private connectCloud then logs it as
        // invalid.
        String resource = config != null ? config.getAuthResource() : null;
        connectCloud(resource);
    }

    /**
     * 连接云端
     */
    public static void connectCloud(String resource) {
        if (!getInstance().mStarted) {
            return;
        }
        // Explicit connects pass false for the token check, while the automatic reconnect in start
        // passes true.
        getInstance().connectCloud(false, resource);
    }

    /**
     * 断开云端连接
     */
    public static void disconnectCloud() {
        if (!getInstance().mStarted) {
            return;
        }

        XLinkCloudConnectionManager.getInstance().disconnect();
    }

    /**
     * 注册一个用户管理监听
     *
     * @param listener {@link XLinkUserListener}
     */
    public static void registerXLinkUserListener(XLinkUserListener listener) {
        // The delegates are static, so listeners registered before init or start still receive
        // events once initListeners attaches the delegate to its manager.
        sDelegate4XLinkUserListener.registerListener(listener);
    }

    /**
     * 反注册一个用户管理监听
     */
    public static void unregisterXLinkUserListener(XLinkUserListener listener) {
        sDelegate4XLinkUserListener.removeListener(listener);
    }

    /**
     * 注册一个设备在线监听
     *
     * @param listener {@link XLinkDeviceStateListener}
     */
    public static void registerXLinkDeviceStateListener(XLinkDeviceStateListener listener) {
        sDelegate4XLinkDeviceStateListener.registerListener(listener);
    }

    /**
     * 反注册一个设备在线监听
     */
    public static void unregisterXLinkDeviceStateListener(XLinkDeviceStateListener listener) {
        sDelegate4XLinkDeviceStateListener.removeListener(listener);
    }

    /**
     * 注册一个数据监听
     *
     * @param listener {@link XLinkDataListener}
     */
    public static void registerXLinkDataListener(XLinkDataListener listener) {
        sDelegate4XLinkDataListener.registerListener(listener);
    }

    /**
     * 反注册一个数据监听
     */
    public static void unregisterXLinkDataListener(XLinkDataListener listener) {
        sDelegate4XLinkDataListener.removeListener(listener);
    }

    /**
     * 注册一个云端连接监听
     *
     * @param listener {@link XLinkCloudListener}
     */
    public static void registerXLinkCloudListener(XLinkCloudListener listener) {
        sDelegate4XLinkCloudListener.registerListener(listener);
    }

    /**
     * 反注册一个云端连接监听
     */
    public static void unregisterXLinkCloudListener(XLinkCloudListener listener) {
        sDelegate4XLinkCloudListener.removeListener(listener);
    }

    /**
     * 注册一个设备和物模型交互监听
     *
     * @param listener {@link XLinkDeviceTMLListener}
     */
    public static void registerXLinkDeviceTMLListener(XLinkDeviceTMLListener listener) {
        sDelegate4XLinkDeviceTMLLisetner.registerListener(listener);
    }

    /**
     * 反注册一个设备和物模型交互监听
     */
    public static void unRegisterXLinkDeviceTMLListener(XLinkDeviceTMLListener listener) {
        sDelegate4XLinkDeviceTMLLisetner.removeListener(listener);
    }

    /**
     * 返回当前登录用户信息
     *
     * @return {@link XLinkUser}
     */
    public static XLinkUser getUser() {
        return XLinkUserManager.getInstance().getUser();
    }

    /**
     * XLink设备管理器
     *
     * @return {@link XLinkDeviceManager}
     */
    public static XLinkDeviceManager getDeviceManager() {
        return XLinkDeviceManager.getInstance();
    }

    /**
     * XLinkUser管理器
     *
     * @return {@link XLinkUserManager}
     */
    public static XLinkUserManager getUserManager() {
        return XLinkUserManager.getInstance();
    }

    /**
     * 数据点管理
     *
     * @return {@link XLinkDataPointManager}
     */
    public static XLinkDataPointManager getDataPointManager() {
        return XLinkDataPointManager.getInstance();
    }

    /**
     * 开启网关调试
     */
    @Deprecated
    public static void debugGateway(boolean isDebug) {
        // With a config, the value goes to its builder and the gateway log level changes at once.
        // Without one, it waits in sDebugGateway until the next init.
        if (getConfig() != null) {
            getConfig().getBuilder().setDebugGateway(isDebug);
            GatewayLogger.setLogLevel(isDebug ? 1 : 3);
        } else {
            sDebugGateway = isDebug;
        }
    }

    /**
     * 开启Mqtt Log
     *
     * @param open 是否打开
     */
    @Deprecated
    public static void debugMQTT(boolean open) {
        // Unlike debugGateway, this changes no log level right away. It only records the value in
        // the builder or in sDebugMqtt.
        if (getConfig() != null) {
            getConfig().getBuilder().setDebugMqtt(open);
        } else {
            sDebugMqtt = open;
        }
    }



    private void initAllConfigs(XLinkConfig config) {
        // The SDK config's timeout, API server URL, port and plugin IDs are written onto the
        // objects returned by the two defaultConfig calls.
        TaskConfig taskConfig = TaskConfig.defaultConfig();
        XLinkApiConfig xLinkApiConfig = XLinkApiConfig.defaultConfig();

        taskConfig.setTaskTimeout(config.getDefaultTaskTimeout());

        TaskLogger.setLoggerImpl(new TaskLoggerImpl());
        xLinkApiConfig.setServerUrl(config.getApiServerUrl());
        xLinkApiConfig.setServerPort(config.getApiServerPort());
        xLinkApiConfig.setPluginIds(config.getPluginIdMap());

        XLinkUserManager userManager = XLinkUserManager.getInstance();
        // The config's user listener goes into the delegate, and the delegate is attached to the
        // user manager before setUser is called.
        registerXLinkUserListener(config.getUserListener());
        userManager.addUserListener(sDelegate4XLinkUserListener);
        userManager.setUser(config.getXLinkUser());

        // The user manager serves as both the auth provider and the plugin auth provider for the
        // REST client.
        getInstance().initRestful(config, userManager, userManager);
    }

    private void checkUpdateConfig(XLinkConfig config) {
        if (sDebugGateway != null) {
            config.getBuilder().setDebugGateway(sDebugGateway);
        }
        if (sDebugMqtt != null) {
            config.getBuilder().setDebugMqtt(sDebugMqtt);
        }
    }

    /**
     * The config's listeners are placed into the delegates first, then each delegate is attached
     * to its manager.
     */
    private XLinkSDK initListeners(XLinkConfig config) {
        registerXLinkDeviceStateListener(config.getDeviceStateListener());
        registerXLinkDataListener(config.getDataListener());
        registerXLinkCloudListener(config.getXLinkCloudListener());
        registerXLinkDeviceTMLListener(config.getDeviceTMLListener());

        XLinkDeviceManager.getInstance().addDeviceStateListener(sDelegate4XLinkDeviceStateListener);
        XLinkDataPointManager.getInstance().addDataListener(sDelegate4XLinkDataListener);
        XLinkCloudConnectionManager.getInstance().addCloudListener(sDelegate4XLinkCloudListener);
        XLinkDeviceTMLManager.getInstance().addListener(sDelegate4XLinkDeviceTMLLisetner);
        return this;
    }

    /**
     * The core SDK is initialized and started before the managers, which are given the main
     * looperable. deinitManager stops the core SDK after deinitializing them.
     */
    private XLinkSDK initManager(XLinkConfig config) {
        XLinkCoreSDK.getInstance().init(config);
        XLinkCoreSDK.getInstance().start();
        XLinkDeviceManager.getInstance().init(XLinkHandlerHelper.getInstance().getMainLooperable());
        XLinkDataPointManager.getInstance().init(XLinkHandlerHelper.getInstance().getMainLooperable());
        XLinkCloudConnectionManager.getInstance().init();
        XLinkDeviceTMLManager.getInstance().init(XLinkHandlerHelper.getInstance().getMainLooperable());
        return this;

    }

    private XLinkSDK initRestful(XLinkConfig config, XLinkAuthProvider xLinkAuthProvider, XLinkPluginAuthProvider xLinkPluginAuthProvider) {
        // The REST client is set up only if not already initialized. Only deinit tears it down,
        // not stop, so it stays available across stop and start.
        if (!XLinkRestful.isInitialized()) {
            Logger.setLoggerImpl(new RestfulLoggerImpl());
            XLinkRestful.init(
                    config.getXLinkApiConfig().getServerHost(),
                    xLinkAuthProvider, xLinkPluginAuthProvider,
                    config.getNetworkClientProcessor(),
                    config.isDebug());
        }
        return this;
    }

    private XLinkSDK initInnerQueue() {
        // Two named queues: the default-config queue used by startTask, and a queue backed by a
        // SerialTaskExecutor.
        TaskQueue defaultQueue = TaskQueueManager.getInstance().createTaskQueueWithDefaultConfig();
        TaskQueueManager.getInstance().start("QUEUE_INNER_TASK_QUEUE", defaultQueue);

        TaskQueue defaultSerialQueue = new TaskQueue(new SerialTaskExecutor(), false);
        TaskQueueManager.getInstance().start("QUEUE_INNER_SERIAL_TASK_QUEUE", defaultSerialQueue);
        return this;
    }

    private XLinkSDK deinitListeners(XLinkConfig config) {
        // A null config skips only the app listeners. The delegates are still detached from their
        // managers.
        if (config != null) {
            unregisterXLinkDeviceStateListener(config.getDeviceStateListener());
            unregisterXLinkDataListener(config.getDataListener());
            unregisterXLinkCloudListener(config.getXLinkCloudListener());
            unRegisterXLinkDeviceTMLListener(config.getDeviceTMLListener());
        }

        XLinkDeviceManager.getInstance().removeDeviceStateListener(sDelegate4XLinkDeviceStateListener);
        XLinkDataPointManager.getInstance().removeDataListener(sDelegate4XLinkDataListener);
        XLinkCloudConnectionManager.getInstance().removeCloudListener(sDelegate4XLinkCloudListener);
        XLinkDeviceTMLManager.getInstance().removeListener(sDelegate4XLinkDeviceTMLLisetner);
        return this;
    }

    private XLinkSDK deinitManager() {
        XLinkCloudConnectionManager.getInstance().deinit();
        XLinkDataPointManager.getInstance().deinit();
        XLinkDeviceManager.getInstance().deinit();
        // The TML manager only has its listeners cleared, whereas the other three managers are
        // deinitialized.
        XLinkDeviceTMLManager.getInstance().clearListeners();
        XLinkCoreSDK.getInstance().stop();
        return this;
    }

    private XLinkSDK deinitRestful() {
        if (XLinkRestful.isInitialized()) {
            XLinkRestful.deinit();
            Logger.setLoggerImpl(null);
        }
        return this;
    }

    private XLinkSDK deinitInnerQueue() {
        // Counterpart of the two start calls in initInnerQueue.
        TaskQueueManager.getInstance().stopAll(false);
        return this;
    }

    /**
     * Re-checks mStarted and gives up when the auth string is empty. A valid resource updates both
     * this SDK's config and the core SDK's config. An invalid one, for example the null from
     * connectCloud() without a config, is only logged, and the connection is still attempted with
     * the previously stored resource.
     */
    private void connectCloud(boolean isCheckToken, String resource) {
        if (!getInstance().mStarted) {
            return;
        }
        if (StringUtil.isEmpty(XLinkUserManager.getInstance().getAuthString())) {
            XLog.e(TAG, "startCloudConnection: authorize is null");
            return;
        }

        if (ProtocolConstant.isValidResource(resource)) {
            getConfig().updateAuthResource(resource);
            XLinkCoreSDK.getInstance().getXLinkCoreConfig().updateAuthResource(resource);
        } else {
            XLog.e(TAG, "auth resource for connecting cloud server is invalid=>" + resource);
        }

        XLinkCloudConnectionManager.getInstance().connectCloud(isCheckToken);
    }

    private void checkInitialized() {
        if (!getInstance().mInitialized) {
            throw new IllegalStateException("XLinkSDK has not been initialized");
        }
    }

    /**
     * Fixed version string that the lifecycle log lines append.
     */
    public static String getVersion(){
        return "JFULL.6.2.10.3";
    }
}
