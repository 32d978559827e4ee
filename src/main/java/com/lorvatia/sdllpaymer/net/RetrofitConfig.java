/*
 * Carries the settings RetrofitServiceManager reads to build its OkHttp client and Retrofit
 * instance: timeouts, interceptors, cookie handling, retry, certificate streams, base URL and
 * converter choice. A Builder collects the values, and builder() copies them into a new config
 * whose setters can still change fields afterwards. Nothing here validates values;
 * RetrofitServiceManager rejects an empty URL and any timeout not above zero.
 */
package com.lorvatia.sdllpaymer.net;

import java.io.InputStream;
import java.io.Serializable;

import okhttp3.CookieJar;
import okhttp3.Interceptor;

public class RetrofitConfig implements Serializable {
    /**
     * 读取时长
     */
    private int readTime;
    /**
     * 写入时长
     */
    private int writeTime;
    /**
     * 连接时长
     */
    private int connectTime;
    /**
     * 拦截器
     */
    private Interceptor[] interceptor;
    /**
     * Cookie管理
     */
    private CookieJar cookieJar;
    /**
     * 是否需要重连
     */
    private boolean retry;
    /**
     * 证书输入流
     */
    private InputStream[] certificateIs;
    /**
     * 请求地址
     */
    private String url;
    /**
     * 是否使用Gson解析
     */
    private boolean isGson;

    /**
     * Timeouts are read as seconds by RetrofitServiceManager, which throws unless each is greater
     * than zero.
     */
    public int getReadTime() {
        return readTime;
    }

    public void setReadTime(int readTime) {
        this.readTime = readTime;
    }

    public int getWriteTime() {
        return writeTime;
    }

    public void setWriteTime(int writeTime) {
        this.writeTime = writeTime;
    }

    public int getConnectTime() {
        return connectTime;
    }

    public void setConnectTime(int connectTime) {
        this.connectTime = connectTime;
    }

    public Interceptor[] getInterceptor() {
        return interceptor;
    }

    public void setInterceptor(Interceptor[] interceptor) {
        this.interceptor = interceptor;
    }

    public CookieJar getCookieJar() {
        return cookieJar;
    }

    public void setCookieJar(CookieJar cookieJar) {
        this.cookieJar = cookieJar;
    }

    /**
     * Only true changes the client; false leaves OkHttp's own retry setting as it is.
     */
    public boolean isRetry() {
        return retry;
    }

    public void setRetry(boolean retry) {
        this.retry = retry;
    }

    /**
     * Returns the stored streams; RetrofitServiceManager turns a non-empty array into an SSL
     * socket factory.
     */
    public InputStream[] getCertificatePath() {
        return certificateIs;
    }

    /**
     * Called with no arguments this stores an empty array, which RetrofitServiceManager treats the
     * same as no certificates.
     */
    public void setCertificatePath(InputStream... certificateIs) {
        this.certificateIs = certificateIs;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * True selects the Gson converter plus the RxJava2 call adapter; false selects the string
     * converter with no call adapter.
     */
    public boolean isGson() {
        return isGson;
    }

    public void setGson(boolean gson) {
        isGson = gson;
    }

    /**
     * Arrays are kept by reference, so changing an array passed to the builder later also changes
     * this config.
     */
    public RetrofitConfig(Builder builder) {
        readTime = builder.readTime;
        writeTime = builder.writeTime;
        connectTime = builder.connectTime;
        interceptor = builder.interceptor;
        cookieJar = builder.cookieJar;
        retry = builder.retry;
        certificateIs = builder.certificateIs;
        url = builder.url;
        isGson = builder.isGson;
    }


    /**
     * Unset fields stay at 0, false or null, so a builder given no timeouts produces a config that
     * RetrofitServiceManager refuses.
     */
    public static class Builder {
        private int readTime;

        private int writeTime;

        private int connectTime;

        private Interceptor[] interceptor;

        private CookieJar cookieJar;

        private boolean retry;

        private InputStream[] certificateIs;

        private String url;

        private boolean isGson;

        public Builder() {

        }

        public Builder setReadTime(int readTime) {
            this.readTime = readTime;
            return this;
        }

        public Builder setWriteTime(int writeTime) {
            this.writeTime = writeTime;
            return this;
        }

        public Builder setConnectTime(int connectTime) {
            this.connectTime = connectTime;
            return this;
        }

        public Builder setInterceptor(Interceptor[] interceptor) {
            this.interceptor = interceptor;
            return this;
        }

        public Builder setCookieJar(CookieJar cookieJar) {
            this.cookieJar = cookieJar;
            return this;
        }

        public Builder setRetry(boolean retry) {
            this.retry = retry;
            return this;
        }

        public Builder setCertificateIs(InputStream... certificateIs) {
            this.certificateIs = certificateIs;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setGson(boolean gson) {
            isGson = gson;
            return this;
        }

        /**
         * Each call returns a new config from the current values, so one builder can produce
         * several.
         */
        public RetrofitConfig builder() {
            return new RetrofitConfig(this);
        }
    }
}
