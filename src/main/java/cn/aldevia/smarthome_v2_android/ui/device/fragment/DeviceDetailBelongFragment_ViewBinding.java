/*
 * Binds a device-detail screen. The toolbar, recycler view, empty view, the share button and a tip
 * text go into the fragment's fields. Clicks on the share button and on both toolbar items reach
 * onViewClicked. unbind nulls the five fields first, then removes the three listeners, and throws
 * on a second call.
 */
package cn.aldevia.smarthome_v2_android.ui.device.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.aldevia.base.widgets.CommonEmptyView;
import cn.aldevia.base.widgets.CommonIconButton;
import cn.aldevia.base.widgets.CustomerToolBar;
import cn.aldevia.smarthome_v2_android.R;

public class DeviceDetailBelongFragment_ViewBinding implements Unbinder {
  private DeviceDetailBelongFragment target;

  /**
   * Kept so that unbind can detach the share button's listener even after the fragment's
   * mInviteMember field has been nulled.
   */
  private View viewViewShareDevice;

  private View viewToolbarLeftItem;

  private View viewToolbarRightItem;

  public DeviceDetailBelongFragment_ViewBinding(final DeviceDetailBelongFragment target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_smart_home, "field 'mToolbar'", CustomerToolBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.layout_empty_view, "field 'mEmptyView'", CommonEmptyView.class);
    // The share-device view is stored as mInviteMember and must be a CommonIconButton; otherwise
    // castView throws with that field's name.
    view = Utils.findRequiredView(source, R.id.view_share_device, "field 'mInviteMember' and method 'onViewClicked'");
    target.mInviteMember = Utils.castView(view, R.id.view_share_device, "field 'mInviteMember'", CommonIconButton.class);
    viewViewShareDevice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound after the share button's listener is attached. The order of lookups does not matter,
    // since each one only reads the same source tree.
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_left_item, "method 'onViewClicked'");
    viewToolbarLeftItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The left and right toolbar items share onViewClicked with the share button, so the handler
    // must check the view id.
    view = Utils.findRequiredView(source, R.id.toolbar_right_item, "method 'onViewClicked'");
    viewToolbarRightItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DeviceDetailBelongFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRecyclerView = null;
    target.mEmptyView = null;
    target.mInviteMember = null;
    target.mTvTip = null;

    viewViewShareDevice.setOnClickListener(null);
    viewViewShareDevice = null;
    viewToolbarLeftItem.setOnClickListener(null);
    viewToolbarLeftItem = null;
    viewToolbarRightItem.setOnClickListener(null);
    viewToolbarRightItem = null;
  }
}
