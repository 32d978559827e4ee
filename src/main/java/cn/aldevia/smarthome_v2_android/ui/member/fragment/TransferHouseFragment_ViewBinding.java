/*
 * Finds the transfer-house screen's views inside the source view with ButterKnife's Utils and
 * stores them in the fragment's fields. It also routes taps on four views to the fragment's
 * onViewClicked. The constructor does every lookup at once and keeps the four clickable views in
 * fields, so that unbind can detach their listeners later. unbind clears the fragment's view
 * fields and those listeners, and a second call throws.
 */
package cn.aldevia.smarthome_v2_android.ui.member.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.aldevia.base.widgets.CustomerToolBar;
import cn.aldevia.smarthome_v2_android.R;

public class TransferHouseFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind sets it to null; that null is how a repeated unbind is
   * detected.
   */
  private TransferHouseFragment target;

  private View viewToolbarLeftItem;

  private View viewToolbarRightItem;

  private View viewRefresh;

  private View viewBackHome;

  public TransferHouseFragment_ViewBinding(final TransferHouseFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is absent or the view has another type, and the
    // quoted text names the field in that error; each later lookup behaves the same way.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", CustomerToolBar.class);
    target.mIvCode = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'mIvCode'", ImageView.class);
    target.mTvScanCode = Utils.findRequiredViewAsType(source, R.id.tv_scan_code, "field 'mTvScanCode'", TextView.class);
    target.mTvReceiver = Utils.findRequiredViewAsType(source, R.id.tv_receiver, "field 'mTvReceiver'", TextView.class);
    target.mTvCountDown = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'mTvCountDown'", TextView.class);
    target.mCreateFailed = Utils.findRequiredViewAsType(source, R.id.clayout_create_qrcode_failed, "field 'mCreateFailed'", ConstraintLayout.class);
    // The local view variable is reused for each clickable view, and each one is copied into its
    // own field before the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.toolbar_left_item, "method 'onViewClicked'");
    viewToolbarLeftItem = view;
    // All four clickable views call the single onViewClicked, which must tell them apart by view
    // id. The debouncing listener drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_right_item, "method 'onViewClicked'");
    viewToolbarRightItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_refresh, "method 'onViewClicked'");
    viewRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back_home, "method 'onViewClicked'");
    viewBackHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TransferHouseFragment target = this.target;
    // A second unbind finds the target already null and throws here instead of running into the
    // null view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mIvCode = null;
    target.mTvScanCode = null;
    target.mTvReceiver = null;
    target.mTvCountDown = null;
    target.mCreateFailed = null;

    // Listeners are removed before the references are dropped because each anonymous listener
    // captures the fragment, and the views would otherwise keep it reachable.
    viewToolbarLeftItem.setOnClickListener(null);
    viewToolbarLeftItem = null;
    viewToolbarRightItem.setOnClickListener(null);
    viewToolbarRightItem = null;
    viewRefresh.setOnClickListener(null);
    viewRefresh = null;
    viewBackHome.setOnClickListener(null);
    viewBackHome = null;
  }
}
