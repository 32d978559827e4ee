/*
 * ButterKnife view binding for BaseDefaultNativeDetailFragment: the constructor looks up the
 * toolbar, empty view and both containers in source and assigns them, and unbind sets them back to
 * null.
 */
package cn.aldevia.smarthome_v2_android.ui.device;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.aldevia.base.widgets.CustomerToolBar;
import cn.aldevia.smarthome_v2_android.R;

public class BaseDefaultNativeDetailFragment_ViewBinding implements Unbinder {
  private BaseDefaultNativeDetailFragment target;

  public BaseDefaultNativeDetailFragment_ViewBinding(BaseDefaultNativeDetailFragment target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view has the wrong type.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar_smart_home, "field 'toolBar'", CustomerToolBar.class);
    target.emptyView = Utils.findRequiredView(source, R.id.layout_empty_view, "field 'emptyView'");
    target.flBottomContainer = Utils.findRequiredViewAsType(source, R.id.fl_detail_device_bottom_container, "field 'flBottomContainer'", FrameLayout.class);
    target.flMainContainer = Utils.findRequiredViewAsType(source, R.id.fl_detail_device_main_container, "field 'flMainContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    BaseDefaultNativeDetailFragment target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.emptyView = null;
    target.flBottomContainer = null;
    target.flMainContainer = null;
  }
}
