/*
 * Connects DataTypeIntFragment's annotated fields and click handler to the views of its layout.
 * The constructor looks up each required view by id, assigns it to the matching fragment field and
 * sends clicks on the operator label and both toolbar items to onViewClicked. unbind clears those
 * fields and listeners and may run only once; a second call throws IllegalStateException.
 */
package cn.aldevia.smarthome_v2_android.ui.scene.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.aldevia.base.widgets.CustomerToolBar;
import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.utils.widgets.CustomSeekBar;

public class DataTypeIntFragment_ViewBinding implements Unbinder {
  private DataTypeIntFragment target;

  /**
   * The clickable views are kept so unbind can detach their listeners.
   */
  private View conditionView;

  private View toolbarLeftItemView;

  private View toolbarRightItemView;

  @UiThread
  public DataTypeIntFragment_ViewBinding(final DataTypeIntFragment target, View source) {
    this.target = target;

    View view;
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar_smart_home, "field 'mToolBar'", CustomerToolBar.class);
    target.mTvTipFirst = Utils.findRequiredViewAsType(source, R.id.tv_tip_first, "field 'mTvTipFirst'", TextView.class);
    target.mTvTipSecond = Utils.findRequiredViewAsType(source, R.id.tv_tip_second, "field 'mTvTipSecond'", TextView.class);
    // The operator label is both a field and a click target, so it is looked up once, cast for the
    // field and then given a listener.
    view = Utils.findRequiredView(source, R.id.tv_condition, "field 'mTvCondition' and method 'onViewClicked'");
    target.mTvCondition = Utils.castView(view, R.id.tv_condition, "field 'mTvCondition'", TextView.class);
    conditionView = view;
    // Clicks go to onViewClicked, which tells the three views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSbValue = Utils.findRequiredViewAsType(source, R.id.sb_value, "field 'mSbValue'", CustomSeekBar.class);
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
  @CallSuper
  public void unbind() {
    DataTypeIntFragment target = this.target;
    // The target is cleared first, so a repeated unbind fails here instead of touching fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mTvTipFirst = null;
    target.mTvTipSecond = null;
    target.mTvCondition = null;
    target.mSbValue = null;
    target.mTvExplain = null;

    // Listeners are removed so the views no longer reference the fragment after unbinding.
    conditionView.setOnClickListener(null);
    conditionView = null;
    toolbarLeftItemView.setOnClickListener(null);
    toolbarLeftItemView = null;
    toolbarRightItemView.setOnClickListener(null);
    toolbarRightItemView = null;
  }
}
