// Stand-in for the Youzan SDK (com.youzan.spiderman.b): the image cache index, file name -> size, in access order.
package com.youzan.spiderman.b;

import java.util.LinkedHashMap;

public class ImageLruCache extends LinkedHashMap<String, Long> {
    private static final ImageLruCache INSTANCE = new ImageLruCache();

    private ImageLruCache() {
        super(16, 0.75f, true);
    }

    public static ImageLruCache getInstance() {
        return INSTANCE;
    }

    public synchronized LinkedHashMap<String, Long> getMap() {
        return new LinkedHashMap<>(this);
    }
}
