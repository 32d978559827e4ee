/*
 * Connects a LightDetailFragment to its inflated layout: the constructor fills the fragment's
 * toolbar, image and empty-view fields and routes taps on the on and off images to onViewClick,
 * and unbind undoes both steps. Each lookup is required, so a missing id throws
 * IllegalStateException while binding.
 */
package cn.aldevia.smarthome_v2_android.ui.device.fragment.ali;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.aldevia.base.widgets.CustomerToolBar;
import cn.aldevia.smarthome_v2_android.R;

public class LightDetailFragment_ViewBinding implements Unbinder {
  private LightDetailFragment target;

  /**
   * Held only so unbind can detach the click listener; the fragment keeps no field for this view.
   */
  private View viewIvLightChangedOn;

  private View viewIvLightChangedOff;

  public LightDetailFragment_ViewBinding(final LightDetailFragment target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_smart_home, "field 'mToolbar'", CustomerToolBar.class);
    target.mIvImage = Utils.findRequiredViewAsType(source, R.id.iv_light, "field 'mIvImage'", ImageView.class);
    target.mEmptyView = Utils.findRequiredView(source, R.id.layout_empty_view, "field 'mEmptyView'");
    view = Utils.findRequiredView(source, R.id.iv_light_changed_on, "method 'onViewClick'");
    viewIvLightChangedOn = view;
    // The on and off images share onViewClick, which receives the tapped view and so can tell them
    // apart.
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
    // Calling unbind twice fails here, before any field is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mIvImage = null;
    target.mEmptyView = null;

    // Detaching the listener releases the fragment that the anonymous listener captured.
    viewIvLightChangedOn.setOnClickListener(null);
    viewIvLightChangedOn = null;
    viewIvLightChangedOff.setOnClickListener(null);
    viewIvLightChangedOff = null;
  }
}
