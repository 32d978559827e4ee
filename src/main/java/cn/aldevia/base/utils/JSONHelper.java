/*
 * Wraps one shared Gson that converts objects and maps to JSON and back, turning parse errors into
 * null. It also reads JSON text from assets.
 */
package cn.aldevia.base.utils;

import android.content.Context;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.Map;

/**
 * Json 转换工具
 */
public class JSONHelper {

    /**
     * Gson keeps no per-call state, so one instance can be used from several threads.
     */
    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static String map2Json(Map<?, ?> map) {
        return GSON.toJson(map);
    }

    /**
     * 解析失败时返回 null
     */
    public static <T> T fromJson(String json, Class<T> clazz) {
        try {
            // Null json, malformed json and type mismatches all come back as null, so null does
            // not tell empty input from bad input.
            return GSON.fromJson(json, clazz);
        } catch (Exception e) {
            LogUtil.e("JSONHelper", "fromJson failed: " + e.getMessage());
            return null;
        }
    }

    /**
     * Use this overload for generic targets, e.g. new TypeToken<List<Foo>>(){}.getType(), since a
     * Class cannot carry type arguments.
     */
    public static <T> T fromJson(String json, Type type) {
        try {
            return GSON.fromJson(json, type);
        } catch (Exception e) {
            LogUtil.e("JSONHelper", "fromJson failed: " + e.getMessage());
            return null;
        }
    }

    /**
     * 读取 assets 下的 json 文件
     */
    public static String getJson(String fileName, Context context) {
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            // Decoded as UTF-8 only after all bytes are in, so characters split between 4096-byte
            // reads stay intact.
            return out.toString("UTF-8");
        } catch (IOException e) {
            LogUtil.e("JSONHelper", "read " + fileName + " failed: " + e.getMessage());
            return null;
        }
    }
}
