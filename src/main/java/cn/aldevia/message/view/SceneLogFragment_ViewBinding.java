/*
 * Looks up SceneLogFragment's swipe-refresh layout, log list and empty view by id under the given
 * root and assigns them to its fields, then clears them on unbind.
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
import cn.aldevia.message.R;

public class SceneLogFragment_ViewBinding implements Unbinder {
  private SceneLogFragment target;

  @UiThread
  public SceneLogFragment_ViewBinding(SceneLogFragment target, View source) {
    this.target = target;

    target.mRefreshSceneLog = Utils.findRequiredViewAsType(source, R.id.refresh_scene_log, "field 'mRefreshSceneLog'", SwipeRefreshLayout.class);
    target.mRvSceneLog = Utils.findRequiredViewAsType(source, R.id.rv_scene_log, "field 'mRvSceneLog'", RecyclerView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.view_common_empty, "field 'mEmptyView'", CommonEmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SceneLogFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshSceneLog = null;
    target.mRvSceneLog = null;
    target.mEmptyView = null;
  }
}
