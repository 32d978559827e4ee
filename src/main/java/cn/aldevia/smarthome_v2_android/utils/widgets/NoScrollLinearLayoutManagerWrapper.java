package cn.aldevia.smarthome_v2_android.utils.widgets;

import android.content.Context;

/** A vertical list that never scrolls itself (it sits inside a scrolling page). */
public class NoScrollLinearLayoutManagerWrapper extends LinearLayoutManagerWrapper {
    public NoScrollLinearLayoutManagerWrapper(Context context) {
        super(context);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
