/* Stand-in for the xj MarqueeView library: holds one item's view. */
package com.xj.marqueeview.base;

import android.view.View;

public class ViewHolder {
    private final View itemView;

    public ViewHolder(View itemView) {
        this.itemView = itemView;
    }

    public View getView(int id) {
        return itemView.findViewById(id);
    }

    public View getItemView() {
        return itemView;
    }
}
