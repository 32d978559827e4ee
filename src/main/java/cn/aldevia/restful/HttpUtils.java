/*
 * Null-safe string helpers: isEmpty is true for null or zero length, and equals is true when both
 * arguments are null.
 */
package cn.aldevia.restful;

public class HttpUtils {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean equals(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
