package cn.aldevia.sdk.v5.base;

import com.google.gson.Gson;

/** The SDK's shared Gson instance. */
public class GsonHelper {
    private static final Gson DEFAULT_GSON = new Gson();

    public static Gson getDefaultGson() {
        return DEFAULT_GSON;
    }
}
