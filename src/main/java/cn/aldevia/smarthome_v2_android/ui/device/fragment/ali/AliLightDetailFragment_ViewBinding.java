/*
 * Binds an AliLightDetailFragment's image, empty view and toolbar by id. Taps on the on and off
 * controls go to onViewClick(View), which gets the tapped view to tell them apart. unbind nulls
 * those fields, removes both listeners, and throws if the binding was already cleared.
 */
package cn.aldevia.smarthome_v2_android.ui.device.fragment.ali;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.aldevia.base.widgets.CustomerToolBar;
import cn.aldevia.smarthome_v2_android.R;

public class AliLightDetailFragment_ViewBinding implements Unbinder {
  private AliLightDetailFragment target;

  private View viewIvLightChangedOn;

  private View viewIvLightChangedOff;

  public AliLightDetailFragment_ViewBinding(final AliLightDetailFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not an ImageView, so binding fails immediately.
    target.mIvImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'mIvImage'", ImageView.class);
    // Fetched untyped, so the empty view can be any View class.
    target.mEmptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'");
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", CustomerToolBar.class);
    // The on and off controls are listener-only. Their references are kept just so unbind can
    // detach them.
    view = Utils.findRequiredView(source, R.id.iv_light_changed_on, "method 'onViewClick'");
    viewIvLightChangedOn = view;
    // The debouncing listener drops a tap that arrives before the previous one has been handled.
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
    AliLightDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvImage = null;
    target.mEmptyView = null;
    target.mToolbar = null;

    // Removing the listeners releases the anonymous classes that hold the fragment.
    viewIvLightChangedOn.setOnClickListener(null);
    viewIvLightChangedOn = null;
    viewIvLightChangedOff.setOnClickListener(null);
    viewIvLightChangedOff = null;
  }
}
