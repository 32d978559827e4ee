/*
 * Wires a RegisterActivity's views to its fields and handlers, and later undoes that wiring. The
 * constructor looks up each required view under a root view, casts it to the field's type and
 * stores it on the activity. The four text fields get a TextWatcher that forwards only
 * afterTextChanged to a handler. The verify button, the verify image and the submit button get
 * debouncing click listeners, and all three route to onViewClicked. The views and watchers are
 * also kept in this object's fields so unbind can detach exactly those listeners. unbind may run
 * once; a second call throws.
 */
package cn.aldevia.login.view;

import android.text.Editable;
import android.text.TextWatcher;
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

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind. A null value here means the bindings were already
   * cleared.
   */
  private RegisterActivity target;

  /**
   * The view and watcher for each field with a handler are kept as a pair.
   * removeTextChangedListener needs the same watcher instance that was added.
   */
  private View etAccountView;
  private TextWatcher etAccountWatcher;
  private View etPasswordView;
  private TextWatcher etPasswordWatcher;
  private View etVerifyCodeView;
  private TextWatcher etVerifyCodeWatcher;
  private View btnVerifyView;
  private View etImageVerifyCodeView;
  private TextWatcher etImageVerifyCodeWatcher;
  private View ivVerifyView;
  private View btnSubmitView;

  /**
   * Uses the window's decor view as the root, so the activity's layout must already be set when
   * this runs.
   */
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and handler for the error raised when the id is not
    // found under the root.
    view = Utils.findRequiredView(source, R.id.et_account, "field 'mEtAccount' and method 'onAccountChanged'");
    target.mEtAccount = Utils.castView(view, R.id.et_account, "field 'mEtAccount'", ClearEditText.class);
    etAccountView = view;
    // beforeTextChanged and onTextChanged are empty. Only the final text after each edit reaches
    // the activity.
    etAccountWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.onAccountChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(etAccountWatcher);
    view = Utils.findRequiredView(source, R.id.et_password, "field 'mEtPassword' and method 'onPasswordChanged'");
    target.mEtPassword = Utils.castView(view, R.id.et_password, "field 'mEtPassword'", EditText.class);
    etPasswordView = view;
    etPasswordWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.onPasswordChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(etPasswordWatcher);
    view = Utils.findRequiredView(source, R.id.et_verify_code, "field 'mEtVerifyCode' and method 'onNumberVerifyCodeChanged'");
    target.mEtVerifyCode = Utils.castView(view, R.id.et_verify_code, "field 'mEtVerifyCode'", EditText.class);
    etVerifyCodeView = view;
    etVerifyCodeWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.onNumberVerifyCodeChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(etVerifyCodeWatcher);
    view = Utils.findRequiredView(source, R.id.btn_verify, "field 'mBtnVerify' and method 'onViewClicked'");
    target.mBtnVerify = Utils.castView(view, R.id.btn_verify, "field 'mBtnVerify'", Button.class);
    btnVerifyView = view;
    // The debouncing listener drops a second click that arrives before the first one has been
    // handled, so a rapid double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that have no handler are only looked up and cast. No view or listener is kept for
    // them, so unbind just nulls the field.
    target.mTilImageVerifyCode = Utils.findRequiredViewAsType(source, R.id.til_image_verify_code, "field 'mTilImageVerifyCode'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.et_image_verify_code, "field 'mEtImageVerifyCode' and method 'onImageVerifyCodeChanged'");
    target.mEtImageVerifyCode = Utils.castView(view, R.id.et_image_verify_code, "field 'mEtImageVerifyCode'", EditText.class);
    etImageVerifyCodeView = view;
    etImageVerifyCodeWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.onImageVerifyCodeChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(etImageVerifyCodeWatcher);
    view = Utils.findRequiredView(source, R.id.iv_verify, "field 'mIvVerify' and method 'onViewClicked'");
    target.mIvVerify = Utils.castView(view, R.id.iv_verify, "field 'mIvVerify'", ImageView.class);
    ivVerifyView = view;
    // The three clickable views share one handler, so onViewClicked must tell them apart by view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", CommonIconButton.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvRegister = Utils.findRequiredViewAsType(source, R.id.tv_register, "field 'mTvRegister'", TextView.class);
    target.mCbProtocol = Utils.findRequiredViewAsType(source, R.id.cb_protocol, "field 'mCbProtocol'", CheckBox.class);
    target.mTvProtocol = Utils.findRequiredViewAsType(source, R.id.tv_protocol, "field 'mTvProtocol'", TextView.class);
  }

  @Override
  public void unbind() {
    // Reads the target into a local and clears the field before any teardown. A repeated call then
    // fails at the null check instead of working on a released activity.
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtAccount = null;
    target.mEtPassword = null;
    target.mEtVerifyCode = null;
    target.mBtnVerify = null;
    target.mTilImageVerifyCode = null;
    target.mEtImageVerifyCode = null;
    target.mIvVerify = null;
    target.mBtnSubmit = null;
    target.mTvRegister = null;
    target.mCbProtocol = null;
    target.mTvProtocol = null;

    ((TextView) etAccountView).removeTextChangedListener(etAccountWatcher);
    // Each watcher is removed from its view before both references are dropped. The cast matches
    // the TextView type the watcher was added through.
    etAccountWatcher = null;
    etAccountView = null;
    ((TextView) etPasswordView).removeTextChangedListener(etPasswordWatcher);
    etPasswordWatcher = null;
    etPasswordView = null;
    ((TextView) etVerifyCodeView).removeTextChangedListener(etVerifyCodeWatcher);
    etVerifyCodeWatcher = null;
    etVerifyCodeView = null;
    // Passing null replaces the debouncing listener, so the view no longer holds a reference back
    // to the activity.
    btnVerifyView.setOnClickListener(null);
    btnVerifyView = null;
    ((TextView) etImageVerifyCodeView).removeTextChangedListener(etImageVerifyCodeWatcher);
    etImageVerifyCodeWatcher = null;
    etImageVerifyCodeView = null;
    ivVerifyView.setOnClickListener(null);
    ivVerifyView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
