/*
 * Binds a FloorHeatDetailFragment after the base detail-fragment binding: it fills a SeekBar, a
 * heat-temperature text, a VerticalSeekBar and a control-bar view, and routes the on, off, add and
 * reduce images to one onViewClicked. None of the four tappable views is stored on the fragment,
 * so their references live only in this class for unbind, which clears them before calling the
 * base unbind.
 */
package cn.aldevia.smarthome_v2_android.ui.device.fragment.zensun;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.ui.device.BaseDefaultNativeDetailFragment_ViewBinding;
import cn.aldevia.smarthome_v2_android.utils.widgets.VerticalSeekBar;

public class FloorHeatDetailFragment_ViewBinding extends BaseDefaultNativeDetailFragment_ViewBinding {
  /**
   * Cleared in unbind; its null value marks the binding as released.
   */
  private FloorHeatDetailFragment target;

  private View viewIvDeviceOn;

  private View viewIvDeviceOff;

  private View viewIvTempAdd;

  private View viewIvTempReduce;

  public FloorHeatDetailFragment_ViewBinding(final FloorHeatDetailFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Two seek bars are bound from different ids: sb_temp as a plain SeekBar and sb_temp_show as
    // the VerticalSeekBar widget; a wrong class under either id throws during binding.
    target.mSbTem = Utils.findRequiredViewAsType(source, R.id.sb_temp, "field 'mSbTem'", SeekBar.class);
    target.mTvHeatTemp = Utils.findRequiredViewAsType(source, R.id.tv_heat_temp, "field 'mTvHeatTemp'", TextView.class);
    target.mSbTempShow = Utils.findRequiredViewAsType(source, R.id.sb_temp_show, "field 'mSbTempShow'", VerticalSeekBar.class);
    // Untyped lookup, so any View subclass satisfies it.
    target.mVControlBar = Utils.findRequiredView(source, R.id.v_control_bar, "field 'mVControlBar'");
    view = Utils.findRequiredView(source, R.id.iv_device_on, "method 'onViewClicked'");
    viewIvDeviceOn = view;
    // All four listeners forward the tapped view to onViewClicked and are debounced against rapid
    // repeated taps.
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
    // Checked before any clearing, so a second call fails without side effects.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSbTem = null;
    target.mTvHeatTemp = null;
    target.mSbTempShow = null;
    target.mVControlBar = null;

    viewIvDeviceOn.setOnClickListener(null);
    viewIvDeviceOn = null;
    viewIvDeviceOff.setOnClickListener(null);
    viewIvDeviceOff = null;
    viewIvTempAdd.setOnClickListener(null);
    viewIvTempAdd = null;
    viewIvTempReduce.setOnClickListener(null);
    viewIvTempReduce = null;

    super.unbind();
  }
}
