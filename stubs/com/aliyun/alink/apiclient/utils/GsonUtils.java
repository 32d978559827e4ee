// Stand-in for the Aliyun API client JSON helper (com.aliyun.alink.apiclient.utils.GsonUtils).
package com.aliyun.alink.apiclient.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class GsonUtils {
    private static final Gson GSON = new Gson();

    public static String toJson(Object o) {
        return GSON.toJson(o);
    }

    public static <T> T parseJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }
}
