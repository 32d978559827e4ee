// Stand-in for the Youzan SDK (com.youzan.spiderman.b): the htmldata cache index, file name -> size, in access order.
package com.youzan.spiderman.b;

import java.util.LinkedHashMap;

public class HtmlDataLruCache extends LinkedHashMap<String, Long> {
    private static final HtmlDataLruCache INSTANCE = new HtmlDataLruCache();

    private HtmlDataLruCache() {
        super(16, 0.75f, true);
    }

    public static HtmlDataLruCache getInstance() {
        return INSTANCE;
    }

    public synchronized LinkedHashMap<String, Long> getMap() {
        return new LinkedHashMap<>(this);
    }
}
