/*
 * Base for list dividers: getItemOffsets reserves room after each item, and onDraw paints a
 * rectangle in that room, with subclasses choosing the side and the bounds. Both paths use the
 * same skip rule, so no space is reserved where nothing is drawn. Items without an adapter
 * position, the adapter's last item, and positions the optional VisibilityProvider hides get no
 * divider. Color, size in pixels and inset margin come from a self-typed builder.
 */
package cn.aldevia.base.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表分割线基类：颜色、粗细、边距可配，可按位置隐藏
 */
public abstract class FlexibleDividerDecoration extends RecyclerView.ItemDecoration {

    protected final Paint mPaint = new Paint();
    protected final int mSize;
    protected final int mMargin;
    protected final VisibilityProvider mVisibilityProvider;

    protected FlexibleDividerDecoration(Builder<?> builder) {
        mPaint.setColor(builder.color);
        mSize = builder.size;
        mMargin = builder.margin;
        mVisibilityProvider = builder.visibilityProvider;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Only children currently laid out are visited; a child whose adapter position is
        // NO_POSITION is skipped.
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || isLast(parent, position) || hidden(position, parent)) {
                continue;
            }
            c.drawRect(getDividerBound(child), mPaint);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION || isLast(parent, position) || hidden(position, parent)) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        setItemOffsets(outRect);
    }

    private boolean isLast(RecyclerView parent, int position) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        // With no adapter, nothing counts as last. Example: with 5 items the last position is 4,
        // so that item gets no divider.
        return adapter != null && position == adapter.getItemCount() - 1;
    }

    private boolean hidden(int position, RecyclerView parent) {
        // A null provider hides nothing.
        return mVisibilityProvider != null && mVisibilityProvider.shouldHideDivider(position, parent);
    }

    protected abstract Rect getDividerBound(View child);

    protected abstract void setItemOffsets(Rect outRect);

    public interface VisibilityProvider {
        boolean shouldHideDivider(int position, RecyclerView parent);
    }

    @SuppressWarnings("unchecked")
    public static class Builder<T extends Builder<T>> {
        protected final Context context;
        /**
         * Default color and a 1-pixel thickness apply unless the builder changes them; margin
         * defaults to 0.
         */
        int color = 0xFFE9E9E9;
        int size = 1;
        int margin;
        VisibilityProvider visibilityProvider;

        public Builder(Context context) {
            this.context = context;
        }

        public T color(int color) {
            this.color = color;
            // The unchecked cast lets chained calls keep the subclass builder's type, so build()
            // stays reachable after color().
            return (T) this;
        }

        public T colorResId(@ColorRes int colorId) {
            return color(ContextCompat.getColor(context, colorId));
        }

        public T size(int size) {
            this.size = size;
            return (T) this;
        }

        public T margin(int margin) {
            this.margin = margin;
            return (T) this;
        }

        public T visibilityProvider(VisibilityProvider provider) {
            this.visibilityProvider = provider;
            return (T) this;
        }
    }
}
