/*
 * Fills the fragment's view fields from its layout and wires two listeners that forward to the
 * fragment. The wifi-config text gets a debounced click that calls onViewClicked, and the toolbar
 * right item gets a long click that calls onViewLongClicked. unbind clears the fields and both
 * listeners, and it may be called only once.
 */
package cn.aldevia.smarthome_v2_android.ui.device.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.aldevia.base.widgets.CommonEmptyView;
import cn.aldevia.base.widgets.CustomerToolBar;
import cn.aldevia.smarthome_v2_android.R;

public class AddSubDeviceByGatewayFragment_ViewBinding implements Unbinder {
  private AddSubDeviceByGatewayFragment target;

  /**
   * Kept so unbind can detach the click listener after the fragment reference has been dropped.
   */
  private View viewWifiConfig;

  private View viewToolbarRightItem;

  public AddSubDeviceByGatewayFragment_ViewBinding(final AddSubDeviceByGatewayFragment target,
      View source) {
    this.target = target;

    View view;
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar_smart_home, "field 'mToolBar'", CustomerToolBar.class);
    target.mSrlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_add_sub_device, "field 'mSrlRefresh'", SwipeRefreshLayout.class);
    target.mTvAddDeviceTip = Utils.findRequiredViewAsType(source, R.id.tv_add_sub_device_tip, "field 'mTvAddDeviceTip'", TextView.class);
    target.mRvSubDevice = Utils.findRequiredViewAsType(source, R.id.rv_add_sub_device, "field 'mRvSubDevice'", RecyclerView.class);
    // Looked up as a plain View first because the same view both fills a field and receives a
    // listener; castView then checks its type.
    view = Utils.findRequiredView(source, R.id.tv_add_sub_device_wifi_config, "field 'mTvWifiConfig' and method 'onViewClicked'");
    target.mTvWifiConfig = Utils.castView(view, R.id.tv_add_sub_device_wifi_config, "field 'mTvWifiConfig'", TextView.class);
    viewWifiConfig = view;
    // DebouncingOnClickListener from ButterKnife suppresses rapid repeated taps, so onViewClicked
    // is not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.layout_empty_view, "field 'mEmptyView'", CommonEmptyView.class);
    // The right toolbar item has no field, only a long-click handler; the fragment's boolean
    // result decides whether the long click is consumed.
    view = Utils.findRequiredView(source, R.id.toolbar_right_item, "method 'onViewLongClicked'");
    viewToolbarRightItem = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onViewLongClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddSubDeviceByGatewayFragment target = this.target;
    // A second unbind call fails here instead of dereferencing already cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mSrlRefresh = null;
    target.mTvAddDeviceTip = null;
    target.mRvSubDevice = null;
    target.mTvWifiConfig = null;
    target.mEmptyView = null;

    // The listeners are removed so the views no longer hold the fragment through the anonymous
    // classes.
    viewWifiConfig.setOnClickListener(null);
    viewWifiConfig = null;
    viewToolbarRightItem.setOnLongClickListener(null);
    viewToolbarRightItem = null;
  }
}
