/*
 * Binds the password-reset screen's views to fields of ResetPwdActivity and routes their edit and
 * click events to its handler methods, then detaches all of it again in unbind. The constructor
 * finds each view by id under the source view, casts it to the field's type and stores it on the
 * target. Five text fields each get a TextWatcher that forwards only afterTextChanged, and three
 * clickable views share onViewClicked through debouncing listeners. The private fields keep the
 * exact views and listener objects so that unbind can remove those same instances, and unbind may
 * run only once per binding.
 */
package cn.aldevia.login.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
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

public class ResetPwdActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while the bindings are live; unbind clears it, and that null is how a second unbind
   * is detected.
   */
  private ResetPwdActivity target;

  /**
   * Each view is kept beside its own watcher because removeTextChangedListener needs the same
   * watcher object that was added.
   */
  private View accountView;
  private TextWatcher accountTextWatcher;
  private View passwordView;
  private TextWatcher passwordTextWatcher;
  private View passwordConfirmView;
  private TextWatcher passwordConfirmTextWatcher;
  private View verifyCodeView;
  private TextWatcher verifyCodeTextWatcher;
  private View mBtnVerify;
  private View imageVerifyCodeView;
  private TextWatcher imageVerifyCodeTextWatcher;
  private View mIvVerify;
  private View mBtnSubmit;

  /**
   * Searches under the window's decor view, so the layout must already be set, or the first
   * required lookup fails.
   */
  public ResetPwdActivity_ViewBinding(ResetPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ResetPwdActivity_ViewBinding(final ResetPwdActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the source hierarchy, and the description
    // string names the field and method in that error; castView then checks that the view is a
    // ClearEditText.
    view = Utils.findRequiredView(source, R.id.et_account, "field 'mEtAccount' and method 'onAccountChanged'");
    target.mEtAccount = Utils.castView(view, R.id.et_account, "field 'mEtAccount'", ClearEditText.class);
    accountView = view;
    // Only afterTextChanged forwards, so the handler receives the Editable with the edit already
    // applied; the other two callbacks do nothing.
    accountTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(accountTextWatcher);
    view = Utils.findRequiredView(source, R.id.et_password, "field 'mEtPassword' and method 'onPasswordChanged'");
    target.mEtPassword = Utils.castView(view, R.id.et_password, "field 'mEtPassword'", EditText.class);
    passwordView = view;
    passwordTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(passwordTextWatcher);
    // Only the layout wrapper is fetched here, with no listener, so unbind just clears the field.
    target.mTilPasswordConfirm = Utils.findRequiredViewAsType(source, R.id.til_login_psw_confirm, "field 'mTilPasswordConfirm'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.et_password_confirm, "field 'mEtPasswordConfirm' and method 'onPasswordConfirmChanged'");
    target.mEtPasswordConfirm = Utils.castView(view, R.id.et_password_confirm, "field 'mEtPasswordConfirm'", EditText.class);
    passwordConfirmView = view;
    passwordConfirmTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onPasswordConfirmChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(passwordConfirmTextWatcher);
    view = Utils.findRequiredView(source, R.id.et_verify_code, "field 'mEtVerifyCode' and method 'onNumberVerifyCodeChanged'");
    target.mEtVerifyCode = Utils.castView(view, R.id.et_verify_code, "field 'mEtVerifyCode'", EditText.class);
    verifyCodeView = view;
    verifyCodeTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onNumberVerifyCodeChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(verifyCodeTextWatcher);
    // All three clickable views call the same onViewClicked, which must tell them apart by the
    // View it is passed.
    view = Utils.findRequiredView(source, R.id.btn_verify, "field 'mBtnVerify' and method 'onViewClicked'");
    target.mBtnVerify = Utils.castView(view, R.id.btn_verify, "field 'mBtnVerify'", Button.class);
    mBtnVerify = view;
    // DebouncingOnClickListener drops further clicks until its posted re-enable runs, so a rapid
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTilImageVerifyCode = Utils.findRequiredViewAsType(source, R.id.til_image_verify_code, "field 'mTilImageVerifyCode'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.et_image_verify_code, "field 'mEtImageVerifyCode' and method 'onImageVerifyCodeChanged'");
    target.mEtImageVerifyCode = Utils.castView(view, R.id.et_image_verify_code, "field 'mEtImageVerifyCode'", EditText.class);
    imageVerifyCodeView = view;
    imageVerifyCodeTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onImageVerifyCodeChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(imageVerifyCodeTextWatcher);
    view = Utils.findRequiredView(source, R.id.iv_verify, "field 'mIvVerify' and method 'onViewClicked'");
    target.mIvVerify = Utils.castView(view, R.id.iv_verify, "field 'mIvVerify'", ImageView.class);
    mIvVerify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", CommonIconButton.class);
    mBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound without a listener, so unbind has nothing to detach for it.
    target.mTvRegister = Utils.findRequiredViewAsType(source, R.id.tv_register, "field 'mTvRegister'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copying to a local before nulling the field lets the rest of unbind use the target while a
    // repeated call fails at the check.
    ResetPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the target's fields drops its references to the views, so the activity no longer
    // reaches the hierarchy through them.
    target.mEtAccount = null;
    target.mEtPassword = null;
    target.mTilPasswordConfirm = null;
    target.mEtPasswordConfirm = null;
    target.mEtVerifyCode = null;
    target.mBtnVerify = null;
    target.mTilImageVerifyCode = null;
    target.mEtImageVerifyCode = null;
    target.mIvVerify = null;
    target.mBtnSubmit = null;
    target.mTvRegister = null;

    ((TextView) accountView).removeTextChangedListener(accountTextWatcher);
    // The watcher reference is cleared only after removeTextChangedListener above has used it;
    // swapping the two steps would pass null and leave the watcher attached.
    accountTextWatcher = null;
    accountView = null;
    ((TextView) passwordView).removeTextChangedListener(passwordTextWatcher);
    passwordTextWatcher = null;
    passwordView = null;
    ((TextView) passwordConfirmView).removeTextChangedListener(passwordConfirmTextWatcher);
    passwordConfirmTextWatcher = null;
    passwordConfirmView = null;
    ((TextView) verifyCodeView).removeTextChangedListener(verifyCodeTextWatcher);
    verifyCodeTextWatcher = null;
    verifyCodeView = null;
    // Replacing the listener with null detaches the anonymous listener, which holds the target.
    mBtnVerify.setOnClickListener(null);
    mBtnVerify = null;
    ((TextView) imageVerifyCodeView).removeTextChangedListener(imageVerifyCodeTextWatcher);
    imageVerifyCodeTextWatcher = null;
    imageVerifyCodeView = null;
    mIvVerify.setOnClickListener(null);
    mIvVerify = null;
    mBtnSubmit.setOnClickListener(null);
    mBtnSubmit = null;
  }
}
