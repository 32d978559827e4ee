/*
 * Connects NetworkConfigFailFragment's toolbar, icon, two text views and retry button to views
 * found under the given root. A debouncing click listener on the retry button calls onViewClicked,
 * and unbind clears the fields and that listener.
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

public class NetworkConfigFailFragment_ViewBinding implements Unbinder {
  private NetworkConfigFailFragment target;

  /**
   * Kept so that unbind can remove the retry button's click listener.
   */
  private View btnRetryView;

  public NetworkConfigFailFragment_ViewBinding(final NetworkConfigFailFragment target, View source) {
    this.target = target;

    target.mTopToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_smart_home, "field 'mTopToolbar'", CustomerToolBar.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvAddFailed = Utils.findRequiredViewAsType(source, R.id.tv_add_failed, "field 'mTvAddFailed'", TextView.class);
    target.mTvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'mTvText'", TextView.class);
    // The retry button is the one view here that gets a click listener.
    View view = Utils.findRequiredView(source, R.id.btn_retry, "field 'mBtnNext' and method 'onViewClicked'");
    target.mBtnNext = Utils.castView(view, R.id.btn_retry, "field 'mBtnNext'", CommonIconButton.class);
    btnRetryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped because onViewClicked takes no arguments.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    NetworkConfigFailFragment target = this.target;
    // A second unbind throws because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopToolbar = null;
    target.mIvIcon = null;
    target.mTvAddFailed = null;
    target.mTvText = null;
    target.mBtnNext = null;

    // Removing the listener keeps the button from holding a reference to the fragment after
    // unbinding.
    btnRetryView.setOnClickListener(null);
    btnRetryView = null;
  }
}
