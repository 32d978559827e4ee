/*
 * Binds TaobaoActivity's toolbar, web view and container layout. It sets no listeners, so unbind
 * only nulls those three fields after checking that the binding is still live.
 */
package cn.aldevia.smarthome_v2_android.ui.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.aldevia.smarthome_v2_android.R;

/**
 * Binds TaobaoActivity's views and click handlers (written in the form of the generated bindings).
 */
public class TaobaoActivity_ViewBinding implements Unbinder {
  private TaobaoActivity target;

  public TaobaoActivity_ViewBinding(final TaobaoActivity target, View source) {
    this.target = target;

    View view;
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar_taobao, "field 'mToolBar'", cn.aldevia.base.widgets.CustomerToolBar.class);
    // Throws at bind time if wv_taobao is missing from source or is not a WebView, so a layout
    // mismatch shows up here and not at first use.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv_taobao, "field 'mWebView'", android.webkit.WebView.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'mRootView'", androidx.constraintlayout.widget.ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    TaobaoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeated unbind throw rather than run twice.
    this.target = null;

    target.mToolBar = null;
    target.mWebView = null;
    target.mRootView = null;
  }
}
