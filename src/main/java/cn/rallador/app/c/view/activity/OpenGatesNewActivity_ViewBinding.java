/*
 * Binds the open-gate screen's views from a root view into fields of OpenGatesNewActivity and
 * sends taps on the finish image, the retry text and the QR-code text to its click method. The
 * constructor looks up each required view by id, casts it to the expected widget type, and keeps
 * the three clickable views in its own fields so that unbind can detach their listeners later.
 * unbind works once: it nulls the activity's view fields and listeners, and a second call throws
 * IllegalStateException.
 */
package cn.rallador.app.c.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.rallador.app.c.R;

public class OpenGatesNewActivity_ViewBinding implements Unbinder {
  private OpenGatesNewActivity target;

  /**
   * Untyped handle kept only so unbind can remove the click listener; the activity holds the typed
   * reference.
   */
  private View gateFinishView;

  private View tvGateRetryView;

  private View tvQrCodeView;

  public OpenGatesNewActivity_ViewBinding(OpenGatesNewActivity target) {
    // The window's decor view is the search root, so the activity must already have its content
    // view set or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  public OpenGatesNewActivity_ViewBinding(final OpenGatesNewActivity target, View source) {
    this.target = target;

    View view;
    target.mRvCenter = Utils.findRequiredViewAsType(source, R.id.rl_open_gate, "field 'mRvCenter'", RelativeLayout.class);
    // findRequiredView throws when the id is missing from source, and the quoted description
    // becomes part of that exception's message.
    view = Utils.findRequiredView(source, R.id.iv_open_gate_finish, "field 'gateFinish' and method 'click'");
    target.gateFinish = Utils.castView(view, R.id.iv_open_gate_finish, "field 'gateFinish'", ImageView.class);
    gateFinishView = view;
    // DebouncingOnClickListener ignores further clicks until its reset is posted back to the main
    // thread, so a fast double tap reaches click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.ivGateState = Utils.findRequiredViewAsType(source, R.id.iv_open_gate_state, "field 'ivGateState'", ImageView.class);
    target.tvGateState = Utils.findRequiredViewAsType(source, R.id.tv_open_gate_state, "field 'tvGateState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_open_gate_retry, "field 'tvGateRetry' and method 'click'");
    target.tvGateRetry = Utils.castView(view, R.id.tv_open_gate_retry, "field 'tvGateRetry'", TextView.class);
    tvGateRetryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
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
    OpenGatesNewActivity target = this.target;
    // Clearing target first makes any later unbind fail fast here instead of touching views that
    // were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvCenter = null;
    target.gateFinish = null;
    target.ivGateState = null;
    target.tvGateState = null;
    target.tvGateRetry = null;
    target.tvQrCode = null;

    // Removing each listener drops the anonymous class's reference to the activity, so the views
    // no longer keep it reachable.
    gateFinishView.setOnClickListener(null);
    gateFinishView = null;
    tvGateRetryView.setOnClickListener(null);
    tvGateRetryView = null;
    tvQrCodeView.setOnClickListener(null);
    tvQrCodeView = null;
  }
}
