/*
 * Binds the activity's annotated view fields and click handlers. The constructor looks up each
 * view by id in the given root, stores it in the activity field, and attaches a click listener
 * that calls the matching activity method. unbind reverses this, and it may run only once.
 */
package cn.rallador.app.c.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.rallador.app.c.R;

public class BindPhoneActivity_ViewBinding implements Unbinder {
    private BindPhoneActivity target;

    /**
     * Clickable views kept so unbind can detach their listeners.
     */
    private View selectAreaCodeView;
    private View verifyCodeView;
    private View loginView;

    public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
        // Binds against the window's decor view, so every id must exist in the activity's layout.
        this(target, target.getWindow().getDecorView());
    }

    public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the field and method bound to this id, for use in the error
        // raised if the view is missing.
        view = Utils.findRequiredView(source, R.id.tv_login_area_code, "field 'mTvCode' and method 'selectAreaCode'");
        target.mTvCode = Utils.castView(view, R.id.tv_login_area_code, "field 'mTvCode'", TextView.class);
        selectAreaCodeView = view;
        // Debounced listener: a click arriving while another is still being handled is dropped,
        // which stops double taps from firing two requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.selectAreaCode();
            }
        });
        target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_login_phone, "field 'mEtPhone'", EditText.class);
        target.mEtVerify = Utils.findRequiredViewAsType(source, R.id.et_login_verify_code, "field 'mEtVerify'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_login_verify_code, "field 'mTvVerify' and method 'getVerifyCode'");
        target.mTvVerify = Utils.castView(view, R.id.tv_login_verify_code, "field 'mTvVerify'", TextView.class);
        verifyCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.getVerifyCode();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_activity_bind_login, "field 'mBtnLogin' and method 'login'");
        target.mBtnLogin = Utils.castView(view, R.id.btn_activity_bind_login, "field 'mBtnLogin'", Button.class);
        loginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.login();
            }
        });
    }

    @Override
    public void unbind() {
        BindPhoneActivity target = this.target;
        // A second unbind fails here, since the target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvCode = null;
        target.mEtPhone = null;
        target.mEtVerify = null;
        target.mTvVerify = null;
        target.mBtnLogin = null;

        // Detaching the listeners removes the views' references to the activity through the
        // listener closures.
        selectAreaCodeView.setOnClickListener(null);
        selectAreaCodeView = null;
        verifyCodeView.setOnClickListener(null);
        verifyCodeView = null;
        loginView.setOnClickListener(null);
        loginView = null;
    }
}
