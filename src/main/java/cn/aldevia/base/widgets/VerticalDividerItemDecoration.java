/*
 * Draws a line mSize pixels wide just right of each item in a horizontal list, inset by mMargin at
 * top and bottom, and reserves that width beside the item.
 */
package cn.aldevia.base.widgets;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

/**
 * 横向列表条目之间的竖向分割线，上下各留 margin
 */
public class VerticalDividerItemDecoration extends FlexibleDividerDecoration {

    protected VerticalDividerItemDecoration(Builder builder) {
        super(builder);
    }

    @Override
    protected Rect getDividerBound(View child) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
        // Adds the right margin and the current translationX, so the line moves with an animating
        // item.
        int left = child.getRight() + params.rightMargin + (int) child.getTranslationX();
        return new Rect(left, child.getTop() + mMargin, left + mSize, child.getBottom() - mMargin);
    }

    @Override
    protected void setItemOffsets(Rect outRect) {
        // Only the right offset grows; the other sides stay 0.
        outRect.set(0, 0, mSize, 0);
    }

    public static class Builder extends FlexibleDividerDecoration.Builder<Builder> {
        public Builder(Context context) {
            super(context);
        }

        public VerticalDividerItemDecoration build() {
            return new VerticalDividerItemDecoration(this);
        }
    }
}
