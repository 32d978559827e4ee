/*
 * Binds the environment monitor fragment's views and its two power-button click handlers after the
 * parent binding has bound the shared detail views, and undoes both on unbind. The two button
 * views are also kept in fields so unbind can detach their listeners.
 */
package cn.aldevia.smarthome_v2_android.ui.device.fragment.standard;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.ui.device.BaseDefaultNativeDetailFragment_ViewBinding;

public class EnvironmentMonitorDetailFragment_ViewBinding extends BaseDefaultNativeDetailFragment_ViewBinding {
  private EnvironmentMonitorDetailFragment target;

  private View offView;
  private View onView;

  public EnvironmentMonitorDetailFragment_ViewBinding(final EnvironmentMonitorDetailFragment target, View source) {
    // The parent binding runs first, so the base-class views are in place before this class's
    // fields are set.
    super(target, source);

    this.target = target;

    target.mIvDeviceIcon = Utils.findRequiredViewAsType(source, R.id.iv_device_icon, "field 'mIvDeviceIcon'", ImageView.class);
    View view;
    // Looked up once, then used both as the field value and as the click source; the cast throws
    // if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_device_off, "field 'mIvDeviceOff' and method 'onViewClicked'");
    target.mIvDeviceOff = Utils.castView(view, R.id.iv_device_off, "field 'mIvDeviceOff'", ImageView.class);
    offView = view;
    // The debounced listener drops rapid repeat taps, so one tap sends one power command. Both
    // buttons call onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_device_on, "field 'mIvDeviceOn' and method 'onViewClicked'");
    target.mIvDeviceOn = Utils.castView(view, R.id.iv_device_on, "field 'mIvDeviceOn'", ImageView.class);
    onView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRvDeviceState = Utils.findRequiredViewAsType(source, R.id.rv_device_state, "field 'mRvDeviceState'", RecyclerView.class);
    target.mRvDeviceController = Utils.findRequiredViewAsType(source, R.id.rv_device_controller, "field 'mRvDeviceController'", RecyclerView.class);
    target.mClDeviceState = Utils.findRequiredViewAsType(source, R.id.cl_device_state, "field 'mClDeviceState'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    EnvironmentMonitorDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes any later unbind call throw.
    this.target = null;

    target.mIvDeviceIcon = null;
    target.mIvDeviceOff = null;
    target.mIvDeviceOn = null;
    target.mRvDeviceState = null;
    target.mRvDeviceController = null;
    target.mClDeviceState = null;

    // Removing the listeners stops the views from referencing the fragment. super.unbind runs
    // last, clearing the parent's bindings after this class's own.
    offView.setOnClickListener(null);
    offView = null;
    onView.setOnClickListener(null);
    onView = null;

    super.unbind();
  }
}
