/*
 * Binds LightDetailFragment's light image and its on and off toggle icons, after the base binding
 * class has bound the views it handles. Both icons call the same onViewClick, so the fragment must
 * tell them apart by the clicked view's id. unbind reverses the constructor: it clears this
 * class's field and both listeners first, then calls super.unbind.
 */
package cn.aldevia.smarthome_v2_android.ui.device.fragment.zensun;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.ui.device.BaseDefaultNativeDetailFragment_ViewBinding;

public class LightDetailFragment_ViewBinding extends BaseDefaultNativeDetailFragment_ViewBinding {
  private LightDetailFragment target;

  private View viewIvLightChangedOn;

  private View viewIvLightChangedOff;

  public LightDetailFragment_ViewBinding(final LightDetailFragment target, View source) {
    // The superclass binds first, so the views it handles are set on target before this class adds
    // its own.
    super(target, source);

    this.target = target;

    View view;
    target.mIvImage = Utils.findRequiredViewAsType(source, R.id.iv_light, "field 'mIvImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_light_changed_on, "method 'onViewClick'");
    viewIvLightChangedOn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_light_changed_off, "method 'onViewClick'");
    viewIvLightChangedOff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LightDetailFragment target = this.target;
    // Because target is set to null right after this check, a second unbind throws instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvImage = null;

    viewIvLightChangedOn.setOnClickListener(null);
    viewIvLightChangedOn = null;
    viewIvLightChangedOff.setOnClickListener(null);
    viewIvLightChangedOff = null;

    super.unbind();
  }
}
