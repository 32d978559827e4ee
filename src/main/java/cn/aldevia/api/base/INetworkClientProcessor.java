package cn.aldevia.api.base;

import okhttp3.OkHttpClient;

/**
 * 创建 OkHttpClient 时对 builder 做额外配置
 */
public interface INetworkClientProcessor {

    void processorClient(OkHttpClient.Builder builder);
}
