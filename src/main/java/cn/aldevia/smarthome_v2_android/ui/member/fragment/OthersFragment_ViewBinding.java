/*
 * Binds eleven of OthersFragment's view fields and routes clicks from five views to the single
 * onViewClicked handler, which must branch on the view id. Four of the clickable views (the remark
 * icon, the add-device button, the device-manager text and the delete-member text) are also bound
 * as fields, so each is found twice and both references point at the same view. Only the toolbar's
 * left item is click-only. unbind checks that the binding is live, nulls all eleven fields, then
 * detaches and drops the five listener views in the constructor's order.
 */
package cn.aldevia.smarthome_v2_android.ui.member.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.aldevia.smarthome_v2_android.R;

/**
 * Binds OthersFragment's views and click handlers (written in the form of the generated bindings).
 */
public class OthersFragment_ViewBinding implements Unbinder {
  /**
   * Set to null first in unbind, so a repeated unbind throws instead of running again.
   */
  private OthersFragment target;

  /**
   * Each clickable view is kept here only so unbind can remove its listener; the target's own
   * fields are nulled separately.
   */
  private View viewToolbarLeftItem;

  private View viewIvSetRemark;

  private View viewViewOthersAddDevice;

  private View viewTvOthersDeviceManager;

  private View viewTvOthersDeleteMember;

  public OthersFragment_ViewBinding(final OthersFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if its id is absent from source or the view is not of the given
    // class, with the field name in the message. A layout edit therefore fails at bind time, not
    // later at first use.
    target.mIvAvater = Utils.findRequiredViewAsType(source, R.id.iv_avater, "field 'mIvAvater'", android.widget.ImageView.class);
    target.mTvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'mTvNickname'", android.widget.TextView.class);
    target.mTvIdentify = Utils.findRequiredViewAsType(source, R.id.tv_identify, "field 'mTvIdentify'", android.widget.TextView.class);
    target.mIvSetRemark = Utils.findRequiredViewAsType(source, R.id.iv_set_remark, "field 'mIvSetRemark'", android.widget.ImageView.class);
    target.mTvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'mTvRemark'", android.widget.TextView.class);
    target.mTvShareDevices = Utils.findRequiredViewAsType(source, R.id.tv_share_devices, "field 'mTvShareDevices'", android.widget.TextView.class);
    target.mTvDeviceManager = Utils.findRequiredViewAsType(source, R.id.tv_others_device_manager, "field 'mTvDeviceManager'", android.widget.TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", androidx.recyclerview.widget.RecyclerView.class);
    target.mVAddDevice = Utils.findRequiredViewAsType(source, R.id.view_others_add_device, "field 'mVAddDevice'", cn.aldevia.base.widgets.CommonIconButton.class);
    target.mTvDeleteMember = Utils.findRequiredViewAsType(source, R.id.tv_others_delete_member, "field 'mTvDeleteMember'", android.widget.TextView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", cn.aldevia.base.widgets.CommonEmptyView.class);
    // toolbar_left_item is found inside source and has no field on the target, so it is reachable
    // only through this listener.
    view = Utils.findRequiredView(source, R.id.toolbar_left_item, "method 'onViewClicked'");
    viewToolbarLeftItem = view;
    // A debouncing listener ignores clicks until it re-enables on the next frame, so a fast double
    // tap on any of these five views runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_set_remark was already bound to mIvSetRemark above; this second lookup returns the same
    // view so it can take the click listener.
    view = Utils.findRequiredView(source, R.id.iv_set_remark, "method 'onViewClicked'");
    viewIvSetRemark = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_others_add_device, "method 'onViewClicked'");
    viewViewOthersAddDevice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_others_device_manager, "method 'onViewClicked'");
    viewTvOthersDeviceManager = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_others_delete_member, "method 'onViewClicked'");
    viewTvOthersDeleteMember = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OthersFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvAvater = null;
    target.mTvNickname = null;
    target.mTvIdentify = null;
    target.mIvSetRemark = null;
    target.mTvRemark = null;
    target.mTvShareDevices = null;
    target.mTvDeviceManager = null;
    target.mRecyclerView = null;
    target.mVAddDevice = null;
    target.mTvDeleteMember = null;
    target.mEmptyView = null;

    // Detaching each listener releases the anonymous class that holds the final target, so the
    // views stop referencing the fragment.
    viewToolbarLeftItem.setOnClickListener(null);
    viewToolbarLeftItem = null;
    viewIvSetRemark.setOnClickListener(null);
    viewIvSetRemark = null;
    viewViewOthersAddDevice.setOnClickListener(null);
    viewViewOthersAddDevice = null;
    viewTvOthersDeviceManager.setOnClickListener(null);
    viewTvOthersDeviceManager = null;
    viewTvOthersDeleteMember.setOnClickListener(null);
    viewTvOthersDeleteMember = null;
  }
}
