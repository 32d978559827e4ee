/*
 * Wraps one JSONObject and fills it through chained put calls that each return the same builder.
 * Nested builders are stored as their JSONObject, toJson and toString render the text, and the
 * static toJson serialises any object with a fresh Gson.
 */
package cn.aldevia.sdk.common;

import com.google.gson.Gson;

import java.util.Map;

import cn.aldevia.sdk.common.json.JSONObject;

/**
 * Fluent JSON object writer.
 */
public class JsonBuilder {
    private final JSONObject mJson;

    public JsonBuilder() {
        mJson = new JSONObject();
    }

    public JsonBuilder(Map<?, ?> map) {
        mJson = new JSONObject(map);
    }

    public static JsonBuilder newJsonBuilder() {
        return new JsonBuilder();
    }

    /** Any bean as JSON text. */
    public static String toJson(Object obj) {
        return new Gson().toJson(obj);
    }

    public JsonBuilder put(String key, Object value) {
        // A nested builder is unwrapped, so the stored value is its JSONObject and not the builder
        // itself.
        if (value instanceof JsonBuilder) {
            value = ((JsonBuilder) value).toJsonObj();
        }
        mJson.put(key, value);
        return this;
    }

    public JsonBuilder putNotNull(String key, Object value) {
        return value == null ? this : put(key, value);
    }

    public JsonBuilder putBytesToHex(String key, byte[] value) {
        return put(key, ByteUtil.bytesToHex(value));
    }

    public JsonBuilder putNotNullBytesToHex(String key, byte[] value) {
        return value == null ? this : putBytesToHex(key, value);
    }

    /**
     * Returns the held object itself, so later puts through this builder also show up in it.
     */
    public JSONObject toJsonObj() {
        return mJson;
    }

    public String toJson() {
        return mJson.toString();
    }

    @Override
    public String toString() {
        return toJson();
    }
}
