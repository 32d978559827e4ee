/*
 * Builds dialogs with the CocoaDialog library: alerts and action sheets whose title, message and
 * buttons come from string resources or plain strings, and a loading dialog built from an inflated
 * progress layout. Short alert overloads fill in defaults and hand off to a few full builders.
 * Those builders add a button only when its resource id is non-zero or its text is non-empty, so
 * passing 0 or null drops that button. The loading builder returns a DialogDelegate that keeps the
 * message TextView, so callers can change the text after creation and can show, cancel or dismiss
 * the dialog through the delegate.
 */
package cn.aldevia.base.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.core.graphics.drawable.DrawableCompat;

import cn.aldevia.base.R;
import cn.aldevia.base.helper.StyleHelper;

import com.berwin.cocoadialog.CocoaDialog;
import com.berwin.cocoadialog.CocoaDialogAction;
import com.berwin.cocoadialog.CocoaDialogActionStyle;
import com.berwin.cocoadialog.CocoaDialogStyle;

public class DialogUtil {

    public static CocoaDialog alert(Context context, @StringRes int title, @StringRes int message, @StringRes int button) {
        // Passes 0 and null for a second button, so the full overload below adds a single action;
        // that overload never calls setCancelable, so the library's default applies.
        return alert(context, title, message, button, 0, null, null);
    }

    public static CocoaDialog alert(Context context, @StringRes int title, @StringRes int message, @StringRes int button, boolean cancelable) {
        // Routes to the overload that takes the cancelable flag, with no second button and a null
        // listener for the first.
        return alert(context, title, message, cancelable, button, 0, null, null);
    }

    public static CocoaDialog alert(Context context, @StringRes int title, @StringRes int message, @StringRes int button, CocoaDialogAction.OnClickListener buttonClickListener) {
        return alert(context, title, message, button, 0, buttonClickListener, null);
    }

    public static CocoaDialog alert(Context context, @StringRes int title, @StringRes int message, boolean cancelable, @StringRes int button, CocoaDialogAction.OnClickListener buttonClickListener) {
        return alert(context, title, message, cancelable, button, 0, buttonClickListener, null);
    }

    /**
     * Resource-id builder without a cancelable flag, so the builder keeps its own default. Title
     * and message ids are passed to the builder unchecked.
     */
    public static CocoaDialog alert(Context context, @StringRes int title, @StringRes int message, @StringRes int button1, @StringRes int button2,
                                    CocoaDialogAction.OnClickListener button1ClickListener, CocoaDialogAction.OnClickListener button2ClickListener) {
        CocoaDialog.Builder builder = new CocoaDialog.Builder(context, CocoaDialogStyle.alert);
        builder.setTitle(title);
        builder.setMessage(message);
        // 0 marks an absent button; for example, alert(ctx, t, m, R.string.ok, 0, l1, null) yields
        // one action.
        if (button1 != 0) {
            // Actions are added in argument order, so button1 is registered before button2.
            builder.addAction(new CocoaDialogAction(context.getString(button1), CocoaDialogActionStyle.normal, button1ClickListener));
        }
        if (button2 != 0) {
            builder.addAction(new CocoaDialogAction(context.getString(button2), CocoaDialogActionStyle.normal, button2ClickListener));
        }
        return builder.build();
    }

    /**
     * Same as the overload above plus an explicit setCancelable; the resource-id short overloads
     * that take a boolean end up here.
     */
    public static CocoaDialog alert(Context context, @StringRes int title, @StringRes int message, boolean cancelable, @StringRes int button1, @StringRes int button2,
                                    CocoaDialogAction.OnClickListener button1ClickListener, CocoaDialogAction.OnClickListener button2ClickListener) {
        CocoaDialog.Builder builder = new CocoaDialog.Builder(context, CocoaDialogStyle.alert);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setCancelable(cancelable);
        if (button1 != 0) {
            builder.addAction(new CocoaDialogAction(context.getString(button1), CocoaDialogActionStyle.normal, button1ClickListener));
        }
        if (button2 != 0) {
            builder.addAction(new CocoaDialogAction(context.getString(button2), CocoaDialogActionStyle.normal, button2ClickListener));
        }
        return builder.build();
    }

