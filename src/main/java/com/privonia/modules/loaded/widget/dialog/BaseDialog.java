package com.privonia.modules.loaded.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;

/**
 * Base of the engine's centred dialogs: no title bar, transparent window, content set by the subclass.
 */
public abstract class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    protected void setDialogView(View view) {
        setContentView(view);
    }

    protected void setDialogView(int layoutResId) {
        setContentView(layoutResId);
    }
}
