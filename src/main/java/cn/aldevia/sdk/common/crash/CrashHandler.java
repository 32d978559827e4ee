/*
 * Captures the default uncaught-exception handler when constructed. Each uncaught throwable is
 * written, with its thread name, to a new timestamped file under the provider's folder, and is
 * then forwarded to the captured handler. Installing this handler as the default is left to the
 * caller.
 */
package cn.aldevia.sdk.common.crash;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Uncaught-exception handler that dumps the stack trace to a file in the provider's folder, then
 * hands on to the handler that was installed before.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private final CrashInfoProviderable mProvider;
    private final Thread.UncaughtExceptionHandler mPrevious;

    public CrashHandler(CrashInfoProviderable provider) {
        mProvider = provider;
        mPrevious = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        dump(t, e);
        if (mPrevious != null && mPrevious != this) {
            mPrevious.uncaughtException(t, e);
        }
    }

    /** The written file, or null. */
    File dump(Thread t, Throwable e) {
        // With no provider or no path, nothing is written and null is returned.
        String dir = mProvider == null ? null : mProvider.provideCrashFileStoragePath();
        if (dir == null) {
            return null;
        }
        File folder = new File(dir);
        folder.mkdirs();
        // Millisecond timestamps give names of the form crash_yyyyMMdd_HHmmss_SSS.log, so
        // successive dumps get distinct files.
        String name = "crash_" + new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date()) + ".log";
        File file = new File(folder, name);
        try (PrintWriter w = new PrintWriter(new FileWriter(file))) {
            w.println("thread: " + (t == null ? "" : t.getName()));
            e.printStackTrace(w);
            return file;
        } catch (Exception ignored) {
            return null;
        }
    }
}
