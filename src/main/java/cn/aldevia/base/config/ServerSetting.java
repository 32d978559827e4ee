package cn.aldevia.base.config;

/**
 * The one setting that points every host the app names at another server: the system property
 * {@code app.server} (for example {@code http://127.0.0.1:18080}). When it is set, {@link #apply(String)}
 * keeps a URL's path and query and swaps its scheme, host and port for the setting's; when it is not set,
 * URLs stay as the code names them.
 */
public final class ServerSetting {
    public static final String PROPERTY = "app.server";

    private ServerSetting() {
    }

    /** The configured origin without a trailing slash, or null. */
    public static String origin() {
        String s = System.getProperty(PROPERTY);
        if (s == null || s.trim().isEmpty()) {
            return null;
        }
        s = s.trim();
        return s.endsWith("/") ? s.substring(0, s.length() - 1) : s;
    }

    /** The URL with its origin replaced by the setting's, or the URL as it is when no setting is made. */
    public static String apply(String url) {
        String origin = origin();
        if (origin == null || url == null) {
            return url;
        }
        int scheme = url.indexOf("://");
        if (scheme < 0) {
            return url.startsWith("/") ? origin + url : url;
        }
        int path = url.indexOf('/', scheme + 3);
        int hash = url.indexOf('#', scheme + 3);
        int query = url.indexOf('?', scheme + 3);
        int end = url.length();
        for (int i : new int[]{path, hash, query}) {
            if (i >= 0 && i < end) {
                end = i;
            }
        }
        return origin + url.substring(end);
    }
}
