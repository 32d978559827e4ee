/*
 * Attaches clicks on the sure, add-device and add-device-from-parent buttons to the fragment's
 * onViewClicked and binds no fields. The fragment therefore sees these buttons only as the clicked
 * view. unbind removes the three listeners once; a second call throws.
 */
package cn.aldevia.smarthome_v2_android.ui.device.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.aldevia.smarthome_v2_android.R;

public class AddGatewaySucFragment_ViewBinding implements Unbinder {
  private AddGatewaySucFragment target;

  /**
   * Each saved view exists only so that unbind can detach its listener.
   */
  private View viewBtnSure;

  private View viewBtnAddDevice;

  private View viewBtnAddDeviceFromParent;

  public AddGatewaySucFragment_ViewBinding(final AddGatewaySucFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_sure, "method 'onViewClicked'");
    viewBtnSure = view;
    // A click is dropped if it arrives before the re-enable step, posted to the main thread by the
    // previous debounced click, has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_device, "method 'onViewClicked'");
    viewBtnAddDevice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_device_from_parent, "method 'onViewClicked'");
    viewBtnAddDeviceFromParent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddGatewaySucFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listeners needs the views saved in the constructor, because the fragment holds
    // no reference to these buttons.
    viewBtnSure.setOnClickListener(null);
    viewBtnSure = null;
    viewBtnAddDevice.setOnClickListener(null);
    viewBtnAddDevice = null;
    viewBtnAddDeviceFromParent.setOnClickListener(null);
    viewBtnAddDeviceFromParent = null;
  }
}
