/*
 * A ButterKnife binder that finds the swipe-refresh layout and the recycler in the source view and
 * assigns them to the fragment's fields. unbind clears those fields and drops its reference to the
 * fragment, so it can run only once.
 */
package cn.aldevia.message.view;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.aldevia.message.R;

public class MessageCenterFragment_ViewBinding implements Unbinder {
  private MessageCenterFragment target;

  @UiThread
  public MessageCenterFragment_ViewBinding(MessageCenterFragment target, View source) {
    this.target = target;

    target.mRefreshMessage = Utils.findRequiredViewAsType(source, R.id.refresh_message, "field 'mRefreshMessage'", SwipeRefreshLayout.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.type_recycler, "field 'mRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MessageCenterFragment target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshMessage = null;
    target.mRecycler = null;
  }
}
