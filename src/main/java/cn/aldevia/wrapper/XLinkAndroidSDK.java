package cn.aldevia.wrapper;

import android.content.Context;
import android.os.Looper;

import java.io.File;

import cn.aldevia.sdk.common.BaseLog;
import cn.aldevia.sdk.common.handler.XLinkHandlerHelper;
import cn.aldevia.sdk.v5.module.main.XLinkConfig;
import cn.aldevia.sdk.v5.module.main.XLinkSDK;
import cn.aldevia.wrapper.util.AndroidLogger;

/**
 * Android entry of the SDK: gives it Android's main looper, then initialises it.
 */
public class XLinkAndroidSDK {

    public static void init(XLinkConfig config) {
        XLinkHandlerHelper.getInstance().setMainLooperable(new AndroidLooperable(Looper.getMainLooper()));
        XLinkSDK.init(config);
    }

    /** Logcat logging, log file in the app's files folder. */
    public static BaseLog.Config defaultLogConfig(Context context) {
        return new BaseLog.Config()
                .setLoggable(new AndroidLogger())
                .setLogFilePath(new File(context.getFilesDir(), "xlink.log").getAbsolutePath());
    }
}
