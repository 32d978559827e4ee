/*
 * Lets the superclass measure first, then keeps the measured width and replaces the height with
 * width times whPer, truncated to an int.
 */
package cn.rallador.app.c.view.wdget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image whose height is its width times a ratio (setWhPer).
 */
public class PercentImageView extends AppCompatImageView {
    /**
     * The default of 1 gives a square; e.g. 0.5 with a 300-pixel width measures 150 high.
     */
    private float whPer = 1f;

    public PercentImageView(Context context) {
        super(context);
    }

    public PercentImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setWhPer(float whPer) {
        this.whPer = whPer;
        // Needed so the new ratio is applied on the next measure pass instead of waiting for an
        // unrelated layout.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        setMeasuredDimension(width, (int) (width * whPer));
    }
}
