/*
 * Holds the logged-in user's credentials and serves them to the REST layer as its auth and
 * plugin-auth provider. Each setter changes the shared user object and then pushes its auth string
 * and uid into the core SDK's user authorization. The three logout paths are user logout,
 * single-sign kick-off and token expiry. Each one clears the credentials first, then either
 * disconnects the cloud or stops the SDK. Finally it tells the deprecated single listener, then
 * each registered listener, the logout reason.
 */
package cn.aldevia.sdk.v5.manager;

import cn.aldevia.restful.XLinkAuthProvider;
import cn.aldevia.restful.XLinkPluginAuthProvider;
import cn.aldevia.restful.api.plugin.PluginTypeEnum;
import cn.aldevia.sdk.common.StringUtil;
import cn.aldevia.sdk.common.XLog;
import cn.aldevia.sdk.common.http.HttpCallback;
import cn.aldevia.sdk.common.http.HttpRequest;
import cn.aldevia.sdk.common.http.HttpResponse;
import cn.aldevia.sdk.common.http.HttpRunnable;
import cn.aldevia.sdk.core.XLinkCoreSDK;
import cn.aldevia.sdk.core.java.inner.PairingReadable;
import cn.aldevia.sdk.core.java.inner.XLinkCoreDeviceManager;
import cn.aldevia.sdk.core.protocol.ProtocolManager;
import cn.aldevia.sdk.v5.listener.XLinkUserListener;
import cn.aldevia.sdk.v5.module.main.XLinkSDK;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 用户管理器
 */
public class XLinkUserManager implements XLinkAuthProvider, XLinkPluginAuthProvider {
    private static final String TAG = "XLinkUserManager";

    private XLinkUserListener mListener;
    /**
     * The list is copy-on-write, so listeners may add or remove themselves while a logout
     * notification is iterating, without disturbing that pass.
     */
    private List<XLinkUserListener> mListeners = new CopyOnWriteArrayList<>();
    /**
     * Plugin tokens are kept in memory by plugin type. They are not cleared by cleanBeforeLogout.
     */
    private Map<PluginTypeEnum, String> mPluginAccessTokens = new ConcurrentHashMap<>();

    /**
     * The field is final, so this one object is updated in place and is never replaced. Callers of
     * getUser receive a clone.
     */
    private final XLinkUser mUser;

    private XLinkUserManager() {
        mUser = new XLinkUser();
    }

    /**
     * 如此，不论什么情况如果不存在UserId则获取当前用户的UserID
     */

    public static int getCurrentUserIdIfUserInvalid(int userId) {
        // For example, passing 0 returns the current uid, which is itself 0 after logout. Passing
        // 42 returns 42.
        if (isInvalidUserId(userId)) {
            userId = getInstance().getUid();
        }
        return userId;
    }

    public static boolean isInvalidUserId(int userId) {
        return 0 == userId;
    }

    public XLinkUser getUser() {
        return mUser.clone();
    }

    public void setUser(XLinkUser user) {
        // After the given user is merged in, the core SDK's auth string and uid are refreshed from
        // the merged result.
        mUser.update(user, true);
        updateUserInstance();
    }

    public void setExpiredTime(int time) {
        mUser.setExpiredTime(time);
        updateUserInstance();
    }

    public void setCloudAuthString(String authString) {
        mUser.setAuthString(authString);
        updateUserInstance();
    }

    @Override
    public void setAccessToken(String token) {
        mUser.setAccessToken(token);
        updateUserInstance();
    }

    public void setUid(int uid) {
        mUser.setUid(uid);
        updateUserInstance();
    }

    @Override
    public void setRefreshToken(String token) {
        mUser.setRefreshToken(token);
        updateUserInstance();
    }

    @Override
    public void onReauthorization() {
        // A reauthorization request from the REST layer is handled as an expired token. It clears
        // the credentials, stops the SDK and reports TOKEN_EXPIRED.
        tokenExpired();
    }

    @Override
    public String getPluginAppId(PluginTypeEnum typeEnum) {
        // This returns null until the SDK has a config.
        return XLinkSDK.getConfig() != null ? XLinkSDK.getConfig().getXLinkApiConfig().getPluginId(typeEnum) : null;
    }

    @Override
    public String getPluginAccessToken(PluginTypeEnum typeEnum) {
        // A null type reads as having no token and is never stored, since ConcurrentHashMap
        // rejects null keys.
        if(typeEnum == null) return null;

        return mPluginAccessTokens.get(typeEnum);
    }

    @Override
    public void setPluginAccessToken(PluginTypeEnum typeEnum, String accessToken) {
        if(typeEnum == null) return;

        mPluginAccessTokens.put(typeEnum, accessToken);
    }

    @Override
    public String getAccessToken() {
        return mUser.getAccessToken();
    }

    @Override
    public String getRefreshToken() {
        return mUser.getRefreshToken();
    }

    public int getExpiredTime() {
        return mUser.getExpiredTime();
    }

    public int getAppId() {
        return mUser.getAppId();
    }

