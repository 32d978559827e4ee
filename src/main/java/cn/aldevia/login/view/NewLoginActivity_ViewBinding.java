/*
 * Binds the views of NewLoginActivity's layout into its fields and connects their listeners. The
 * constructor looks up each view by id under the source view, casts it and stores it in the
 * target's field. Required lookups throw when the id is missing, while optional lookups leave the
 * field null. Text watchers forward afterTextChanged to onAccountChanged and onPasswordChanged,
 * and debounced click listeners forward to onClick. The views that carry listeners are kept in
 * fields so that unbind can detach them; unbind also nulls every bound field and works only once.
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

public class NewLoginActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null here marks the bindings as cleared.
   */
  private NewLoginActivity target;

  /**
   * Each view is kept together with the watcher added to it, so unbind removes exactly that
   * watcher instance.
   */
  private View etAccountView;
  private TextWatcher etAccountTextWatcher;
  private View etPasswordView;
  private TextWatcher etPasswordTextWatcher;
  private View btnLoginView;
  private View tvNoAccountView;
  private View tvRegisterView;
  private View tvForgetPasswordView;

  public NewLoginActivity_ViewBinding(NewLoginActivity target) {
    // Searches the whole window from the decor view, so the activity's layout must already be set
    // or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public NewLoginActivity_ViewBinding(final NewLoginActivity target, View source) {
    this.target = target;

    // Optional lookup: mIvIcon is null when the layout has no iv_login_icon, so the activity must
    // null-check it.
    target.mIvIcon = Utils.findOptionalViewAsType(source, R.id.iv_login_icon, "field 'mIvIcon'", ImageView.class);
    // Required lookups throw when the id is missing or the view has another type; the quoted
    // description names the field in that error.
    target.mTvAppName = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'mTvAppName'", TextView.class);
    target.mTilAccount = Utils.findRequiredViewAsType(source, R.id.til_account, "field 'mTilAccount'", TextInputLayout.class);
    View view;
    // A single lookup serves both the field cast and the watcher registration.
    view = Utils.findRequiredView(source, R.id.et_account, "field 'mEtAccount' and method 'onAccountChanged'");
    target.mEtAccount = Utils.castView(view, R.id.et_account, "field 'mEtAccount'", ClearEditText.class);
    etAccountView = view;
    // Only afterTextChanged forwards to the activity; the other two callbacks do nothing.
    etAccountTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onAccountChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etAccountTextWatcher);
    view = Utils.findRequiredView(source, R.id.et_password, "field 'mEtPassword' and method 'onPasswordChanged'");
    target.mEtPassword = Utils.castView(view, R.id.et_password, "field 'mEtPassword'", EditText.class);
    etPasswordView = view;
    etPasswordTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onPasswordChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etPasswordTextWatcher);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'onClick'");
    target.mBtnLogin = Utils.castView(view, R.id.btn_login, "field 'mBtnLogin'", CommonIconButton.class);
    btnLoginView = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a rapid double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSmsLogin = Utils.findOptionalViewAsType(source, R.id.tv_sms_login, "field 'tvSmsLogin'", TextView.class);
    // Plain findViewById has no type check and no error, so groupRegister and groupOtherLoginWays
    // are null when absent.
    target.groupRegister = source.findViewById(R.id.group_register);
    target.groupOtherLoginWays = source.findViewById(R.id.group_other_login_ways);
    target.rvOtherLoginWay = Utils.findOptionalViewAsType(source, R.id.rv_login_other_login_way, "field 'rvOtherLoginWay'", RecyclerView.class);
    // Required but kept as a plain View, with no cast.
    target.clOtherLoginWayContainer = Utils.findRequiredView(source, R.id.cl_login_other_login_way, "field 'clOtherLoginWayContainer'");
    target.mIvWechat = Utils.findRequiredViewAsType(source, R.id.iv_weixin_login, "field 'mIvWechat'", ImageView.class);
    target.mIvQQ = Utils.findRequiredViewAsType(source, R.id.iv_qq_login, "field 'mIvQQ'", ImageView.class);
    target.mIvAlipay = Utils.findRequiredViewAsType(source, R.id.iv_alipay_login, "field 'mIvAlipay'", ImageView.class);
    // These three views get a listener but no field; they share onClick with mBtnLogin, which has
    // to tell them apart by view id.
    view = Utils.findRequiredView(source, R.id.tv_no_account, "method 'onClick'");
    tvNoAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'onClick'");
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_password, "method 'onClick'");
    tvForgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewLoginActivity target = this.target;
    // Clearing target first makes a second unbind call throw.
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
    target.mIvWechat = null;
    target.mIvQQ = null;
    target.mIvAlipay = null;

    ((TextView) etAccountView).removeTextChangedListener(etAccountTextWatcher);
    // Listeners are removed before the references are dropped, so the views stop calling into the
    // activity after unbind.
    etAccountTextWatcher = null;
    etAccountView = null;
    ((TextView) etPasswordView).removeTextChangedListener(etPasswordTextWatcher);
    etPasswordTextWatcher = null;
    etPasswordView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    tvNoAccountView.setOnClickListener(null);
    tvNoAccountView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
    tvForgetPasswordView.setOnClickListener(null);
    tvForgetPasswordView = null;
  }
}
