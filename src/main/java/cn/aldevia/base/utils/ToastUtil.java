/*
 * Shows short or long toasts for text or a string resource through one shared instance. Each toast
 * is created inside a Runnable handed to BaseApplication.runOnUiThread.
 */
package cn.aldevia.base.utils;

import android.widget.Toast;

import androidx.annotation.StringRes;

import cn.aldevia.base.BaseApplication;

/**
 * Toast 工具
 */
public class ToastUtil {

    private static final ToastUtil INSTANCE = new ToastUtil();

    public static ToastUtil getInstance() {
        return INSTANCE;
    }

    public void shortToast(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    public void shortToast(@StringRes int resId) {
        // The resource is resolved through BaseApplication's context on the calling thread, before
        // posting.
        show(BaseApplication.getInstance().getContext().getString(resId), Toast.LENGTH_SHORT);
    }

    public void longToast(String msg) {
        show(msg, Toast.LENGTH_LONG);
    }

    private void show(final String msg, final int duration) {
        final BaseApplication app = BaseApplication.getInstance();
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Uses the application context, so the toast holds no caller's Activity.
                Toast.makeText(app.getApplicationContext(), msg, duration).show();
            }
        });
    }
}
