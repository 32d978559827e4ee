// Stand-in for the Aliyun IoT API client (com.aliyun.iot.aep.sdk.apiclient): one API request (path, version, auth type, params).
package com.aliyun.iot.aep.sdk.apiclient.request;

import com.aliyun.iot.aep.sdk.apiclient.emuns.Scheme;

import java.util.Map;

public class IoTRequest {
    final String path;
    final String apiVersion;
    final String authType;
    final Scheme scheme;
    final Map<String, Object> params;

    IoTRequest(String path, String apiVersion, String authType, Scheme scheme, Map<String, Object> params) {
        this.path = path;
        this.apiVersion = apiVersion;
        this.authType = authType;
        this.scheme = scheme;
        this.params = params;
    }

    public String getPath() {
        return path;
    }

}
