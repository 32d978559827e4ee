/*
 * Connects EnvironmentFragment to its layout. The toolbar, a TempHumSensorView and two city labels
 * go into fragment fields. Three views call onViewClicked when tapped: the two toolbar items and
 * the city label. mTvCity and viewTvCity refer to the same view; the first is for the fragment,
 * the second lets unbind remove the listener. unbind nulls the four fields and removes the three
 * listeners, and it throws if repeated.
 */
package cn.aldevia.smarthome_v2_android.ui.scene.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.aldevia.smarthome_v2_android.R;

/**
 * Binds EnvironmentFragment's views and click handlers (written in the form of the generated bindings).
 */
public class EnvironmentFragment_ViewBinding implements Unbinder {
  private EnvironmentFragment target;

  private View viewToolbarLeftItem;

  private View viewToolbarRightItem;

  /**
   * This is the same view as target.mTvCity, which unbind nulls separately before clearing this
   * listener.
   */
  private View viewTvCity;

  public EnvironmentFragment_ViewBinding(final EnvironmentFragment target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_smart_home, "field 'mToolbar'", cn.aldevia.base.widgets.CustomerToolBar.class);
    target.mTempHum = Utils.findRequiredViewAsType(source, R.id.temperature, "field 'mTempHum'", cn.aldevia.smarthome_v2_android.utils.widgets.TempHumSensorView.class);
    target.mTvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'mTvCity'", android.widget.TextView.class);
    // tv_select_city is bound as a field only and gets no click listener here.
    target.mTvSelectCity = Utils.findRequiredViewAsType(source, R.id.tv_select_city, "field 'mTvSelectCity'", android.widget.TextView.class);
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
    // This is registered after the toolbar items. An absent tv_city would already have thrown at
    // the field lookup above.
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
    EnvironmentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTempHum = null;
    target.mTvCity = null;
    target.mTvSelectCity = null;

    viewToolbarLeftItem.setOnClickListener(null);
    viewToolbarLeftItem = null;
    viewToolbarRightItem.setOnClickListener(null);
    viewToolbarRightItem = null;
    viewTvCity.setOnClickListener(null);
    viewTvCity = null;
  }
}
