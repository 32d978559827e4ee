/*
 * Forwards SDK log lines to logcat with the level unchanged, appending the stack trace when a
 * throwable is given, using empty text for a null message and "XLink" for a null tag, and
 * returning what Log.println returns.
 */
package cn.aldevia.wrapper.util;

import android.util.Log;

import cn.aldevia.sdk.common.BaseLog;

/** Sends the SDK's log lines to logcat. */
public class AndroidLogger implements BaseLog.Loggable {
    @Override
    public int println(int level, String tag, String msg, Throwable tr) {
        String text = msg == null ? "" : msg;
        if (tr != null) {
            text = text + '\n' + Log.getStackTraceString(tr);
        }
        return Log.println(level, tag == null ? "XLink" : tag, text);
    }
}
