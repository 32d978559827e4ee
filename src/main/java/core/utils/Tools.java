/*
 * Writes info-level logcat lines under one tag, only while CoreConstant.isLog is set; a null
 * message is logged as "null".
 */
package core.utils;

import android.util.Log;

public class Tools {
	private static final String TAG = "core";

	public static void log(String msg) {
		if (CoreConstant.isLog) {
			Log.i(TAG, String.valueOf(msg));
		}
	}
}
