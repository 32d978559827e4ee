package com.privonia.modules.loaded.widget.dialog;

import android.content.Context;

/**
 * The app-update alert: a CommonDialog whose title defaults to 发现新版本 and confirm to 立即更新.
 */
public class UpdateDialog extends CommonDialog {

    public UpdateDialog(Context context) {
        super(context);
        setTitle("发现新版本");
        setConfirm("立即更新");
        setCancel("以后再说");
    }
}
