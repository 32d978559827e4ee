/*
 * Adds bottom spacing between the items of a vertical RecyclerView.
 */
package cn.rallador.app.c.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Vertical list spacing: a gap below every item but the last.
 */
public class SpacesItemDecorationV extends RecyclerView.ItemDecoration {
    private final int space;

    public SpacesItemDecorationV(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int pos = parent.getChildAdapterPosition(view);
        // With 5 items, positions 0 to 3 get space below them and position 4 gets 0, so no gap
        // follows the last row.
        outRect.bottom = pos == state.getItemCount() - 1 ? 0 : space;
    }
}
