/*
 * Attaches the stored authorization to outgoing OkHttp requests and recovers when the server
 * rejects it. intercept reads the token head and token from ConfigStore, sends the request, and
 * asks isTokenExpired whether a successful reply carries an envelope code of 401. If it does,
 * getNewToken synchronously posts the stored refresh token, saves the returned TokenBean, and the
 * request is replayed once with the new token. If no token comes back and an Activity is in front,
 * the stored session data is cleared and the quick login screen is opened.
 */
package cn.rallador.app.c.net;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;
import cn.rallador.app.c.dto.MessageEvent;
import cn.rallador.app.c.dto.TokenBean;
import cn.rallador.app.c.jpush.JPushUtil;
import cn.rallador.app.c.manager.ConfigStore;
import cn.rallador.app.c.netresp.BaseResp;
import cn.rallador.app.c.netresp.GetTokenResp;
import cn.rallador.app.c.utils.LogUtils;
import cn.rallador.app.c.utils.Utils;
import cn.rallador.app.c.view.activity.QuickLoginActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.util.IOUtils;
import com.google.gson.Gson;
import com.privonia.modules.engine.utils.ActivityUtils;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import org.greenrobot.eventbus.EventBus;

public class TokenInterceptor implements Interceptor {
    private static final String TAG = TokenInterceptor.class.getSimpleName();

