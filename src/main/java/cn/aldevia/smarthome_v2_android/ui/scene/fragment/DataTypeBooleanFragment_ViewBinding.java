/*
 * Binds DataTypeBooleanFragment's fields to views in its inflated layout. Clicks on both option
 * rows and both toolbar items go through debouncing listeners to the fragment's onViewClicked,
 * which tells them apart by id. The four clickable views are kept here so unbind can detach their
 * listeners. unbind then nulls the fragment's fields, and it may run only once.
 */
package cn.aldevia.smarthome_v2_android.ui.scene.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.aldevia.base.widgets.CustomerToolBar;
import cn.aldevia.smarthome_v2_android.R;

public class DataTypeBooleanFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, and a null value marks the bindings as already cleared.
   */
  private DataTypeBooleanFragment target;

  private View viewTvFirst;

  private View viewTvSecond;

  /**
   * The toolbar items have no fragment field, so these references are the only way to reach them
   * at unbind.
   */
  private View viewToolbarLeftItem;

  private View viewToolbarRightItem;

  public DataTypeBooleanFragment_ViewBinding(final DataTypeBooleanFragment target, View source) {
    this.target = target;

    View view;
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar_smart_home, "field 'mToolBar'", CustomerToolBar.class);
    // Each row label is found once and used both as the fragment field and as the click target.
    view = Utils.findRequiredView(source, R.id.tv_first, "field 'mTvFirst' and method 'onViewClicked'");
    target.mTvFirst = Utils.castView(view, R.id.tv_first, "field 'mTvFirst'", TextView.class);
    viewTvFirst = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_second, "field 'mTvSecond' and method 'onViewClicked'");
    target.mTvSecond = Utils.castView(view, R.id.tv_second, "field 'mTvSecond'", TextView.class);
    viewTvSecond = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCbFirst = Utils.findRequiredViewAsType(source, R.id.cb_first, "field 'mCbFirst'", CheckBox.class);
    target.mCbSecond = Utils.findRequiredViewAsType(source, R.id.cb_second, "field 'mCbSecond'", CheckBox.class);
    target.mTvExplain = Utils.findRequiredViewAsType(source, R.id.tv_explain, "field 'mTvExplain'", TextView.class);
    // The divider is bound as a plain View with no type cast, since the fragment only toggles its
    // visibility.
    target.mVDivider = Utils.findRequiredView(source, R.id.view, "field 'mVDivider'");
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
  }

  @Override
  public void unbind() {
    DataTypeBooleanFragment target = this.target;
    // A repeated unbind throws here instead of dereferencing listener views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mTvFirst = null;
    target.mTvSecond = null;
    target.mCbFirst = null;
    target.mCbSecond = null;
    target.mTvExplain = null;
    target.mVDivider = null;

    // Listeners are detached through the saved references, because the fragment's fields are
    // already null at this point.
    viewTvFirst.setOnClickListener(null);
    viewTvFirst = null;
    viewTvSecond.setOnClickListener(null);
    viewTvSecond = null;
    viewToolbarLeftItem.setOnClickListener(null);
    viewToolbarLeftItem = null;
    viewToolbarRightItem.setOnClickListener(null);
    viewToolbarRightItem = null;
  }
}
