/*
 * Binds the serve browser screen's web view, navigation bar, shadow background, container layout
 * and progress bar from a root view into fields of ServeBrowserActivity. There are no listeners;
 * unbind nulls the five fields and throws IllegalStateException if it is called a second time.
 */
package cn.rallador.app.c.view.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.rallador.app.c.R;

import com.lihang.ShadowLayout;
import com.privonia.modules.engine.view.XEngineNavBar;
import com.privonia.modules.engine.webview.XEngineWebView;

public class ServeBrowserActivity_ViewBinding implements Unbinder {
  private ServeBrowserActivity target;

  public ServeBrowserActivity_ViewBinding(ServeBrowserActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ServeBrowserActivity_ViewBinding(ServeBrowserActivity target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv_home_serve, "field 'mWebView'", XEngineWebView.class);
    target.xEngineNavBar = Utils.findRequiredViewAsType(source, R.id.nav_serve, "field 'xEngineNavBar'", XEngineNavBar.class);
    target.mShadowLayout = Utils.findRequiredViewAsType(source, R.id.bg_nav, "field 'mShadowLayout'", ShadowLayout.class);
    target.mLayoutServe = Utils.findRequiredViewAsType(source, R.id.layout_home_serve, "field 'mLayoutServe'", RelativeLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ServeBrowserActivity target = this.target;
    // Nulling target before the fields is what makes a repeat unbind throw instead of silently
    // succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.xEngineNavBar = null;
    target.mShadowLayout = null;
    target.mLayoutServe = null;
    target.progressBar = null;
  }
}
