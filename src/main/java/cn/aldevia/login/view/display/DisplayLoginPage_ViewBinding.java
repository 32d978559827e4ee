/*
 * Binds the views of a DisplayLoginPage and later clears them. The constructor looks up each view
 * by id in the given root and writes it into the page's fields, and unbind sets those fields back
 * to null. Only the icon lookup is optional, so mIvIcon may be null while every other field is
 * filled. unbind may run once, and a second call throws.
 */
package cn.aldevia.login.view.display;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.aldevia.base.widgets.ClearEditText;
import cn.aldevia.base.widgets.CommonIconButton;
import cn.aldevia.login.R;

import com.google.android.material.textfield.TextInputLayout;

public class DisplayLoginPage_ViewBinding implements Unbinder {
  private DisplayLoginPage target;

  public DisplayLoginPage_ViewBinding(DisplayLoginPage target, View source) {
    this.target = target;

    // findOptionalViewAsType leaves mIvIcon null when the layout has no such view, which is why
    // the page checks it before use.
    target.mIvIcon = Utils.findOptionalViewAsType(source, R.id.iv_login_icon, "field 'mIvIcon'", ImageView.class);
    // Required lookups throw an exception naming the field when the view is absent, so the layout
    // must contain each of these ids.
    target.mTvAppName = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'mTvAppName'", TextView.class);
    target.mTilAccount = Utils.findRequiredViewAsType(source, R.id.til_account, "field 'mTilAccount'", TextInputLayout.class);
    target.mEtAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'mEtAccount'", ClearEditText.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
    target.mBtnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'mBtnLogin'", CommonIconButton.class);
    target.mTvRegister = Utils.findRequiredViewAsType(source, R.id.tv_register, "field 'mTvRegister'", TextView.class);
    target.mTvForgetPassword = Utils.findRequiredViewAsType(source, R.id.tv_forget_password, "field 'mTvForgetPassword'", TextView.class);
    target.groupRegister = Utils.findRequiredView(source, R.id.group_register, "field 'groupRegister'");
    target.groupOtherLoginWays = Utils.findRequiredView(source, R.id.group_other_login_ways, "field 'groupOtherLoginWays'");
    target.rvOtherLoginWay = Utils.findRequiredViewAsType(source, R.id.rv_login_other_login_way, "field 'rvOtherLoginWay'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Clearing target first makes a second unbind hit the null check and throw.
    DisplayLoginPage target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the page's references to the views.
    target.mIvIcon = null;
    target.mTvAppName = null;
    target.mTilAccount = null;
    target.mEtAccount = null;
    target.mEtPassword = null;
    target.mBtnLogin = null;
    target.mTvRegister = null;
    target.mTvForgetPassword = null;
    target.groupRegister = null;
    target.groupOtherLoginWays = null;
    target.rvOtherLoginWay = null;
  }
}
