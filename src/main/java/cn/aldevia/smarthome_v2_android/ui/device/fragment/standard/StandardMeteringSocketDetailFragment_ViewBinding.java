/*
 * Binds a StandardMeteringSocketDetailFragment's status list and image on top of the base
 * detail-fragment binding, and routes taps on the on and off images to onViewClick. The base
 * constructor runs before these lookups, and the base unbind runs after this class clears its own
 * state.
 */
package cn.aldevia.smarthome_v2_android.ui.device.fragment.standard;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.ui.device.BaseDefaultNativeDetailFragment_ViewBinding;

public class StandardMeteringSocketDetailFragment_ViewBinding extends BaseDefaultNativeDetailFragment_ViewBinding {
  /**
   * Typed as the concrete fragment so its own fields can be written; nulled on unbind.
   */
  private StandardMeteringSocketDetailFragment target;

  private View viewIvDeviceOn;

  private View viewIvDeviceOff;

  public StandardMeteringSocketDetailFragment_ViewBinding(final StandardMeteringSocketDetailFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Required typed lookup: throws if the id is missing or the view is not a RecyclerView.
    target.rvStatus = Utils.findRequiredViewAsType(source, R.id.rv_status, "field 'rvStatus'", RecyclerView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_device_on, "method 'onViewClick'");
    viewIvDeviceOn = view;
    // Both images share onViewClick and the tapped view is passed along; debouncing drops a tap
    // that comes before clicks are re-enabled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_device_off, "method 'onViewClick'");
    viewIvDeviceOff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StandardMeteringSocketDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvStatus = null;
    target.ivImage = null;

    viewIvDeviceOn.setOnClickListener(null);
    viewIvDeviceOn = null;
    viewIvDeviceOff.setOnClickListener(null);
    viewIvDeviceOff = null;

    super.unbind();
  }
}
