/*
 * Binds an AliFloorHeatDetailFragment. The temperature label, the seek bar, the vertical display
 * seek bar, the empty view, the toolbar and a constraint Group for the controls become fields. The
 * on, off, temperature-up and temperature-down views are listener-only and send taps to
 * onViewClicked(View), which receives the tapped view. unbind nulls the six fields and detaches
 * the four listeners, and it throws if the binding was already cleared.
 */
package cn.aldevia.smarthome_v2_android.ui.device.fragment.ali;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.aldevia.base.widgets.CustomerToolBar;
import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.utils.widgets.VerticalSeekBar;

public class AliFloorHeatDetailFragment_ViewBinding implements Unbinder {
  private AliFloorHeatDetailFragment target;

  /**
   * These four references exist only so unbind can detach the listeners. The fragment has no
   * fields for these views.
   */
  private View viewIvDeviceOn;

  private View viewIvDeviceOff;

  private View viewIvTempAdd;

  private View viewIvTempReduce;

  public AliFloorHeatDetailFragment_ViewBinding(final AliFloorHeatDetailFragment target, View source) {
    this.target = target;

    View view;
    target.mTvHeatTemp = Utils.findRequiredViewAsType(source, R.id.tv_heat_temp, "field 'mTvHeatTemp'", TextView.class);
    // Each typed lookup throws if the id is missing or the view is not of the requested class.
    target.mSbTem = Utils.findRequiredViewAsType(source, R.id.sb_tem, "field 'mSbTem'", SeekBar.class);
    // The view must be a VerticalSeekBar or a subclass of it. A plain SeekBar at this id makes
    // binding throw.
    target.mSbTempShow = Utils.findRequiredViewAsType(source, R.id.sb_temp_show, "field 'mSbTempShow'", VerticalSeekBar.class);
    // Fetched untyped, so the empty view may be any View class.
    target.mEmptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'");
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", CustomerToolBar.class);
    // A ConstraintLayout Group, whose visibility setting applies to every view it references. The
    // fragment can use it to show or hide the controls together.
    target.mGpControl = Utils.findRequiredViewAsType(source, R.id.gp_control, "field 'mGpControl'", Group.class);
    // The on, off and temperature views are fetched only to attach listeners. All four share one
    // handler, which must branch on the view it receives.
    view = Utils.findRequiredView(source, R.id.iv_device_on, "method 'onViewClicked'");
    viewIvDeviceOn = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled.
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
    view = Utils.findRequiredView(source, R.id.iv_temp_add, "method 'onViewClicked'");
    viewIvTempAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_temp_reduce, "method 'onViewClicked'");
    viewIvTempReduce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AliFloorHeatDetailFragment target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvHeatTemp = null;
    target.mSbTem = null;
    target.mSbTempShow = null;
    target.mEmptyView = null;
    target.mToolbar = null;
    target.mGpControl = null;

    // Detaching the listeners releases the anonymous classes that capture the fragment.
    viewIvDeviceOn.setOnClickListener(null);
    viewIvDeviceOn = null;
    viewIvDeviceOff.setOnClickListener(null);
    viewIvDeviceOff = null;
    viewIvTempAdd.setOnClickListener(null);
    viewIvTempAdd = null;
    viewIvTempReduce.setOnClickListener(null);
    viewIvTempReduce = null;
  }
}
