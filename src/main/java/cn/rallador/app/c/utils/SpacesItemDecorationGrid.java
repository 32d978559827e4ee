package cn.rallador.app.c.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Grid spacing: half the gap on every side of each item, so neighbours are one gap apart.
 */
public class SpacesItemDecorationGrid extends RecyclerView.ItemDecoration {
    private final int space;

    public SpacesItemDecorationGrid(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int half = space / 2;
        outRect.set(half, half, half, half);
    }
}