    public int getUid() {
        return mUser.getUid();
    }

    public String getAuthString() {
        return mUser.getAuthString();
    }

    /**
     * 移除配对状态与当前手机绑定的操作
     */
    public void removeDeviceSubscribedInfo(int userId, int deviceId, String deviceMac, HttpCallback httpCallback) {

        XLog.d(TAG, "remove pairing info:" + deviceMac);
        PairingReadable pairingInfo = XLinkCoreDeviceManager.getInstance().getReadablePairingSession(deviceMac);
        // The delete request is sent only when there is a valid pairing session for the MAC, the
        // device id is positive and the protocol version is at least 6. Otherwise the given
        // callback is never invoked.
        if(pairingInfo != null
                && pairingInfo.isPairingSessionValid()
                && deviceId > 0
                && ProtocolManager.getInstance().getProtocolVersion() >= 6) {
            XLinkHttpProxy.getInstance().deleteDeviceSubscribedInfo(userId, deviceId)
                    .enqueue(new HttpCallback<String>() {
                        @Override
                        public void onSuccess(HttpRunnable<String> httpRun, HttpResponse<String> response) {
                            XLog.d(TAG, "remove device pairing info success:" + deviceMac);
                            if (httpCallback != null) {
                                httpCallback.onSuccess(httpRun, response);
                            }
                        }

                        @Override
                        public void onError(HttpRunnable<String> httpRun, HttpResponse<String> response, Throwable throwable) {
                            XLog.d(TAG, "remove device pairing info fail:" + deviceMac);
                            if (httpCallback != null) {
                                httpCallback.onError(httpRun, response, throwable);
                            }
                        }

                        @Override
                        public void onCancel(HttpRunnable<String> httpRun, HttpRequest request) {
                            if (httpCallback != null) {
                                httpCallback.onCancel(httpRun, request);
                            }
                        }
                    });
        }
    }

    public void addUserListener(XLinkUserListener l) {
        // Null listeners are ignored. Adding the same listener twice makes it notified twice.
        if (l != null)
            mListeners.add(l);
    }

    public void removeUserListener(XLinkUserListener l) {
        if (l != null)
            mListeners.remove(l);
    }

    @Deprecated
    public void setUserManagerListener(XLinkUserListener l) {
        mListener = l;
    }

    public boolean isUserAuthorized() {
        // A user counts as authorized with a positive app id and a non-empty auth string. The uid
        // and tokens are not checked.
        return mUser.getAppId() > 0 && !StringUtil.isEmpty(mUser.getAuthString());
    }

    /**
     * 登出当前用户并通知监听器
     */
    public void logout() {
        cleanBeforeLogout();
        // A user logout only disconnects the cloud, while kick-off and token expiry stop the whole
        // SDK.
        XLinkSDK.disconnectCloud();

        if (mListener != null)
            mListener.onUserLogout(XLinkUserListener.LogoutReason.USER_LOGOUT);
        for (XLinkUserListener l : mListeners) {
            l.onUserLogout(XLinkUserListener.LogoutReason.USER_LOGOUT);
        }
    }

    void singleSignKickOff() {
        cleanBeforeLogout();
        XLinkSDK.stop();

        if (mListener != null)
            mListener.onUserLogout(XLinkUserListener.LogoutReason.SINGLE_SIGN_KICK_OFF);
        for (XLinkUserListener l : mListeners) {
            l.onUserLogout(XLinkUserListener.LogoutReason.SINGLE_SIGN_KICK_OFF);
        }
    }

    public void cleanBeforeLogout() {
        // App id and expired time are kept. Uid 0 is the value isInvalidUserId treats as no user.
        // updateUserInstance passes the cleared values on to the core SDK.
        XLog.d(TAG, "clean user info");
        mUser.setRefreshToken("");
        mUser.setAccessToken("");
        mUser.setAuthString("");
        mUser.setUid(0);
        updateUserInstance();
    }

    private void updateUserInstance() {
        // The core SDK's authorization is given the current auth string and uid. Each setter and
        // cleanBeforeLogout call this after changing the user, so the core side reads the same
        // values.
        XLinkCoreSDK.getInstance().getXLinkCoreUserAuthorize()
                .setAuthString(getAuthString())
                .setUserId(getUid());
    }

    private void tokenExpired() {
        cleanBeforeLogout();
        XLinkSDK.stop();

        if (mListener != null)
            mListener.onUserLogout(XLinkUserListener.LogoutReason.TOKEN_EXPIRED);
        for (XLinkUserListener l : mListeners) {
            l.onUserLogout(XLinkUserListener.LogoutReason.TOKEN_EXPIRED);
        }
    }

    /**
     * The lazy holder creates the instance on the first call. JVM class initialization ensures
     * that only one instance is built, even under concurrent first calls.
     */
    public static XLinkUserManager getInstance() {
        return LazyHolder.INSTANCE;
    }

    private static class LazyHolder {
        private static final XLinkUserManager INSTANCE = new XLinkUserManager();
    }
}
