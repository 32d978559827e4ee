/*
 * Thin wrappers over one shared Gson instance and JsonParser; only binding a tree to a class
 * catches errors, printing them and returning null.
 */
package com.dranoto.smartlife.codec;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

public final class JsonCodec {
    private static final Gson GSON = new Gson();

    public static JsonElement toJsonTree(Object o) {
        return GSON.toJsonTree(o);
    }

    public static String toJson(Object o) {
        return GSON.toJson(o);
    }

    public static JsonElement parse(String json) {
        // Malformed text throws from here rather than giving null.
        return JsonParser.parseString(json);
    }

    public static <T> T parse(JsonElement e, Class<T> cls) {
        try {
            return GSON.fromJson(e, cls);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
}
