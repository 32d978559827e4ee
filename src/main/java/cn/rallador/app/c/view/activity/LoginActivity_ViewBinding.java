/*
 * Connects LoginActivity's annotated fields and click methods to the views of a layout, and
 * removes those links again in unbind. The constructor looks up each required view by id, casts
 * it, stores it in the activity's field, and attaches a click listener that calls the matching
 * activity method. Views that carry only a method and no field are kept in this object's own
 * fields so unbind can still reach them. unbind may run once; it clears the activity's view fields
 * and every listener.
 */
package cn.rallador.app.c.view.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.rallador.app.c.R;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is also how a second unbind is detected.
     */
    private LoginActivity target;

    /**
     * Kept so unbind can detach the listeners after the activity's own fields have been nulled.
     */
    private View tvGetVerifyCodeView;
    private View tvLoginView;
    private View quickLoginView;
    private View selectAreaCodeView;
    private View weChatLoginView;

    public LoginActivity_ViewBinding(LoginActivity target) {
        // Uses the window's decor view as the search root, so every id must exist somewhere in the
        // activity's content.
        this(target, target.getWindow().getDecorView());
    }

    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        target.tvAreaCode = Utils.findRequiredViewAsType(source, R.id.tvAreaCode, "field 'tvAreaCode'", TextView.class);
        target.etPhoneNum = Utils.findRequiredViewAsType(source, R.id.etPhoneNum, "field 'etPhoneNum'", EditText.class);
        target.etVerifyCode = Utils.findRequiredViewAsType(source, R.id.etVerifyCode, "field 'etVerifyCode'", EditText.class);
        // The description string only appears in the exception thrown when the id is missing;
        // findRequiredView never hands back null.
        View view = Utils.findRequiredView(source, R.id.tvGetVerifyCode, "field 'tvGetVerifyCode' and method 'getVerifyCode'");
        target.tvGetVerifyCode = Utils.castView(view, R.id.tvGetVerifyCode, "field 'tvGetVerifyCode'", TextView.class);
        tvGetVerifyCodeView = view;
        // DebouncingOnClickListener drops a click that arrives right after another, which guards
        // against sending the same request twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.getVerifyCode();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvLogin, "field 'tvLogin' and method 'login'");
        target.tvLogin = Utils.castView(view, R.id.tvLogin, "field 'tvLogin'", TextView.class);
        tvLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.login();
            }
        });
        target.cbProtocol = Utils.findRequiredViewAsType(source, R.id.cbProtocol, "field 'cbProtocol'", CheckBox.class);
        // tvQuickLogin, llAreaCode and ivLoginWeChat have no fields in the activity, so this
        // binding's own fields are its only references to them.
        view = Utils.findRequiredView(source, R.id.tvQuickLogin, "method 'quickLogin'");
        quickLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.quickLogin();
            }
        });
        view = Utils.findRequiredView(source, R.id.llAreaCode, "method 'selectAreaCode'");
        selectAreaCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectAreaCode();
            }
        });
        view = Utils.findRequiredView(source, R.id.ivLoginWeChat, "method 'weChatLogin'");
        weChatLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.weChatLogin();
            }
        });
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        if (target == null) {
            // A second unbind fails here instead of dereferencing the already nulled listener
            // holders.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvAreaCode = null;
        target.etPhoneNum = null;
        target.etVerifyCode = null;
        target.tvGetVerifyCode = null;
        target.tvLogin = null;
        target.cbProtocol = null;

        // The anonymous listeners capture the activity, so detaching them stops views that outlive
        // it from holding it.
        tvGetVerifyCodeView.setOnClickListener(null);
        tvGetVerifyCodeView = null;
        tvLoginView.setOnClickListener(null);
        tvLoginView = null;
        quickLoginView.setOnClickListener(null);
        quickLoginView = null;
        selectAreaCodeView.setOnClickListener(null);
        selectAreaCodeView = null;
        weChatLoginView.setOnClickListener(null);
        weChatLoginView = null;
    }
}
