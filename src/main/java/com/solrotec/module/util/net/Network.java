/*
 * Lazily builds one shared OkHttp client and one Retrofit Api instance in static fields. The first
 * getVisitorManagementApi call builds the client, then Retrofit on top of it, using BASE_URLS
 * passed through ServerSetting.apply. recycleManagementApi clears both, so the next call rebuilds
 * them from the current BASE_URLS. Until that first call, or after a recycle, getOkHttpClient
 * returns null.
 */
package com.solrotec.module.util.net;

import cn.aldevia.base.config.ServerSetting;
import com.solrotec.module.util.LogTag;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class Network {

    private static CallAdapter.Factory rxJava2CallAdapterFactory = RxJava2CallAdapterFactory.create();
    private static OkHttpClient okHttpClient;
    /**
     * volatile so the double-checked locking below publishes a fully built instance to other
     * threads.
     */
    private static volatile Api smartManagementApi;
    /**
     * Read only when the Api is built; a change made later takes effect only after
     * recycleManagementApi.
     */
    public static String BASE_URLS = "http://api.example:10006";
    public static String PAY_B_BASE_URL = ""; //对B支付接口ip
    public static String PAY_C_BASE_URL = ""; //对C支付接口ip
    public static String PAY_BASE_URL = ""; //收银台ip

    public static OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    /**
     * 获取 SmartManagementApi
     *
     * @return apiService API服务接口
     */
    public static Api getVisitorManagementApi() {
        // Checked once without the lock for speed and again inside it, so two racing threads build
        // only one instance.
        if (smartManagementApi == null) {
            synchronized (Api.class) {
                if (smartManagementApi == null) {
                    // Must run before the Retrofit builder, which reads the okHttpClient field.
                    buildOkHttp();
                    Retrofit retrofit = new Retrofit.Builder().client(okHttpClient).baseUrl(ServerSetting.apply(BASE_URLS))
                            .addConverterFactory(GsonConverterFactory.create())
                            .addCallAdapterFactory(rxJava2CallAdapterFactory)
                            .build();
                    smartManagementApi = retrofit.create(Api.class);
                }
            }
        }
        return smartManagementApi;
    }

    /**
     * Clears the cached instances, forcing the next getVisitorManagementApi call to build a new
     * client and base URL.
     */
    public static void recycleManagementApi() {
        okHttpClient = null;
        smartManagementApi = null;
    }

    /**
     * 配置okHttp
     */
    private static void buildOkHttp() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        // Connect, read and write each time out after 60 seconds.
        builder.connectTimeout(60, TimeUnit.SECONDS);
        builder.readTimeout(60, TimeUnit.SECONDS);
        builder.writeTimeout(60, TimeUnit.SECONDS);
        // The application interceptor runs once per call. It sets X-Time to the current epoch
        // milliseconds, replacing any existing value, then logs the URL, the headers and only the
        // body's content type.
        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request originalRequest = chain.request();
                Request.Builder builder = originalRequest.newBuilder()
                        .header("X-Time", String.valueOf(System.currentTimeMillis()));
                Request request = builder.build();

                LogTag.d("url:" + request.url().url());
                LogTag.d("headers:" + request.headers());
                RequestBody body = request.body();
                if (body != null) {
                    LogTag.d("body:" + body.contentType());
                }
                return chain.proceed(request);
            }
        });
        // The network interceptor runs for each network request, including redirects, and logs the
        // response line as it comes back.
        builder.addNetworkInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Response response = chain.proceed(chain.request());
                LogTag.d("" + response);
                return response;
            }
        });

        okHttpClient = builder.build();

    }

}
