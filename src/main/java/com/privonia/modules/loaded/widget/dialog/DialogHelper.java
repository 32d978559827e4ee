/*
 * Keeps the current dialog in a static field that is touched only on the main thread; both public
 * methods re-post to the main looper when called from another thread. Each show dismisses the
 * previous dialog first. The timeout task closes only the dialog it was scheduled for.
 */
package com.privonia.modules.loaded.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * One loading dialog at a time. A timeout above 0 hides it after that many milliseconds; 0 or
 * below keeps it until hideDialog. hideDialog may be called from any thread.
 */
public class DialogHelper {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static Dialog loading;

    public static void showLoadingDialog(Context context, String msg, long timeout) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            MAIN.post(() -> showLoadingDialog(context, msg, timeout));
            return;
        }
        // Runs before the finishing check, so the old dialog closes even when no new one is shown.
        hide();
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setPadding(48, 48, 48, 48);
        root.addView(new ProgressBar(context));
        TextView tv = new TextView(context);
        tv.setText(msg);
        root.addView(tv);
        dialog.setContentView(root);
        // The back key cannot close it.
        dialog.setCancelable(false);
        try {
            dialog.show();
        } catch (RuntimeException notAttached) {
            return;
        }
        loading = dialog;
        if (timeout > 0) {
            MAIN.postDelayed(() -> {
                // Example: dialog A is shown with a 3000 ms timeout and dialog B is shown at 1000
                // ms. At 3000 ms, loading is B, so B stays open.
                if (loading == dialog) {
                    hide();
                }
            }, timeout);
        }
    }

    public static void hideDialog() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            MAIN.post(DialogHelper::hide);
        } else {
            hide();
        }
    }

    private static void hide() {
        if (loading != null) {
            try {
                // A failing dismiss is ignored, and the field is still cleared.
                loading.dismiss();
            } catch (RuntimeException ignored) {
            }
            loading = null;
        }
    }
}
