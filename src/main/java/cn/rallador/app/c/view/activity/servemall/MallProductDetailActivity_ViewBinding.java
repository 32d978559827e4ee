/*
 * Binds MallProductDetailActivity's views from a root view onto its fields, sends clicks on four
 * views to its click method, and undoes all of it in unbind. The constructor fills the activity's
 * fields and keeps its own references to the four clickable views. unbind nulls both sets and
 * detaches the listeners, so it must run after construction and only once.
 */
package cn.rallador.app.c.view.activity.servemall;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.rallador.app.c.R;

import com.privonia.modules.engine.view.XEngineNavBar2;
import com.privonia.modules.engine.webview.XEngineWebView;

public class MallProductDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; setting it to null is what marks the bindings as
   * cleared.
   */
  private MallProductDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener; the three view fields below serve the same
   * purpose.
   */
  private View viewTxtBuyNow;

  private View viewLayoutSkuHouseKeep;

  private View viewLayoutShopHome;

  private View viewTxtMoreDate;

  public MallProductDetailActivity_ViewBinding(MallProductDetailActivity target) {
    // Uses the window's decor view as the search root, so every bound id must be somewhere in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public MallProductDetailActivity_ViewBinding(final MallProductDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws at construction if the id is absent or the view is not an XEngineNavBar2, naming the
    // field in the message; each required lookup below behaves the same way.
    target.mNavBar = Utils.findRequiredViewAsType(source, R.id.nav_service_mall_product_detail, "field 'mNavBar'", XEngineNavBar2.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv_product_detail, "field 'mWebView'", XEngineWebView.class);
    target.txtRealPrice = Utils.findRequiredViewAsType(source, R.id.txt_real_price, "field 'txtRealPrice'", TextView.class);
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'txtPrice'", TextView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    // The buy-now view is looked up once and used both as a field and as a click target, so its
    // message names both.
    view = Utils.findRequiredView(source, R.id.txt_buy_now, "field 'txtBuyNow' and method 'click'");
    target.txtBuyNow = Utils.castView(view, R.id.txt_buy_now, "field 'txtBuyNow'", TextView.class);
    viewTxtBuyNow = view;
    // The debouncing listener ignores further clicks on any debouncing listener until a runnable
    // it posts to the main thread has run, so a quick double tap reaches click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.txtSkuFeature = Utils.findRequiredViewAsType(source, R.id.txt_sku_feature, "field 'txtSkuFeature'", TextView.class);
    target.travelList = Utils.findRequiredViewAsType(source, R.id.travel_list, "field 'travelList'", RecyclerView.class);
    // This layout is bound only for its click handler; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.layout_sku_house_keep, "method 'click'");
    viewLayoutSkuHouseKeep = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_shop_home, "method 'click'");
    viewLayoutShopHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_more_date, "method 'click'");
    viewTxtMoreDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MallProductDetailActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavBar = null;
    target.mWebView = null;
    target.txtRealPrice = null;
    target.txtPrice = null;
    target.txtName = null;
    target.txtBuyNow = null;
    target.txtSkuFeature = null;
    target.travelList = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity after unbinding.
    viewTxtBuyNow.setOnClickListener(null);
    viewTxtBuyNow = null;
    viewLayoutSkuHouseKeep.setOnClickListener(null);
    viewLayoutSkuHouseKeep = null;
    viewLayoutShopHome.setOnClickListener(null);
    viewLayoutShopHome = null;
    viewTxtMoreDate.setOnClickListener(null);
    viewTxtMoreDate = null;
  }
}
