/*
 * Binds DataTypeStringFragment's toolbar, explanation label and value input by id, and forwards
 * taps on both toolbar items to onViewClicked with the tapped view. The binding holds the fragment
 * and the two clickable views from construction until unbind. unbind clears all of them, leaving
 * the fragment's three view fields null.
 */
package cn.aldevia.smarthome_v2_android.ui.scene.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.aldevia.smarthome_v2_android.R;

/**
 * Binds DataTypeStringFragment's views and click handlers (written in the form of the generated bindings).
 */
public class DataTypeStringFragment_ViewBinding implements Unbinder {
  private DataTypeStringFragment target;

  private View viewToolbarLeftItem;

  private View viewToolbarRightItem;

  public DataTypeStringFragment_ViewBinding(final DataTypeStringFragment target, View source) {
    this.target = target;

    View view;
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar_smart_home, "field 'mToolBar'", cn.aldevia.base.widgets.CustomerToolBar.class);
    target.mTvExplain = Utils.findRequiredViewAsType(source, R.id.tv_explain, "field 'mTvExplain'", android.widget.TextView.class);
    // The view is cast to EditText, so a different widget under et_value throws
    // IllegalStateException instead of binding.
    target.mEtValue = Utils.findRequiredViewAsType(source, R.id.et_value, "field 'mEtValue'", android.widget.EditText.class);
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
    // Repeat taps that arrive before the debouncing listener re-enables are dropped, not passed to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DataTypeStringFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the rest makes any later unbind fail fast at the check above.
    this.target = null;

    target.mToolBar = null;
    target.mTvExplain = null;
    target.mEtValue = null;

    viewToolbarLeftItem.setOnClickListener(null);
    viewToolbarLeftItem = null;
    viewToolbarRightItem.setOnClickListener(null);
    viewToolbarRightItem = null;
  }
}
