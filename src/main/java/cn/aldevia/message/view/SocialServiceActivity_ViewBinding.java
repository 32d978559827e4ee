/*
 * Looks up SocialServiceActivity's toolbar, swipe-refresh layout, message list and empty view by
 * id under a root view and assigns them to its fields; unbind clears them again.
 */
package cn.aldevia.message.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.aldevia.base.widgets.CommonEmptyView;
import cn.aldevia.base.widgets.CustomerToolBar;
import cn.aldevia.message.R;

public class SocialServiceActivity_ViewBinding implements Unbinder {
  private SocialServiceActivity target;

  @UiThread
  public SocialServiceActivity_ViewBinding(SocialServiceActivity target) {
    // Without an explicit root the window's decor view is searched, which covers the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SocialServiceActivity_ViewBinding(SocialServiceActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.message_toolbar, "field 'mToolbar'", CustomerToolBar.class);
    target.mRefreshMessage = Utils.findRequiredViewAsType(source, R.id.refresh_message, "field 'mRefreshMessage'", SwipeRefreshLayout.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.type_recycler, "field 'mRecycler'", RecyclerView.class);
    target.mViewEmpty = Utils.findRequiredViewAsType(source, R.id.view_common_empty, "field 'mViewEmpty'", CommonEmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SocialServiceActivity target = this.target;
    // Unbinding twice throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means any later call fails the check above.
    this.target = null;

    target.mToolbar = null;
    target.mRefreshMessage = null;
    target.mRecycler = null;
    target.mViewEmpty = null;
  }
}
