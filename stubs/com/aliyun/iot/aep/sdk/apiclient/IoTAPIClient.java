// Stand-in for the Aliyun IoT API client (com.aliyun.iot.aep.sdk.apiclient): the client interface.
package com.aliyun.iot.aep.sdk.apiclient;

import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;

public interface IoTAPIClient {
    void send(IoTRequest request, IoTCallback callback);
}
