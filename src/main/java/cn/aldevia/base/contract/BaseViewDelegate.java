/*
 * Provides the concrete behaviour behind BaseView for an activity or fragment: toasts for tip
 * messages, a lazily created loading dialog, and starting or finishing the bound activity. The
 * host must call onCreated with its activity before page or dialog actions work. It must call
 * onDestroy when done, which drops the activity and dismisses the dialog. Show and hide requests
 * go to the UI thread through two reusable runnables, so callers may be on any thread.
 */
package cn.aldevia.base.contract;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import cn.aldevia.base.BaseApplication;
import cn.aldevia.base.utils.CommonUtil;
import cn.aldevia.base.utils.DialogUtil;
import cn.aldevia.base.utils.LogUtil;
import cn.aldevia.base.widgets.CustomerToast;

import com.berwin.cocoadialog.CocoaDialogAction;

public class BaseViewDelegate implements BaseContract.BaseView {

    /**
     * Created once and reused; each showLoading overwrites its cancelable flag before posting, and
     * the flag is read when the runnable runs, so queued requests all use the last value set.
     */
    private ShowDialogRunnable showDialogRunnable;
    private HideDialogRunnable hideDialogRunnable;

    private Activity context;
    private DialogUtil.DialogDelegate loadingDialog;

    @Override
    public void showTipMsg(String tipMsg) {
        // Null or empty messages produce no toast.
        if (!TextUtils.isEmpty(tipMsg))
            CustomerToast.getInstance().show(tipMsg);
    }

    @Override
    public void showLoading() {
        showLoading(true);
    }

    /**
     * 显示等待框
     */
    @Override
    public void showLoading(boolean cancelable) {
        showLoading(cancelable, null, null, null, null, null);
    }

    @Override
    @Deprecated
    public void showLoading(boolean cancelable, String dialogTitle, String leftBtnText, String rightBtnText, CocoaDialogAction.OnClickListener leftListener, CocoaDialogAction.OnClickListener rightListener) {
        if (showDialogRunnable == null) {
            showDialogRunnable = new ShowDialogRunnable();
        }

        showDialogRunnable.setDialogCancelable(cancelable);
        // Posted through the application to the UI thread, so the dialog is created and shown
        // there whatever thread called.
        BaseApplication.getInstance().runOnUiThread(showDialogRunnable);
    }

    /**
     * 消除等待框
     */
    @Override
    public void hideLoading() {
        if (hideDialogRunnable == null) {
            hideDialogRunnable = new HideDialogRunnable();
        }
        BaseApplication.getInstance().runOnUiThread(hideDialogRunnable);
    }

    @Override
    public void startNewPage(Intent intent) {
        // Null until onCreated and again after onDestroy; calls made then are dropped.
        if (context != null) {
            context.startActivity(intent);
        }
    }

    @Override
    public void finishPage() {
        if (context != null) {
            context.finish();
        }
    }

    public void showTipMsg(int resId) {
        showTipMsg(CommonUtil.getString(resId));
    }

    public void onCreated(Activity context) {
        this.context = context;
    }

    /**
     * Clears the activity first so later show requests cannot create a new dialog; the existing
     * dialog is dismissed if visible and then released.
     */
    public void onDestroy() {
        this.context = null;
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }

            loadingDialog = null;
        }
    }

    public DialogUtil.DialogDelegate getLoadingDialog() {
        // Created on first use against the bound activity; the cancelable value given here is only
        // initial, since ShowDialogRunnable sets it again on every show.
        if (loadingDialog == null && context != null) {
            loadingDialog = DialogUtil.loading(context, true);
        } else if (context == null) {
            StackTraceElement element = Thread.currentThread().getStackTrace()[0];
            LogUtil.e("BaseViewDelegate", "非配置activity无法创建loading对话框-->" + element.getClassName() + "#" + element.getMethodName());
        }

        return loadingDialog;
    }

    private class ShowDialogRunnable implements Runnable {

        private boolean cancelable;

        public void setDialogCancelable(boolean cancelable) {
            this.cancelable = cancelable;
        }

        @Override
        public void run() {
            DialogUtil.DialogDelegate loadingDialog = getLoadingDialog();
            if (loadingDialog != null) {
                // Cancelability is updated even when the dialog is already visible.
                loadingDialog.getDialog().setCancelable(cancelable);
                // Avoids a second show call when several show requests arrive back to back.
                if (!loadingDialog.isShowing()) {
                    loadingDialog.show();
                }
            }
        }

    }

    private class HideDialogRunnable implements Runnable {

        @Override
        public void run() {
            // Goes through getLoadingDialog, so a hide before any show creates the dialog without
            // displaying it when an activity is bound.
            DialogUtil.DialogDelegate loadingDialog = getLoadingDialog();
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }
}
