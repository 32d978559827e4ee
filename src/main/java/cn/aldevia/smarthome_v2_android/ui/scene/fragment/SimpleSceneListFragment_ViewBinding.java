/*
 * Finds SimpleSceneListFragment's toolbar, recycler view, empty view and a ConstraintLayout Group,
 * stores them in the fragment, and hands left toolbar item taps to onViewClicked. unbind nulls
 * those four fields, removes the one listener, and throws if run twice.
 */
package cn.aldevia.smarthome_v2_android.ui.scene.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.aldevia.smarthome_v2_android.R;

/**
 * Binds SimpleSceneListFragment's views and click handlers (written in the form of the generated bindings).
 */
public class SimpleSceneListFragment_ViewBinding implements Unbinder {
  private SimpleSceneListFragment target;

  private View viewToolbarLeftItem;

  public SimpleSceneListFragment_ViewBinding(final SimpleSceneListFragment target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", cn.aldevia.base.widgets.CustomerToolBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", androidx.recyclerview.widget.RecyclerView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", cn.aldevia.base.widgets.CommonEmptyView.class);
    // The Group sets visibility for all the views it references at once.
    target.mGroupSceneAction = Utils.findRequiredViewAsType(source, R.id.group_scene_action, "field 'mGroupSceneAction'", androidx.constraintlayout.widget.Group.class);
    // This lookup comes after the four fields, so if toolbar_left_item is absent the constructor
    // throws with those fields already set.
    view = Utils.findRequiredView(source, R.id.toolbar_left_item, "method 'onViewClicked'");
    viewToolbarLeftItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SimpleSceneListFragment target = this.target;
    // target is cleared right after this check, so only the first unbind gets past it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRecyclerView = null;
    target.mEmptyView = null;
    target.mGroupSceneAction = null;

    viewToolbarLeftItem.setOnClickListener(null);
    viewToolbarLeftItem = null;
  }
}
