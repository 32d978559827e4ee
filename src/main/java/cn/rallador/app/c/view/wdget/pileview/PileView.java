/*
 * Lays its children out in one row, top-aligned, each child starting two thirds of the previous
 * child's width after it, so that it covers the previous child's last third. Children later in the
 * order are drawn on top. The measured width adds up the same steps, so the row fits exactly when
 * all children are the same width.
 */
package cn.rallador.app.c.view.wdget.pileview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Children laid out in a row, each overlapping the one before by a third of its width.
 */
public class PileView extends ViewGroup {

    public PileView(Context context) {
        super(context);
    }

    public PileView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0, height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            measureChild(c, widthMeasureSpec, heightMeasureSpec);
            // Three 72 px children give 72 + 48 + 48 = 168 px.
            width += i == 0 ? c.getMeasuredWidth() : c.getMeasuredWidth() * 2 / 3;
            height = Math.max(height, c.getMeasuredHeight());
        }
        // resolveSize lets the parent's limits cut the summed size down.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int x = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            // Three 72 px children are placed at x 0, 48 and 96, and the last one ends at 168.
            c.layout(x, 0, x + c.getMeasuredWidth(), c.getMeasuredHeight());
            x += c.getMeasuredWidth() * 2 / 3;
        }
    }
}
