/*
 * A centered, wrap-content loading dialog that the user cannot dismiss by back press or outside
 * touch; BaseObserver shows it when a request is subscribed and dismisses it on a response or
 * error.
 */
package com.lorvatia.sdllpaymer.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.lorvatia.sdllpaysdk.R;

public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context, R.style.fullScreenDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getDialogViewId());
        setLocation();
        initView();
    }

    /**
     * Subclasses can override this to show another layout, since onCreate reads the id through
     * this method.
     */
    public int getDialogViewId() {
        return R.layout.dialog_loading;
    }


    /**
     * 设置加载动画位置
     */
    public void setLocation() {
        Window window = getWindow();
        if (null != window) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setGravity(Gravity.CENTER);
            window.setAttributes(layoutParams);
        }
    }

    public void initView() {
        // With both flags off, only a dismiss or cancel call from code closes the dialog.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }
}
