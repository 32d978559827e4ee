/*
 * Binds the five views of AddDeviceFragment on top of the base binding: the super constructor
 * binds the parent's views first, then this class binds its own. unbind clears this class's fields
 * and then lets the base clear its own.
 */
package cn.aldevia.smarthome_v2_android.ui.device.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import cn.aldevia.base.widgets.CommonEmptyView;
import cn.aldevia.base.widgets.CustomerToolBar;
import cn.aldevia.smarthome_v2_android.R;

public class AddDeviceFragment_ViewBinding extends AbsAddDeviceFragment_ViewBinding {
  private AddDeviceFragment target;

  public AddDeviceFragment_ViewBinding(AddDeviceFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or the view has another type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_smart_home, "field 'mToolbar'", CustomerToolBar.class);
    target.mTvAddDeviceTip = Utils.findRequiredViewAsType(source, R.id.tv_add_device_tip, "field 'mTvAddDeviceTip'", TextView.class);
    target.mRvSort = Utils.findRequiredViewAsType(source, R.id.rv_sort, "field 'mRvSort'", RecyclerView.class);
    target.mRvCategory = Utils.findRequiredViewAsType(source, R.id.rv_category, "field 'mRvCategory'", RecyclerView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.layout_empty_view, "field 'mEmptyView'", CommonEmptyView.class);
  }

  @Override
  public void unbind() {
    AddDeviceFragment target = this.target;
    // A second unbind throws before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvAddDeviceTip = null;
    target.mRvSort = null;
    target.mRvCategory = null;
    target.mEmptyView = null;

    // Called last, so the base clears its fields after this class has cleared its own.
    super.unbind();
  }
}
