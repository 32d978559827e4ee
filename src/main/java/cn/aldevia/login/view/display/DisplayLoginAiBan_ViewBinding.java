/*
 * Binds the login page's nine view fields on DisplayLoginAiBan from the content view and clears
 * them again in unbind. The icon view is looked up as optional and stays null when the layout
 * lacks it. Every other view is required, and a missing or wrongly typed view throws during
 * construction. No listeners are attached here, because the display registers its own in initView.
 */
package cn.aldevia.login.view.display;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.aldevia.base.widgets.ClearEditText;
import cn.aldevia.base.widgets.CommonIconButton;
import cn.aldevia.login.R;

import com.google.android.material.textfield.TextInputLayout;

public class DisplayLoginAiBan_ViewBinding implements Unbinder {
  private DisplayLoginAiBan target;

  public DisplayLoginAiBan_ViewBinding(DisplayLoginAiBan target, View source) {
    this.target = target;

    // findOptionalViewAsType returns null instead of throwing, which is why the display checks
    // mIvIcon before using it.
    target.mIvIcon = Utils.findOptionalViewAsType(source, R.id.iv_login_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvAppName = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'mTvAppName'", TextView.class);
    target.mTilAccount = Utils.findRequiredViewAsType(source, R.id.til_account, "field 'mTilAccount'", TextInputLayout.class);
    target.mEtAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'mEtAccount'", ClearEditText.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
    target.mBtnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'mBtnLogin'", CommonIconButton.class);
    target.mTvSmsLogin = Utils.findRequiredViewAsType(source, R.id.tv_sms_login, "field 'mTvSmsLogin'", TextView.class);
    target.mTvRegister = Utils.findRequiredViewAsType(source, R.id.tv_register, "field 'mTvRegister'", TextView.class);
    target.mTvForgetPassword = Utils.findRequiredViewAsType(source, R.id.tv_forget_password, "field 'mTvForgetPassword'", TextView.class);
  }

  @Override
  public void unbind() {
    // Nulling the target after copying it makes a second unbind throw IllegalStateException.
    DisplayLoginAiBan target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvIcon = null;
    target.mTvAppName = null;
    target.mTilAccount = null;
    target.mEtAccount = null;
    target.mEtPassword = null;
    target.mBtnLogin = null;
    target.mTvSmsLogin = null;
    target.mTvRegister = null;
    target.mTvForgetPassword = null;
  }
}
