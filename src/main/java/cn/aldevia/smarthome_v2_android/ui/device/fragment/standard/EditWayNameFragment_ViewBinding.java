/*
 * Binds the way-name fragment's list and toolbar views from the root view into its fields, and
 * clears them again on unbind so the fragment stops holding those views.
 */
package cn.aldevia.smarthome_v2_android.ui.device.fragment.standard;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.aldevia.base.widgets.CustomerToolBar;
import cn.aldevia.smarthome_v2_android.R;

public class EditWayNameFragment_ViewBinding implements Unbinder {
  private EditWayNameFragment target;

  public EditWayNameFragment_ViewBinding(EditWayNameFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has the wrong type, so a
    // layout mismatch shows up at bind time.
    target.mRvWayName = Utils.findRequiredViewAsType(source, R.id.rv_way_name, "field 'mRvWayName'", RecyclerView.class);
    target.mToolbarSmartHome = Utils.findRequiredViewAsType(source, R.id.toolbar_smart_home, "field 'mToolbarSmartHome'", CustomerToolBar.class);
  }

  @Override
  public void unbind() {
    EditWayNameFragment target = this.target;
    // Nulling the target first makes any second unbind call throw instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvWayName = null;
    target.mToolbarSmartHome = null;
  }
}