    /**
     * Chains through the next two overloads to the full string builder with cancelable true and
     * only one button.
     */
    public static CocoaDialog alert(Context context, String title, String message, String button) {
        return alert(context, title, message, button, null, null, null);
    }

    public static CocoaDialog alert(Context context, String title, String message, String button, CocoaDialogAction.OnClickListener buttonClickListener) {
        return alert(context, title, message, button, null, buttonClickListener, null);
    }

    public static CocoaDialog alert(Context context, String title, String message, String button1, String button2,
                                    CocoaDialogAction.OnClickListener button1ClickListener, CocoaDialogAction.OnClickListener button2ClickListener) {
        // String overloads without a flag are made cancelable here, while the resource-id ones
        // leave the library default.
        return alert(context, title, message, true, button1, button2, button1ClickListener, button2ClickListener);
    }

    public static CocoaDialog alert(Context context, String title, String message, boolean cancelable, String button1, String button2,
                                    CocoaDialogAction.OnClickListener button1ClickListener, CocoaDialogAction.OnClickListener button2ClickListener) {
        CocoaDialog.Builder builder = new CocoaDialog.Builder(context, CocoaDialogStyle.alert);
        builder.setTitle(title).setMessage(message).setCancelable(cancelable);
        // TextUtils.isEmpty treats both null and "" as absent, so either one drops the button.
        if (!TextUtils.isEmpty(button1)) {
            builder.addAction(new CocoaDialogAction(button1, CocoaDialogActionStyle.normal, button1ClickListener));
        }
        if (!TextUtils.isEmpty(button2)) {
            builder.addAction(new CocoaDialogAction(button2, CocoaDialogActionStyle.normal, button2ClickListener));
        }
        return builder.build();
    }

    // @formatter:off
    public static CocoaDialog actionSheet(Context context, @StringRes int title, @StringRes int message,
                                          @StringRes int cancelButton, @StringRes int button1, @StringRes int button2,
                                          CocoaDialogAction.OnClickListener cancelButtonClickListener,
                                          CocoaDialogAction.OnClickListener button1ClickListener,
                                          CocoaDialogAction.OnClickListener button2ClickListener
    ) {
        // @formatter:on
        CocoaDialog.Builder builder = new CocoaDialog.Builder(context, CocoaDialogStyle.actionSheet);
        // The cancel action is added first with the cancel style, and the two normal actions
        // follow in order. Any of the three is skipped when its id is 0.
        builder.setTitle(title);
        builder.setMessage(message);
        if (cancelButton != 0) {
            builder.addAction(new CocoaDialogAction(context.getString(cancelButton), CocoaDialogActionStyle.cancel, cancelButtonClickListener));
        }
        if (button1 != 0) {
            builder.addAction(new CocoaDialogAction(context.getString(button1), CocoaDialogActionStyle.normal, button1ClickListener));
        }
        if (button2 != 0) {
            builder.addAction(new CocoaDialogAction(context.getString(button2), CocoaDialogActionStyle.normal, button2ClickListener));
        }
        return builder.build();
    }

    /**
     * 加载中对话框
     */
    public static DialogDelegate loading(Context context, boolean cancelable) {
        // A null message leaves the text view as the layout defines it and gives the content view
        // no extra margins or background.
        return loading(context, null, cancelable);
    }

    public static DialogDelegate loading(Context context, String msg, boolean cancelable) {
        // Builds the dialog without action buttons; it is closed through the returned delegate or,
        // when cancelable, by the dialog's own cancel handling.
        return loading(context, msg, cancelable, null, null, null, null);
    }

    public static DialogDelegate loading(Context context, String msg, boolean cancelable, String button1, CocoaDialogAction.OnClickListener button1Listener) {
        return loading(context, msg, cancelable, button1, null, button1Listener, null);
    }

