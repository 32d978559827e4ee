/*
 * Builds its whole layout in code on top of BaseDialog's transparent window: a title, the content,
 * then a row with cancel and confirm. The setters only change the text or visibility of these
 * views, so they can be called before or after show. Button taps go to the last ClickCallback set,
 * and nothing here dismisses the dialog. setContentCanCall turns each phone-number match in the
 * content into a span that opens the dialer.
 */
package com.privonia.modules.loaded.widget.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The engine's alert: title, content, cancel and confirm. The buttons only call the callback; the
 * callback dismisses.
 */
public class CommonDialog extends BaseDialog {
    /**
     * The pattern has three alternatives. The first is an area code of 3 or 4 digits, an optional
     * dash and 7 or 8 digits, e.g. 010-12345678. The second is an 11-digit number starting with 1,
     * and the third is 400 followed by 7 digits.
     */
    private static final Pattern PHONE = Pattern.compile("\\d{3,4}-?\\d{7,8}|1\\d{10}|400\\d{7}");
    protected final TextView titleTv;
    protected final TextView contentTv;
    protected final TextView cancelTv;
    protected final TextView confirmTv;
    /**
     * Null until setClickCallback is called, and taps do nothing while it is null.
     */
    private ClickCallback callback;

    public CommonDialog(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        // 16 dp converted to pixels, used for the panel padding and for the space around the
        // content.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
        root.setPadding(pad, pad, pad, pad);
        titleTv = new TextView(context);
        titleTv.setGravity(Gravity.CENTER);
        titleTv.setTextSize(17);
        contentTv = new TextView(context);
        contentTv.setGravity(Gravity.CENTER);
        contentTv.setPadding(0, pad, 0, pad);
        LinearLayout buttons = new LinearLayout(context);
        cancelTv = new TextView(context);
        cancelTv.setText("取消");
        cancelTv.setGravity(Gravity.CENTER);
        confirmTv = new TextView(context);
        confirmTv.setText("确定");
        confirmTv.setGravity(Gravity.CENTER);
        confirmTv.setTextColor(Color.parseColor("#FF6A00"));
        // A width of 0 with weight 1 splits the row into halves; when one button is GONE, the
        // other takes the whole row.
        buttons.addView(cancelTv, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(confirmTv, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(titleTv);
        root.addView(contentTv);
        root.addView(buttons);
        setDialogView(root);
        cancelTv.setOnClickListener(v -> {
            if (callback != null) {
                callback.onCancel();
            }
        });
        confirmTv.setOnClickListener(v -> {
            if (callback != null) {
                callback.onConfirm();
            }
        });
    }

    public void setTitle(String title) {
        titleTv.setText(title);
        // An empty title hides the view, so no blank row stays above the content.
        titleTv.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    }

    public void setContent(String content) {
        contentTv.setText(content);
    }

    /** Content whose phone numbers can be tapped to dial. */
    public void setContentCanCall(String content) {
        if (content == null) {
            contentTv.setText("");
            return;
        }
        SpannableString text = new SpannableString(content);
        Matcher m = PHONE.matcher(content);
        while (m.find()) {
            // Each match keeps its own number, so each span dials the number it covers.
            String number = m.group();
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
                    // The view's context need not be an Activity, so a new task is requested.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    widget.getContext().startActivity(intent);
                }
            }, m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        contentTv.setText(text);
        // Without LinkMovementMethod, the TextView does not pass taps to ClickableSpan.
        contentTv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void setCancel(String text) {
        // Null or empty text keeps the current label, and setConfirm works the same way.
        if (!TextUtils.isEmpty(text)) {
            cancelTv.setText(text);
        }
    }

    public void setConfirm(String text) {
        if (!TextUtils.isEmpty(text)) {
            confirmTv.setText(text);
        }
    }

    /** Only the confirm button. */
    public void setSingleMode() {
        // setShowCancel brings the cancel button back.
        cancelTv.setVisibility(View.GONE);
        confirmTv.setVisibility(View.VISIBLE);
    }

    public void setShowConfirm() {
        confirmTv.setVisibility(View.VISIBLE);
    }

    public void setHideConfirm() {
        confirmTv.setVisibility(View.GONE);
    }

    public void setShowCancel() {
        cancelTv.setVisibility(View.VISIBLE);
    }

    public void setClickCallback(ClickCallback callback) {
        this.callback = callback;
    }

    public interface ClickCallback {
        void onCancel();

        void onConfirm();
    }
}
