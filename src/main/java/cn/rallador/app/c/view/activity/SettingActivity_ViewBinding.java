/*
 * Finds four display views of SettingActivity and attaches click listeners to twelve rows and
 * buttons, all of which lead into SettingActivity.click with the tapped view. Each clickable view
 * is kept in a field so unbind can detach its listener. unbind may run only once; after it, the
 * activity's fields and this binding's references are all null.
 */
package cn.rallador.app.c.view.activity;

import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import cn.rallador.app.c.R;
import butterknife.internal.DebouncingOnClickListener;
import android.widget.TextView;
import com.privonia.modules.engine.view.XEngineNavBar;

/**
 * Binds SettingActivity's views and clicks (ButterKnife form; the annotation processor does not run here).
 */
public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;
  /**
   * Views that hold listeners; they are kept only so unbind can call setOnClickListener(null) on
   * each.
   */
  private View viewrl_user_info;
  private View viewrl_account_safe;
  private View viewrl_receive_address;
  private View viewrl_about;
  private View viewrl_help;
  private View viewrl_visitors_info;
  private View viewrl_invoice;
  private View viewitem_test;
  private View viewbtn_setting_logout;
  private View viewrl_setting_clear_cache;
  private View viewrl_face_id;
  private View viewrl_version;

  /**
   * Needs setContentView to have run first, since views are searched under the window's decor
   * view.
   */
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;
    View view;
    // A missing id or a wrong view class makes findRequiredViewAsType throw during construction,
    // before any listener is attached.
    target.navBar = Utils.findRequiredViewAsType(source, R.id.nav_setting, "field 'navBar'", XEngineNavBar.class);
    target.mTvCache = Utils.findRequiredViewAsType(source, R.id.tv_setting_cache, "field 'mTvCache'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.appInfo = Utils.findRequiredViewAsType(source, R.id.app_info, "field 'appInfo'", TextView.class);
    // The quoted method name only appears in the exception thrown when the id is absent.
    view = Utils.findRequiredView(source, R.id.rl_user_info, "method 'click'");
    viewrl_user_info = view;
    // DebouncingOnClickListener ignores taps that arrive before a posted reset runs, and that flag
    // is shared by every such listener, so two quick taps, even on different rows, yield one
    // click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // SettingActivity.click receives the view and must branch on its id, since all twelve
        // listeners call the same method.
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_account_safe, "method 'click'");
    viewrl_account_safe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_receive_address, "method 'click'");
    viewrl_receive_address = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about, "method 'click'");
    viewrl_about = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_help, "method 'click'");
    viewrl_help = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_visitors_info, "method 'click'");
    viewrl_visitors_info = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_invoice, "method 'click'");
    viewrl_invoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // item_test is required like the others, so every layout used here must contain it.
    view = Utils.findRequiredView(source, R.id.item_test, "method 'click'");
    viewitem_test = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Logout goes through the same debounced path, so a double tap cannot call click twice in
    // quick succession.
    view = Utils.findRequiredView(source, R.id.btn_setting_logout, "method 'click'");
    viewbtn_setting_logout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Clearing the cache likewise reaches click, with this row passed as p0.
    view = Utils.findRequiredView(source, R.id.rl_setting_clear_cache, "method 'click'");
    viewrl_setting_clear_cache = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_face_id, "method 'click'");
    viewrl_face_id = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_version, "method 'click'");
    viewrl_version = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind throws here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The four display views are only nulled as fields; no listeners were set on them.
    target.navBar = null;
    target.mTvCache = null;
    target.tvVersion = null;
    target.appInfo = null;
    // Removing the listeners drops the anonymous classes that capture target, so these views no
    // longer keep the activity reachable.
    viewrl_user_info.setOnClickListener(null);
    viewrl_user_info = null;
    viewrl_account_safe.setOnClickListener(null);
    viewrl_account_safe = null;
    viewrl_receive_address.setOnClickListener(null);
    viewrl_receive_address = null;
    viewrl_about.setOnClickListener(null);
    viewrl_about = null;
    viewrl_help.setOnClickListener(null);
    viewrl_help = null;
    viewrl_visitors_info.setOnClickListener(null);
    viewrl_visitors_info = null;
    viewrl_invoice.setOnClickListener(null);
    viewrl_invoice = null;
    viewitem_test.setOnClickListener(null);
    viewitem_test = null;
    viewbtn_setting_logout.setOnClickListener(null);
    viewbtn_setting_logout = null;
    viewrl_setting_clear_cache.setOnClickListener(null);
    viewrl_setting_clear_cache = null;
    viewrl_face_id.setOnClickListener(null);
    viewrl_face_id = null;
    viewrl_version.setOnClickListener(null);
    viewrl_version = null;
  }
}
