/*
 * Connects MoreSettingFragment's annotated view fields to views found under the given root, and
 * sends delete-button clicks to onViewClicked through a debouncing listener; unbind clears the
 * fields and the listener again.
 */
package cn.aldevia.smarthome_v2_android.ui.device.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.aldevia.base.widgets.CustomerToolBar;
import cn.aldevia.smarthome_v2_android.R;

public class MoreSettingFragment_ViewBinding implements Unbinder {
  private MoreSettingFragment target;

  /**
   * The delete button is kept here so that unbind can remove its click listener.
   */
  private View tvDeleteDeviceView;

  public MoreSettingFragment_ViewBinding(final MoreSettingFragment target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_smart_home, "field 'mToolbar'", CustomerToolBar.class);
    target.mRvMoreSettings = Utils.findRequiredViewAsType(source, R.id.rv_more_setting, "field 'mRvMoreSettings'", RecyclerView.class);
    View view = Utils.findRequiredView(source, R.id.tv_delete_device, "field 'tvDeleteDevice' and method 'onViewClicked'");
    target.tvDeleteDevice = Utils.castView(view, R.id.tv_delete_device, "field 'tvDeleteDevice'", TextView.class);
    tvDeleteDeviceView = view;
    // DebouncingOnClickListener drops repeated taps that arrive in quick succession, so a double
    // tap opens one confirmation dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MoreSettingFragment target = this.target;
    // Calling unbind a second time throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRvMoreSettings = null;
    target.tvDeleteDevice = null;

    // Removing the listener lets the button stop holding a reference to the fragment.
    tvDeleteDeviceView.setOnClickListener(null);
    tvDeleteDeviceView = null;
  }
}
