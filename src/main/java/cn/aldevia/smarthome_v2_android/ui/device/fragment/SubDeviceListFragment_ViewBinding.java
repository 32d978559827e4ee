/*
 * Binds the four annotated views of SubDeviceListFragment by id from the source view and clears
 * them again on unbind. Butterknife's findRequiredViewAsType throws if a view is missing or has
 * the wrong type, so the constructor fails in that case rather than leaving a field null. The
 * stored target is set to null on the first unbind, so each instance can be unbound only once.
 */
package cn.aldevia.smarthome_v2_android.ui.device.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.aldevia.base.widgets.CommonEmptyView;
import cn.aldevia.base.widgets.CustomerToolBar;
import cn.aldevia.smarthome_v2_android.R;

public class SubDeviceListFragment_ViewBinding implements Unbinder {
  private SubDeviceListFragment target;

  public SubDeviceListFragment_ViewBinding(SubDeviceListFragment target, View source) {
    this.target = target;

    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar_smart_home, "field 'mToolBar'", CustomerToolBar.class);
    target.mSrlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_add_sub_device, "field 'mSrlRefresh'", SwipeRefreshLayout.class);
    target.mRvSubDevice = Utils.findRequiredViewAsType(source, R.id.rv_add_sub_device, "field 'mRvSubDevice'", RecyclerView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.layout_empty_view, "field 'mEmptyView'", CommonEmptyView.class);
  }

  @Override
  public void unbind() {
    SubDeviceListFragment target = this.target;
    // A second call finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mSrlRefresh = null;
    target.mRvSubDevice = null;
    target.mEmptyView = null;
  }
}
