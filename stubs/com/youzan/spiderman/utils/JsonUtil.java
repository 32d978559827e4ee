// Stand-in for the Youzan SDK (com.youzan.spiderman.utils): Gson serialisation.
package com.youzan.spiderman.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class JsonUtil {
    private static final Gson GSON = new Gson();

    public static String toJson(Object o, Type type) {
        return GSON.toJson(o, type);
    }
}
