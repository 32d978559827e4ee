/*
 * Builds a new Dialog in code on every showDialog call and places it at the bottom at full width.
 * The dialog has an optional grey title row, one row per item with the selected one in orange, and
 * a cancel row. initDialog and setSelected only store state, so they take effect on the next
 * showDialog.
 */
package com.privonia.modules.loaded.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A list of choices sliding from the bottom with a cancel row. The listener gets the chosen index as
 * {@code which}, or {@link DialogInterface#BUTTON_NEGATIVE} when cancelled.
 */
public class BottomDialog {
    private final Activity activity;
    private String title;
    private String cancel;
    /**
     * Empty by default, so showing the dialog before initDialog gives only the cancel row.
     */
    private String[] items = new String[0];
    private OnItemClickListener listener;
    /**
     * -1 matches no index, so no row is highlighted.
     */
    private int selected = -1;

    public BottomDialog(Activity activity) {
        this.activity = activity;
    }

    public void initDialog(String title, String cancel, String[] items, OnItemClickListener listener) {
        this.title = title;
        this.cancel = cancel;
        this.items = items == null ? new String[0] : items;
        this.listener = listener;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    public void showDialog() {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        if (!TextUtils.isEmpty(title)) {
            root.addView(row(title, Color.GRAY));
        }
        // Rows are added in item order, so a row's position matches the index it reports.
        for (int i = 0; i < items.length; i++) {
            final int which = i;
            TextView tv = row(items[i], i == selected ? Color.parseColor("#FF6A00") : Color.BLACK);
            tv.setOnClickListener(v -> {
                // Uses dismiss rather than cancel, so the cancel listener stays silent and the
                // listener hears only about the item.
                dialog.dismiss();
                if (listener != null) {
                    // The index is passed both as which and as position.
                    listener.onClick(dialog, which, which);
                }
            });
            root.addView(tv);
        }
        TextView cancelTv = row(TextUtils.isEmpty(cancel) ? "取消" : cancel, Color.BLACK);
        // cancel runs the OnCancelListener below, as the back key does, and then dismisses; the
        // listener gets position -1.
        cancelTv.setOnClickListener(v -> dialog.cancel());
        root.addView(cancelTv);
        dialog.setOnCancelListener(d -> {
            if (listener != null) {
                listener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE, -1);
            }
        });
        dialog.setContentView(root);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    private TextView row(String text, int color) {
        TextView tv = new TextView(activity);
        tv.setText(text);
        tv.setTextColor(color);
        tv.setGravity(Gravity.CENTER);
        // These padding values are raw pixels, not dp.
        tv.setPadding(0, 32, 0, 32);
        return tv;
    }

    public interface OnItemClickListener {
        void onClick(Dialog dialog, int which, int position);
    }
}
