/*
 * Draws a line mSize pixels high just below each item of a vertical list, inset by mMargin on both
 * sides, and reserves that same height under the item.
 */
package cn.aldevia.base.widgets;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

/**
 * 纵向列表条目之间的横向分割线，左右各留 margin
 */
public class HorizontalDividerItemDecoration extends FlexibleDividerDecoration {

    protected HorizontalDividerItemDecoration(Builder builder) {
        super(builder);
    }

    @Override
    protected Rect getDividerBound(View child) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
        // Adds the bottom margin and the current translationY, so the line follows an item while
        // it animates.
        int top = child.getBottom() + params.bottomMargin + (int) child.getTranslationY();
        return new Rect(child.getLeft() + mMargin, top, child.getRight() - mMargin, top + mSize);
    }

    @Override
    protected void setItemOffsets(Rect outRect) {
        // Only the bottom offset grows; the other sides stay 0.
        outRect.set(0, 0, 0, mSize);
    }

    public static class Builder extends FlexibleDividerDecoration.Builder<Builder> {
        public Builder(Context context) {
            super(context);
        }

        public HorizontalDividerItemDecoration build() {
            return new HorizontalDividerItemDecoration(this);
        }
    }
}
