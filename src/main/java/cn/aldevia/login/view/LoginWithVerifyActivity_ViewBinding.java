/*
 * Binds the verification-code login screen's views to the fields of a LoginWithVerifyActivity and
 * routes clicks on four of them to its onViewClicked. The constructor finds each view under a root
 * view and stores it in the activity. Required lookups fail at bind time if the view is absent,
 * while the three optional ones may leave their field null. References to the four clickable views
 * are kept so that unbind can detach their listeners and null every bound field, and unbind may
 * run only once.
 */
package cn.aldevia.login.view;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.aldevia.base.widgets.ClearEditText;
import cn.aldevia.base.widgets.CommonIconButton;
import cn.aldevia.login.R;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds the bound activity until unbind clears it, so a null target marks the bindings as already
 * released.
 */
public class LoginWithVerifyActivity_ViewBinding implements Unbinder {
    private LoginWithVerifyActivity target;

    /**
     * Each of the four view fields keeps one clickable view so unbind can remove its listener. The
     * hex-like names are used only as keys and carry no other meaning here.
     */
    private View view7f0c00c4;
    private View view7f0c009c;
    private View view7f0c00a5;
    private View view7f0c00ad;

    public LoginWithVerifyActivity_ViewBinding(LoginWithVerifyActivity target) {
        // Uses the window's decor view as the root, so every id is searched across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public LoginWithVerifyActivity_ViewBinding(final LoginWithVerifyActivity target, View source) {
        this.target = target;

        View view;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mEtAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'mEtAccount'", ClearEditText.class);
        target.mEtVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'mEtVerifyCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_verify, "field 'mBtnVerify' and method 'onViewClicked'");
        target.mBtnVerify = Utils.castView(view, R.id.btn_verify, "field 'mBtnVerify'", Button.class);
        view7f0c00c4 = view;
        // All four click listeners call the same target.onViewClicked, so that method must tell
        // the sources apart by the id of the view it receives. The debouncing listener suppresses
        // rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTilImageVerifyCode = Utils.findRequiredViewAsType(source, R.id.til_image_verify_code, "field 'mTilImageVerifyCode'", TextInputLayout.class);
        target.mEtImageVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_image_verify_code, "field 'mEtImageVerifyCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_verify, "field 'mIvVerify' and method 'onViewClicked'");
        target.mIvVerify = Utils.castView(view, R.id.iv_verify, "field 'mIvVerify'", ImageView.class);
        view7f0c009c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Optional lookups return null when the layout lacks the view, so the activity has to
        // null-check mCbProtocol, mTvProtocol and mTvRegister before using them.
        target.mCbProtocol = Utils.findOptionalViewAsType(source, R.id.cb_protocol, "field 'mCbProtocol'", CheckBox.class);
        target.mTvProtocol = Utils.findOptionalViewAsType(source, R.id.tv_protocol, "field 'mTvProtocol'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_password_login, "field 'mTvPasswordLogin' and method 'onViewClicked'");
        target.mTvPasswordLogin = Utils.castView(view, R.id.tv_password_login, "field 'mTvPasswordLogin'", TextView.class);
        view7f0c00ad = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
        target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", CommonIconButton.class);
        view7f0c00a5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvRegister = Utils.findOptionalViewAsType(source, R.id.tv_register, "field 'mTvRegister'", TextView.class);
    }

    @Override
    public void unbind() {
        LoginWithVerifyActivity target = this.target;
        // A second call to unbind throws instead of running silently, because the target is nulled
        // right after this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mEtAccount = null;
        target.mEtVerifyCode = null;
        target.mBtnVerify = null;
        target.mTilImageVerifyCode = null;
        target.mEtImageVerifyCode = null;
        target.mIvVerify = null;
        target.mCbProtocol = null;
        target.mTvProtocol = null;
        target.mTvPasswordLogin = null;
        target.mBtnSubmit = null;
        target.mTvRegister = null;

        // Listeners are removed only after the fields are cleared. The stored views still
        // reference the detached callbacks, which would otherwise keep the activity reachable.
        view7f0c00c4.setOnClickListener(null);
        view7f0c00c4 = null;
        view7f0c009c.setOnClickListener(null);
        view7f0c009c = null;
        view7f0c00ad.setOnClickListener(null);
        view7f0c00ad = null;
        view7f0c00a5.setOnClickListener(null);
        view7f0c00a5 = null;
    }
}
