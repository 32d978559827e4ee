/*
 * Binds the fan fragment's toolbar, empty view, blade, temperature texts and speed list, and wires
 * both power image views to onViewClick. unbind nulls the fields and detaches the listeners. The
 * power views are held only in this class's fields, not on the fragment.
 */
package cn.aldevia.smarthome_v2_android.ui.device.fragment.standard;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.aldevia.base.widgets.CustomerToolBar;
import cn.aldevia.smarthome_v2_android.R;

public class FanDetailFragment_ViewBinding implements Unbinder {
  private FanDetailFragment target;

  private View onView;
  private View offView;

  public FanDetailFragment_ViewBinding(final FanDetailFragment target, View source) {
    this.target = target;

    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar_smart_home, "field 'mToolBar'", CustomerToolBar.class);
    // Fetched as a plain View, matching the type of the fragment's field.
    target.mEmptyView = Utils.findRequiredView(source, R.id.layout_empty_view, "field 'mEmptyView'");
    target.mIvFanBlade = Utils.findRequiredViewAsType(source, R.id.iv_fan_blade, "field 'mIvFanBlade'", ImageView.class);
    target.mTvTemp = Utils.findRequiredViewAsType(source, R.id.tv_temp, "field 'mTvTemp'", TextView.class);
    target.mTvTempUnit = Utils.findRequiredViewAsType(source, R.id.tv_temp_unit, "field 'mTvTempUnit'", TextView.class);
    target.mRvController = Utils.findRequiredViewAsType(source, R.id.rv_fan_controller, "field 'mRvController'", RecyclerView.class);
    View view;
    // Bound only for clicks; a missing view makes binding fail immediately.
    view = Utils.findRequiredView(source, R.id.iv_fan_changed_on, "method 'onViewClick'");
    onView = view;
    // The debounced listener drops rapid repeat taps, so one tap sends one power command.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_fan_changed_off, "method 'onViewClick'");
    offView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FanDetailFragment target = this.target;
    // A second unbind call throws, because the target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mEmptyView = null;
    target.mIvFanBlade = null;
    target.mTvTemp = null;
    target.mTvTempUnit = null;
    target.mRvController = null;

    onView.setOnClickListener(null);
    onView = null;
    offView.setOnClickListener(null);
    offView = null;
  }
}
