/*
 * Binds GatewayDetailFragment's views. The constructor looks up four views by id, assigns them to
 * the fragment's fields, and attaches debouncing click listeners to the two action views; both
 * listeners route to onViewClicked. unbind reverses every step: it clears the fields, detaches the
 * listeners, then lets the base binding unbind.
 */
package cn.aldevia.smarthome_v2_android.ui.device.fragment.zensun;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.ui.device.BaseDefaultNativeDetailFragment_ViewBinding;

public class GatewayDetailFragment_ViewBinding extends BaseDefaultNativeDetailFragment_ViewBinding {
  /**
   * Non-null while bound; unbind sets it to null to detect a second call.
   */
  private GatewayDetailFragment target;

  /**
   * These references are kept so unbind can remove the click listeners after the fragment's fields
   * are cleared.
   */
  private View viewEnterWifiConfig;

  private View viewRecaptureChildDevice;

  public GatewayDetailFragment_ViewBinding(final GatewayDetailFragment target, View source) {
    // The base binding runs first, so base-class views are bound before this class's views.
    super(target, source);

    this.target = target;

    View view;
    // The required lookups fail with an error naming the field if the layout lacks the view.
    target.mIvImage = Utils.findRequiredViewAsType(source, R.id.iv_device_img, "field 'mIvImage'", ImageView.class);
    target.mTvState = Utils.findRequiredViewAsType(source, R.id.tv_device_state, "field 'mTvState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_device_enter_wifi_config, "field 'mTvEnterWifiConfig' and method 'onViewClicked'");
    target.mTvEnterWifiConfig = Utils.castView(view, R.id.tv_device_enter_wifi_config, "field 'mTvEnterWifiConfig'", TextView.class);
    viewEnterWifiConfig = view;
    // DebouncingOnClickListener drops rapid repeated clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recapture_child_device, "field 'mTvRecaptureChildDevice' and method 'onViewClicked'");
    target.mTvRecaptureChildDevice = Utils.castView(view, R.id.tv_recapture_child_device, "field 'mTvRecaptureChildDevice'", TextView.class);
    viewRecaptureChildDevice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    GatewayDetailFragment target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvImage = null;
    target.mTvState = null;
    target.mTvEnterWifiConfig = null;
    target.mTvRecaptureChildDevice = null;

    // Listeners are removed so the views no longer hold a reference back to the fragment.
    viewEnterWifiConfig.setOnClickListener(null);
    viewEnterWifiConfig = null;
    viewRecaptureChildDevice.setOnClickListener(null);
    viewRecaptureChildDevice = null;

    // The base binding is released last, the reverse of the order used in the constructor.
    super.unbind();
  }
}
