/*
 * Binds a ChangePwdFragment to its layout. The constructor finds each view by id and stores it in
 * the fragment's field. It hooks the three password fields to the fragment's after-text-changed
 * handlers and the submit button to onViewClicked. Views and watchers are also kept in this object
 * because unbind needs the exact same instances to remove them. unbind clears the fragment's
 * fields, detaches every watcher and the click listener, and throws if called a second time.
 */
package cn.aldevia.mine.setting.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.aldevia.base.widgets.CommonIconButton;
import cn.aldevia.base.widgets.CustomerToolBar;
import cn.aldevia.mine.R;

public class ChangePwdFragment_ViewBinding implements Unbinder {
  private ChangePwdFragment target;

  private View mEtOldPasswordView;

  /**
   * Held so removeTextChangedListener receives the same watcher object; a new instance would not
   * match, and the original would stay attached.
   */
  private TextWatcher mEtOldPasswordTextWatcher;

  private View mEtNewPasswordView;

  private TextWatcher mEtNewPasswordTextWatcher;

  private View mEtNewPasswordConfirmView;

  private TextWatcher mEtNewPasswordConfirmTextWatcher;

  private View mBtnSubmitView;

  public ChangePwdFragment_ViewBinding(final ChangePwdFragment target, View source) {
    this.target = target;

    target.mTopToolbar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'mTopToolbar'", CustomerToolBar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.et_change_pwd_old, "field 'mEtOldPassword' and method 'onOldPasswordChanged'");
    target.mEtOldPassword = Utils.castView(view, R.id.et_change_pwd_old, "field 'mEtOldPassword'", EditText.class);
    mEtOldPasswordView = view;
    // Only afterTextChanged forwards to the fragment and the other two callbacks are empty, so the
    // handler sees the field's text after each change has been applied.
    mEtOldPasswordTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onOldPasswordChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(mEtOldPasswordTextWatcher);
    view = Utils.findRequiredView(source, R.id.et_change_pwd_new, "method 'onNewPasswordChanged'");
    target.mEtNewPassword = Utils.castView(view, R.id.et_change_pwd_new, "field 'mEtNewPassword'", EditText.class);
    mEtNewPasswordView = view;
    // The same pattern as the old-password watcher, forwarding to onNewPasswordChanged.
    mEtNewPasswordTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onNewPasswordChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(mEtNewPasswordTextWatcher);
    view = Utils.findRequiredView(source, R.id.et_change_pwd_new_confirm, "field 'mEtNewPasswordConfirm' and method 'onNewPasswordConfirmChanged'");
    target.mEtNewPasswordConfirm = Utils.castView(view, R.id.et_change_pwd_new_confirm, "field 'mEtNewPasswordConfirm'", EditText.class);
    mEtNewPasswordConfirmView = view;
    // The same pattern again, forwarding to onNewPasswordConfirmChanged.
    mEtNewPasswordConfirmTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onNewPasswordConfirmChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(mEtNewPasswordConfirmTextWatcher);
    view = Utils.findRequiredView(source, R.id.btn_change_pwd_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_change_pwd_submit, "field 'mBtnSubmit'", CommonIconButton.class);
    mBtnSubmitView = view;
    // The submit click calls the no-argument onViewClicked, so the fragment's handler gets no view
    // to inspect.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ChangePwdFragment target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's view fields are cleared before the listeners are detached; both steps only
    // need the locals saved above.
    target.mTopToolbar = null;
    target.mEtOldPassword = null;
    target.mEtNewPassword = null;
    target.mEtNewPasswordConfirm = null;
    target.mBtnSubmit = null;

    ((TextView) mEtOldPasswordView).removeTextChangedListener(mEtOldPasswordTextWatcher);
    // The watcher is removed before its reference is dropped, because nulling it first would leave
    // it registered with no way to remove it.
    mEtOldPasswordTextWatcher = null;
    mEtOldPasswordView = null;
    ((TextView) mEtNewPasswordView).removeTextChangedListener(mEtNewPasswordTextWatcher);
    mEtNewPasswordTextWatcher = null;
    mEtNewPasswordView = null;
    ((TextView) mEtNewPasswordConfirmView).removeTextChangedListener(mEtNewPasswordConfirmTextWatcher);
    mEtNewPasswordConfirmTextWatcher = null;
    mEtNewPasswordConfirmView = null;
    // Removing the click listener releases the anonymous listener that holds the fragment.
    mBtnSubmitView.setOnClickListener(null);
    mBtnSubmitView = null;
  }
}
