/*
 * Fills the fragment's four view fields with the views found by ID under the source view. Each
 * lookup is required, so a missing view fails at binding. unbind clears those fields and its own
 * target. A second unbind throws IllegalStateException.
 */
package cn.aldevia.smarthome_v2_android.ui.assistant.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.aldevia.base.widgets.CommonEmptyView;
import cn.aldevia.smarthome_v2_android.R;

public class AssistantDevicePointInstallFragment_ViewBinding implements Unbinder {
  private AssistantDevicePointInstallFragment target;

  public AssistantDevicePointInstallFragment_ViewBinding(AssistantDevicePointInstallFragment target,
      View source) {
    this.target = target;

    target.rvDevices = Utils.findRequiredViewAsType(source, R.id.rv_assistant_device_point, "field 'rvDevices'", RecyclerView.class);
    target.rVTabRoom = Utils.findRequiredViewAsType(source, R.id.rv_assistant_room, "field 'rVTabRoom'", RecyclerView.class);
    target.emptyViewContainer = Utils.findRequiredView(source, R.id.nsv_device_empty_container, "field 'emptyViewContainer'");
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.layout_empty_view, "field 'emptyView'", CommonEmptyView.class);
  }

  @Override
  public void unbind() {
    AssistantDevicePointInstallFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later unbind call hits the check above.
    this.target = null;

    target.rvDevices = null;
    target.rVTabRoom = null;
    target.emptyViewContainer = null;
    target.emptyView = null;
  }
}
