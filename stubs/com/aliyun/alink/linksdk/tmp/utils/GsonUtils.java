// Stand-in for the Aliyun IoT thing-model SDK (com.aliyun.alink.linksdk.tmp): JSON helper.
package com.aliyun.alink.linksdk.tmp.utils;

import com.google.gson.Gson;

public class GsonUtils {
    private static final Gson GSON = new Gson();

    public static String toJson(Object o) {
        return GSON.toJson(o);
    }
}
