/*
 * Binds an AliCenterAirConditionDetailFragment on top of the base native detail binding. The
 * superclass constructor runs first on the same fragment and source view. This class then fills
 * the temperature, state-container and icon fields and attaches six click listeners to
 * onViewClicked(View): temperature down and up, on, off, mode and wind speed. unbind clears this
 * class's part first and then delegates to the superclass, so one call releases both parts.
 */
package cn.aldevia.smarthome_v2_android.ui.device.fragment.ali;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.ui.device.BaseDefaultNativeDetailFragment_ViewBinding;

public class AliCenterAirConditionDetailFragment_ViewBinding extends BaseDefaultNativeDetailFragment_ViewBinding {
  /**
   * This class has its own reference to the fragment, separate from the superclass's. This unbind
   * nulls this one, and super.unbind() then performs its own check.
   */
  private AliCenterAirConditionDetailFragment target;

  private View viewIvTempReduce;

  private View viewIvTempAdd;

  private View viewIvDeviceOn;

  private View viewIvDeviceOff;

  private View viewTvMode;

  private View viewTvWindSpeed;

  public AliCenterAirConditionDetailFragment_ViewBinding(final AliCenterAirConditionDetailFragment target, View source) {
    // Binds the base fields before the ones below. If a view is missing, the error from the
    // superclass comes first.
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is another class, so an incomplete
    // layout fails while binding.
    target.mSbTemp = Utils.findRequiredViewAsType(source, R.id.sb_temp, "field 'mSbTemp'", SeekBar.class);
    target.mTvTemp = Utils.findRequiredViewAsType(source, R.id.tv_temp, "field 'mTvTemp'", TextView.class);
    // Fetched untyped, so the state container may be any View class.
    target.mVStateContainer = Utils.findRequiredView(source, R.id.view_state_container, "field 'mVStateContainer'");
    target.mIvWindIcon = Utils.findRequiredViewAsType(source, R.id.iv_wind_icon, "field 'mIvWindIcon'", ImageView.class);
    target.mIvModeIcon = Utils.findRequiredViewAsType(source, R.id.iv_mode_icon, "field 'mIvModeIcon'", ImageView.class);
    // Temperature-down needs both a field and a listener. It is fetched as a plain View and then
    // type-checked by castView.
    view = Utils.findRequiredView(source, R.id.iv_temp_reduce, "field 'mIvTempReduce' and method 'onViewClicked'");
    target.mIvTempReduce = Utils.castView(view, R.id.iv_temp_reduce, "field 'mIvTempReduce'", ImageView.class);
    viewIvTempReduce = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled.
    // Each of the six handlers receives the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Temperature-up is listener-only. Its reference is kept solely so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.iv_temp_add, "method 'onViewClicked'");
    viewIvTempAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_device_on, "method 'onViewClicked'");
    viewIvDeviceOn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_device_off, "method 'onViewClicked'");
    viewIvDeviceOff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mode, "method 'onViewClicked'");
    viewTvMode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wind_speed, "method 'onViewClicked'");
    viewTvWindSpeed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AliCenterAirConditionDetailFragment target = this.target;
    // A repeated call throws before it reaches super.unbind(), so the base part is not cleared a
    // second time through this path.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSbTemp = null;
    target.mTvTemp = null;
    target.mVStateContainer = null;
    target.mIvWindIcon = null;
    target.mIvModeIcon = null;
    target.mIvTempReduce = null;

    // Detaching the listeners releases the anonymous classes that capture the fragment.
    viewIvTempReduce.setOnClickListener(null);
    viewIvTempReduce = null;
    viewIvTempAdd.setOnClickListener(null);
    viewIvTempAdd = null;
    viewIvDeviceOn.setOnClickListener(null);
    viewIvDeviceOn = null;
    viewIvDeviceOff.setOnClickListener(null);
    viewIvDeviceOff = null;
    viewTvMode.setOnClickListener(null);
    viewTvMode = null;
    viewTvWindSpeed.setOnClickListener(null);
    viewTvWindSpeed = null;

    // Runs last, after this class's own fields and listeners are cleared. Without it, the base
    // fields and listeners would stay set.
    super.unbind();
  }
}
