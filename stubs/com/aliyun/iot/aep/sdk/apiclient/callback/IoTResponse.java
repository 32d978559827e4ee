// Stand-in for the Aliyun IoT API client (com.aliyun.iot.aep.sdk.apiclient): an API answer.
package com.aliyun.iot.aep.sdk.apiclient.callback;

public interface IoTResponse {
    int getCode();

    Object getData();

    String getMessage();

    String getLocalizedMsg();
}
