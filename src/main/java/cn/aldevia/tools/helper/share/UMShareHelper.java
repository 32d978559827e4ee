/*
 * Shares text by sending a plain-text ACTION_SEND intent through the system chooser from the
 * Activity given at construction, and reports the outcome to an optional callback.
 */
package cn.aldevia.tools.helper.share;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

/**
 * H5 分享：交给系统分享面板
 */
public class UMShareHelper {

    private final Activity activity;

    public UMShareHelper(Activity activity) {
        this.activity = activity;
    }

    public void shareMessage(String message, ShareCallback callback) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, message);
        // Success means the chooser was started, not that the user finished a share; only an
        // ActivityNotFoundException leads to the failure result with its message.
        try {
            activity.startActivity(Intent.createChooser(send, "分享到"));
            if (callback != null) {
                callback.onResult(true, "");
            }
        } catch (ActivityNotFoundException e) {
            if (callback != null) {
                callback.onResult(false, "没有可用的分享应用");
            }
        }
    }

    public interface ShareCallback {
        void onResult(boolean isSuccess, String errMsg);
    }
}
