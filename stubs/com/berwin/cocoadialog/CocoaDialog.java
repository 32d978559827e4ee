// Stand-in for the CocoaDialog library (com.berwin.cocoadialog): an iOS-style alert / action sheet / custom-view
// dialog built from plain views (title, message, custom content, one button per action).
package com.berwin.cocoadialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class CocoaDialog extends Dialog {

    private CocoaDialog(Builder b) {
        super(b.context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(b.cancelable);
        setOnDismissListener(b.dismissListener);
        if (b.style == CocoaDialogStyle.custom && b.customContentView != null) {
            setContentView(b.customContentView);
        } else {
            LinearLayout root = new LinearLayout(b.context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(Color.WHITE);
            int pad = (int) (16 * b.context.getResources().getDisplayMetrics().density);
            root.setPadding(pad, pad, pad, pad);
            if (!TextUtils.isEmpty(b.title)) {
                TextView tv = new TextView(b.context);
                tv.setText(b.title);
                tv.setGravity(Gravity.CENTER);
                tv.setTextSize(17);
                root.addView(tv);
            }
            if (!TextUtils.isEmpty(b.message)) {
                TextView tv = new TextView(b.context);
                tv.setText(b.message);
                tv.setGravity(Gravity.CENTER);
                root.addView(tv);
            }
            if (b.customContentView != null) {
                root.addView(b.customContentView);
            }
            LinearLayout buttons = new LinearLayout(b.context);
            buttons.setOrientation(b.style == CocoaDialogStyle.alert && b.actions.size() <= 2
                    ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
            for (final CocoaDialogAction action : b.actions) {
                Button button = new Button(b.context);
                button.setText(action.title);
                if (action.style == CocoaDialogActionStyle.destructive) {
                    button.setTextColor(Color.RED);
                }
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                        if (action.listener != null) {
                            action.listener.onClick(CocoaDialog.this);
                        }
                    }
                });
                buttons.addView(button, new LinearLayout.LayoutParams(
                        buttons.getOrientation() == LinearLayout.HORIZONTAL ? 0 : ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            }
            root.addView(buttons);
            setContentView(root);
        }
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = window.getAttributes();
            if (b.style == CocoaDialogStyle.actionSheet) {
                lp.gravity = Gravity.BOTTOM;
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            if (b.gravity != 0) lp.gravity = b.gravity;
            if (b.width != 0) lp.width = b.width;
            if (b.height != 0) lp.height = b.height;
            if (b.animStyle != 0) lp.windowAnimations = b.animStyle;
            window.setAttributes(lp);
        }
    }

    public static class Builder {
        private final Context context;
        private final CocoaDialogStyle style;
        private String title;
        private String message;
        private boolean cancelable = true;
        private View customContentView;
        private int width, height, gravity, animStyle;
        private DialogInterface.OnDismissListener dismissListener;
        private final List<CocoaDialogAction> actions = new ArrayList<>();

        public Builder(Context context, CocoaDialogStyle style) {
            this.context = context;
            this.style = style;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setTitle(int titleId) {
            return setTitle(titleId == 0 ? null : context.getString(titleId));
        }

        public Builder setMessage(int messageId) {
            return setMessage(messageId == 0 ? null : context.getString(messageId));
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder addAction(CocoaDialogAction action) {
            actions.add(action);
            return this;
        }

        public Builder setCustomContentView(View view) {
            this.customContentView = view;
            return this;
        }

        public Builder setCustomWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setCustomHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setCustomGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setAnimStyle(int animStyle) {
            this.animStyle = animStyle;
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener listener) {
            this.dismissListener = listener;
            return this;
        }

        public CocoaDialog build() {
            return new CocoaDialog(this);
        }
    }
}
