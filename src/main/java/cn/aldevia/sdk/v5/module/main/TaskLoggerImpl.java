/*
 * Adapts the task library's TaskLogger.ILogger to XLog. Each level and overload forwards its
 * arguments unchanged and returns XLog's result, so task logging goes through the same sink as the
 * rest of the SDK.
 */
package cn.aldevia.sdk.v5.module.main;

import cn.aldevia.sdk.common.XLog;
import cn.aldevia.sdk.task.TaskLogger;

public class TaskLoggerImpl implements TaskLogger.ILogger {

	@Override
	public int v(String tag, String msg) {
		return XLog.v(tag, msg);
	}

	@Override
	public int v(String tag, String msg, Throwable tr) {
		return XLog.v(tag, msg, tr);
	}

	@Override
	public int d(String tag, String msg) {
		return XLog.d(tag, msg);
	}

	@Override
	public int d(String tag, String msg, Throwable tr) {
		return XLog.d(tag, msg, tr);
	}

	@Override
	public int i(String tag, String msg) {
		return XLog.i(tag, msg);
	}

	@Override
	public int i(String tag, String msg, Throwable tr) {
		return XLog.i(tag, msg, tr);
	}

	@Override
	public int w(String tag, String msg) {
		return XLog.w(tag, msg);
	}

	@Override
	public int w(String tag, String msg, Throwable tr) {
		return XLog.w(tag, msg, tr);
	}

	@Override
	public int w(String tag, Throwable tr) {
		// The interface has no message in this overload, so null is passed as the message.
		return XLog.w(tag, null, tr);
	}

	@Override
	public int e(String tag, String msg) {
		return XLog.e(tag, msg);
	}

	@Override
	public int e(String tag, String msg, Throwable tr) {
		return XLog.e(tag, msg, tr);
	}

}
