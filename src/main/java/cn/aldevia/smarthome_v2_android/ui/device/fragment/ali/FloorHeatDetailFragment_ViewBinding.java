/*
 * Binds a FloorHeatDetailFragment. The toolbar, empty view, vertical display seek bar and
 * temperature seek bar become fields, and four listener-only views (on, off, temperature up and
 * temperature down) send taps to onViewClicked(View). It uses toolbar_smart_home,
 * layout_empty_view and the sb_floor_temp ids, and it has no temperature label or control Group.
 * unbind nulls the four fields and detaches the four listeners.
 */
package cn.aldevia.smarthome_v2_android.ui.device.fragment.ali;

import android.view.View;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.aldevia.base.widgets.CustomerToolBar;
import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.utils.widgets.VerticalSeekBar;

public class FloorHeatDetailFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which treats a null here as "already cleared".
   */
  private FloorHeatDetailFragment target;

  private View viewIvDeviceOn;

  private View viewIvDeviceOff;

  private View viewIvTempAdd;

  private View viewIvTempReduce;

  public FloorHeatDetailFragment_ViewBinding(final FloorHeatDetailFragment target, View source) {
    this.target = target;

    View view;
    // Each typed lookup throws if the id is missing or the view is not of the requested class.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_smart_home, "field 'mToolbar'", CustomerToolBar.class);
    target.mEmptyView = Utils.findRequiredView(source, R.id.layout_empty_view, "field 'mEmptyView'");
    // The view must be a VerticalSeekBar or a subclass of it, otherwise binding throws.
    target.mSbTempShow = Utils.findRequiredViewAsType(source, R.id.sb_floor_temp_show, "field 'mSbTempShow'", VerticalSeekBar.class);
    target.mSbTem = Utils.findRequiredViewAsType(source, R.id.sb_floor_temp, "field 'mSbTem'", SeekBar.class);
    // These four views get listeners but no fields. All of them share one handler, which must
    // branch on the view it receives.
    view = Utils.findRequiredView(source, R.id.iv_device_on, "method 'onViewClicked'");
    viewIvDeviceOn = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a double tap yields one call.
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
    FloorHeatDetailFragment target = this.target;
    // A second call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the fragment from holding views after they are detached.
    target.mToolbar = null;
    target.mEmptyView = null;
    target.mSbTempShow = null;
    target.mSbTem = null;

    // Removing the listeners releases the anonymous classes that hold the fragment.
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
