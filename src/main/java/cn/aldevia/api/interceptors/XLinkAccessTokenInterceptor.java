/*
 * Stamps each outgoing request with the Access-Token header. When the reply is a 403 that the
 * IAuthProcessor recognizes as an expired token, it refreshes the token and replays the request
 * once. intercept decides which token to send, proceeds, then hands a copy of the response to
 * checkAndGetNewResponse, which returns a rebuilt request or null. mAccessTokenLock lets only one
 * thread refresh at a time, and mLastRefreshTimestamp lets threads that fail with an old token
 * reuse a token refreshed under 60 seconds earlier instead of refreshing again.
 */
package cn.aldevia.api.interceptors;

import android.text.TextUtils;

import cn.aldevia.api.base.IAuthProcessor;
import cn.aldevia.api.base.Restful;
import cn.aldevia.api.model.common.Error;

import java.io.IOException;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 *
 * * 该拦截器的职责
 * 1. 为请求添加AccessToken
 * 2. 当AccessToken过期之后，执行刷新操作
 *
 */

public class XLinkAccessTokenInterceptor implements Interceptor {

    private static final String TAG = "AccessTokenInterceptor";

    private static final String HEADER_KEY_ACCESS_TOKEN = "Access-Token";

    /**
     * Held across the whole refresh decision, so only one thread calls refreshToken at a time.
     */
    private final Lock mAccessTokenLock = new ReentrantLock();
    /**
     * Time of the last successful refresh in ms; it is set to 0 after a failed refresh so that the
     * 60 second reuse window does not apply.
     */
    private volatile long mLastRefreshTimestamp;

    private final IAuthProcessor mProvider;

    public XLinkAccessTokenInterceptor(IAuthProcessor provider) {
        mProvider = provider;
    }

    public IAuthProcessor getAuthProcessor() {
        return mProvider;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        Response originalResponse = null;
        Request usedRequest = originalRequest;

        String requestUrl = originalRequest.url().toString();
        // Null when the caller set no Access-Token header.
        final String originalToken = getRequestAccessToken(originalRequest);

        //此处处理AccessToken，若该请求有具体的Auth要求，再确定是否自定义添加
        if (originalToken != null && mProvider.allowUsingCustomToken(requestUrl)) {
            // do nothing...
        } else {
            // The global token replaces any caller token unless the URL allows custom tokens; a
            // missing global token is sent as an empty value, so the header is always present.
            String accessToken = mProvider.getAccessToken();
            if (accessToken == null || accessToken.length() == 0) {
                accessToken = "";
            }

            usedRequest = originalRequest.newBuilder()
                    .header(HEADER_KEY_ACCESS_TOKEN, accessToken)
                    .build();
        }

        originalResponse = chain.proceed(usedRequest);

        //若可处理，则追着刷新token，并在返回新的request
        Request refreshHandledRequest = checkAndGetNewResponse(usedRequest, originalResponse.newBuilder().build());
        if (refreshHandledRequest != null) {
            // The first response is closed before the second proceed, and the replay happens at
            // most once per call.
            originalResponse.close();
            originalResponse = chain.proceed(refreshHandledRequest);
        }

        return originalResponse;
    }

    private Request checkAndGetNewResponse(Request originalRequest, Response originalResponse) throws IOException {
        Request usedReqeust = null;

        if (originalResponse.code() == 403) {
            // returnErrorIfNull is true, so a body without a parsable error still gives an Error
            // that carries the 403 itself as its code.
            Error errorMsg = Restful.getInstance().getErrorFromResponse(originalResponse, true);
            String requestUrl = originalRequest.url().toString();

            //此处初步判断鉴权方法是否可处理token刷新
            if (errorMsg != null && mProvider.shouldHandleRefreshToken(requestUrl, errorMsg.getErrorCode())) {
                try {
                    mAccessTokenLock.lock();
                    String originalToken = getRequestAccessToken(originalRequest);
                    // If the request's token differs from the current global one, another thread
                    // has refreshed since this request was built.
                    String currentToken = mProvider.getAccessToken();

                    //当该鉴权方法可以使用附加token，且附加token与全局token不一致，
                    //证明另一个线程已经完成了该自定义token的刷新，可直接使用正常流程追加token到全局
                    if (originalToken != null && !originalToken.equals(currentToken)) {
                        // For a URL that may use its own token, null is returned and the 403
                        // response is passed back unchanged. Otherwise, if a refresh finished
                        // under 60 s ago and a global token exists, the request is rebuilt with
                        // that token; for example, a refresh 30 s earlier means no second refresh.
                        if (mProvider.allowUsingCustomToken(requestUrl)) {
                            // 当前的token是一个特定的token，且与全局的不一致，则
                            // 证明已经刷新完成，则现在只需要通知该线程直接完成一次正常请求即可
                            return null;

                        } else {

                            //当该鉴权方法可以使用全局token，则根据上次全局token刷新时间判断
                            //是否在60秒内已刷新过，是则不再执行刷新动作
                            if (System.currentTimeMillis() - mLastRefreshTimestamp < 60 * 1000 && currentToken != null) {
                                //可以使用全局的token，先检测上次的token时间并采用当前的token创建同样请求

                                usedReqeust = originalRequest.newBuilder()
                                        .header(HEADER_KEY_ACCESS_TOKEN, currentToken)
                                        .build();

                                // 跳出该流程，直接使用全局的token进行工作流
                                return usedReqeust;
                            }
                        }
                    }

                    //直到此处才真正开启一个token刷新流程
                    String newTokenStr = refreshToken();

                    // An empty result means no retry: null goes back and intercept returns the
                    // 403.
                    if (TextUtils.isEmpty(newTokenStr)) {
                        //刷新失败，当前的积极策略则重置token刷新时间并继续正常流程
                        mLastRefreshTimestamp = 0;
                        usedReqeust = null;

                    } else {
                        //刷新完成
                        mLastRefreshTimestamp = System.currentTimeMillis();

                        usedReqeust =  originalRequest.newBuilder()
                                .header(HEADER_KEY_ACCESS_TOKEN , newTokenStr)
                                .build();
                    }


                } finally {
                    mAccessTokenLock.unlock();
                }
            }
        }

        return usedReqeust;
    }

    /**
     * Runs only while mAccessTokenLock is held. It stores the new access and refresh tokens on the
     * provider only when a non-empty access token comes back, and returns that token; otherwise it
     * returns null.
     */
    private String refreshToken() throws IOException {
        String accessToken = null;

        if (!TextUtils.isEmpty(mProvider.getRefreshToken())) {
            final String refreshToken = mProvider.getRefreshToken();
            IAuthProcessor.TokenHolder holder = mProvider.doRefreshToken(refreshToken);
            String newAccessToken = holder.accessToken;
            String newRefreshToken = holder.refreshToken;

            if (!TextUtils.isEmpty(newAccessToken)) {
                mProvider.setAccessToken(newAccessToken);
                mProvider.setRefreshToken(newRefreshToken);
                accessToken = newAccessToken;
            }
        }

        return accessToken;
    }

    private String getRequestAccessToken(Request request) {
        // Reads the same header that intercept sets.
        return request.headers().get(HEADER_KEY_ACCESS_TOKEN);
    }
}
