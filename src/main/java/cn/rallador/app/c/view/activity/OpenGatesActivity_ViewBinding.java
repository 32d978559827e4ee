/*
 * Binds OpenGatesActivity's views with the same ids and field names as the device-opening binding,
 * so this activity must also declare mRvCenter, gateFinish, ivGateState, tvGateState, tvGateRetry,
 * tvQrCode and a click(View) method. Each required view is found under the decor view or a given
 * root and stored in the activity's field; the finish, retry and QR-code views also get a
 * debounced listener that calls click. unbind may run only once and clears both the fields and
 * those three listeners.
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

public class OpenGatesActivity_ViewBinding implements Unbinder {
    private OpenGatesActivity target;

    private View finishView;
    private View retryView;
    private View qrCodeView;

    /**
     * Uses the decor view as the root, so the ids must sit in this activity's content.
     */
    public OpenGatesActivity_ViewBinding(OpenGatesActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public OpenGatesActivity_ViewBinding(final OpenGatesActivity target, View source) {
        this.target = target;

        // Must resolve to a RelativeLayout, otherwise construction fails here.
        target.mRvCenter = Utils.findRequiredViewAsType(source, R.id.rl_open_gate, "field 'mRvCenter'", RelativeLayout.class);
        View view = Utils.findRequiredView(source, R.id.iv_open_gate_finish, "field 'gateFinish' and method 'click'");
        target.gateFinish = Utils.castView(view, R.id.iv_open_gate_finish, "field 'gateFinish'", ImageView.class);
        finishView = view;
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
        retryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every bound click reaches the same click method with the tapped view as its
                // argument.
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_open_gate_qrcode, "field 'tvQrCode' and method 'click'");
        target.tvQrCode = Utils.castView(view, R.id.tv_open_gate_qrcode, "field 'tvQrCode'", TextView.class);
        qrCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    public void unbind() {
        OpenGatesActivity target = this.target;
        // Second calls fail here, because target has already been set to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRvCenter = null;
        target.gateFinish = null;
        target.ivGateState = null;
        target.tvGateState = null;
        target.tvGateRetry = null;
        target.tvQrCode = null;

        // Clearing the listeners drops their captured reference to the activity.
        finishView.setOnClickListener(null);
        finishView = null;
        retryView.setOnClickListener(null);
        retryView = null;
        qrCodeView.setOnClickListener(null);
        qrCodeView = null;
    }
}
