/*
 * Manages the app's cloud connection on top of the shared MQTT client manager, and passes its
 * state changes and event notifications to the registered cloud listeners. connectCloud first
 * requires a positive uid, an auth string and an access token. It then either starts the MQTT
 * client at once, or first runs an access-token check task and starts the client only when that
 * check completes. A private holder keeps the token under check, the running task and two flags.
 * These decide whether a failed check retries, reconnects with a changed token or asks for
 * reauthorization. disconnect and deinit clear the request flag, so a failed check that finishes
 * later does not reconnect.
 */
package cn.aldevia.sdk.v5.manager;

import cn.aldevia.restful.api.app.UserApi;
import cn.aldevia.sdk.common.StringUtil;
import cn.aldevia.sdk.common.XLog;
import cn.aldevia.sdk.common.handler.XLinkHandlerHelper;
import cn.aldevia.sdk.core.error.XLinkErrorCodeHelper;
import cn.aldevia.sdk.core.java.mqtt.CMCloudStateListener;
import cn.aldevia.sdk.core.java.mqtt.CMEventListener;
import cn.aldevia.sdk.core.java.mqtt.CloudMQTTClientManager;
import cn.aldevia.sdk.core.model.XLinkCoreEventNotify;
import cn.aldevia.sdk.core.model.XLinkCoreSysEvent;
import cn.aldevia.sdk.core.model.XLinkDataPoint;
import cn.aldevia.sdk.core.model.XLinkTMLNotify;
import cn.aldevia.sdk.task.Task;
import cn.aldevia.sdk.task.TaskListenerAdapter;
import cn.aldevia.sdk.v5.listener.XLinkCloudListener;
import cn.aldevia.sdk.v5.model.EventNotify;
import cn.aldevia.sdk.v5.module.http.XLinkCheckAccessTokenTask;
import cn.aldevia.sdk.v5.module.main.XLinkSDK;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class XLinkCloudConnectionManager {

    private static final String TAG = "XLinkCloudConnectionManager";

    /**
     * Copy-on-write set, so listeners can be added or removed from other threads while a
     * notification loop is iterating. Iteration follows insertion order.
     */
    private final Set<XLinkCloudListener> mCloudListeners = new CopyOnWriteArraySet<>();
    /**
     * Timeout in milliseconds given to the token check task as its dependence timeout: 15000 means
     * 15 seconds.
     */
    public static final int TIMEOUT_CHECK_TOKEN_EXPIRED = 15000;

    /**
     * Both listener objects are kept as fields so that exactly these instances are added in
     * innerConnect or retryCloudConnectionImmediately and removed again in disconnect.
     */
    private final CMCloudEventListenerImpl mCMEventListenerImpl = new CMCloudEventListenerImpl();
    private final CMCloudStateListener mCMStateListenerImpl
            = new CMCloudStateListenerImpl();

    public static XLinkCloudConnectionManager getInstance() {
        return LazyHolder.INSTANCE;
    }


    /**
     * Holder idiom: the singleton is built on the first getInstance call, and JVM class
     * initialization makes that creation thread-safe.
     */
    private static class LazyHolder {
        private static final XLinkCloudConnectionManager INSTANCE = new XLinkCloudConnectionManager();
    }

    /**
     * Only prepares the MQTT manager; listeners are not registered until a connection is started.
     */
    public void init() {
        CloudMQTTClientManager.getInstance().init();
    }

    /**
     * Stops MQTT first, then drops app listeners, cancels any pending check and resets the flags,
     * so a late onError sees connectRequested false and neither retries nor reconnects.
     */
    public void deinit() {
        CloudMQTTClientManager.getInstance().deinit();
        mCloudListeners.clear();
        mParamsHolder.cancelTokenCheck();
        mParamsHolder.reset();
    }

    /**
     * Synchronized with disconnect so the holder's flags and task are never changed by both at
     * once; onError may call back into this method from the task's callback.
     */
    public synchronized void connectCloud(boolean checkAccessToken) {
        if (isInvalidUserInfo()) {
            XLog.e(TAG, "user info is invalid before CM connection checking");
            return;
        }

        if (checkAccessToken) {
            // A repeat request while a check is running is ignored if the token is unchanged.
            // Otherwise the old check is dropped: with token A under check and a new login
            // yielding token B, A's task is cancelled and a check of B starts.
            if (mParamsHolder.tokenCheckTask != null && mParamsHolder.tokenCheckTask.getState() == Task.State.RUNNING) {
                String newToken = XLinkUserManager.getInstance().getAccessToken();
                if (StringUtil.equals(mParamsHolder.accessToken, newToken)) {
                    XLog.d(TAG, "token is the same and be checking..., token: " + newToken);
                    return;
                } else {
                    mParamsHolder.cancelTokenCheck();
                    mParamsHolder.accessToken = null;
                }
            }

            XLog.d(TAG, "begin a new token checking...");
            // Flags and the token are stored before the task starts, because onError reads them to
            // choose between retry, reconnect and reauthorization.
            mParamsHolder.checkTokenMode = true;
            mParamsHolder.connectRequested = true;
            mParamsHolder.accessToken = XLinkUserManager.getInstance().getAccessToken();

            mParamsHolder.tokenCheckTask = XLinkCheckAccessTokenTask.newBuilder()
                    .setDependenceTimeout(TIMEOUT_CHECK_TOKEN_EXPIRED).setListener(new TaskListenerAdapter<UserApi.UserInfoResponse>() {
                @Override
                public void onError(Task<UserApi.UserInfoResponse> task, Throwable e) {
                    XLog.d(TAG, "checking token onError: " + e.toString());
                    // Retry is the default outcome; only a changed token with a pending request,
                    // or one of the two codes below, turns it off.
                    boolean retry = true;
                    String newToken = XLinkUserManager.getInstance().getAccessToken();
                    int errCode = XLinkErrorCodeHelper.getErrorCodeFromException(e);
                    boolean isSameTokenInfo = StringUtil.equals(mParamsHolder.accessToken, newToken);
                    // The failure belongs to the token that was checked; if the user now holds a
                    // different one, a fresh connectCloud runs in the same mode instead of waiting
                    // to retry.
                    if (!isSameTokenInfo) {
                        XLog.d(TAG, "token for CM cloud login is invalid but new token is different");
                        if (mParamsHolder.connectRequested) {
                            retry = false;
                            XLinkCloudConnectionManager.getInstance().connectCloud(mParamsHolder.checkTokenMode);
                        }
                    } else if (errCode == 4031021 ||
                            errCode == 4001010) {
                        XLog.e(TAG, "token expired");
                        XLog.e(TAG, "user need to reauthorization: " );
                        XLinkUserManager.getInstance().onReauthorization();
                        retry = false;
                    }
                    // Cleared only if the field still holds this task, since the reconnect above
                    // may already have stored a newer check.
                    if (mParamsHolder.tokenCheckTask == task) {
                        mParamsHolder.tokenCheckTask = null;
                    }
                    // Retries only in token-check mode while a connection is still requested.
                    // connectCloud(false) and deinit both clear that mode.
                    if (retry && mParamsHolder.checkTokenMode && mParamsHolder.connectRequested) {
                        XLog.d(TAG, "retry checking token");
                        try {
                            // Waits 3 seconds on the callback's thread before checking again; on
                            // interruption the interrupt flag is restored and the retry is
                            // abandoned.
                            Thread.sleep(3 * 1000);
                        } catch (InterruptedException e1) {
                            e1.printStackTrace();
                            Thread.currentThread().interrupt();
                            return;
                        }
                        // Checked again after the wait, because disconnect or deinit may have run
                        // during the sleep.
                        if (mParamsHolder.connectRequested) {
                            XLinkCloudConnectionManager.getInstance().connectCloud(true);
                        }
                    }
                }

                @Override
                public void onComplete(Task<UserApi.UserInfoResponse> task, UserApi.UserInfoResponse response) {
                    XLog.d(TAG, "token is valid, now connect cloud");
                    // Check passed: the MQTT client is started and the finished task is released.
                    innerConnect();
                    mParamsHolder.tokenCheckTask = null;
                }
            }).build();
            XLinkSDK.startTask(mParamsHolder.tokenCheckTask);
        } else {
            // Direct path: any pending check is cancelled and checkTokenMode cleared, so an
            // onError still in flight will not schedule a retry.
            mParamsHolder.cancelTokenCheck();
            mParamsHolder.checkTokenMode = false;
            mParamsHolder.connectRequested = true;
            mParamsHolder.accessToken = XLinkUserManager.getInstance().getAccessToken();
            innerConnect();
        }
    }

    /**
     * Registers both internal listeners with the MQTT manager, then starts it; the returned 0 is
     * constant and unused within this class.
     */
    private int innerConnect() {
        CloudMQTTClientManager.getInstance().addCMCloudStateListener(mCMStateListenerImpl);
        CloudMQTTClientManager.getInstance().addCMEventListener(mCMEventListenerImpl);
        CloudMQTTClientManager.getInstance().start();
        return 0;
    }

    /**
     * connectRequested is cleared first so any check callback that still fires stops retrying; the
     * client is stopped before its listeners are removed.
     */
    public synchronized void disconnect() {
        XLog.d(TAG, "disconnect cloud connection");
        mParamsHolder.connectRequested = false;
        mParamsHolder.cancelTokenCheck();
        CloudMQTTClientManager.getInstance().stop();
        CloudMQTTClientManager.getInstance().removeCMCloudStateListener(mCMStateListenerImpl);
        CloudMQTTClientManager.getInstance().removeCMEventListener(mCMEventListenerImpl);
    }

    public int getCloudRTT() {
        return CloudMQTTClientManager.getInstance().getRTTs();
    }

    /**
     * Re-adds the listeners, which disconnect may have removed, then asks MQTT to reconnect now;
     * the token check and holder flags are left untouched.
     */
    public void retryCloudConnectionImmediately() {
        CloudMQTTClientManager.getInstance().addCMCloudStateListener(mCMStateListenerImpl);
        CloudMQTTClientManager.getInstance().addCMEventListener(mCMEventListenerImpl);
        CloudMQTTClientManager.getInstance().retryConnectionImmediately();
    }

    public boolean isCloudConnected() {
        return CloudMQTTClientManager.getInstance().isCMCloudConnected();
    }

    public CloudConnectionState getConnectionState() {
        return CloudMQTTClientManager.getInstance().getCMConnectionState();
    }

    /**
     * Null is ignored, and adding the same listener twice keeps a single entry.
     */
    public void addCloudListener(XLinkCloudListener cloudListener) {
        if (cloudListener != null && !mCloudListeners.contains(cloudListener)) {
            mCloudListeners.add(cloudListener);
        }
    }

    public void removeCloudListener(XLinkCloudListener cloudListener) {
        if (cloudListener != null && mCloudListeners.contains(cloudListener)) {
            mCloudListeners.remove(cloudListener);
        }
    }

    /**
     * True when any credential is missing, for example uid 0 or an empty token; connectCloud then
     * logs and does nothing.
     */
    private boolean isInvalidUserInfo() {
        int uid = XLinkUserManager.getInstance().getUid();
        String authCode = XLinkUserManager.getInstance().getAuthString();
        String token = XLinkUserManager.getInstance().getAccessToken();
        return uid <= 0 || StringUtil.isEmpty(authCode) || StringUtil.isEmpty(token);
    }

    /**
     * Package-private entry used by the data dispatcher's handler, so listeners run on that
     * handler's looper thread.
     */
    void handleEventNotify(EventNotify eventNotify) {
        for (XLinkCloudListener listener : mCloudListeners) {
            listener.onEventNotify(eventNotify);
        }
    }

    /**
     * Passes the state to each listener in registration order; the error code is not forwarded to
     * listeners.
     */
    private void notifyConnectionStateChanged(final CloudConnectionState state, final int iotHubErrCode) {
        synchronized (mCloudListeners) {
            for (XLinkCloudListener listener : mCloudListeners) {
                listener.onCloudStateChanged(state);
            }
        }
    }

    /**
     * Holds one dispatcher bound to the main looper, created together with the manager singleton;
     * every MQTT event is handed to it unchanged.
     */
    private static class CMCloudEventListenerImpl implements CMEventListener {

        final XLinkCloudDataDispatcher dispatcher = new XLinkCloudDataDispatcher(XLinkHandlerHelper.getInstance().getMainLooperable());


        @Override
        public void onEventNotify(XLinkCoreEventNotify notify) {
            dispatcher.dispatchEventNotify(notify);
        }

        @Override
        public void onSysEvent(XLinkCoreSysEvent sysEvent) {
            dispatcher.dispatchSysEvent(sysEvent);
        }

        @Override
        public void onDataPointUpdateCloud(int msgId, String tmlId, List<XLinkDataPoint> dataPoints) {
            dispatcher.dispatchDataPointUpdate(msgId, tmlId, dataPoints);
        }

        @Override
        public void onTMLDataNotify(XLinkTMLNotify notify) {
            dispatcher.dispatchTMLNotify(notify);
        }
    }

    /**
     * Each of the three handled states is forwarded with error code 0; the throwable is not used,
     * and any other state produces no notification.
     */
    private static class CMCloudStateListenerImpl implements CMCloudStateListener {

        @Override
        public void onCMStateChanged(CloudConnectionState cmState, Throwable throwable) {
            int errCode = 0;
            switch (cmState) {
                case CONNECTED:
                    XLinkCloudConnectionManager.getInstance().notifyConnectionStateChanged(CloudConnectionState.CONNECTED, errCode);
                    break;

                case CONNECTING:
                    XLinkCloudConnectionManager.getInstance().notifyConnectionStateChanged(CloudConnectionState.CONNECTING, errCode);

                    break;

                case DISCONNECTED:
                    XLinkCloudConnectionManager.getInstance().notifyConnectionStateChanged(CloudConnectionState.DISCONNECTED, errCode);
                    break;
            }
        }
    }

    private final LoginParamsHolder mParamsHolder = new LoginParamsHolder();

    private static class LoginParamsHolder {
        /**
         * 是否请求过连接云端（在用户发起过连接，但CM还在Task获取token过程中，发起重连用）
         * 仅用来判断是否需要在Task校验token失败后，是否需要尝试着再触发一次CM登陆
         */
        boolean connectRequested;

        /**
         * token校验流程标识
         */
        boolean checkTokenMode;

        /**
         * Token captured when a connection was requested, compared in onError and on repeat calls
         * to detect a token change.
         */
        String accessToken;

        /**
         * The token check currently running, or null when none is pending.
         */
        Task tokenCheckTask;

        /**
         * Cancels the running check if there is one; the field is cleared either way.
         */
        void cancelTokenCheck() {
            if (tokenCheckTask != null) {
                tokenCheckTask.cancel();
            }
            tokenCheckTask = null;
        }

        /**
         * Leaves tokenCheckTask alone, which is why deinit calls cancelTokenCheck before this.
         */
        void reset() {
            accessToken = null;
            connectRequested = false;
            checkTokenMode = false;
        }
    }
}
