/*
 * Binds GateListActivity's nav bar, list and QR button from the given root view, and routes
 * QR-button clicks to the activity's click method through a debouncing listener. The button view
 * is kept so that unbind can detach its listener. unbind nulls the activity's bound fields and may
 * run only once.
 */
package cn.rallador.app.c.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.rallador.app.c.R;

import com.privonia.modules.engine.view.XEngineNavBar;

public class GateListActivity_ViewBinding implements Unbinder {
  private GateListActivity target;

  private View tvQrCodeView;

  public GateListActivity_ViewBinding(GateListActivity target) {
    // With no root given, the activity's decor view is used, which covers the whole inflated
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public GateListActivity_ViewBinding(final GateListActivity target, View source) {
    this.target = target;

    View view;
    target.mNavBar = Utils.findRequiredViewAsType(source, R.id.nav_gate_list, "field 'mNavBar'", XEngineNavBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_gate_list, "field 'mRecyclerView'", RecyclerView.class);
    // A single lookup serves both the tvQrCode field and the click binding. findRequiredView fails
    // with the quoted description if the id is absent.
    view = Utils.findRequiredView(source, R.id.tv_open_gate_qrcode, "field 'tvQrCode' and method 'click'");
    target.tvQrCode = Utils.castView(view, R.id.tv_open_gate_qrcode, "field 'tvQrCode'", TextView.class);
    tvQrCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GateListActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavBar = null;
    target.mRecyclerView = null;
    target.tvQrCode = null;

    tvQrCodeView.setOnClickListener(null);
    tvQrCodeView = null;
  }
}
