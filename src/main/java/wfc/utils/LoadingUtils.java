/*
 * Builds a loading dialog in code, with a spinner above a message in a centered vertical layout.
 * It shows the dialog at once and returns it, so the caller can later pass it to closeDialog.
 */
package wfc.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class LoadingUtils {

    /**
     * 创建并显示加载对话框
     */
    public static Dialog createLoadingDialog(Context context, String msg) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // Raw pixels, not dp, so the padding looks smaller on denser screens.
        layout.setPadding(48, 48, 48, 48);
        layout.addView(new ProgressBar(context));
        TextView tipText = new TextView(context);
        tipText.setText(msg);
        layout.addView(tipText);
        Dialog loadingDialog = new Dialog(context);
        // The back key can cancel the dialog but a touch outside cannot.
        loadingDialog.setCancelable(true);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setContentView(layout);
        loadingDialog.show();
        return loadingDialog;
    }

    /**
     * 关闭加载对话框
     */
    public static void closeDialog(Dialog dialog) {
        // Accepts null and skips a dialog that is already dismissed, so calling it twice has no
        // further effect.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
