/*
 * Spaces RecyclerView grid cells evenly: a column's left and right insets add up so each gap
 * between columns is one space, and every row after the first gets a top gap of one space.
 */
package cn.rallador.app.c.view.wdget.citypicker.adapter.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridItemDecoration extends RecyclerView.ItemDecoration {

    private int mSpanCount;
    private int mSpace;

    public GridItemDecoration(int spanCount, int space) {
        this.mSpanCount = spanCount;
        this.mSpace = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % mSpanCount;

        // With span 3 and space 30, columns 0, 1 and 2 get left/right insets of 0/20, 10/10 and
        // 20/0, so each inner gap is 30.
        outRect.left = mSpace * column / mSpanCount;
        outRect.right = mSpace - (column + 1) * mSpace / mSpanCount;
        if (position >= mSpanCount) {
            outRect.top = mSpace;// item top
        }
    }
}
