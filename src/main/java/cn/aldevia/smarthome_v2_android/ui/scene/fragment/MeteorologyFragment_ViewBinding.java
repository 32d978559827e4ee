/*
 * Wires MeteorologyFragment to its layout. The toolbar, city label and status label are stored in
 * the fragment, and four views forward taps to onViewClicked: both toolbar items, the status label
 * and the city label. The two labels are held twice, as fragment fields and as binding fields, so
 * unbind can null the first and strip listeners from the second. A second unbind throws
 * IllegalStateException.
 */
package cn.aldevia.smarthome_v2_android.ui.scene.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.aldevia.smarthome_v2_android.R;

/**
 * Binds MeteorologyFragment's views and click handlers (written in the form of the generated bindings).
 */
public class MeteorologyFragment_ViewBinding implements Unbinder {
  private MeteorologyFragment target;

  private View viewToolbarLeftItem;

  private View viewToolbarRightItem;

  /**
   * This is the same view as target.mTvStatus. It is kept here because unbind nulls that field
   * before removing listeners.
   */
  private View viewTvStatus;

  private View viewTvCity;

  public MeteorologyFragment_ViewBinding(final MeteorologyFragment target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", cn.aldevia.base.widgets.CustomerToolBar.class);
    target.mTvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'mTvCity'", android.widget.TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", android.widget.TextView.class);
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
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The repeated lookup of tv_status finds the view already held in mTvStatus. Only the error
    // text differs, naming the click method instead of the field.
    view = Utils.findRequiredView(source, R.id.tv_status, "method 'onViewClicked'");
    viewTvStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_city, "method 'onViewClicked'");
    viewTvCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MeteorologyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvCity = null;
    target.mTvStatus = null;

    viewToolbarLeftItem.setOnClickListener(null);
    viewToolbarLeftItem = null;
    viewToolbarRightItem.setOnClickListener(null);
    viewToolbarRightItem = null;
    // Without this, the listener, which captures target, would keep the fragment reachable from
    // the status label.
    viewTvStatus.setOnClickListener(null);
    viewTvStatus = null;
    viewTvCity.setOnClickListener(null);
    viewTvCity = null;
  }
}
