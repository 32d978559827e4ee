/*
 * Static helpers used across the SDK: null-tolerant emptiness checks, equality that compares byte
 * arrays by content, loose conversion of an Object to boolean, null-filtering copies of
 * collections, maps and JSON objects, and a lookup of the local IPv4 address with its broadcast
 * address. Most methods treat null input as empty or return a caller-given fallback instead of
 * throwing.
 */
package cn.aldevia.sdk.common;

import java.net.Inet4Address;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import cn.aldevia.sdk.common.json.JSONObject;

/**
 * Collection, comparison and network helpers of the SDK.
 */
public class CommonUtil {

    public static boolean isEmpty(Collection<?> c) {
        return c == null || c.isEmpty();
    }

    public static boolean isEmpty(byte[] data) {
        return data == null || data.length == 0;
    }

    public static boolean isEmpty(Map<?, ?> m) {
        return m == null || m.isEmpty();
    }

    public static boolean isObjEquals(Object a, Object b) {
        // Plain equals on arrays compares identity, so two byte arrays are compared element by
        // element; every other pair goes to Objects.equals, which also counts two nulls as equal.
        if (a instanceof byte[] && b instanceof byte[]) {
            return Arrays.equals((byte[]) a, (byte[]) b);
        }
        return Objects.equals(a, b);
    }

    public static boolean isClassEquals(Class<?> clz, Object obj) {
        // Exact class match: an instance of a subclass gives false, unlike instanceof.
        return obj != null && obj.getClass() == clz;
    }

    public static boolean convertObject2Boolean(Object value, boolean fallback) {
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof Number) {
            // Numbers go through intValue, so 0.5 truncates to 0 and gives false.
            return ((Number) value).intValue() != 0;
        }
        if (value instanceof String) {
            String s = ((String) value).trim();
            // The text is trimmed, then matched case-insensitively against true/false and exactly
            // against 1/0; any other string, like "yes", falls through to the fallback.
            if ("true".equalsIgnoreCase(s) || "1".equals(s)) {
                return true;
            }
            if ("false".equalsIgnoreCase(s) || "0".equals(s)) {
                return false;
            }
        }
        return fallback;
    }

    public static long convertTime2Seconds(long time, TimeUnit unit) {
        // A null unit means time is already in seconds; toSeconds truncates, e.g. 1500
        // milliseconds gives 1.
        return unit == null ? time : unit.toSeconds(time);
    }

    public static String dumpObjectArray(Object[] array) {
        return Arrays.toString(array);
    }

    public static byte[] emptyByteArrayIfNull(byte[] data) {
        return data == null ? ByteUtil.EMPTY_BYTES : data;
    }

    public static <T> List<T> emptyListIfNull(List<T> list) {
        // A null list becomes a new mutable ArrayList; a non-null list is returned itself, not
        // copied.
        return list == null ? new ArrayList<T>() : list;
    }

    /** A copy without null items. */
    public static <T> List<T> filterColletionExceptNotNull(Collection<? extends T> c) {
        List<T> r = new ArrayList<>();
        if (c != null) {
            for (T t : c) {
                if (t != null) {
                    r.add(t);
                }
            }
        }
        return r;
    }

    /** A copy without null keys or values. */
    public static <K, V> Map<K, V> filterMapExceptNotNull(Map<? extends K, ? extends V> m) {
        // LinkedHashMap keeps the source map's iteration order.
        Map<K, V> r = new LinkedHashMap<>();
        if (m != null) {
            for (Map.Entry<? extends K, ? extends V> e : m.entrySet()) {
                if (e.getKey() != null && e.getValue() != null) {
                    r.put(e.getKey(), e.getValue());
                }
            }
        }
        return r;
    }

    /**
     * Keeps only the named fields of a JSON object; in place when inPlace, else in a new object.
     */
    public static JSONObject filterJsonObjectWithKeepFields(JSONObject src, String[] keepFields, boolean inPlace) {
        if (src == null) {
            return null;
        }
        // A null keepFields keeps nothing: in place it empties src, otherwise it returns an empty
        // object.
        List<String> keep = keepFields == null ? Collections.<String>emptyList() : Arrays.asList(keepFields);
        JSONObject target = inPlace ? src : new JSONObject();
        // Iterates over a copy of the key set, so removing keys from src in place does not disturb
        // the loop.
        for (String key : new ArrayList<>(src.keySet())) {
            if (!keep.contains(key)) {
                if (inPlace) {
                    target.remove(key);
                }
            } else if (!inPlace) {
                // Only keys present in src are copied, so a keep field that src lacks adds
                // nothing.
                target.put(key, src.opt(key));
            }
        }
        return target;
    }

    /** Class of the first non-null item of a collection, or Object.class. */
    public static Class<?> getCollectionValueType(Object c) {
        if (c instanceof Collection) {
            for (Object o : (Collection<?>) c) {
                if (o != null) {
                    return o.getClass();
                }
            }
        }
        return Object.class;
    }

    @SafeVarargs
    public static <T> List<T> toList(T... items) {
        List<T> r = new ArrayList<>();
        if (items != null) {
            // The asList view is copied into a new ArrayList, so the result can grow and does not
            // share the varargs array.
            r.addAll(Arrays.asList(items));
        }
        return r;
    }

    /**
     * Fills ips[0] with this host's first site IPv4 address and ips[1] with its subnet broadcast
     * address (left unchanged when none is found).
     */
    public static void getIpAndSubnetworkBroadcastAddress(String[] ips) {
        // ips must hold at least two slots; any exception, including a socket error, is swallowed
        // and leaves whatever was already written.
        try {
            Enumeration<NetworkInterface> nis = NetworkInterface.getNetworkInterfaces();
            while (nis != null && nis.hasMoreElements()) {
                NetworkInterface ni = nis.nextElement();
                // Skips interfaces that are down and loopback interfaces.
                if (!ni.isUp() || ni.isLoopback()) {
                    continue;
                }
                for (InterfaceAddress ia : ni.getInterfaceAddresses()) {
                    // Only IPv4 entries with a broadcast address qualify; the first match across
                    // all interfaces fills both slots and ends the search.
                    if (ia.getAddress() instanceof Inet4Address && ia.getBroadcast() != null) {
                        ips[0] = ia.getAddress().getHostAddress();
                        ips[1] = ia.getBroadcast().getHostAddress();
                        return;
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }
}