    /**
     * Returns either the first response or, after an envelope 401 and a successful refresh, the
     * response of one replayed request. The replay is not checked again, so a second 401 reaches
     * the caller unchanged.
     */
    @Override
    public Response intercept(Chain chain) throws IOException {
        // Both values are read on every call, so a token saved by getNewToken is used by the next
        // request without rebuilding the client.
        String tokenHead = ConfigStore.getInstance().getTokenBean().getTokenHead();
        String token = ConfigStore.getInstance().getTokenBean().getToken();
        Request.Builder builder = chain.request().newBuilder();
        // A request with a non-empty NotNeedAuthorization header gets no Authorization header set
        // here. The marker header itself stays on the request.
        String notNeedAuthorizationHeader = chain.request().header("NotNeedAuthorization");
        //不为空且Token有效，设置请求头
        if (!TextUtils.isEmpty(tokenHead) && !TextUtils.isEmpty(token) && TextUtils.isEmpty(notNeedAuthorizationHeader)) {
            // removeHeader runs first so that a caller-supplied Authorization value is replaced
            // rather than duplicated.
            builder.removeHeader("Authorization")
                    .addHeader("Authorization", tokenHead + token)
                    .build();
        }

        Response response = chain.proceed(builder.build());
        // isTokenExpired buffers the body without consuming it, so the response can still be read
        // when it is returned below.
        if (isTokenExpired(response)) {
            LogUtils.d(TAG, "Token is expired");
            //静默请求刷新
            String newSession = getNewToken();
            if (!TextUtils.isEmpty(newSession)) {
                // The retry is built from chain.request() rather than from builder, so it always
                // carries Authorization, even for a request marked NotNeedAuthorization. It also
                // adds an Accept header that the first attempt did not have. tokenHead is the
                // value read before the refresh.
                Request newRequest = chain.request()
                        .newBuilder()
                        .removeHeader("Authorization")
                        .addHeader("Authorization", tokenHead + newSession)
                        .addHeader("Accept", "application/json;version=1.2")
                        .build();
                // Closes the first response before the replay is sent, releasing its connection.
                response.close();
                return chain.proceed(newRequest); //重新发送请求
            } else {//清除缓存，跳转登录页面
                // With no current Activity, nothing is cleared and the rejected response is
                // returned as it is.
                Activity activity = ActivityUtils.getCurrentActivity();
                if (activity != null) {
                    // Push info is reported only for a stored user with a positive id. This must
                    // happen before clearUserInfo below, which would otherwise make this check
                    // fail.
                    if (ConfigStore.getInstance().getUserInfo() != null && ConfigStore.getInstance().getUserInfo().getId() > 0) {
                        //清理极光推送信息
                        JPushUtil.reportPushInfo("", JPushInterface.getRegistrationID(activity.getApplicationContext()));
                    }
                    // Clears user, token, project, door, customer, QR-door and member data from
                    // ConfigStore before the login screen opens.
                    ConfigStore.getInstance().clearUserInfo();
                    ConfigStore.getInstance().clearTokenInfo();
                    ConfigStore.getInstance().clearCurrentProject();
                    ConfigStore.getInstance().clearDoors();
                    ConfigStore.getInstance().clearCurrentCustId();
                    ConfigStore.getInstance().clearQrCodeOpenDoor();
                    ConfigStore.getInstance().clearMemberInfo();
                    ConfigStore.getInstance().clearMemberId();
                    //跳转快速登录页
                    QuickLoginActivity.start(activity, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    // EventBus subscribers are notified after the login screen starts. The
                    // original response is still returned to the caller.
                    EventBus.getDefault().post(new MessageEvent(18, null));
                }
            }
        }
        // Reached when the token was not rejected or the refresh failed. In the failure case the
        // caller still gets the rejected body, which is readable because isTokenExpired read only
        // a clone of the buffer.
        return response;
    }

    /**
     * 同步请求方式，获取最新的token
     *
     * @return token
     * @throws IOException
     */
    private synchronized static String getNewToken() throws IOException {
        // 通过一个特定的接口获取新的token，此处要用到同步的方式
        String oldToken = ConfigStore.getInstance().getTokenBean().getRefreshToken();
        // The method is synchronized on the class, so parallel requests that all hit a 401 refresh
        // one after another. Without a stored refresh token no call is made, and null sends
        // intercept down the logout path.
        if (TextUtils.isEmpty(oldToken)) {
            return null;
        }
        // The refresh token is read again inside a try block; any exception leaves token as the
        // empty string.
        String token = "";
        try {
            TokenBean tokenBean = ConfigStore.getInstance().getTokenBean();
            if (!TextUtils.isEmpty(tokenBean.getRefreshToken())) {
                token = tokenBean.getRefreshToken();
            }
        } catch (Exception e) {
        }
        // Builds a form-encoded OAuth2 refresh_token grant with scope "all" from the stored
        // refresh token.
        RequestBody build = new FormBody.Builder()
                .add("grant_type", "refresh_token")
                .add("client_id", "CLIENT_ID_PLACEHOLDER")
                .add("client_secret", "CLIENT_SECRET_PLACEHOLDER")
                .add("refresh_token", token)
                .add("scope", "all")
                .build();
        Request request = new Request.Builder()
                .url(NetResource.URL_REFRESH_TOKEN)
                .post(build)
                .build();

        // 无需异步
        OkHttpClient client = new OkHttpClient();
        // A new OkHttpClient without this interceptor sends the call, so the refresh itself is
        // never intercepted and cannot trigger a nested refresh. execute() blocks the current
        // interceptor thread.
        Response execute = client.newCall(request).execute();
        // Only HTTP 200 is parsed. Any other status closes the response and returns null.
        if (execute.code() == 200) {
            try {
                ResponseBody body = execute.body();
                LogUtils.d(TAG, "refresh token:  " + NetResource.URL_REFRESH_TOKEN);
                LogUtils.d(TAG, "refresh token:" + body.toString());
                // body.string() reads and closes the body, so it can only be called once.
                GetTokenResp tokenResp = new Gson().fromJson(body.string(), GetTokenResp.class);
                LogUtils.d(TAG, "refresh token!" + tokenResp);
                // The envelope code must also be 200 and data must be non-null. The new token is
                // then read back from ConfigStore rather than taken directly from the response.
                if (tokenResp.getCode() == 200 && tokenResp.getData() != null) {
                    ConfigStore.getInstance().saveTokenInfo(tokenResp.getData());
                    LogUtils.d(TAG, "getNewToken already!");
                    return ConfigStore.getInstance().getTokenBean().getToken();
                }
            } catch (Exception e) {
                // Read or parse failures are only logged and fall through to a null result.
                LogUtils.d(TAG, "refresh token failed: " + e);
            }
        }
        execute.close();
        // null signals a failed refresh, and intercept then clears the session.
        return null;
    }

    /**
     * 复制ResponseBody，判断token是否过期（返回的code为401）
     *
     * @param originalResponse 原始响应
     * @return token是否过期
     */
    private boolean isTokenExpired(Response originalResponse) {
        // Only 2xx responses are inspected, looking for an envelope code of 401 such as the sample
        // below. A plain HTTP 401 status returns false.
        try {
            if (originalResponse.isSuccessful()) {
                ResponseBody body = originalResponse.body();
                /*登录过期时的数据
                {"msg":"令牌缺失或无效","code":401,"data":null}
                 */
                BufferedSource source = body.source();
                // request(Long.MAX_VALUE) pulls the whole body into the source's buffer without
                // consuming it, so it can still be read downstream.
                source.request(Long.MAX_VALUE); // Buffer the entire body.
                Buffer buffer = source.buffer();
                Charset charset = IOUtils.UTF8;
                MediaType contentType = body.contentType();
                if (contentType != null) {
                    charset = contentType.charset(IOUtils.UTF8);
                }
                // Reading from a clone leaves the original buffer intact. The charset comes from
                // Content-Type and falls back to UTF-8.
                String bodyString = buffer.clone().readString(charset);
                // Any body that Utils.isJsonObject rejects counts as not expired.
                if (Utils.isJsonObject(bodyString)) {
                    // fastjson parses the body into BaseResp only to read its code. For example,
                    // {"code":401,...} returns true and {"code":200,...} returns false.
                    BaseResp httpResult = JSON.parseObject(bodyString, BaseResp.class);
                    if (httpResult.getCode() == 401) {
                        return true;
                    }
                } else {
                    return false;
                }
                return false;
            }
        } catch (IOException e) {
            // A read failure while buffering counts as not expired, so intercept returns the
            // response unchanged.
            e.printStackTrace();
            return false;
        }
        return false;
    }

}
