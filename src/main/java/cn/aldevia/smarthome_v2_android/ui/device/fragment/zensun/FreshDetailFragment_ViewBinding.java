/*
 * Binds a FreshDetailFragment's controller list and fan-blade image after the base detail-fragment
 * binding, and routes the two fan changed-state images to onViewClick; unbind clears these and
 * then calls the base unbind.
 */
package cn.aldevia.smarthome_v2_android.ui.device.fragment.zensun;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.ui.device.BaseDefaultNativeDetailFragment_ViewBinding;

public class FreshDetailFragment_ViewBinding extends BaseDefaultNativeDetailFragment_ViewBinding {
  private FreshDetailFragment target;

  /**
   * Stored so unbind can detach its listener; no fragment field points at it.
   */
  private View viewIvFanChangedOn;

  private View viewIvFanChangedOff;

  public FreshDetailFragment_ViewBinding(final FreshDetailFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Required typed lookup: a missing id, or a view that is not a RecyclerView, throws
    // IllegalStateException.
    target.mRvController = Utils.findRequiredViewAsType(source, R.id.rv_controller, "field 'mRvController'", RecyclerView.class);
    target.mIvFanBlade = Utils.findRequiredViewAsType(source, R.id.iv_fan_blade, "field 'mIvFanBlade'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_fan_changed_on, "method 'onViewClick'");
    viewIvFanChangedOn = view;
    // Both fan images pass themselves to onViewClick; the debouncing listener ignores a tap that
    // comes before clicks are re-enabled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_fan_changed_off, "method 'onViewClick'");
    viewIvFanChangedOff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FreshDetailFragment target = this.target;
    // A second unbind throws here before anything is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvController = null;
    target.mIvFanBlade = null;

    // Removing the listeners drops the fragment reference they captured.
    viewIvFanChangedOn.setOnClickListener(null);
    viewIvFanChangedOn = null;
    viewIvFanChangedOff.setOnClickListener(null);
    viewIvFanChangedOff = null;

    super.unbind();
  }
}
