/*
 * Receives an OkHttpClient.Builder and changes it in place, since nothing is returned.
 */
package cn.aldevia.restful;

import okhttp3.OkHttpClient;

/**
 * 宿主对 OkHttpClient 的额外配置（证书、超时等）
 */
public interface NetworkClientProcessor {
    void processorClient(OkHttpClient.Builder builder);
}
