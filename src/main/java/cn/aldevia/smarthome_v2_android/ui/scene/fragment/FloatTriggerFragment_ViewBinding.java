/*
 * Connects FloatTriggerFragment's annotated fields and click handler to views under a given root.
 * The constructor looks up each required view by id and casts it to the field's type. It also
 * attaches debouncing click listeners to the condition label and both toolbar items, and all three
 * forward to onViewClicked. The three clickable views are kept so unbind can detach their
 * listeners; unbind clears the fragment's fields and may be called only once.
 */
package cn.aldevia.smarthome_v2_android.ui.scene.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.aldevia.base.widgets.CustomerToolBar;
import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.utils.widgets.DishScaleView;

public class FloatTriggerFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private FloatTriggerFragment target;

  private View tvConditionView;

  private View toolbarLeftItemView;

  private View toolbarRightItemView;

  public FloatTriggerFragment_ViewBinding(final FloatTriggerFragment target, View source) {
    this.target = target;

    // Reused for each view that takes a click listener, whether or not it also fills a field.
    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_smart_home, "field 'mToolbar'", CustomerToolBar.class);
    target.mTvTipFirst = Utils.findRequiredViewAsType(source, R.id.tv_tip_first, "field 'mTvTipFirst'", TextView.class);
    // The condition label is looked up once and serves as both a field and a click source; a
    // missing id raises an error naming both.
    view = Utils.findRequiredView(source, R.id.tv_condition, "field 'mTvCondition' and method 'onViewClicked'");
    target.mTvCondition = Utils.castView(view, R.id.tv_condition, "field 'mTvCondition'", TextView.class);
    tvConditionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mDishScaleView = Utils.findRequiredViewAsType(source, R.id.dish_scale_view, "field 'mDishScaleView'", DishScaleView.class);
    target.mTvExplain = Utils.findRequiredViewAsType(source, R.id.tv_explain, "field 'mTvExplain'", TextView.class);
    // The toolbar items have no fields and are looked up only to receive clicks.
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
    FloatTriggerFragment target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvTipFirst = null;
    target.mTvCondition = null;
    target.mDishScaleView = null;
    target.mTvExplain = null;

    tvConditionView.setOnClickListener(null);
    tvConditionView = null;
    toolbarLeftItemView.setOnClickListener(null);
    toolbarLeftItemView = null;
    toolbarRightItemView.setOnClickListener(null);
    toolbarRightItemView = null;
  }
}
