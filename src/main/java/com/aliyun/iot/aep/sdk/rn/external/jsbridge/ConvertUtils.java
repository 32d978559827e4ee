/*
 * Converts between React Native bridge collections and org.json values in both directions,
 * recursing into nested maps and arrays. toJSONObject and toJSONArray read ReadableMap and
 * ReadableArray, while toWritableMap and toWritableArray build the writable forms sent back to
 * JavaScript. Each method returns null for null input. Numbers become int on the way to JSON when
 * that loses nothing. A Long becomes a double on the way back, because the writable types have no
 * long setter.
 */
package com.aliyun.iot.aep.sdk.rn.external.jsbridge;

import com.aliyun.alink.linksdk.tools.ALog;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConvertUtils {

    public static JSONObject toJSONObject(ReadableMap params) throws JSONException {

        JSONObject jsonObject = new JSONObject();

        if (params == null) {
            return null;
        }

        ReadableMapKeySetIterator iterator = params.keySetIterator();

        while (iterator.hasNextKey()) {

            String key = iterator.nextKey();

            // Types outside the handled cases, including null entries, fall to default and are
            // left out of the object.
            switch (params.getType(key)) {
                case String:
                    jsonObject.put(key, params.getString(key));
                    break;
                case Boolean:
                    jsonObject.put(key, params.getBoolean(key));
                    break;
                case Number:
                    // Bridge numbers arrive as doubles, so 3.0 is stored as the int 3. A value
                    // with a fraction, such as 2.5, or one outside int range does not equal what
                    // getInt returns, so it stays a double. If getInt throws, the double is kept.
                    double doubleValue = params.getDouble(key);
                    try {
                        int intValue = params.getInt(key);
                        if (doubleValue == intValue){
                            jsonObject.put(key, intValue);
                        }else {
                            jsonObject.put(key, doubleValue);
                        }
                    }catch (Exception e){
                        jsonObject.put(key, doubleValue);
                    }
                    break;
                case Array:
                    jsonObject.put(key, toJSONArray(params.getArray(key)));
                    break;
                case Map:
                    jsonObject.put(key, toJSONObject(params.getMap(key)));
                    break;
                default:
                    break;
            }
        }

        return jsonObject;
    }

    public static JSONArray toJSONArray(ReadableArray params) throws JSONException {

        JSONArray jsonArray = new JSONArray();

        if (params == null) {
            return null;
        }

        for (int idx = 0; idx < params.size(); ++idx) {

            switch (params.getType(idx)) {
                case String:
                    jsonArray.put(params.getString(idx));
                    break;
                case Boolean:
                    jsonArray.put(params.getBoolean(idx));
                    break;
                case Number:
                    // Same int-or-double rule as toJSONObject, but without a fallback if getInt
                    // throws.
                    int intValue = params.getInt(idx);
                    double doubleValue = params.getDouble(idx);
                    if (doubleValue == intValue) {
                        jsonArray.put(intValue);
                    } else {
                        jsonArray.put(doubleValue);
                    }
                    break;
                case Array:
                    jsonArray.put(toJSONArray(params.getArray(idx)));
                    break;
                case Map:
                    jsonArray.put(toJSONObject(params.getMap(idx)));
                    break;
                case Null:
                    jsonArray.put(null);
                default:
                    break;
            }
        }

        return jsonArray;
    }


    /**
     * Walks every key of the object and writes each value with the setter that matches its runtime
     * type.
     */
    public static WritableMap toWritableMap(JSONObject params) throws JSONException {

        WritableMap writableMap = Arguments.createMap();

        if (params == null) {
            return null;
        }

        Iterator<String> iterator = params.keys();

        while (iterator.hasNext()) {

            String key = iterator.next();
            Object value = params.get(key);

            if (value instanceof String) {
                writableMap.putString(key, (String) value);
            } else if (value instanceof Boolean) {
                writableMap.putBoolean(key, (Boolean) value);
            } else if (value instanceof Integer) {
                writableMap.putInt(key, (Integer) value);
            } else if (value instanceof Long) {
                // A long beyond 2^53 loses precision as a double: 9007199254740993 becomes
                // 9007199254740992.
                writableMap.putDouble(key, (Long) value);
            } else if (value instanceof Double) {
                writableMap.putDouble(key, (Double) value);
            } else if (value instanceof JSONObject) {
                writableMap.putMap(key, toWritableMap((JSONObject) value));
            } else if (value instanceof JSONArray) {
                writableMap.putArray(key, toWritableArray((JSONArray) value));
            } else if (params.isNull(key)){
                // null values are left out of the map
            } else {
                // Any other value type the object holds, such as a Float or BigDecimal, is logged
                // and left out.
                ALog.e("ConvertUtils", "JSONObject2WritableMap() does not supported type: " + value.getClass());
            }
        }
        return writableMap;
    }

    public static WritableArray toWritableArray(JSONArray params) throws JSONException {

        WritableArray writableArray = Arguments.createArray();

        if (params == null) {
            return null;
        }

        // Walks indexes in order, so the result keeps the element order of the JSON array.
        for (int idx = 0; idx < params.length(); ++idx) {

            Object value = params.get(idx);
            if (value instanceof String) {
                writableArray.pushString((String) value);
            } else if (value instanceof Boolean) {
                writableArray.pushBoolean((Boolean) value);
            } else if (value instanceof Integer) {
                writableArray.pushInt((Integer) value);
            } else if (value instanceof Long) {
                writableArray.pushDouble((Long) value);
            } else if (value instanceof Double) {
                writableArray.pushDouble((Double) value);
            } else if (value instanceof JSONObject) {
                writableArray.pushMap(toWritableMap((JSONObject) value));
            } else if (value instanceof JSONArray) {
                writableArray.pushArray(toWritableArray((JSONArray) value));
            }else if (params.isNull(idx)){
                writableArray.pushNull();
            } else {
                // Other types are logged and skipped, which shifts every later element down by one
                // index.
                ALog.e("ConvertUtils", "JSONArray2WritableArray() does not supported type: " + value.getClass());
            }
        }
        return writableArray;
    }
}
