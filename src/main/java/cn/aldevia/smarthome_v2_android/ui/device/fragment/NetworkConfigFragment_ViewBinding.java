/*
 * Connects NetworkConfigFragment to its inflated layout. The constructor looks up each required
 * view by id, assigns it to the matching field, and attaches debouncing click listeners that send
 * both buttons to onViewClicked, which branches on the view id. unbind undoes this by clearing
 * fields and listeners, and it may run only once.
 */
package cn.aldevia.smarthome_v2_android.ui.device.fragment;

import android.view.View;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.aldevia.base.widgets.CommonIconButton;
import cn.aldevia.base.widgets.CustomerToolBar;
import cn.aldevia.smarthome_v2_android.R;

public class NetworkConfigFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null target marks the binding as already released.
   */
  private NetworkConfigFragment target;

  /**
   * Kept only so unbind can detach the click listener.
   */
  private View viewNextStep;

  private View viewSetWifi;

  public NetworkConfigFragment_ViewBinding(final NetworkConfigFragment target, View source) {
    this.target = target;

    View view;
    target.mTopToolbar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'mTopToolbar'", CustomerToolBar.class);
    target.mEtWifiName = Utils.findRequiredViewAsType(source, R.id.et_wifi_name, "field 'mEtWifiName'", EditText.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
    // findRequiredView throws with the quoted description if the id is missing from the layout, so
    // a missing view fails at bind time rather than at first use.
    view = Utils.findRequiredView(source, R.id.btn_next_step, "field 'mBtnNextStep' and method 'onViewClicked'");
    target.mBtnNextStep = Utils.castView(view, R.id.btn_next_step, "field 'mBtnNextStep'", CommonIconButton.class);
    viewNextStep = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mClConfig = Utils.findRequiredViewAsType(source, R.id.cl_config, "field 'mClConfig'", ConstraintLayout.class);
    target.mClSetWifi = Utils.findRequiredViewAsType(source, R.id.cl_set_wifi, "field 'mClSetWifi'", ConstraintLayout.class);
    // The set-Wi-Fi button has no field; only its listener is installed here and removed in
    // unbind.
    view = Utils.findRequiredView(source, R.id.btn_set_wifi, "method 'onViewClicked'");
    viewSetWifi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NetworkConfigFragment target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopToolbar = null;
    target.mEtWifiName = null;
    target.mEtPassword = null;
    target.mBtnNextStep = null;
    target.mClConfig = null;
    target.mClSetWifi = null;

    // Removing the listeners drops the references their anonymous classes hold to the fragment.
    viewNextStep.setOnClickListener(null);
    viewNextStep = null;
    viewSetWifi.setOnClickListener(null);
    viewSetWifi = null;
  }
}
