// Stand-in for Android-PickerView / wheelview (com.contrarywind:Android-PickerView 4.1.x, JitPack-only): the picker frame (top bar with cancel/confirm over the wheels), shown in a dialog or embedded.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public abstract class BasePickerView {
    protected final Context context;
    private final FrameLayout rootView;
    private final LinearLayout contentContainer;
    protected final LinearLayout wheels;
    private Dialog dialog;

    protected BasePickerView(Context context, boolean isDialog, int bgColor, int submitColor, int cancelColor) {
        this.context = context;
        rootView = new FrameLayout(context);
        contentContainer = new LinearLayout(context);
        contentContainer.setOrientation(LinearLayout.VERTICAL);
        contentContainer.setBackgroundColor(bgColor == 0 ? Color.WHITE : bgColor);
        LinearLayout topBar = new LinearLayout(context);
        int topBarId = context.getResources().getIdentifier("rv_topbar", "id", context.getPackageName());
        if (topBarId != 0) {
            topBar.setId(topBarId);
        }
        Button cancel = new Button(context);
        cancel.setText("取消");
        if (cancelColor != 0) cancel.setTextColor(cancelColor);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        Button submit = new Button(context);
        submit.setText("确定");
        if (submitColor != 0) submit.setTextColor(submitColor);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnData();
                dismiss();
            }
        });
        topBar.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        topBar.addView(submit, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        contentContainer.addView(topBar);
        contentContainer.addView(wheels);
        rootView.addView(contentContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (isDialog) {
            dialog = new Dialog(context);
            dialog.setContentView(rootView);
        }
    }

    public abstract void returnData();

    public Dialog getDialog() {
        return dialog;
    }

    public ViewGroup getDialogContainerLayout() {
        return contentContainer;
    }

    public View findViewById(int id) {
        return contentContainer.findViewById(id);
    }

    /**
     * When the picker is not a dialog, show and dismiss do nothing here, whereas the library adds
     * the picker to the activity's decor view and removes it again.
     */
    public void show() {
        if (dialog != null) dialog.show();
    }

    public void dismiss() {
        if (dialog != null) dialog.dismiss();
    }
}
