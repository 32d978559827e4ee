/*
 * Attaches an AliAirConditionDetailFragment to its layout. The constructor fills the fragment's
 * view fields: toolbar, temperature seek bar and label, control areas, mode and wind icons, and
 * control list. It also hooks seven clickable views to the single onViewClicked(View): temperature
 * down and up, on, off, mode, wind speed and close. Views that only need a listener get no
 * fragment field and are kept here instead. unbind marks the binding cleared, nulls the eleven
 * fields and detaches the seven listeners.
 */
package cn.aldevia.smarthome_v2_android.ui.device.fragment.ali;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.aldevia.base.widgets.CustomerToolBar;
import cn.aldevia.smarthome_v2_android.R;

public class AliAirConditionDetailFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses that value to reject a repeated call.
   */
  private AliAirConditionDetailFragment target;

  /**
   * Each of these references exists so unbind can remove a listener. Only the temperature-down
   * view is also stored in the fragment.
   */
  private View viewIvTempReduce;

  private View viewIvTempAdd;

  private View viewIvDeviceOn;

  private View viewIvDeviceOff;

  private View viewTvMode;

  private View viewTvWindSpeed;

  private View viewIvClose;

  public AliAirConditionDetailFragment_ViewBinding(final AliAirConditionDetailFragment target, View source) {
    this.target = target;

    View view;
    // The string passed to each lookup names the field in the exception thrown when the id is
    // missing or the view is another class.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolbar'", CustomerToolBar.class);
    target.mSbTemp = Utils.findRequiredViewAsType(source, R.id.sb_temp, "field 'mSbTemp'", SeekBar.class);
    target.mTvTemp = Utils.findRequiredViewAsType(source, R.id.tv_temp, "field 'mTvTemp'", TextView.class);
    target.mControlPart = Utils.findRequiredViewAsType(source, R.id.cl_control_part, "field 'mControlPart'", ConstraintLayout.class);
    // Fetched without a type check, so the empty view may be of any View class in the layout.
    target.mEmptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'");
    target.mIvWindIcon = Utils.findRequiredViewAsType(source, R.id.iv_wind_icon, "field 'mIvWindIcon'", ImageView.class);
    target.mIvModeIcon = Utils.findRequiredViewAsType(source, R.id.iv_mode_icon, "field 'mIvModeIcon'", ImageView.class);
    // Temperature-down is the only clickable view that also becomes a field. It is fetched as a
    // plain View and then checked by castView.
    view = Utils.findRequiredView(source, R.id.iv_temp_reduce, "field 'mIvTempReduce' and method 'onViewClicked'");
    target.mIvTempReduce = Utils.castView(view, R.id.iv_temp_reduce, "field 'mIvTempReduce'", ImageView.class);
    viewIvTempReduce = view;
    // The debouncing listener drops a click arriving before the previous one has been handled. The
    // tapped view is passed on so the handler can tell the seven sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mControlPanel = Utils.findRequiredViewAsType(source, R.id.control_panel, "field 'mControlPanel'", FrameLayout.class);
    target.mTvControl = Utils.findRequiredViewAsType(source, R.id.tv_control, "field 'mTvControl'", TextView.class);
    target.mRvControl = Utils.findRequiredViewAsType(source, R.id.rv_control, "field 'mRvControl'", RecyclerView.class);
    // Temperature-up gets a listener only, unlike temperature-down above.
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
    // The close view shares the same handler as the other six, so the fragment must branch on the
    // view it receives.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AliAirConditionDetailFragment target = this.target;
    // A second unbind throws here, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding views after they are detached.
    target.mToolbar = null;
    target.mSbTemp = null;
    target.mTvTemp = null;
    target.mControlPart = null;
    target.mEmptyView = null;
    target.mIvWindIcon = null;
    target.mIvModeIcon = null;
    target.mIvTempReduce = null;
    target.mControlPanel = null;
    target.mTvControl = null;
    target.mRvControl = null;

    // Removing the listeners releases the anonymous classes that capture the fragment, so the
    // views no longer keep it reachable.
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
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
  }
}
