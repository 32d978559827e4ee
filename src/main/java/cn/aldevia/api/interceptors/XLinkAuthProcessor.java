/*
 * Base IAuthProcessor that decides which 403 error codes call for a token refresh, and performs
 * the refresh through IUserApi on the Retrofit instance a subclass supplies; the remaining token
 * storage methods are left to subclasses.
 */
package cn.aldevia.api.interceptors;

import android.text.TextUtils;

import cn.aldevia.api.apis.IUserApi;
import cn.aldevia.api.base.IAuthProcessor;
import cn.aldevia.api.base.Restful;
import cn.aldevia.api.model.userapi.auth.request.RequestUserRefreshToken;
import cn.aldevia.api.model.userapi.auth.response.ResponseUserTokenRefresh;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 抽象建筑打通鉴权实现
 *
 */

public abstract class XLinkAuthProcessor implements IAuthProcessor {

    /**
     * A null Retrofit disables refreshing: doRefreshToken then returns an empty holder.
     */
    protected abstract Retrofit getRetrofit();

    @Override
    public boolean shouldHandleRefreshToken(String requestUrl, int code) {
        // Only these four API error codes trigger a refresh; the URL is not looked at.
        return code == 4031002 || code == 4031003 || code == 4031021 || code == 4031022;
    }

    @Override
    public TokenHolder doRefreshToken(String refreshToken) {
        if (!TextUtils.isEmpty(refreshToken)) {
            Retrofit retrofit = getRetrofit();

            //若保持refreshToken有效，则该类库必须同时也对retrofit进行完全配置
            if (retrofit != null) {
                IUserApi userApi = getRetrofit().create(IUserApi.class);

                RequestUserRefreshToken request = new RequestUserRefreshToken();
                request.refreshToken = refreshToken;

                try {
                    // The body is sent as a JSON string, which the Scalars converter passes
                    // through unchanged.
                    String jsonStr = Restful.getInstance().getDefaultGson().toJson(request);
                    Call<String> call = userApi.postUserTokenRefresh(jsonStr);
                    Response<String> response = call.execute();
                    // A non-2xx reply or an IOException falls through to the empty holder, which
                    // the interceptor treats as a failed refresh.
                    if (response.isSuccessful()) {
                        String jsonRes = response.body();
                        ResponseUserTokenRefresh result = Restful.getInstance().getDefaultGson().fromJson(jsonRes, ResponseUserTokenRefresh.class);
                        TokenHolder holder = new TokenHolder();
                        holder.accessToken = result.accessToken;
                        holder.refreshToken = result.refreshToken;
                        return holder;
                    }
                } catch (IOException e) {
                }
            }
        }

        //刷新失败，返回空的TokenHolder
        return new TokenHolder();
    }
}
