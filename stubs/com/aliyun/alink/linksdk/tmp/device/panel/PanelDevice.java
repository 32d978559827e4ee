// Stand-in for the Aliyun IoT thing-model SDK (com.aliyun.alink.linksdk.tmp): the control panel of one Aliyun device (iotId).
// Plain device stand-in: each iotId is an in-memory device holding the property values it was sent; setProperties
// stores the "items" of the request and answers {"code":200,"data":{...}}; invokeService answers an empty result.
// Answers come on the main thread like the vendor SDK's.
package com.aliyun.alink.linksdk.tmp.device.panel;

import com.aliyun.alink.linksdk.tmp.device.panel.data.PanelMethodExtraData;
import com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelCallback;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class PanelDevice {
    private static final Map<String, JSONObject> DEVICES = new HashMap<>();
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private final String iotId;

    public PanelDevice(String iotId) {
        this.iotId = iotId;
    }

    private JSONObject properties() {
        synchronized (DEVICES) {
            JSONObject p = DEVICES.get(iotId);
            if (p == null) {
                p = new JSONObject();
                DEVICES.put(iotId, p);
            }
            return p;
        }
    }

    private static void answer(final IPanelCallback callback, final boolean ok, final Object data) {
        if (callback == null) {
            return;
        }
        HANDLER.post(new Runnable() {
            @Override
            public void run() {
                callback.onComplete(ok, data);
            }
        });
    }

    public void init(Context context, IPanelCallback callback) {
        properties();
        answer(callback, true, null);
    }

    public void setProperties(String params, IPanelCallback callback, PanelMethodExtraData extraData) {
        try {
            JSONObject items = new JSONObject(params).getJSONObject("items");
            JSONObject props = properties();
            synchronized (DEVICES) {
                Iterator<String> keys = items.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    props.put(key, items.get(key));
                }
            }
            answer(callback, true, new JSONObject().put("code", 200).put("data", new JSONObject(props.toString())).toString());
        } catch (JSONException e) {
            answer(callback, false, "{\"code\":460,\"message\":\"request parameter error\"}");
        }
    }

    public void invokeService(String params, IPanelCallback callback) {
        try {
            String identifier = new JSONObject(params).optString("identifier");
            answer(callback, true, new JSONObject().put("code", 200).put("identifier", identifier).put("data", new JSONObject()).toString());
        } catch (JSONException e) {
            answer(callback, false, "{\"code\":460,\"message\":\"request parameter error\"}");
        }
    }
}
