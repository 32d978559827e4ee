/*
 * Finds HomeManageActivity's toolbar and house list, and wires the manage button and the toolbar's
 * right item to one onViewClicked handler, which must branch on the clicked view's id. unbind
 * mirrors the constructor: it nulls the two view fields, then detaches both click listeners.
 * Because it clears target first, a second call fails fast.
 */
package cn.aldevia.smarthome_v2_android.ui.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.aldevia.smarthome_v2_android.R;

/**
 * Binds HomeManageActivity's views and click handlers (written in the form of the generated bindings).
 */
public class HomeManageActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null value means this binding is already spent.
   */
  private HomeManageActivity target;

  private View viewBtnHomeManage;

  private View viewToolbarRightItem;

  public HomeManageActivity_ViewBinding(final HomeManageActivity target, View source) {
    this.target = target;

    View view;
    target.mTopToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_management, "field 'mTopToolbar'", cn.aldevia.base.widgets.CustomerToolBar.class);
    target.mRvHouse = Utils.findRequiredViewAsType(source, R.id.rv_house, "field 'mRvHouse'", androidx.recyclerview.widget.RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_home_manage, "method 'onViewClicked'");
    viewBtnHomeManage = view;
    // A debouncing listener drops clicks that arrive before it re-enables on the next frame, so a
    // fast double tap reaches onViewClicked once.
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
    HomeManageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopToolbar = null;
    target.mRvHouse = null;

    viewBtnHomeManage.setOnClickListener(null);
    viewBtnHomeManage = null;
    viewToolbarRightItem.setOnClickListener(null);
    viewToolbarRightItem = null;
  }
}
