/*
 * Builds a custom-styled CocoaDialog around an inflated layout that holds an icon, an alert-type
 * label, a message, a confirm button and a cancel button. Builder collects the values, and build()
 * checks the context and picks the default layout. The private constructor then hands everything
 * to init(), which fills the views, wires both buttons and finally creates the dialog. show(),
 * dismiss() and isShowing() forward to that dialog, and each button click is also reported to the
 * analytics click tracker.
 */
package cn.aldevia.base.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.aldevia.base.R;
import cn.aldevia.base.utils.DisplayUtils;

import com.berwin.cocoadialog.CocoaDialog;
import com.berwin.cocoadialog.CocoaDialogStyle;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class AlertDialog {
    /**
     * Assigned only at the end of init(). The button handlers read it when a click happens, so it
     * is already set by then.
     */
    private CocoaDialog dialog;
    private Context mContext;

    public interface OnClickListener {
        void onClick(AlertDialog dialog);
    }

    public static class Builder {
        private Context context;
        private int layoutRes;
        private int iconRes;
        private int backgroundRes;

        /**
         * Type name and content default to empty text. buttonContent stays null unless it is set,
         * and a null button text hides the confirm button.
         */
        private String alertTypeName = "";
        private String alertContent = "";
        private String buttonContent;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setLayoutRes(int layoutRes) {
            this.layoutRes = layoutRes;
            return this;
        }

        public Builder setIconRes(int iconRes) {
            this.iconRes = iconRes;
            return this;
        }

        public Builder setBackgroundRes(int backgroundRes) {
            this.backgroundRes = backgroundRes;
            return this;
        }

        public Builder setAlertTypeName(String alertTypeName) {
            this.alertTypeName = alertTypeName;
            return this;
        }

        public Builder setAlertContent(String alertContent) {
            this.alertContent = alertContent;
            return this;
        }

        public Builder setButtonContent(String buttonContent) {
            this.buttonContent = buttonContent;
            return this;
        }

        private OnClickListener onButtonClickListener;

        public Builder setOnButtonClickListener(OnClickListener onButtonClickListener) {
            this.onButtonClickListener = onButtonClickListener;
            return this;
        }

        /**
         * A zero layoutRes means no layout was chosen, so the library's dialog_alert layout is
         * used. Any custom layout must contain the same view ids that init() looks up.
         */
        public AlertDialog build() {
            if (context == null) {
                throw new RuntimeException("context should not be null");
            }
            if (layoutRes == 0) {
                layoutRes = R.layout.dialog_alert;
            }
            // Uses the single-listener constructor, so the cancel button always falls back to
            // dismissing the dialog.
            return new AlertDialog(context, layoutRes, iconRes, backgroundRes, alertTypeName, alertContent, buttonContent, onButtonClickListener);
        }
    }

    private AlertDialog(Context context, int layoutRes, int iconRes, int backgroundRes, String tipStr, String content, String goStr, OnClickListener onCancelClickListener, OnClickListener onSureClickListener) {
        this.mContext = context;
        init(layoutRes, iconRes, backgroundRes, tipStr, content, goStr, onCancelClickListener, onSureClickListener);
    }

    private AlertDialog(Context context, int layoutRes, int iconRes, int backgroundRes, String tipStr, String content, String goStr, OnClickListener onButtonClickListener) {
        this.mContext = context;
        init(layoutRes, iconRes, backgroundRes, tipStr, content, goStr, null, onButtonClickListener);
    }

    private void init(int layoutRes, int iconRes, int backgroundRes, String tipStr, String content, String goStr, OnClickListener onCancelClickListener, OnClickListener onGoClickListener) {
        // Inflating with a null root means the layout's own root layout params are not applied;
        // the dialog sets the size instead.
        View dialogContentView = LayoutInflater.from(mContext).inflate(layoutRes, null);
        ImageView iconIv = dialogContentView.findViewById(R.id.iv_icon);
        TextView alertTypeTv = dialogContentView.findViewById(R.id.tv_alert_type);
        TextView contentTv = dialogContentView.findViewById(R.id.tv_content);
        CommonIconButton goBtn = dialogContentView.findViewById(R.id.btn_go);
        Button cancelBtn = dialogContentView.findViewById(R.id.btn_cancel);
        // Zero for iconRes or backgroundRes keeps whatever the layout itself defines.
        if (iconRes != 0) {
            iconIv.setImageResource(iconRes);
        }
        if (backgroundRes != 0) {
            alertTypeTv.setBackgroundResource(backgroundRes);
        }
        alertTypeTv.setText(tipStr);
        contentTv.setText(content);
        if (goStr == null) {
            goBtn.setVisibility(View.GONE);
        } else {
            goBtn.setText(goStr);
        }
        // A supplied listener replaces the default dismissal, so it must call dismiss() itself if
        // the dialog should close.
        goBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onGoClickListener != null) {
                    onGoClickListener.onClick(AlertDialog.this);
                } else {
                    dialog.dismiss();
                }
                // Tracking runs after the handler, whether the listener was called or the dialog
                // was dismissed.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCancelClickListener != null) {
                    onCancelClickListener.onClick(AlertDialog.this);
                } else {
                    dialog.dismiss();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Width is three quarters of the screen, and the height wraps the content. The
        // multiplication comes before the division so truncation happens once: a 1082-pixel screen
        // gives 3246 / 4 = 811, where dividing first would give 810.
        dialog = new CocoaDialog.Builder(mContext, CocoaDialogStyle.custom)
                .setCustomWidth(DisplayUtils.getScreenWidth(mContext) * 3 / 4)
                .setCustomHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setCustomContentView(dialogContentView)
                .build();
    }

    /**
     * Forwards to the dialog built in init(), which exists once the constructor returns.
     */
    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
}
