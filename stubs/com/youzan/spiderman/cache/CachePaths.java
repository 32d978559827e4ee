// Stand-in for the Youzan SDK (com.youzan.spiderman.cache): the cache directories, under <java.io.tmpdir>/spiderman.
package com.youzan.spiderman.cache;

import java.io.File;

public class CachePaths {
    private static String dir(String name) {
        File f = new File(new File(System.getProperty("java.io.tmpdir"), "spiderman"), name);
        f.mkdirs();
        return f.getPath();
    }

    public static String getLruMapDir() {
        return dir("lru_map");
    }

    public static String getScriptCacheDir() {
        return dir("script");
    }

    public static String getImageCacheDir() {
        return dir("image");
    }

    public static String getHtmlDataCacheDir() {
        return dir("html_data");
    }
}
