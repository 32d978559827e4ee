/*
 * Connects the fragment's three view fields to the views found by id under the given root, and
 * clears them again on unbind. The findRequired calls throw if an id is absent or has the wrong
 * type.
 */
package cn.rallador.app.c.view.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.rallador.app.c.R;

import com.privonia.modules.engine.webview.XEngineWebView;

public class StorePageFragment_ViewBinding implements Unbinder {
  private StorePageFragment target;

  public StorePageFragment_ViewBinding(StorePageFragment target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv_home_store, "field 'mWebView'", XEngineWebView.class);
    target.noDataView = Utils.findRequiredView(source, R.id.content_no_data, "field 'noDataView'");
    target.txtRefresh = Utils.findRequiredViewAsType(source, R.id.txt_refresh, "field 'txtRefresh'", TextView.class);
  }

  @Override
  public void unbind() {
    StorePageFragment target = this.target;
    // target is nulled before the fields are cleared, so a second unbind fails here instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.noDataView = null;
    target.txtRefresh = null;
  }
}
