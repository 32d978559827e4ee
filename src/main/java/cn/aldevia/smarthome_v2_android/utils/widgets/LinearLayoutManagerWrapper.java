/*
 * Linear layout manager whose layout pass catches an IndexOutOfBoundsException, prints it and
 * returns, instead of letting the exception end the app.
 */
package cn.aldevia.smarthome_v2_android.utils.widgets;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** A LinearLayoutManager that swallows the "inconsistency detected" crash when data changes during layout. */
public class LinearLayoutManagerWrapper extends LinearLayoutManager {
    public LinearLayoutManagerWrapper(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
