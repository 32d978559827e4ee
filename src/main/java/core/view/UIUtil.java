/*
 * Keeps one progress dialog in a static field. Showing a new one first dismisses the old one, and
 * dismissing clears the field, so repeated dismiss calls do nothing.
 */
package core.view;

import android.app.ProgressDialog;
import android.content.Context;

public class UIUtil {
	private static ProgressDialog progressDialog;

	public static void showProgressDialog(Context context) {
		dismissProgressDialog();
		progressDialog = new ProgressDialog(context);
		progressDialog.setMessage("加载中...");
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();
	}

	public static void dismissProgressDialog() {
		if (progressDialog != null) {
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			progressDialog = null;
		}
	}
}
