// Stand-in for the Youzan SDK (com.youzan.spiderman.b): reads/writes the stored LRU maps (JSON files in CachePaths.getLruMapDir()).
package com.youzan.spiderman.b;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.youzan.spiderman.cache.CachePaths;
import com.youzan.spiderman.utils.FileUtil;

import java.io.File;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;

class LruMapStore {
    private static final Type TYPE = new TypeToken<LinkedHashMap<String, Long>>() {
    }.getType();

    private static LinkedHashMap<String, Long> load(String name) {
        File f = new File(CachePaths.getLruMapDir(), name);
        try {
            LinkedHashMap<String, Long> m = new Gson().fromJson(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8), TYPE);
            return m == null ? new LinkedHashMap<String, Long>() : m;
        } catch (Exception e) {
            return new LinkedHashMap<>();
        }
    }

    static LinkedHashMap<String, Long> loadImageMap() {
        return load("lru_cache_map_image");
    }

    static LinkedHashMap<String, Long> loadScriptMap() {
        return load("lru_cache_map_script");
    }

    static LinkedHashMap<String, Long> loadHtmlDataMap() {
        return load("lru_cache_map_html_data");
    }

    static void saveScriptMap(LinkedHashMap<String, Long> map) {
        try {
            FileUtil.writeContentToFile(new File(CachePaths.getLruMapDir(), "lru_cache_map_script").getPath(), new Gson().toJson(map, TYPE));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
