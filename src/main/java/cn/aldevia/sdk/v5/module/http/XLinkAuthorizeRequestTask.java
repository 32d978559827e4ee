/*
 * Runs an HTTP authorization call and passes its successful response to a subclass through
 * getUserAuthorize, which extracts the user's credentials and cloud server; these credentials are
 * then copied into XLinkUserManager. When the SDK config asks for a cloud connection after
 * authorization and the cloud is not connected, the task restarts the cloud connection and may
 * hold its result until a cloud listener sees CONNECTED. That listener is added in onStart and
 * removed in onStop. The cached result and token fields are shared by interruptApiResult, onRetry
 * and the listener.
 */
package cn.aldevia.sdk.v5.module.http;

import cn.aldevia.restful.XLinkRestfulError;
import cn.aldevia.sdk.common.StringUtil;
import cn.aldevia.sdk.common.XLog;
import cn.aldevia.sdk.core.error.XLinkErrorCodeHelper;
import cn.aldevia.sdk.task.Task;
import cn.aldevia.sdk.v5.listener.XLinkCloudListener;
import cn.aldevia.sdk.v5.manager.CloudConnectionState;
import cn.aldevia.sdk.v5.manager.XLinkCloudConnectionManager;
import cn.aldevia.sdk.v5.manager.XLinkUser;
import cn.aldevia.sdk.v5.manager.XLinkUserManager;
import cn.aldevia.sdk.v5.model.EventNotify;
import cn.aldevia.sdk.v5.module.main.XLinkSDK;

public abstract class XLinkAuthorizeRequestTask<T> extends XLinkHttpRequestTask<T> {

    private static final String TAG = "XLinkAuthorizeRequestTask";

    private XLinkAuthorizeRequestTask<T>.CloudLoginCallbackImp cloudListener;
    /**
     * Set only when a cloud reconnect was started after authorization; a non-null value both stops
     * retries and lets the listener deliver the result later.
     */
    private T cachedResult;
    /**
     * Token issued by this authorization. It is compared with the manager's current token, so a
     * connection made for a later login does not release this result.
     */
    private String accessToken;

    protected XLinkAuthorizeRequestTask(Builder builder) {
        super(builder);
    }

    @Override
    public void onStart(Task<T> task) {
        super.onStart(task);
        cloudListener = new CloudLoginCallbackImp();
        XLinkCloudConnectionManager.getInstance().addCloudListener(cloudListener);
    }

    @Override
    protected boolean interruptApiResult(T result) {

        XLinkUserManager userManager = XLinkUserManager.getInstance();
        UserAuthorizedHolder holder = new UserAuthorizedHolder();
        holder.user = new XLinkUser();
        getUserAuthorize(result, holder);

        userManager.setCloudAuthString(holder.user.getAuthString());
        userManager.setUid(holder.user.getUid());
        userManager.setAccessToken(holder.user.getAccessToken());
        userManager.setRefreshToken(holder.user.getRefreshToken());
        userManager.setExpiredTime(holder.user.getExpiredTime());

        // Returns true only when a reconnect was started and the builder's waitingCMConnected is
        // set; the result then comes from the listener's setResult once the cloud reports
        // CONNECTED.
        boolean shouldWaitConnection = false;
        if (XLinkSDK.getConfig().isConnectCloudAfterAuthorizationFinished()
                && !XLinkCloudConnectionManager.getInstance().isCloudConnected()) {
            XLinkSDK.disconnectCloud();
            XLinkSDK.connectCloud(holder.cloudServer);
            accessToken = holder.user.getAccessToken();
            cachedResult = result;
            shouldWaitConnection = ((Builder) getBuilder()).waitingCMConnected;
        } else {
            XLog.d(TAG, null, "do nothing cloud connection after authorized cause setting=", XLinkSDK.getConfig().isConnectCloudAfterAuthorizationFinished(), " or state=", XLinkCloudConnectionManager.getInstance().isCloudConnected());
        }
        return shouldWaitConnection;
    }

    protected static class UserAuthorizedHolder {
        public XLinkUser user;
        public String cloudServer;
    }

    protected abstract void getUserAuthorize(T oldResult, UserAuthorizedHolder newUserInfo);

    @Override
    public boolean onRetry(Task.Result<T> result) {
        // Once a reconnect has started, the HTTP call has already succeeded, so retrying is
        // refused rather than repeating the authorization.
        if(cachedResult != null) return false;
        else return super.onRetry(result);
    }

    @Override
    public void onStop(Task<T> task, Task.Result<T> result) {
        super.onStop(task, result);
        // isInstance is false for a null error, so a successful stop skips both branches. An
        // XLinkRestfulError.ErrorWrapper.Error clears the stored auth string, uid and both tokens
        // and drops the cloud connection.
        if (XLinkRestfulError.ErrorWrapper.Error.class.isInstance(result.error)) {
            XLinkUserManager userManager = XLinkUserManager.getInstance();
            userManager.setCloudAuthString("");
            userManager.setUid(0);
            userManager.setAccessToken("");
            userManager.setRefreshToken("");
            XLinkSDK.disconnectCloud();
            XLog.d(TAG, "XLinkAuthorizeTask onError:" + result.error.getMessage());
        } else if(result.error != null) {
            // Other errors are wrapped only to read their code; code 300101 disconnects the cloud
            // but keeps the stored credentials.
            int error = XLinkErrorCodeHelper.wrapXLinkCoreException(result.error).getErrorCode();
            if (error == 300101) {
                XLinkSDK.disconnectCloud();
            }
        }
        XLinkCloudConnectionManager.getInstance().removeCloudListener(cloudListener);
        cloudListener = null;
    }

    private class CloudLoginCallbackImp implements XLinkCloudListener {

        @Override
        public void onCloudStateChanged(CloudConnectionState state) {
            if(state == CloudConnectionState.CONNECTED) {
                // Needs a cached result and a non-empty token equal to the manager's current one.
                // A CONNECTED event seen before authorization finished, or after another login, is
                // ignored.
                if (cachedResult != null && !StringUtil.isEmpty(accessToken) && StringUtil.equals(accessToken, XLinkUserManager.getInstance().getAccessToken())) {
                    setResult(cachedResult);
                }
            }
        }

        @Override
        public void onEventNotify(EventNotify eventNotify) {

        }
    }

    public abstract static class Builder<T extends XLinkAuthorizeRequestTask<V>, B extends Builder, V>
            extends XLinkHttpRequestTask.Builder<T, B, V> {

        String corpId;
        boolean waitingCMConnected = true; //是否等待CM重新连接成功后再返回

        protected Builder() {
            setTimeout(30000);
        }

        public B setCorpId(String corpId) {
            this.corpId = corpId;
            return (B) this;
        }

        public B setWaitingCMConnected(boolean waitingCMConnected) {
            this.waitingCMConnected = waitingCMConnected;
            return (B) this;
        }
    }
}
