/*
 * Callback that picks a span size from the grid manager, view type and position.
 */
package com.didichuxing.doraemonkit.widget.bravh.listener;

import androidx.recyclerview.widget.GridLayoutManager;

public interface GridSpanSizeLookup {

    public int getSpanSize(GridLayoutManager gridLayoutManager, int viewType, int position);

}
