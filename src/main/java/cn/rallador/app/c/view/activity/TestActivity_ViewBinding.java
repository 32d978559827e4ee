/*
 * Connects TestActivity to its layout by filling navBar and routing taps on two views into the
 * activity's click method. Those two views are kept in fields so unbind can detach them later. A
 * binding is used once: create it after the content view is set, then call unbind once when the
 * views go away.
 */
package cn.rallador.app.c.view.activity;

import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import cn.rallador.app.c.R;
import butterknife.internal.DebouncingOnClickListener;
import com.privonia.modules.engine.view.XEngineNavBar;

/**
 * Binds TestActivity's views and clicks (ButterKnife form; the annotation processor does not run here).
 */
public class TestActivity_ViewBinding implements Unbinder {
  private TestActivity target;
  private View viewproduct_detail;
  private View viewrl_product_list;

  public TestActivity_ViewBinding(TestActivity target) {
    // Searches the whole window's decor view, so the activity's content must already be set;
    // otherwise the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public TestActivity_ViewBinding(final TestActivity target, View source) {
    this.target = target;
    View view;
    target.navBar = Utils.findRequiredViewAsType(source, R.id.nav_setting, "field 'navBar'", XEngineNavBar.class);
    view = Utils.findRequiredView(source, R.id.product_detail, "method 'click'");
    viewproduct_detail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_product_list, "method 'click'");
    viewrl_product_list = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TestActivity target = this.target;
    // Clearing target first makes a second unbind fail here, before it touches any field that is
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navBar = null;
    viewproduct_detail.setOnClickListener(null);
    viewproduct_detail = null;
    viewrl_product_list.setOnClickListener(null);
    viewrl_product_list = null;
  }
}
