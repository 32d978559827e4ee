/*
 * Binds the three view fields of CityListActivity by id and clears them again in unbind. By
 * default it looks the views up under the window's decor view. Each lookup uses a required-view
 * helper that names the field in its error message.
 */
package cn.rallador.app.c.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.rallador.app.c.R;

import com.privonia.modules.engine.view.XEngineNavBar;

public class CityListActivity_ViewBinding implements Unbinder {
  private CityListActivity target;

  @UiThread
  public CityListActivity_ViewBinding(CityListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CityListActivity_ViewBinding(CityListActivity target, View source) {
    this.target = target;

    target.navBar = Utils.findRequiredViewAsType(source, R.id.nav, "field 'navBar'", XEngineNavBar.class);
    target.tvCityLocation = Utils.findRequiredViewAsType(source, R.id.tv_city_location, "field 'tvCityLocation'", TextView.class);
    target.cityList = Utils.findRequiredViewAsType(source, R.id.city_list, "field 'cityList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CityListActivity target = this.target;
    // unbind may run only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navBar = null;
    target.tvCityLocation = null;
    target.cityList = null;
  }
}
