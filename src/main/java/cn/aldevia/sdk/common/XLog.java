/*
 * Static logging entry points for five levels all go through one private method. That method drops
 * messages while logging is stopped or when they are below the configured threshold. Otherwise it
 * prints through the configured Loggable, or the console fallback, and can also append the tag,
 * message and stack trace to a file. init and deinit swap the whole config, and startLog and
 * stopLog gate all output.
 */
package cn.aldevia.sdk.common;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * SDK logger: levels as android.util.Log (2 verbose .. 6 error); writes to the configured Loggable
 * and, when enabled, appends to the configured log file.
 */
public class XLog {
    public static final int VERBOSE = 2, DEBUG = 3, INFO = 4, WARN = 5, ERROR = 6;

    /**
     * Replaced as a whole by init and deinit.
     */
    private static BaseLog.Config sConfig = new BaseLog.Config();
    private static volatile boolean sLogging = true;

    public static void init(BaseLog.Config config) {
        sConfig = config == null ? new BaseLog.Config() : config;
    }

    public static void deinit() {
        sConfig = new BaseLog.Config();
    }

    public static void startLog() {
        sLogging = true;
    }

    public static void stopLog() {
        sLogging = false;
    }

    /**
     * Returns 0 when the message is dropped, otherwise whatever the Loggable's println returns.
     */
    private static int log(int level, String tag, String msg, Throwable tr) {
        // Reads the config once, so a concurrent init cannot mix fields of two configs within one
        // call.
        BaseLog.Config c = sConfig;
        // Levels compare as numbers. With debugLevel 4 (INFO), verbose 2 and debug 3 are dropped,
        // while info, warn and error pass.
        if (!sLogging || level < c.debugLevel) {
            return 0;
        }
        BaseLog.Loggable l = c.loggable != null ? c.loggable : BaseLog.CONSOLE;
        int r = l.println(level, tag, msg, tr);
        if (c.enableLogFile && c.logFilePath != null) {
            // The file is opened in append mode for each message and closed straight after.
            // IOExceptions are swallowed, so a file failure does not reach the caller.
            try (FileWriter w = new FileWriter(c.logFilePath, true)) {
                w.write(tag + ": " + msg + "\n");
                if (tr != null) {
                    StringWriter sw = new StringWriter();
                    tr.printStackTrace(new PrintWriter(sw));
                    w.write(sw.toString());
                }
            } catch (IOException ignored) {
            }
        }
        return r;
    }

    /**
     * Concatenates the parts with no separator. Null parts print as "null", and a null array gives
     * "".
     */
    private static String join(Object... parts) {
        StringBuilder sb = new StringBuilder();
        if (parts != null) {
            for (Object p : parts) {
                sb.append(p);
            }
        }
        return sb.toString();
    }

    public static int v(String tag, String msg) { return log(VERBOSE, tag, msg, null); }
    public static int v(String tag, String msg, Throwable tr) { return log(VERBOSE, tag, msg, tr); }
    public static int v(String tag, Throwable tr, Object... parts) { return log(VERBOSE, tag, join(parts), tr); }
    public static int d(String tag, String msg) { return log(DEBUG, tag, msg, null); }
    public static int d(String tag, String msg, Throwable tr) { return log(DEBUG, tag, msg, tr); }
    public static int d(String tag, Throwable tr, Object... parts) { return log(DEBUG, tag, join(parts), tr); }
    public static int i(String tag, String msg) { return log(INFO, tag, msg, null); }
    public static int i(String tag, String msg, Throwable tr) { return log(INFO, tag, msg, tr); }
    public static int i(String tag, Throwable tr, Object... parts) { return log(INFO, tag, join(parts), tr); }
    public static int w(String tag, String msg) { return log(WARN, tag, msg, null); }
    public static int w(String tag, String msg, Throwable tr) { return log(WARN, tag, msg, tr); }
    public static int w(String tag, Throwable tr, Object... parts) { return log(WARN, tag, join(parts), tr); }
    public static int e(String tag, String msg) { return log(ERROR, tag, msg, null); }
    public static int e(String tag, String msg, Throwable tr) { return log(ERROR, tag, msg, tr); }
    public static int e(String tag, Throwable tr, Object... parts) { return log(ERROR, tag, join(parts), tr); }
}
