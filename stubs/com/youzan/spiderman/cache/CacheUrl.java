// Stand-in for the Youzan SDK (com.youzan.spiderman.cache): a cacheable resource url, keyed by the md5 of the url.
package com.youzan.spiderman.cache;

import org.apache.commons.codec.digest.DigestUtils;

public class CacheUrl {
    private final String url;

    public CacheUrl(String url) {
        this.url = url;
    }

    private String path() {
        return url.split("[?#]")[0].toLowerCase();
    }

    public boolean isImg() {
        String p = path();
        return p.endsWith(".png") || p.endsWith(".jpg") || p.endsWith(".jpeg") || p.endsWith(".gif") || p.endsWith(".webp");
    }

    public boolean isScript() {
        String p = path();
        return p.endsWith(".js") || p.endsWith(".css");
    }

    public String getMd5() {
        return DigestUtils.md5Hex(url);
    }
}
