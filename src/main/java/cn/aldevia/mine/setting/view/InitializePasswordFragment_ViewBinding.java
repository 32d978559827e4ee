/*
 * Binds an InitializePasswordFragment to its layout: the toolbar, both password fields and the
 * submit button are assigned to the fragment's fields, and a debounced click on submit calls
 * onViewClicked. unbind nulls those fields, detaches the click listener and throws if the binding
 * was already cleared.
 */
package cn.aldevia.mine.setting.view;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.aldevia.base.widgets.CommonIconButton;
import cn.aldevia.base.widgets.CustomerToolBar;
import cn.aldevia.mine.R;

public class InitializePasswordFragment_ViewBinding implements Unbinder {
  private InitializePasswordFragment target;

  private View mBtnSubmitView;

  public InitializePasswordFragment_ViewBinding(final InitializePasswordFragment target,
      View source) {
    this.target = target;

    target.mTopToolbar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'mTopToolbar'", CustomerToolBar.class);
    // Unlike the neighbouring lookups, this one leaves the field null instead of throwing when the
    // id is absent from the layout.
    target.mEtNewPassword = Utils.findOptionalViewAsType(source, R.id.et_initialize_pwd_new, "field 'mEtNewPassword'", EditText.class);
    target.mEtNewPasswordConfirm = Utils.findRequiredViewAsType(source, R.id.et_initialize_pwd_new_confirm, "field 'mEtNewPasswordConfirm'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_initialize_pwd_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_initialize_pwd_submit, "field 'mBtnSubmit'", CommonIconButton.class);
    // Kept so unbind can remove the listener, which holds the fragment.
    mBtnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    InitializePasswordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopToolbar = null;
    target.mEtNewPassword = null;
    target.mEtNewPasswordConfirm = null;
    target.mBtnSubmit = null;

    mBtnSubmitView.setOnClickListener(null);
    mBtnSubmitView = null;
  }
}
