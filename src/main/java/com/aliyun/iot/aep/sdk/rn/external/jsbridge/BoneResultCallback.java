/*
 * Adapts the bridge's BoneCallback to a React Native Callback using the (error, result)
 * convention. Success invokes the callback with null and a result map, and failure invokes it with
 * an error map and null. JSON payloads are turned into maps through ConvertUtils.
 */
package com.aliyun.iot.aep.sdk.rn.external.jsbridge;

import com.aliyun.alink.linksdk.tools.ALog;
import com.aliyun.iot.aep.sdk.bridge.core.service.BoneCallback;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.WritableMap;

import org.json.JSONException;
import org.json.JSONObject;

public class BoneResultCallback implements BoneCallback {

    private Callback callback;

    BoneResultCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void success()  {
        success(null);
    }

    @Override
    public void success(JSONObject result) {

        // A null result, or one that fails to convert, is still reported as success, with an empty
        // map.
        WritableMap _result = Arguments.createMap();
        if (result != null) {
            try {
                _result = ConvertUtils.toWritableMap(result);
            } catch (JSONException e) {
                ALog.e("BoneBridge", "Exception happen in convert result:");
                e.printStackTrace();
            }
        }

        callback.invoke(null, _result);

    }

    @Override
    public void failed(String errorCode, String errorMsg,String localizedMsg) {
        // Delegates to the four-argument form with an empty localized message and no extra data.
        failed(errorCode, errorMsg, "",null);
    }

    @Override
    public void failed(String errorCode, String errorMsg, String localizedMsg,JSONObject extra) {
        WritableMap error = Arguments.createMap();
        error.putString("code", errorCode);
        error.putString("message", errorMsg);
        error.putString("localizedMsg",localizedMsg);
        // Extra data that fails to convert is left out, and the error map is still sent.
        if (extra != null){
            try {
                error.putMap("extra", ConvertUtils.toWritableMap(extra));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        callback.invoke(error, null);
    }
}
