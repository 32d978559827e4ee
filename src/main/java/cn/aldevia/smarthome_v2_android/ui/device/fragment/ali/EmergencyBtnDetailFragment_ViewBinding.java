/*
 * Binds the toolbar, the empty view and the ripple view of an EmergencyBtnDetailFragment straight
 * from the inflated view. It implements Unbinder itself rather than extending a base binding.
 * unbind nulls all three fields and throws if called a second time.
 */
package cn.aldevia.smarthome_v2_android.ui.device.fragment.ali;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.aldevia.base.widgets.CustomerToolBar;
import cn.aldevia.base.widgets.RippleSpreadView;
import cn.aldevia.smarthome_v2_android.R;

public class EmergencyBtnDetailFragment_ViewBinding implements Unbinder {
  private EmergencyBtnDetailFragment target;

  public EmergencyBtnDetailFragment_ViewBinding(EmergencyBtnDetailFragment target, View source) {
    this.target = target;

    // Each lookup is a required one, so a layout missing any of these ids fails when the binding
    // is created rather than later.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_smart_home, "field 'mToolbar'", CustomerToolBar.class);
    target.mEmptyView = Utils.findRequiredView(source, R.id.layout_empty_view, "field 'mEmptyView'");
    target.mRsEmergencyBtn = Utils.findRequiredViewAsType(source, R.id.rippleSpread, "field 'mRsEmergencyBtn'", RippleSpreadView.class);
  }

  @Override
  public void unbind() {
    EmergencyBtnDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mEmptyView = null;
    target.mRsEmergencyBtn = null;
  }
}
