/*
 * Offsets the items of a RecyclerView grid so every column ends up the same width and the gaps
 * between columns are equal, reading the column from the staggered layout's span index when there
 * is one.
 */
package cn.rallador.app.c.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Spacing of a grid of spanCount columns; the last row may get an extra bottom margin.
 */
public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int spanCount;
    private final int space;
    private int lastPositionMargin;

    public GridSpaceItemDecoration(int spanCount, int space) {
        this.spanCount = spanCount;
        this.space = space;
    }

    public void setLastPositionMargin(int lastPositionMargin) {
        this.lastPositionMargin = lastPositionMargin;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int pos = parent.getChildAdapterPosition(view);
        int column = pos % spanCount;
        if (view.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            column = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
        }
        // With spanCount 3 and space 30, columns 0, 1 and 2 get left/right of 0/20, 10/10 and
        // 20/0: each item gives up 20, and each gap between columns is 30.
        outRect.left = column * space / spanCount;
        outRect.right = space - (column + 1) * space / spanCount;
        outRect.bottom = space;
        int count = state.getItemCount();
        // For 7 items in 3 columns the last row starts at position 6; for 6 items it starts at 3.
        // A pos of -1 is skipped.
        if (pos >= 0 && pos >= count - (count % spanCount == 0 ? spanCount : count % spanCount)) {
            outRect.bottom = lastPositionMargin;
        }
    }
}
