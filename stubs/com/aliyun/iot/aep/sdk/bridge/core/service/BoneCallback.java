// Stand-in for the Aliyun IoT bone bridge (com.aliyun.iot.aep.sdk.bridge.core.service): JS call result.
package com.aliyun.iot.aep.sdk.bridge.core.service;

import org.json.JSONObject;

public interface BoneCallback {
    void success();

    void success(JSONObject result);

    void failed(String errorCode, String errorMsg, String localizedMsg);

    void failed(String errorCode, String errorMsg, String localizedMsg, JSONObject extra);
}
