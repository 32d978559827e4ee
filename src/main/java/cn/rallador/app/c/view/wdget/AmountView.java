/*
 * Builds a horizontal "-", amount, "+" row from three TextViews. Both buttons call change, which
 * refuses values below the floor, then updates the middle label and notifies the listener. The
 * floor is fixed once, in the constructor, from the styled attribute, so no later change can lower
 * it.
 */
package cn.rallador.app.c.view.wdget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.view.View;

import cn.rallador.app.c.R;

/**
 * A quantity stepper: "-", the amount, "+". It starts at the layout's amount (1 when not given) and never
 * goes below it. Each change is reported to the listener.
 */
public class AmountView extends LinearLayout {
    private int amount;
    /**
     * Copied from the initial amount after the attribute is read; e.g. a layout amount of 3 makes
     * 3 the lowest value the minus button can reach.
     */
    private final int least;
    private final TextView amountTv;
    private OnAmountChangeListener listener;

    public AmountView(Context context) {
        this(context, null);
    }

    public AmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AmountView);
        amount = a.getInt(R.styleable.AmountView_amount, 1);
        a.recycle();
        least = amount;
        TextView minus = new TextView(context);
        minus.setText("-");
        minus.setPadding(24, 8, 24, 8);
        amountTv = new TextView(context);
        amountTv.setText(String.valueOf(amount));
        amountTv.setGravity(Gravity.CENTER);
        TextView plus = new TextView(context);
        plus.setText("+");
        plus.setPadding(24, 8, 24, 8);
        addView(minus);
        addView(amountTv);
        addView(plus);
        minus.setOnClickListener(v -> change(amount - 1));
        plus.setOnClickListener(v -> change(amount + 1));
    }

    /**
     * Only the lower bound is checked: a value below least returns without updating the label or
     * notifying. The plus button has no upper limit.
     */
    private void change(int value) {
        if (value < least) {
            return;
        }
        amount = value;
        amountTv.setText(String.valueOf(amount));
        // The listener is optional, so changes before setOnAmountChangeListener update only the
        // label.
        if (listener != null) {
            listener.onAmountChange(this, amount);
        }
    }

    public void setOnAmountChangeListener(OnAmountChangeListener listener) {
        this.listener = listener;
    }

    public interface OnAmountChangeListener {
        void onAmountChange(View view, int amount);
    }
}
