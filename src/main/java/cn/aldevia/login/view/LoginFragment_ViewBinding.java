/*
 * Connects LoginFragment's view fields and handlers to the views of an inflated layout, and later
 * undoes that. The constructor looks up each view by id in source, stores it in a target field,
 * and attaches text watchers and click listeners that call back into target. It also keeps its own
 * reference to each view that got a listener. unbind may be called only once; it clears the target
 * fields and detaches every watcher and listener added here, so the views stop holding the
 * fragment.
 */
package cn.aldevia.login.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.aldevia.base.widgets.ClearEditText;
import cn.aldevia.base.widgets.CommonIconButton;
import cn.aldevia.login.R;

import com.google.android.material.textfield.TextInputLayout;

public class LoginFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value means the bindings were already
     * cleared, so a second unbind throws.
     */
    private LoginFragment target;

    /**
     * Each view field below keeps a view that got a listener, together with its watcher, so unbind
     * can remove exactly those objects. unbind nulls the target's own fields first, so it cannot
     * use them for this.
     */
    private View view2114;
    private TextWatcher view2114TextWatcher;
    private View view2151;
    private TextWatcher view2151TextWatcher;
    private View view1857;
    private View view2154;
    private View view2159;
    private View view2157;

    public LoginFragment_ViewBinding(final LoginFragment target, View source) {
        this.target = target;

        View view;
        // Optional lookups leave the field null when the id is absent from the layout, while
        // required lookups throw instead. Users of mIvIcon, tvSmsLogin and rvOtherLoginWay must
        // therefore null-check them.
        target.mIvIcon = Utils.findOptionalViewAsType(source, R.id.iv_login_icon, "field 'mIvIcon'", ImageView.class);
        target.mTvAppName = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'mTvAppName'", TextView.class);
        target.mTilAccount = Utils.findRequiredViewAsType(source, R.id.til_account, "field 'mTilAccount'", TextInputLayout.class);
        view = Utils.findRequiredView(source, R.id.et_account, "field 'mEtAccount' and method 'onAccountChanged'");
        target.mEtAccount = Utils.castView(view, R.id.et_account, "field 'mEtAccount'", ClearEditText.class);
        view2114 = view;
        // Only afterTextChanged forwards, handing the final Editable to onAccountChanged after
        // each edit; the other two callbacks do nothing.
        view2114TextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                target.onAccountChanged(editable);
            }
        };
        ((TextView) view).addTextChangedListener(view2114TextWatcher);
        view = Utils.findRequiredView(source, R.id.et_password, "field 'mEtPassword' and method 'onPasswordChanged'");
        target.mEtPassword = Utils.castView(view, R.id.et_password, "field 'mEtPassword'", EditText.class);
        view2151 = view;
        view2151TextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                target.onPasswordChanged(editable);
            }
        };
        ((TextView) view).addTextChangedListener(view2151TextWatcher);
        view = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'onClick'");
        target.mBtnLogin = Utils.castView(view, R.id.btn_login, "field 'mBtnLogin'", CommonIconButton.class);
        view1857 = view;
        // The debouncing listener suppresses a click that arrives right after another, so a quick
        // double tap on login reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvSmsLogin = Utils.findOptionalViewAsType(source, R.id.tv_sms_login, "field 'tvSmsLogin'", TextView.class);
        // These are plain findViewById calls, so groupRegister and groupOtherLoginWays become null
        // when the layout lacks those ids instead of failing.
        target.groupRegister = source.findViewById(R.id.group_register);
        target.groupOtherLoginWays = source.findViewById(R.id.group_other_login_ways);
        target.rvOtherLoginWay = Utils.findOptionalViewAsType(source, R.id.rv_login_other_login_way, "field 'rvOtherLoginWay'", RecyclerView.class);
        target.clOtherLoginWayContainer = Utils.findRequiredView(source, R.id.cl_login_other_login_way, "field 'clOtherLoginWayContainer'");
        // This view and the next two get no field on target. All four clickable views share
        // target.onClick, which must tell them apart by view id.
        view = Utils.findRequiredView(source, R.id.tv_no_account, "method 'onClick'");
        view2154 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_register, "method 'onClick'");
        view2159 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_forget_password, "method 'onClick'");
        view2157 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copies the target into a local before clearing the field, so the rest of the method can
        // still reach it.
        LoginFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvIcon = null;
        target.mTvAppName = null;
        target.mTilAccount = null;
        target.mEtAccount = null;
        target.mEtPassword = null;
        target.mBtnLogin = null;
        target.tvSmsLogin = null;
        target.groupRegister = null;
        target.groupOtherLoginWays = null;
        target.rvOtherLoginWay = null;
        target.clOtherLoginWayContainer = null;

        ((TextView) view2114).removeTextChangedListener(view2114TextWatcher);
        // The watcher was removed just above, using the same instance the constructor added;
        // nulling both fields drops this object's remaining hold on the view.
        view2114TextWatcher = null;
        view2114 = null;
        ((TextView) view2151).removeTextChangedListener(view2151TextWatcher);
        view2151TextWatcher = null;
        view2151 = null;
        // Setting the listener to null detaches the debouncing listener, so the button no longer
        // refers to the target.
        view1857.setOnClickListener(null);
        view1857 = null;
        view2154.setOnClickListener(null);
        view2154 = null;
        view2159.setOnClickListener(null);
        view2159 = null;
        view2157.setOnClickListener(null);
        view2157 = null;
    }
}
