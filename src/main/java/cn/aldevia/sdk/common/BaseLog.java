/*
 * Holds the log sink interface and a builder-style Config for the logger: each setter stores one
 * option and returns the same Config, so calls chain. CONSOLE prints "tag: msg" to System.out,
 * followed by any stack trace, ignores the level argument and returns 0.
 */
package cn.aldevia.sdk.common;

/**
 * Log configuration and the sink (Loggable) behind XLog.
 */
public class BaseLog {

    public interface Loggable {
        int println(int level, String tag, String msg, Throwable tr);
    }

    /** Sink used when no Loggable is set: System.out. */
    static final Loggable CONSOLE = new Loggable() {
        @Override
        public int println(int level, String tag, String msg, Throwable tr) {
            System.out.println(tag + ": " + msg);
            if (tr != null) {
                tr.printStackTrace(System.out);
            }
            return 0;
        }
    };

    public static class Config {
        Loggable loggable;
        boolean enableLogFile;
        /**
         * Stays 3 until setDebugLevel changes it.
         */
        int debugLevel = 3;
        String logFilePath;

        public Config setLoggable(Loggable loggable) {
            this.loggable = loggable;
            return this;
        }

        public Config setEnableLogFile(boolean enable) {
            this.enableLogFile = enable;
            return this;
        }

        public Config setDebugLevel(int level) {
            this.debugLevel = level;
            return this;
        }

        public Config setLogFilePath(String path) {
            this.logFilePath = path;
            return this;
        }

        /**
         * Exports debugLevel, enableLogFile and logFilePath; the loggable is left out of the JSON.
         */
        public cn.aldevia.sdk.common.json.JSONObject toJsonObj() {
            return new JsonBuilder().put("debugLevel", debugLevel).put("enableLogFile", enableLogFile)
                    .put("logFilePath", logFilePath).toJsonObj();
        }
    }
}
