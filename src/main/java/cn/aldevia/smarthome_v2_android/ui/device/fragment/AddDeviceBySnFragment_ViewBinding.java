/*
 * Binds the three views of AddDeviceBySnFragment from the inflated layout, sends add-button clicks
 * to onViewClicked through a debouncing listener, and unbind undoes all of it once.
 */
package cn.aldevia.smarthome_v2_android.ui.device.fragment;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.aldevia.base.widgets.CommonIconButton;
import cn.aldevia.base.widgets.CustomerToolBar;
import cn.aldevia.smarthome_v2_android.R;

public class AddDeviceBySnFragment_ViewBinding implements Unbinder {
  private AddDeviceBySnFragment target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View mBtnAddGatewayView;

  public AddDeviceBySnFragment_ViewBinding(final AddDeviceBySnFragment target, View source) {
    this.target = target;

    View view;
    // Throws, naming the field, if the id is absent or the view has another type.
    target.mEtDeviceSn = Utils.findRequiredViewAsType(source, R.id.et_add_device_sn, "field 'mEtDeviceSn'", EditText.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_smart_home, "field 'mToolbar'", CustomerToolBar.class);
    view = Utils.findRequiredView(source, R.id.btn_add_device_add_gateway, "field 'mBtnAddGateway' and method 'onViewClicked'");
    target.mBtnAddGateway = Utils.castView(view, R.id.btn_add_device_add_gateway, "field 'mBtnAddGateway'", CommonIconButton.class);
    mBtnAddGatewayView = view;
    // Drops rapid repeat taps, so one tap sends one add request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddDeviceBySnFragment target = this.target;
    // A second unbind throws; the target is cleared before the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtDeviceSn = null;
    target.mToolbar = null;
    target.mBtnAddGateway = null;

    // Removing the listener stops the button from holding a reference to the fragment.
    mBtnAddGatewayView.setOnClickListener(null);
    mBtnAddGatewayView = null;
  }
}
