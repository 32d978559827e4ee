// Stand-in for the Youzan SDK (com.youzan.spiderman.b): the script cache index, file name -> size, in access order.
package com.youzan.spiderman.b;

import java.util.LinkedHashMap;

public class ScriptLruCache extends LinkedHashMap<String, Long> {
    private static final ScriptLruCache INSTANCE = new ScriptLruCache();

    private ScriptLruCache() {
        super(16, 0.75f, true);
    }

    public static ScriptLruCache getInstance() {
        return INSTANCE;
    }

    public synchronized LinkedHashMap<String, Long> getMap() {
        return new LinkedHashMap<>(this);
    }
}
