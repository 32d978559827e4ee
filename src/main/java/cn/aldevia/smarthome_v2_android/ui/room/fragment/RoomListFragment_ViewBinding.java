/*
 * Butter Knife binding for RoomListFragment. The constructor looks up the room list, the
 * empty-view container and the empty view in the inflated layout and assigns them to the
 * fragment's fields. unbind clears those fields.
 */
package cn.aldevia.smarthome_v2_android.ui.room.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.aldevia.base.widgets.CommonEmptyView;
import cn.aldevia.smarthome_v2_android.R;

public class RoomListFragment_ViewBinding implements Unbinder {
    private RoomListFragment target;

    @UiThread
    public RoomListFragment_ViewBinding(RoomListFragment target, View source) {
        this.target = target;

        // findRequiredView throws if the id is absent from the layout, naming the field in its
        // message.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_room, "field 'mRecyclerView'", RecyclerView.class);
        target.mEmptyViewContainer = Utils.findRequiredView(source, R.id.nsv_room_empty_container, "field 'mEmptyViewContainer'");
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.layout_empty_view, "field 'mEmptyView'", CommonEmptyView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RoomListFragment target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mEmptyViewContainer = null;
        target.mEmptyView = null;
    }
}
