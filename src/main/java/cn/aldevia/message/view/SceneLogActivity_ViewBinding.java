/*
 * Wires SceneLogActivity's toolbar, empty view, swipe-refresh layout and log list into its fields
 * by looking each view up by id under a root view, and clears those fields again on unbind.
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

public class SceneLogActivity_ViewBinding implements Unbinder {
  private SceneLogActivity target;

  @UiThread
  public SceneLogActivity_ViewBinding(SceneLogActivity target) {
    // With no root given, the activity window's decor view is the root, so the lookups search the
    // whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SceneLogActivity_ViewBinding(SceneLogActivity target, View source) {
    this.target = target;

    target.mTopToolbar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'mTopToolbar'", CustomerToolBar.class);
    target.mViewEmpty = Utils.findRequiredViewAsType(source, R.id.view_common_empty, "field 'mViewEmpty'", CommonEmptyView.class);
    target.mRefreshSceneLog = Utils.findRequiredViewAsType(source, R.id.refresh_scene_log, "field 'mRefreshSceneLog'", SwipeRefreshLayout.class);
    target.mRvSceneLog = Utils.findRequiredViewAsType(source, R.id.rv_scene_log, "field 'mRvSceneLog'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SceneLogActivity target = this.target;
    // A second unbind call throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first means the binding itself no longer holds the activity.
    this.target = null;

    target.mTopToolbar = null;
    target.mViewEmpty = null;
    target.mRefreshSceneLog = null;
    target.mRvSceneLog = null;
  }
}
