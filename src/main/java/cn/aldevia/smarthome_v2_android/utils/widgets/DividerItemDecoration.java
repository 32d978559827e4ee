/*
 * Reserves a one-pixel gap below each item of a vertical RecyclerView except the adapter's last
 * one and paints the gap light grey. getItemOffsets makes the room by adapter position, and onDraw
 * fills it under the attached children before the items are drawn.
 */
package cn.aldevia.smarthome_v2_android.utils.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** A one-pixel grey line under every item of a vertical list except the last. */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    /**
     * Both the reserved gap and the painted line use this thickness in pixels, so the two stay
     * matched.
     */
    private final int height = 1;

    public DividerItemDecoration(Context context) {
        paint.setColor(Color.parseColor("#EEEEEE"));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter adapter = parent.getAdapter();
        // The check uses the adapter index, so with 5 items only positions 0 to 3 get the offset.
        // A view being removed reports -1, which also passes, and no offset is given without an
        // adapter.
        if (adapter != null && position < adapter.getItemCount() - 1) {
            outRect.set(0, 0, 0, height);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Stops before the last attached child, whatever its adapter position. Each rectangle
        // spans from a child's bottom edge down by height pixels, covering the offset reserved
        // above.
        for (int i = 0; i < parent.getChildCount() - 1; i++) {
            View child = parent.getChildAt(i);
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + height, paint);
        }
    }
}