    /**
     * Inflates the loading layout, recolors the spinner, optionally shows the message with margins
     * and a background, then builds a custom-style dialog and wraps it with its message view.
     */
    public static DialogDelegate loading(Context context, String msg, boolean cancelable, String button1, String button2,
                                         CocoaDialogAction.OnClickListener button1Listener, CocoaDialogAction.OnClickListener button2Listener) {
        // @formatter:off
        View contentView = LayoutInflater.from(context).inflate(R.layout.xsa_base_dialog_loading, null);
        ProgressBar pb = contentView.findViewById(R.id.pb_loading);
        TextView tvMessage = contentView.findViewById(R.id.tv_loading);
        // The drawable is tinted with StyleHelper's primary color before it becomes the
        // indeterminate drawable; if the lookup returns null, the spinner keeps the layout's
        // drawable.
        Drawable drawable = CommonUtil.getDrawable(R.drawable.drawable_loading);
        if (drawable != null) {
            DrawableCompat.setTint(drawable, StyleHelper.getInstance().getPrimaryColor());
            pb.setIndeterminateDrawable(drawable);
        }
        // Only a non-empty message makes the text visible and adds margins and a background. A
        // later DialogDelegate.setMessage changes only the text and never the visibility.
        if (!TextUtils.isEmpty(msg)) {
            tvMessage.setText(msg);
            tvMessage.setVisibility(View.VISIBLE);
            // The same value is used for all four margins.
            int marginPx = (int) CommonUtil.getDimenAsDp(R.dimen.dp_20);
            ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            margin.setMargins(marginPx, marginPx, marginPx, marginPx);
            contentView.setLayoutParams(margin);
            // mutate() gives this view its own drawable state instead of sharing it with other
            // users of the same resource.
            Drawable bgDrawable = CommonUtil.getDrawable(R.drawable.smart_home_shape_bg_corner_white).mutate();
            contentView.setBackground(bgDrawable);
        }
        // The custom style uses the inflated view as the dialog body, and the cancelable flag is
        // passed through unchanged.
        CocoaDialog.Builder builder = new CocoaDialog.Builder(context, CocoaDialogStyle.custom).
                setCustomContentView(contentView).
                setCancelable(cancelable);
        if (!TextUtils.isEmpty(button1)) {
            builder.addAction(new CocoaDialogAction(button1, CocoaDialogActionStyle.normal, button1Listener));
        }
        if (!TextUtils.isEmpty(button2)) {
            builder.addAction(new CocoaDialogAction(button2, CocoaDialogActionStyle.normal, button2Listener));
        }

        CocoaDialog dialog = builder.build();
        // getWindow can be null, so it is checked first; a dim amount of 0 leaves the content
        // behind the dialog undimmed.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setDimAmount(0f);
        }
        // The delegate keeps the message TextView, so the text can be replaced later without
        // inflating the layout again.
        return new DialogDelegate(dialog, tvMessage);
    }

    /**
     * Exposes the built dialog both as a CocoaDialog and as a plain Dialog, and forwards show,
     * isShowing, cancel and dismiss to it. Because it implements DialogInterface, it can be passed
     * wherever that interface is expected.
     */
    public static class DialogDelegate implements DialogInterface {

        private CocoaDialog dialog;
        private TextView tvMessage;

        public DialogDelegate(CocoaDialog dialog, TextView tvMessage) {
            this.dialog = dialog;
            this.tvMessage = tvMessage;
        }

        public CocoaDialog getCocoDialog() {
            return dialog;
        }

        public Dialog getDialog() {
            return dialog;
        }

        /**
         * Updates only the text and leaves visibility as it was set at build time; a null TextView
         * makes the call do nothing.
         */
        public void setMessage(String msg) {
            if (tvMessage != null) {
                tvMessage.setText(msg);
            }
        }

        public void show() {
            getDialog().show();
        }

        public boolean isShowing() {
            return getDialog().isShowing();
        }

        @Override
        public void cancel() {
            getDialog().cancel();
        }

        @Override
        public void dismiss() {
            getDialog().dismiss();
        }
    }
}
