/*
 * Static facade that forwards log calls to one pluggable ILogger. Until setLoggerImpl supplies
 * one, or after it is set to null, every call does nothing and returns 0. It exposes seven of the
 * eleven ILogger methods.
 */
package cn.aldevia.sdk.task;

/** Logger facade of the task library; the SDK plugs XLog in through setLoggerImpl. */
public class TaskLogger {
    /**
     * Volatile, so a logger set on one thread is seen by tasks logging on other threads.
     */
    private static volatile ILogger sLogger;

    public interface ILogger {
        int v(String tag, String msg);
        int v(String tag, String msg, Throwable tr);
        int d(String tag, String msg);
        int d(String tag, String msg, Throwable tr);
        int i(String tag, String msg);
        int i(String tag, String msg, Throwable tr);
        int w(String tag, String msg);
        int w(String tag, String msg, Throwable tr);
        int w(String tag, Throwable tr);
        int e(String tag, String msg);
        int e(String tag, String msg, Throwable tr);
    }

    /**
     * Passing null turns logging off.
     */
    public static void setLoggerImpl(ILogger logger) {
        sLogger = logger;
    }

    /**
     * The field is read once into a local, so a concurrent switch to null between the check and
     * the call cannot cause a NullPointerException.
     */
    public static int v(String tag, String msg) { ILogger l = sLogger; return l == null ? 0 : l.v(tag, msg); }
    public static int d(String tag, String msg) { ILogger l = sLogger; return l == null ? 0 : l.d(tag, msg); }
    public static int i(String tag, String msg) { ILogger l = sLogger; return l == null ? 0 : l.i(tag, msg); }
    public static int w(String tag, String msg) { ILogger l = sLogger; return l == null ? 0 : l.w(tag, msg); }
    public static int w(String tag, String msg, Throwable tr) { ILogger l = sLogger; return l == null ? 0 : l.w(tag, msg, tr); }
    public static int e(String tag, String msg) { ILogger l = sLogger; return l == null ? 0 : l.e(tag, msg); }
    public static int e(String tag, String msg, Throwable tr) { ILogger l = sLogger; return l == null ? 0 : l.e(tag, msg, tr); }
}
