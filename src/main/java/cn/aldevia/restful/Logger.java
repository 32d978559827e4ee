/*
 * Static logging facade: each v/d/i/w/e call forwards to a replaceable ILogger. The default
 * implementation formats one line with a millisecond timestamp, a tag padded or cut to 24
 * characters and the message, then writes ERROR to standard error and the other levels to standard
 * output. setLoggerImpl swaps the implementation for all callers at once, and getLogger exposes it
 * so other code can log through the same target.
 */
package cn.aldevia.restful;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日志工具类
 *
 */
public class Logger {

    /**
     * Level values that the default logger returns from each call it handles.
     */
    public static final int VERBOSE = 2;
    public static final int DEBUG = 3;
    public static final int INFO = 4;
    public static final int WARN = 5;
    public static final int ERROR = 6;

    public static final int NONE = Integer.MAX_VALUE;

    /**
     * Created lazily by print and reused for every line; SimpleDateFormat and the shared Date are
     * not thread-safe, which is why print is synchronized.
     */
    private static SimpleDateFormat sDateFormat;

    private static Date sDate = null;

    public static int DEBUG_LEVEL = NONE;

    public static int BUFFER_LEVEL = NONE;

    /**
     * Each method maps to print with its level constant, passing a null Throwable where none is
     * given.
     */
    private static ILogger sInternalLogger = new ILogger() {

        @Override
        public int v(String tag, String msg) {
            return print(VERBOSE, tag, msg, null);
        }

        @Override
        public int v(String tag, String msg, Throwable tr) {
            return print(VERBOSE, tag, msg, tr);
        }

        @Override
        public int d(String tag, String msg) {
            return print(DEBUG, tag, msg, null);
        }

        @Override
        public int d(String tag, String msg, Throwable tr) {
            return print(DEBUG, tag, msg, tr);
        }

        @Override
        public int i(String tag, String msg) {
            return print(INFO, tag, msg, null);
        }

        @Override
        public int i(String tag, String msg, Throwable tr) {
            return print(INFO, tag, msg, tr);
        }

        @Override
        public int w(String tag, String msg) {
            return print(WARN, tag, msg, null);
        }

        @Override
        public int w(String tag, String msg, Throwable tr) {
            return print(WARN, tag, msg, tr);
        }

        @Override
        public int w(String tag, Throwable tr) {
            // No message here, so print writes empty text after the tag.
            return print(WARN, tag, null, tr);
        }

        @Override
        public int e(String tag, String msg) {
            return print(ERROR, tag, msg, null);
        }

        @Override
        public int e(String tag, String msg, Throwable tr) {
            return print(ERROR, tag, msg, tr);
        }
    };

    private static synchronized int print(int level, String tag, String msg, Throwable tr) {
        // A null tag becomes "" and a longer tag keeps only its first 24 characters, so a
        // 30-character tag loses its last 6.
        tag = (tag == null ? "" : (tag.length() > 24 ? tag.substring(0, 24) : tag));
        msg = msg == null ? "" : msg;
        if (sDate == null) {
            sDate = new Date();
        }
        if (sDateFormat == null) {
            sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS");
        }

        sDate.setTime(System.currentTimeMillis());
        String date = sDateFormat.format(sDate);

        // %2$-24s left-justifies the tag in a 24-wide column, so a 5-character tag is followed by
        // 19 spaces and messages line up.
        String printMsg = String.format("%1$s %2$-24s  %3$s", date, tag, msg);

        if (tr != null) {
            // The stack trace goes out through printStackTrace, which writes to standard error,
            // before the formatted line.
            tr.printStackTrace();
        }
        if (level == ERROR) {
            System.err.println(printMsg);
        } else {
            System.out.println(printMsg);
        }
        // Returning the level lets callers see which level the line was written at.
        return level;
    }

    /**
     * Each static method returns -1 when no implementation is held; otherwise it returns whatever
     * the current ILogger returns.
     */
    public static int v(String tag, String msg) {
        return sInternalLogger != null ? sInternalLogger.v(tag, msg) : -1;
    }

    public static int v(String tag, String msg, Throwable tr) {
        return sInternalLogger != null ? sInternalLogger.v(tag, msg, tr) : -1;
    }

    public static int d(String tag, String msg) {
        return sInternalLogger != null ? sInternalLogger.d(tag, msg) : -1;
    }

    public static int d(String tag, String msg, Throwable tr) {
        return sInternalLogger != null ? sInternalLogger.d(tag, msg, tr) : -1;
    }

    public static int i(String tag, String msg) {
        return sInternalLogger != null ? sInternalLogger.i(tag, msg) : -1;
    }

    public static int i(String tag, String msg, Throwable tr) {
        return sInternalLogger != null ? sInternalLogger.i(tag, msg, tr) : -1;
    }

    public static int w(String tag, String msg) {
        return sInternalLogger != null ? sInternalLogger.w(tag, msg) : -1;
    }

    public static int w(String tag, String msg, Throwable tr) {
        return sInternalLogger != null ? sInternalLogger.w(tag, msg, tr) : -1;
    }

    public static int w(String tag, Throwable tr) {
        return sInternalLogger != null ? sInternalLogger.w(tag, tr) : -1;
    }

    public static int e(String tag, String msg) {
        return sInternalLogger != null ? sInternalLogger.e(tag, msg) : -1;
    }

    public static int e(String tag, String msg, Throwable tr) {
        return sInternalLogger != null ? sInternalLogger.e(tag, msg, tr) : -1;
    }

    /**
     * A null argument is ignored, leaving the current logger in place.
     */
    public static void setLoggerImpl(ILogger logger) {
        if (logger != null) sInternalLogger = logger;
    }

    public static ILogger getLogger() {
        return sInternalLogger;
    }

    /**
     * Contract for a pluggable logger; the int result is up to the implementation, and the
     * built-in one returns the level constant.
     */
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
}
