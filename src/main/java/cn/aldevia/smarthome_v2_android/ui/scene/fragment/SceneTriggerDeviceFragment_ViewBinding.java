/*
 * Binds SceneTriggerDeviceFragment's toolbar and recycler view, and both toolbar items send
 * debounced taps to onViewClicked. The binding keeps the fragment and the two item views until
 * unbind. unbind nulls the fragment's fields, removes both listeners and fails on a repeat call.
 */
package cn.aldevia.smarthome_v2_android.ui.scene.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.aldevia.smarthome_v2_android.R;

/**
 * Binds SceneTriggerDeviceFragment's views and click handlers (written in the form of the generated bindings).
 */
public class SceneTriggerDeviceFragment_ViewBinding implements Unbinder {
  private SceneTriggerDeviceFragment target;

  private View viewToolbarLeftItem;

  private View viewToolbarRightItem;

  public SceneTriggerDeviceFragment_ViewBinding(final SceneTriggerDeviceFragment target, View source) {
    this.target = target;

    View view;
    // This uses the toolbar id, not toolbar_smart_home, so a layout with only the latter throws
    // IllegalStateException here.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", cn.aldevia.base.widgets.CustomerToolBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", androidx.recyclerview.widget.RecyclerView.class);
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
    // Debouncing drops repeat taps that land before the listener re-enables, so one quick double
    // tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SceneTriggerDeviceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target here is what makes a second unbind hit the check above.
    this.target = null;

    target.mToolbar = null;
    target.mRecyclerView = null;

    viewToolbarLeftItem.setOnClickListener(null);
    viewToolbarLeftItem = null;
    viewToolbarRightItem.setOnClickListener(null);
    viewToolbarRightItem = null;
  }
}
