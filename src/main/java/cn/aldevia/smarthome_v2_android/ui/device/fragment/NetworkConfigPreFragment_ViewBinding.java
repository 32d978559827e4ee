/*
 * Connects NetworkConfigPreFragment to its layout. The constructor finds the toolbar, the icon,
 * two texts and the retry button by id, stores them in the fragment's fields, and forwards
 * debounced clicks on the button to onViewClicked. unbind clears those fields and the listener,
 * and throws if called twice.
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

public class NetworkConfigPreFragment_ViewBinding implements Unbinder {
  private NetworkConfigPreFragment target;

  private View viewRetry;

  public NetworkConfigPreFragment_ViewBinding(final NetworkConfigPreFragment target, View source) {
    this.target = target;

    View view;
    target.mTopToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_smart_home, "field 'mTopToolbar'", CustomerToolBar.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvAddFailed = Utils.findRequiredViewAsType(source, R.id.tv_add_failed, "field 'mTvAddFailed'", TextView.class);
    target.mTvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'mTvText'", TextView.class);
    // The retry id is bound to mBtnNext, which the fragment relabels as next step.
    view = Utils.findRequiredView(source, R.id.btn_retry, "field 'mBtnNext' and method 'onViewClicked'");
    target.mBtnNext = Utils.castView(view, R.id.btn_retry, "field 'mBtnNext'", CommonIconButton.class);
    viewRetry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    NetworkConfigPreFragment target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopToolbar = null;
    target.mIvIcon = null;
    target.mTvAddFailed = null;
    target.mTvText = null;
    target.mBtnNext = null;

    // Detaching the listener drops the reference its anonymous class holds to the fragment.
    viewRetry.setOnClickListener(null);
    viewRetry = null;
  }
}
