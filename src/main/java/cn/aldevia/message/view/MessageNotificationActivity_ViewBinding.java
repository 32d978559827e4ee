/*
 * A ButterKnife binder that finds the toolbar, recycler, swipe-refresh layout and empty view and
 * assigns them to the activity's fields. unbind clears those fields and drops its reference to the
 * activity, so it can run only once.
 */
package cn.aldevia.message.view;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.aldevia.base.widgets.CommonEmptyView;
import cn.aldevia.base.widgets.CustomerToolBar;
import cn.aldevia.message.R;

public class MessageNotificationActivity_ViewBinding implements Unbinder {
  private MessageNotificationActivity target;

  /**
   * For an activity, the window's decor view serves as the root for every view lookup.
   */
  @UiThread
  public MessageNotificationActivity_ViewBinding(MessageNotificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageNotificationActivity_ViewBinding(MessageNotificationActivity target,
      View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.message_toolbar, "field 'mToolbar'", CustomerToolBar.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.type_recycler, "field 'mRecycler'", RecyclerView.class);
    target.mRefreshMessage = Utils.findRequiredViewAsType(source, R.id.refresh_message, "field 'mRefreshMessage'", SwipeRefreshLayout.class);
    target.mViewEmpty = Utils.findRequiredViewAsType(source, R.id.view_common_empty, "field 'mViewEmpty'", CommonEmptyView.class);
  }

  @Override
  public void unbind() {
    MessageNotificationActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRecycler = null;
    target.mRefreshMessage = null;
    target.mViewEmpty = null;
  }
}
