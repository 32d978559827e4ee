/*
 * Holds one process-wide Retrofit built from a RetrofitConfig and hands out service proxies from
 * it. init must be called first: it stores the config and builds an OkHttp client and a Retrofit.
 * It throws a RuntimeException for an empty base URL or for a timeout not above zero. create then
 * asks that Retrofit for a service implementation, and calling init again replaces the Retrofit
 * for later create calls only.
 */
package com.lorvatia.sdllpaymer.net;

import android.text.TextUtils;

import java.io.InputStream;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocketFactory;

import okhttp3.ConnectionPool;
import okhttp3.ConnectionSpec;
import okhttp3.CookieJar;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * RetrofitServiceManager - 构建和获取Retrofit单例类
 */

public class RetrofitServiceManager {

    private static RetrofitServiceManager sManager = null;

    private RetrofitConfig mRetrofitConfig;

    private Retrofit mRetrofit;

    private RetrofitServiceManager() {
    }

    /**
     * Creates the single instance lazily, checking again inside the lock so two threads cannot
     * both construct one.
     */
    public static RetrofitServiceManager getInstance() {
        if (sManager == null) {
            synchronized (RetrofitServiceManager.class) {
                if (sManager == null) {
                    sManager = new RetrofitServiceManager();
                }
            }
        }
        return sManager;
    }

    public void init(RetrofitConfig retrofitConfig) {
        mRetrofitConfig = retrofitConfig;
        mRetrofit = createRetrofit();
    }

    private Retrofit createRetrofit() {
        Retrofit.Builder builder = new Retrofit.Builder();
        // TextUtils.isEmpty treats null and "" alike, so an unset URL fails here before any client
        // is built.
        if (TextUtils.isEmpty(mRetrofitConfig.getUrl())) {
            throw new RuntimeException("请初始化相应的内容调用init()");
        }
        builder.baseUrl(mRetrofitConfig.getUrl());
        builder.client(getOkHttpClient());
        // Only the Gson choice registers the RxJava2 call adapter; the string choice leaves
        // Retrofit's default call types.
        if (mRetrofitConfig.isGson()) {
            builder.addConverterFactory(GsonConverterFactory.create());
            builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        } else {
            builder.addConverterFactory(StringConverterFactory.create());
        }

        return builder.build();
    }


    private OkHttpClient getOkHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
        int readTime = mRetrofitConfig.getReadTime();
        // Timeouts are checked in the order read, write, connect, and the first not above zero
        // throws; e.g. read 30, write 0 fails with the write-timeout message.
        if (readTime > 0) {
            builder.readTimeout(readTime, TimeUnit.SECONDS);
        } else {
            throw new RuntimeException("请正确设置读取超时时间");
        }
        int writeTime = mRetrofitConfig.getWriteTime();
        if (writeTime > 0) {
            builder.writeTimeout(writeTime, TimeUnit.SECONDS);
        } else {
            throw new RuntimeException("请正确设置写入超时时间");
        }
        int connectTime = mRetrofitConfig.getConnectTime();
        if (connectTime > 0) {
            builder.connectTimeout(connectTime, TimeUnit.SECONDS);
        } else {
            throw new RuntimeException("请正确设置连接超时时间");
        }
        Interceptor[] interceptors = mRetrofitConfig.getInterceptor();
        //添加拦截器
        if (null != interceptors && interceptors.length > 0) {
            // Application interceptors run in array order on the request, so the first one sees
            // the request before the later ones.
            for (Interceptor interceptor : interceptors) {
                builder.addInterceptor(interceptor);
            }
        }

        CookieJar cookieJar = mRetrofitConfig.getCookieJar();
        if (cookieJar != null) {
            builder.cookieJar(cookieJar);
        }

        InputStream[] certificateIss = mRetrofitConfig.getCertificatePath();
        if (certificateIss != null && certificateIss.length > 0) {
            // The socket factory is installed only when SslUtils returns one, but the TLS
            // connection spec below is set whenever streams were given.
            SSLSocketFactory sslSocketFactory = SslUtils.SSLContext(certificateIss);
            if (sslSocketFactory != null) {
                builder.sslSocketFactory(sslSocketFactory, new HttpsTrustManager());
            }
            ConnectionSpec spec = new ConnectionSpec
                    .Builder(ConnectionSpec.MODERN_TLS)
                    .allEnabledTlsVersions()
                    .allEnabledCipherSuites()
                    .build();
            builder.connectionSpecs(Collections.singletonList(spec));
        }

        boolean retry = mRetrofitConfig.isRetry();
        if (retry) {
            builder.retryOnConnectionFailure(true);
        }
        // Each built client gets its own new connection pool.
        builder.connectionPool(new ConnectionPool());

        return builder.build();
    }

    public <T> T create(Class<T> service) {

        // Fails with a NullPointerException if init has not run, because mRetrofit is still null.
        return mRetrofit.create(service);
    }
}
