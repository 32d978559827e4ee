/*
 * Binds the new-device list screen. The toolbar, empty view, tip text and recycler view go into
 * the fragment's fields, and the toolbar's left and right items both call onViewClicked. unbind
 * nulls those four fields, then clears both listeners, and throws if the bindings were already
 * cleared.
 */
package cn.aldevia.smarthome_v2_android.ui.device.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.aldevia.base.widgets.CommonEmptyView;
import cn.aldevia.base.widgets.CustomerToolBar;
import cn.aldevia.smarthome_v2_android.R;

public class AddDeviceNewFragment_ViewBinding implements Unbinder {
  private AddDeviceNewFragment target;

  private View viewToolbarLeftItem;

  private View viewToolbarRightItem;

  public AddDeviceNewFragment_ViewBinding(final AddDeviceNewFragment target, View source) {
    this.target = target;

    View view;
    // The ids used here are toolbar, tv_tip and rv_list. The AddDeviceNewNewFragment binding uses
    // tv_tips and recycler_view for fields of the same names, so each binding needs a layout that
    // holds its own ids.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", CustomerToolBar.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", CommonEmptyView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_left_item, "method 'onViewClicked'");
    viewToolbarLeftItem = view;
    // The debouncing listener ignores further clicks on any debounced view until the current click
    // has been handled and the re-enable step has run on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_right_item, "method 'onViewClicked'");
    viewToolbarRightItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddDeviceNewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.emptyView = null;
    target.tvTip = null;
    target.mRecyclerView = null;

    viewToolbarLeftItem.setOnClickListener(null);
    viewToolbarLeftItem = null;
    viewToolbarRightItem.setOnClickListener(null);
    viewToolbarRightItem = null;
  }
}
