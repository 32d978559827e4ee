/*
 * Converts JSON text into a nested Map whose leaves are strings. Every nested array or object
 * becomes a map of its own.
 */
package com.privonia.modules.engine.utils;

import android.util.Log;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StringUtils {

    /**
     * Array elements are keyed by their index as a decimal string, so ["a",[1]] gives
     * {"0":"a","1":{"0":"1"}}. A null input throws NullPointerException at trim. A blank input
     * throws StringIndexOutOfBoundsException at charAt(0). A JSONException at this level returns
     * null.
     */
    public static Map<String, Object> jsonToMap(String beanJson) {

        beanJson = beanJson.trim();
        Map<String, Object> resultMap = new HashMap<>();
        try {
            JSONObject jsonObject;
            if (beanJson.charAt(0) == '[') {
                JSONArray jsonArray = new JSONArray(beanJson);
                for (int i = 0; i < jsonArray.length(); i++) {
                    Object key = jsonArray.get(i);
                    if (key instanceof JSONArray || key instanceof JSONObject) {
                        resultMap.put(i + "", jsonToMap(key.toString().trim()));
                    } else {
                        // Array scalars are stored through getString and are not trimmed.
                        resultMap.put(i + "", jsonArray.getString(i));
                    }
                }
            } else if (beanJson.charAt(0) == '{') {
                jsonObject = new JSONObject(beanJson);
                Iterator<String> keys = jsonObject.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    Object valuess = jsonObject.get(key);
                    if (valuess instanceof JSONArray || valuess instanceof JSONObject) {
                        resultMap.put(key, jsonToMap(valuess.toString().trim()));
                    } else {
                        // Object values are stringified and then trimmed, unlike array elements.
                        resultMap.put(key, valuess.toString().trim());
                    }
                }
            } else {
                // Text that starts with any other character is only logged, so the caller gets an
                // empty map, not null.
                Log.e("异常", "json2Map: 字符串格式错误");
            }
        } catch (JSONException e) {
            Log.e("异常", "json2Map: ", e);
            return null;
        }
        return resultMap;
    }
}
