/*
 * Connects DataTypeFloatFragment's annotated fields to views in the inflated layout. It also sends
 * clicks on the condition text and on both toolbar items to the fragment's onViewClicked, through
 * listeners that ignore rapid repeat taps. The constructor looks each view up by id, and a missing
 * view or one of the wrong type fails the lookup. It keeps the three clickable views so unbind can
 * detach their listeners. unbind may run only once: it clears the fragment's view fields and
 * listeners, and a second call throws IllegalStateException.
 */
package cn.aldevia.smarthome_v2_android.ui.scene.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.aldevia.base.widgets.CustomerToolBar;
import cn.aldevia.smarthome_v2_android.R;

public class DataTypeFloatFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private DataTypeFloatFragment target;

  public DataTypeFloatFragment_ViewBinding(final DataTypeFloatFragment target, View source) {
    this.target = target;

    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar_smart_home, "field 'mToolBar'", CustomerToolBar.class);
    target.mTvTipFirst = Utils.findRequiredViewAsType(source, R.id.tv_tip_first, "field 'mTvTipFirst'", TextView.class);
    // One lookup serves both the mTvCondition field and its click listener; the message names both
    // for error reporting.
    View view = Utils.findRequiredView(source, R.id.tv_condition, "field 'mTvCondition' and method 'onViewClicked'");
    target.mTvCondition = Utils.castView(view, R.id.tv_condition, "field 'mTvCondition'", TextView.class);
    tvConditionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtValue = Utils.findRequiredViewAsType(source, R.id.et_value, "field 'mEtValue'", EditText.class);
    target.mTvExplain = Utils.findRequiredViewAsType(source, R.id.tv_explain, "field 'mTvExplain'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_left_item, "method 'onViewClicked'");
    toolbarLeftItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_right_item, "method 'onViewClicked'");
    toolbarRightItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DataTypeFloatFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mTvTipFirst = null;
    target.mTvCondition = null;
    target.mEtValue = null;
    target.mTvExplain = null;

    tvConditionView.setOnClickListener(null);
    tvConditionView = null;
    toolbarLeftItemView.setOnClickListener(null);
    toolbarLeftItemView = null;
    toolbarRightItemView.setOnClickListener(null);
    toolbarRightItemView = null;
  }

  /**
   * Kept only so unbind can remove the listeners it set.
   */
  private View tvConditionView;
  private View toolbarLeftItemView;
  private View toolbarRightItemView;
}
