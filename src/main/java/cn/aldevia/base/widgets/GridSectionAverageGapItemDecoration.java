/*
 * Spaces a grid so every column gets the same total inset, with edge padding around the grid and
 * fixed gaps between cells. The dp values are turned into pixels once, using the system display
 * density. Lists not laid out by a GridLayoutManager are left untouched.
 */
package cn.aldevia.base.widgets;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格列表等分间距：列间距、行间距与左右/上下边距（单位 dp）
 */
public class GridSectionAverageGapItemDecoration extends RecyclerView.ItemDecoration {

    private final int gapH;
    private final int gapV;
    private final int edgeH;
    private final int edgeV;

    public GridSectionAverageGapItemDecoration(float gapHorizontalDp, float gapVerticalDp, float sectionEdgeHPaddingDp, float sectionEdgeVPaddingDp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        gapH = (int) (gapHorizontalDp * density);
        gapV = (int) (gapVerticalDp * density);
        edgeH = (int) (sectionEdgeHPaddingDp * density);
        edgeV = (int) (sectionEdgeVPaddingDp * density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!(parent.getLayoutManager() instanceof GridLayoutManager)) {
            return;
        }
        int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // Column is taken as position modulo span count, which assumes each item fills one span.
        int column = position % spanCount;
        // Each cell's left plus right inset equals each. Example: 3 spans, edge 0 and gap 12 give
        // each = 8, so the columns get left/right 0/8, 4/4 and 8/0, and neighbouring cells add up
        // to 12.
        int each = (2 * edgeH + (spanCount - 1) * gapH) / spanCount;
        outRect.left = edgeH + column * (gapH - each);
        outRect.right = each - outRect.left;
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        int rows = (count + spanCount - 1) / spanCount;
        int row = position / spanCount;
        outRect.top = row == 0 ? edgeV : gapV;
        // Example: 7 items in 3 spans give 3 rows; row 0 takes the top edge and row 2 the bottom
        // edge.
        outRect.bottom = row == rows - 1 ? edgeV : 0;
    }
}
