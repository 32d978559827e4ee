/*
 * Extends the toolbar-click binding with four field lookups. The superclass constructor first
 * attaches the toolbar listeners. This class then stores the toolbar, tip, recycler and empty
 * views in the fragment.
 */
package cn.aldevia.smarthome_v2_android.ui.device.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import cn.aldevia.base.widgets.CommonEmptyView;
import cn.aldevia.base.widgets.CustomerToolBar;
import cn.aldevia.smarthome_v2_android.R;

public class AddDeviceNewNewFragment_ViewBinding extends AbsAddDeviceFragment_ViewBinding {
  /**
   * Kept as a separate field because the superclass's target field is private.
   */
  private AddDeviceNewNewFragment target;

  public AddDeviceNewNewFragment_ViewBinding(final AddDeviceNewNewFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", CustomerToolBar.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTip'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", CommonEmptyView.class);
  }

  @Override
  public void unbind() {
    AddDeviceNewNewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.tvTip = null;
    target.mRecyclerView = null;
    target.emptyView = null;

    // Runs after this class's fields are cleared, so that the superclass can remove the toolbar
    // listeners. A second unbind throws above before it reaches this call.
    super.unbind();
  }
}
