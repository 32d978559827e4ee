/*
 * Binds SceneConditionFragment's toolbar, empty view, recycler view and tip text, and routes taps
 * on both toolbar items into onViewClicked. Lookups run in order, so the first id absent from the
 * layout throws and leaves every later field unset. unbind reverses everything once and throws if
 * called again.
 */
package cn.aldevia.smarthome_v2_android.ui.scene.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.aldevia.smarthome_v2_android.R;

/**
 * Binds SceneConditionFragment's views and click handlers (written in the form of the generated bindings).
 */
public class SceneConditionFragment_ViewBinding implements Unbinder {
  private SceneConditionFragment target;

  private View viewToolbarLeftItem;

  private View viewToolbarRightItem;

  public SceneConditionFragment_ViewBinding(final SceneConditionFragment target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", cn.aldevia.base.widgets.CustomerToolBar.class);
    // Typed as CommonEmptyView, so a different view class under empty_view fails the cast check.
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", cn.aldevia.base.widgets.CommonEmptyView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", androidx.recyclerview.widget.RecyclerView.class);
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", android.widget.TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_left_item, "method 'onViewClicked'");
    viewToolbarLeftItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_right_item, "method 'onViewClicked'");
    viewToolbarRightItem = view;
    // Both toolbar listeners call the same method, which receives the tapped view to tell them
    // apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SceneConditionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first turns any later unbind into the exception above.
    this.target = null;

    target.mToolbar = null;
    target.emptyView = null;
    target.mRecyclerView = null;
    target.mTvTip = null;

    viewToolbarLeftItem.setOnClickListener(null);
    viewToolbarLeftItem = null;
    viewToolbarRightItem.setOnClickListener(null);
    viewToolbarRightItem = null;
  }
}
