/*
 * Attaches the user access token to every request and renews it when the server answers 403 with
 * one of four listed error codes. intercept sets the header, proceeds, and then lets
 * checkAndGetNewResponse decide whether to replay once. That method makes refresh attempts take
 * turns under a lock and reuses a token another thread refreshed within the last minute. Otherwise
 * it calls refreshToken, which exchanges the stored refresh token for a new pair and saves both
 * into the provider. When no new token is obtained, the provider's onReauthorization is invoked
 * and the 403 response goes back to the caller.
 */
package cn.aldevia.restful.interceptor;

import cn.aldevia.restful.HttpUtils;
import cn.aldevia.restful.Logger;
import cn.aldevia.restful.XLinkApiConfig;
import cn.aldevia.restful.XLinkAuthProvider;
import cn.aldevia.restful.XLinkRestful;
import cn.aldevia.restful.XLinkRestfulError;
import cn.aldevia.restful.api.app.UserApi;

import java.io.IOException;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class XLinkAccessTokenInterceptor implements Interceptor {
    private static final String TAG = "AccessTokenInterceptor";

    private static final String HEADER_KEY_ACCESS_TOKEN = "Access-Token";

    private XLinkAuthProvider mProvider;
    private final Lock mAccessTokenLock = new ReentrantLock();
    /**
     * Time of the last successful refresh in milliseconds; reset to 0 after a failed refresh so
     * the 60-second reuse window no longer applies.
     */
    private volatile long mLastRefreshTimestamp;

    public XLinkAccessTokenInterceptor(XLinkAuthProvider provider) {
        mProvider = provider;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        Request targetRequest = originalRequest;
        String originalToken = getRequestAccessToken(originalRequest);
        // The caller's own header is kept only when it exists and the config allows it; otherwise
        // the provider's token replaces it, and a null token is sent as "" because a header value
        // cannot be null.
        if (originalToken == null || !XLinkApiConfig.defaultConfig().isAllowUsingOriginalToken()) {
            String accessToken = mProvider.getAccessToken();
            if (accessToken == null || accessToken.length() == 0) {
                accessToken = "";
            }
            targetRequest = originalRequest.newBuilder()
                    .header(HEADER_KEY_ACCESS_TOKEN, accessToken)
                    .build();
        }
        Response response = chain.proceed(targetRequest);
        // The check uses targetRequest, so the token compared later is the one actually sent.
        Request newRequest = checkAndGetNewResponse(targetRequest, response.newBuilder().build());
        if (newRequest != null) {
            // Releases the failed response before it is replayed.
            response.close();
            // Replays at most once; a second 403 is returned as it is.
            return chain.proceed(newRequest);
        }
        return response;
    }

    /**
     * 若无需重新请求，则返回null；需重试时，则使用新token生成新的request；若无需再重试，则此处返回null
     * @throws IOException JsonSyntaxException
     */
    private Request checkAndGetNewResponse(Request originalRequest, Response response) throws IOException {
        boolean needRefreshToken = false;
        if (response.code() == 403) {
            XLinkRestfulError.ErrorWrapper.Error error = XLinkRestfulError.parseOkHttpErrorDefaultWithHttpCode(response);
            Logger.d(TAG, "request 403 with error " + error);
            if (error.code == 4031002
                    || error.code == 4031003
                    || error.code == 4031021
                    || error.code == 4031022) {
                needRefreshToken = true;
            }
        }
        if (needRefreshToken) {
            try {
                // Serializes refreshes: a thread that got a 403 while another was refreshing waits
                // here, then finds its sent token differs from the provider's.
                mAccessTokenLock.lock();
                String usingAccessToken = getRequestAccessToken(originalRequest);
                String currentAccessToken = mProvider.getAccessToken();
                Logger.d(TAG, "old request token equals=" + HttpUtils.equals(usingAccessToken, currentAccessToken));
                // Example: two requests both send T1 and both get 403; the first refreshes to T2
                // at time t, and the second, holding the lock before t + 60 s, replays with T2
                // without refreshing again. After that window it refreshes anyway.
                if (usingAccessToken != null && !usingAccessToken.equals(currentAccessToken)) {
                    // When callers may use their own token, a mismatch means the caller's token is
                    // stale, so no replay is made.
                    if (XLinkApiConfig.defaultConfig().isAllowUsingOriginalToken()) {
                        return null;
                    } else if (System.currentTimeMillis() - mLastRefreshTimestamp < 60 * 1000) {
                        return originalRequest.newBuilder()
                                .header(HEADER_KEY_ACCESS_TOKEN, currentAccessToken)
                                .build();
                    }
                }

                Logger.d(TAG, "access token expired. now refreshing token by url=" + originalRequest.url().toString());
                String newAccessToken = refreshToken();
                if (HttpUtils.isEmpty(newAccessToken)) {
                    Logger.e(TAG, "refresh fail and newAccessToken still null, onReauthorization invoked");
                    mProvider.onReauthorization();
                    mLastRefreshTimestamp = 0;
                    return null;
                }
                mLastRefreshTimestamp = System.currentTimeMillis();
                Logger.d(TAG, "refresh success and using new newAccessToken");
                return originalRequest.newBuilder()
                        .header(HEADER_KEY_ACCESS_TOKEN, newAccessToken)
                        .build();

            } catch (IOException e) {
                Logger.e(TAG, "refresh token IOException: ", e);
                throw e;
            } finally {
                mAccessTokenLock.unlock();
            }
        }
        return null;
    }

    /**
     * Returns null, leaving the provider unchanged, when no refresh token is stored or the refresh
     * response is not successful.
     */
    private String refreshToken() throws IOException {
        if (!HttpUtils.isEmpty(mProvider.getRefreshToken())) {
            UserApi.TokenRefreshRequest request = new UserApi.TokenRefreshRequest();
            request.refreshToken = mProvider.getRefreshToken();
            retrofit2.Response<UserApi.TokenRefreshResponse> refreshTokenResponse = XLinkRestful.getApplicationApi().refreshToken(request).execute();
            if (refreshTokenResponse.isSuccessful()) { // retrofit 解析成功
                UserApi.TokenRefreshResponse responseBody = refreshTokenResponse.body();
                Logger.d(TAG, "auth success.");
                // Both tokens are replaced together, so the next refresh uses the newly issued
                // refresh token.
                mProvider.setAccessToken(responseBody.accessToken);
                mProvider.setRefreshToken(responseBody.refreshToken);
                return responseBody.accessToken;
            }
        } else {
            Logger.e(TAG, "refresh token is null");
        }
        return null;
    }

    /**
     * Returns null when the request has no Access-Token header.
     */
    private String getRequestAccessToken(Request request) {
        final Headers headers = request.headers();
        if (headers != null) {
            return headers.get(HEADER_KEY_ACCESS_TOKEN);
        }
        return null;
    }
}
