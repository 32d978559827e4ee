/*
 * Connects the DisplayLoginYueXin view fields to views found in a root view, and disconnects them
 * again. The constructor looks up each view by id: the icon is optional and may be left null, and
 * a missing required view throws. unbind sets every field to null so the page no longer holds its
 * views.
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

public class DisplayLoginYueXin_ViewBinding implements Unbinder {
  private DisplayLoginYueXin target;

  public DisplayLoginYueXin_ViewBinding(DisplayLoginYueXin target, View source) {
    this.target = target;

    // An optional lookup returns null when the layout has no icon view, which is why the page
    // checks mIvIcon for null.
    target.mIvIcon = Utils.findOptionalViewAsType(source, R.id.iv_login_icon, "field 'mIvIcon'", ImageView.class);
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
    DisplayLoginYueXin target = this.target;
    // A second unbind throws, because the target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, so the binding no longer points to the
    // page either.
    this.target = null;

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
