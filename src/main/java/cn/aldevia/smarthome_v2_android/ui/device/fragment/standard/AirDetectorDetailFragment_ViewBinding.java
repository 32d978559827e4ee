/*
 * Binds the fragment's `RecyclerView` from the source view after the base binding has run, and
 * clears it in `unbind` before the base `unbind` runs.
 */
package cn.aldevia.smarthome_v2_android.ui.device.fragment.standard;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.ui.device.BaseDefaultNativeDetailFragment_ViewBinding;

public class AirDetectorDetailFragment_ViewBinding extends BaseDefaultNativeDetailFragment_ViewBinding {
  private AirDetectorDetailFragment target;

  @UiThread
  public AirDetectorDetailFragment_ViewBinding(AirDetectorDetailFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mRvAirDetector = Utils.findRequiredViewAsType(source, R.id.rv_air_detector, "field 'mRvAirDetector'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AirDetectorDetailFragment target = this.target;
    // `target` is cleared on the first `unbind`, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvAirDetector = null;

    super.unbind();
  }
}
