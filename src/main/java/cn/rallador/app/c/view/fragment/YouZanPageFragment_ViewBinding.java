/*
 * Finds the browser view by id under the given root and stores it in the fragment's field; unbind
 * clears that field and the stored target. findRequiredViewAsType throws if the id is absent or
 * the view has another type.
 */
package cn.rallador.app.c.view.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.rallador.app.c.R;

import com.youzan.androidsdkx5.YouzanBrowser;

public class YouZanPageFragment_ViewBinding implements Unbinder {
  private YouZanPageFragment target;

  public YouZanPageFragment_ViewBinding(YouZanPageFragment target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv_home_youzan, "field 'mWebView'", YouzanBrowser.class);
  }

  @Override
  public void unbind() {
    YouZanPageFragment target = this.target;
    // Because target is nulled on the first call, a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
