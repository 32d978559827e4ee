/*
 * Binds PairDeviceFragment's view fields from its root view and routes clicks on the retry button
 * and the toolbar's left item to onViewClicked; unbind clears both.
 */
package cn.aldevia.smarthome_v2_android.ui.device.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.aldevia.base.widgets.CommonIconButton;
import cn.aldevia.base.widgets.CustomerToolBar;
import cn.aldevia.smarthome_v2_android.R;

public class PairDeviceFragment_ViewBinding implements Unbinder {
  private PairDeviceFragment target;

  private View viewRetry;

  private View viewToolbarLeft;

  /**
   * Each required lookup throws if the id is absent or the view has another type, naming the field
   * in its message.
   */
  public PairDeviceFragment_ViewBinding(final PairDeviceFragment target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_smart_home, "field 'mToolbar'", CustomerToolBar.class);
    target.mIvPairing = Utils.findRequiredViewAsType(source, R.id.iv_pairing, "field 'mIvPairing'", ImageView.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mIvDeviceIcon = Utils.findRequiredViewAsType(source, R.id.iv_device_icon, "field 'mIvDeviceIcon'", ImageView.class);
    target.mTvCountDown = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'mTvCountDown'", TextView.class);
    target.mTvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'mTvText'", TextView.class);
    target.mTvAddFailed = Utils.findRequiredViewAsType(source, R.id.tv_add_failed, "field 'mTvAddFailed'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_retry, "field 'mBtnRetry' and method 'onViewClicked'");
    target.mBtnRetry = Utils.castView(view, R.id.btn_retry, "field 'mBtnRetry'", CommonIconButton.class);
    viewRetry = view;
    // The debouncing listener drops further clicks until the main thread runs its pending reset,
    // so a rapid double tap gives one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_left_item, "method 'onViewClicked'");
    viewToolbarLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PairDeviceFragment target = this.target;
    // A second unbind throws; target is cleared before the fields so the check works.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mIvPairing = null;
    target.mIvIcon = null;
    target.mIvDeviceIcon = null;
    target.mTvCountDown = null;
    target.mTvText = null;
    target.mTvAddFailed = null;
    target.mBtnRetry = null;

    // Listeners are removed so the views no longer hold the fragment.
    viewRetry.setOnClickListener(null);
    viewRetry = null;
    viewToolbarLeft.setOnClickListener(null);
    viewToolbarLeft = null;
  }
}
