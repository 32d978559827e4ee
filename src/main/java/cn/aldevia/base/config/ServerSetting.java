package cn.aldevia.base.config;

/**
 * The one setting that points every host the app names at another server: the system property
 * {@code app.server} (for example {@code http://127.0.0.1:18080}). When it is set, {@link #apply(String)}
 * keeps a URL's path and query and swaps its scheme, host and port for the setting's; when it is not set,
 * URLs stay as the code names them. The device SDK's LAN and cloud-broker ports and addresses are settings of the
 * same kind ({@link #port}, {@link #address}): unset, the code's values stay.
 */
public final class ServerSetting {
    public static final String PROPERTY = "app.server";
    /** The devices' UDP port, the discovery broadcast address, the SDK's own UDP port (0: a free one), the cloud MQTT port. */
    public static final String LAN_DEVICE_PORT = "xlink.lan.port", LAN_BROADCAST = "xlink.lan.broadcast",
            LAN_LISTEN_PORT = "xlink.lan.listen", CLOUD_PORT = "xlink.cloud.port";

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

    /** The port the setting names, or the code's port when it is not set. */
    public static int port(String setting, int codePort) {
        return Integer.getInteger(setting, codePort);
    }

    /** The address the setting names, or the code's address when it is not set. */
    public static String address(String setting, String codeAddress) {
        String s = System.getProperty(setting);
        return s == null || s.trim().isEmpty() ? codeAddress : s.trim();
    }
}
