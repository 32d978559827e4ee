/*
 * Fills the activity's four view fields by looking up their ids in a root view, and clears them
 * again on unbind. The one-argument constructor uses the window's decor view as that root. A
 * missing or wrongly typed view fails inside findRequiredViewAsType, which is given a description
 * of the field being bound.
 */
package cn.aldevia.message.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.aldevia.base.widgets.CommonEmptyView;
import cn.aldevia.base.widgets.CustomerToolBar;
import cn.aldevia.message.R;

/**
 * 报警通知
 */
public class DeviceAlarmActivity_ViewBinding implements Unbinder {
    /**
     * Set only between binding and unbind; null marks the bindings as cleared.
     */
    private DeviceAlarmActivity target;

    public DeviceAlarmActivity_ViewBinding(DeviceAlarmActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public DeviceAlarmActivity_ViewBinding(DeviceAlarmActivity target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.message_toolbar, "field 'mToolbar'", CustomerToolBar.class);
        target.mRefreshMessage = Utils.findRequiredViewAsType(source, R.id.refresh_message, "field 'mRefreshMessage'", SwipeRefreshLayout.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.type_recycler, "field 'mRecycler'", RecyclerView.class);
        target.mViewEmpty = Utils.findRequiredViewAsType(source, R.id.view_common_empty, "field 'mViewEmpty'", CommonEmptyView.class);
    }

    @Override
    public void unbind() {
        DeviceAlarmActivity target = this.target;
        // A second unbind call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mRefreshMessage = null;
        target.mRecycler = null;
        target.mViewEmpty = null;
    }
}
