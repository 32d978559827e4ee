/*
 * Binds HomeActivity's tab widget from the given root view, or from the activity's decor view when
 * none is given, and clears that field on unbind. Calling unbind a second time throws.
 */
package cn.rallador.app.c.view.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.rallador.app.c.R;
import cn.rallador.app.c.view.wdget.tabview.MyTabView;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  public HomeActivity_ViewBinding(HomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    target.mTabWidget = Utils.findRequiredViewAsType(source, R.id.tab_widget, "field 'mTabWidget'", MyTabView.class);
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabWidget = null;
  }
}
