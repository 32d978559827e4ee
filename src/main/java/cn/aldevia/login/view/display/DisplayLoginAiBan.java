/*
 * Drives a login page: it reads a logout reason and a prefilled account from the arguments, sets
 * up the views, and passes checked credentials or navigation requests to the ILoginPageAction.
 * initPageAction must run before initView, because initView reads mLogoutReason and mAccount.
 * initView then shows any logout alert, sets up the account field for the configured account type,
 * fills a dropdown of past accounts, and sets the rule for enabling the login button. Clicks on
 * the four action views go through one listener that dispatches by view id. getAccount strips
 * spaces, so the phone formatting shown in the field never reaches validation or the page action.
 */
package cn.aldevia.login.view.display;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import cn.aldevia.base.BaseApplication;
import cn.aldevia.base.XLinkAgent;
import cn.aldevia.base.helper.StyleHelper;
import cn.aldevia.base.utils.ButtonEnableUtil;
import cn.aldevia.base.utils.CommonUtil;
import cn.aldevia.base.utils.DialogUtil;
import cn.aldevia.base.utils.InputVerifyUtil;
import cn.aldevia.base.utils.ViewUtil;
import cn.aldevia.base.widgets.ClearEditText;
import cn.aldevia.base.widgets.CommonIconButton;
import cn.aldevia.base.widgets.PhoneTextWatcher;
import cn.aldevia.component.display.AbsBaseFragmentPageDisplay;
import cn.aldevia.login.LoginApplication;
import cn.aldevia.login.R;
import cn.aldevia.login.R2;
import cn.aldevia.login.displayinterface.login.ILoginPageAction;
import cn.aldevia.login.displayinterface.login.ILoginPageDisplay;
import cn.aldevia.sdk.v5.listener.XLinkUserListener;

import com.berwin.cocoadialog.CocoaDialog;
import com.google.android.material.textfield.TextInputLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

public class DisplayLoginAiBan extends AbsBaseFragmentPageDisplay<ILoginPageAction>
    implements ILoginPageDisplay {

  @BindView(R2.id.tv_login)
  TextView mTvAppName;

  @BindView(R2.id.til_account)
  TextInputLayout mTilAccount;

  /**
   * Bound as optional, so it can be null when the layout lacks this view; the icon code checks for
   * that.
   */
  @BindView(R2.id.iv_login_icon)
  ImageView mIvIcon;

  @BindView(R2.id.et_account)
  ClearEditText mEtAccount;

  @BindView(R2.id.et_password)
  EditText mEtPassword;

  @BindView(R2.id.tv_register)
  TextView mTvRegister;

  @BindView(R2.id.tv_forget_password)
  TextView mTvForgetPassword;

  @BindView(R2.id.btn_login)
  CommonIconButton mBtnLogin;

  @BindView(R2.id.tv_sms_login)
  TextView mTvSmsLogin;

  /**
   * Holds the alert currently shown, so a new logout alert can dismiss the previous one first.
   */
  private CocoaDialog mDialog;
  /**
   * Starts as "" and is reset to "" when the argument is absent, so setText in initComponentView
   * never gets null.
   */
  private String mAccount = "";

  private XLinkUserListener.LogoutReason mLogoutReason;

  @Override
  public void initPageAction(ILoginPageAction pageAction, Bundle args) {
    super.initPageAction(pageAction, args);
    // With null arguments both fields keep their defaults, and a null logout reason makes
    // setUserLogout return at once.
    if (args != null) {
      mLogoutReason = (XLinkUserListener.LogoutReason)args.getSerializable("KEY_LOGOUT_REASON");
      mAccount = args.getString("KEY_ACCOUNT");
      if (mAccount == null) {
        mAccount = "";//属于非空验证
      }
    }
  }

  @Override
  public void initView(Context context, Fragment pageFragment, View contentView) {
    super.initView(context, pageFragment, contentView);
    setUserLogout(mLogoutReason);
    initComponentView();
    initLoginAccountOptionalSelection();
    initButtonEnableValidSetting();
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_business_login;
  }

  /**
   * Only SINGLE_SIGN_KICK_OFF and TOKEN_EXPIRED show an alert; null and every other reason leave
   * the screen unchanged.
   */
  @Override
  public void setUserLogout(XLinkUserListener.LogoutReason reason) {
    if (reason == null) {
      return;
    }
    switch (reason) {
      case SINGLE_SIGN_KICK_OFF: {
        if (mDialog != null && mDialog.isShowing()) {
          mDialog.dismiss();
        }
        mDialog = DialogUtil.alert(
            getPageContext(), R.string.alert, R.string.kick_off,
            R.string.ensure, false);
        mDialog.show();
        break;
      }
      case TOKEN_EXPIRED: {
        if (mDialog != null && mDialog.isShowing()) {
          mDialog.dismiss();
        }
        mDialog = DialogUtil.alert(
            getPageContext(), R.string.alert, R.string.token_expired,
            R.string.ensure, false);
        mDialog.show();
        break;
      }
      default:
        break;
    }
  }

  private void initComponentView() {
    // Account type 1 adds phone formatting and a phone check when focus is lost. Type 2 limits
    // input to 30 characters. Any other value clears all input filters.
    int accountType = LoginApplication.getLoginConfig().getAccountType();
    // 1: 手机号, 2: 邮箱, 其他: 普通账号
    if (accountType == 1) {
      mEtAccount.addTextChangedListener(new PhoneTextWatcher(mEtAccount));
      mEtAccount.setInputType(InputType.TYPE_CLASS_PHONE);
      mEtAccount.setHint(CommonUtil.getString(R.string.hint_login_with_phone));
      ViewUtil.setEditTextCheckPhoneValidIfLoseFocus(mTilAccount, mEtAccount);
    } else if (accountType == 2) {
      mEtAccount.setInputType(
          InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
      mEtAccount.setHint(R.string.hint_login_with_email);
      mEtAccount.setFilters(new InputFilter[] {new InputFilter.LengthFilter(30)});
    } else {
      mEtAccount.setInputType(InputType.TYPE_CLASS_TEXT);
      mEtAccount.setHint(R.string.hint_login_with_account);
      // An empty filter array removes any length limit that an earlier setup might have placed.
      mEtAccount.setFilters(new InputFilter[0]);
    }

    Fragment pageFragment = getPageFragment();
    // Without a hosting fragment the page context is cast to Activity, so in that case it must be
    // an Activity or the cast throws.
    if (pageFragment != null) {
      ViewUtil.setDefaultBackgroundDrawable(pageFragment, R.drawable.img_background_nor);
    }
    else {
      ViewUtil.setDefaultBackgroundDrawable((Activity) getPageContext(), R.drawable.img_background_nor);
    }
    ViewUtil.setDefaultEditTextDrawableColorTint(mEtAccount, mEtPassword);
    ViewUtil.setDefaultPasswordFilter(mEtPassword);
    mEtAccount.setClearDrawableColorTint(StyleHelper.getInstance().getColor(200));
    mTvAppName.setText(R.string.app_name);
    mEtAccount.setText(mAccount);
    // Puts the cursor at the trimmed length of the prefilled text; for a prefilled "alice" that is
    // position 5, right after the last character.
    mEtAccount.setSelection(mEtAccount.getText().toString().trim().length());
    mEtPassword.setSelection(mEtPassword.getText().toString().trim().length());
    // These watchers clear the selected state that isInputValid sets on a field when its value is
    // rejected.
    mEtAccount.addTextChangedListener(new EditTextWatcher(mEtAccount));
    mEtPassword.addTextChangedListener(new EditTextWatcher(mEtPassword));
    int flag = LoginApplication.getLoginConfig().getLoginFlag();
    // 标志位 2: 显示应用图标代替应用名称
    if (CommonUtil.containsFlag(flag, 2) && mIvIcon != null) {
      int icon = BaseApplication.getInstance().getAppConfig().getAppIcon();
      mIvIcon.setImageResource(icon);
      mIvIcon.setVisibility(View.VISIBLE);
      mTvAppName.setVisibility(View.GONE);
    }
    // One listener instance serves all four views; ViewOnClickListener tells them apart by view
    // id.
    View.OnClickListener clickListener = new ViewOnClickListener();
    mTvRegister.setOnClickListener(clickListener);
    mTvForgetPassword.setOnClickListener(clickListener);
    mBtnLogin.setOnClickListener(clickListener);
    mTvSmsLogin.setOnClickListener(clickListener);

  }

  /**
   * 历史登录账号下拉候选列表
   */
  private void initLoginAccountOptionalSelection() {
    // Each stored account is reformatted by appendPhoneWithSpace into a reused builder and written
    // back into the same array slot. The builder is emptied after every entry so the next account
    // starts fresh.
    List<String> accounts = XLinkAgent.getInstance().getUserManager().getLoginAccountsArray();

    String[] accoutsArray = accounts.toArray(new String[0]);

    StringBuilder builder = new StringBuilder(20);
    for (int i = 0; i < accoutsArray.length; i++) {
      CommonUtil.appendPhoneWithSpace(builder, accoutsArray[i]);
      accoutsArray[i] = builder.toString();
      builder.delete(0, builder.length());
    }

    ArrayAdapter<String> adapter =
        new ArrayAdapter<>(getPageContext(), android.R.layout.simple_list_item_1, accoutsArray);
    mEtAccount.setDropDownBackgroundDrawable(
        CommonUtil.getDrawable(R.drawable.smart_home_shape_bg_corner_white));
    mEtAccount.setAdapter(adapter);
    // With a threshold of 2, suggestions appear only after two characters are typed.
    mEtAccount.setThreshold(2);
  }

  private void initButtonEnableValidSetting() {
    // 跳过输入校验
    if (CommonUtil.containsFlag(
        LoginApplication.getLoginConfig().getLoginFlag(), 4)) {
      mBtnLogin.setEnabled(true);
      return;
    }
    ButtonEnableUtil checkButtonEnable = new ButtonEnableUtil();
    checkButtonEnable.addEditText(mEtAccount, mEtPassword);
    checkButtonEnable.setListener(new ButtonEnableUtil.EditTextChangeListener() {
      @Override
      public void allHasContent(boolean isHasContent) {
        // Disabled first and re-enabled only when both fields have content, the password is at
        // least 6 characters, and the account fits its type. For example, a phone "123 4567 8901"
        // counts as 11 once spaces are stripped. Other account types need only the content and
        // password checks.
        mBtnLogin.setEnabled(false);
        if (isHasContent && getPassword().length() >= 6) {
          int accountType = LoginApplication.getLoginConfig().getAccountType();
          if (accountType == 1) {
            if (getAccount().length() == 11) {
              mBtnLogin.setEnabled(true);
            }
          } else if (accountType == 2) {
            if (InputVerifyUtil.matchesEmail(getAccount())) {
              mBtnLogin.setEnabled(true);
            }
          } else {
            mBtnLogin.setEnabled(true);
          }
        }
      }
    });
  }

  /**
   * 输入校验,账号和密码校验
   */
  private boolean isInputValid() {
    // Account types other than 1 and 2 skip the account check: isValid stays true and the unused
    // tip id stays 0. The password check runs for every type.
    boolean isValid = true;
    int tipMsgRes = 0;
    int accountType = LoginApplication.getLoginConfig().getAccountType();
    if (accountType == 1) {
      isValid = InputVerifyUtil.matchesPhoneNumber(getAccount());
      tipMsgRes = R.string.account_error;
    } else if (accountType == 2) {
      isValid = InputVerifyUtil.matchesEmail(getAccount());
      tipMsgRes = R.string.account_invalid_email;
    }
    if (!isValid) {
      // Marking the field selected flags the bad field until EditTextWatcher clears the flag on
      // the next edit.
      mEtAccount.setSelected(true);
      getPageAction().getViewDelegate().showTipMsg(CommonUtil.getString(tipMsgRes));
      return false;
    }
    if (!InputVerifyUtil.matchesPassword(getPassword())) {
      mEtPassword.setSelected(true);
      getPageAction().getViewDelegate()
          .showTipMsg(CommonUtil.getString(R.string.password_format_error));
      return false;
    }
    return true;
  }

  private String getAccount() {
    // Removing spaces undoes the phone grouping, so "138 0000 0000" becomes "13800000000", 11
    // characters, which is the length the enable rule expects.
    return mEtAccount.getText().toString().replace(" ", "");
  }

  private String getPassword() {
    return mEtPassword.getText().toString();
  }

  /**
   * Static, so it holds only its EditText and not the display.
   */
  private static class EditTextWatcher implements TextWatcher {

    EditText editText;

    EditTextWatcher(EditText editText) {
      this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
      editText.setSelected(false);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
  }

  private class ViewOnClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
      int id = v.getId();
      // When validation fails nothing is sent and isInputValid has already shown a tip. Focus
      // moves to the button in both cases.
      if (id == R.id.btn_login) {
        if (isInputValid()) {
          getPageAction().processLoginAccount(getAccount(), getPassword(), null);
        }
        mBtnLogin.requestFocusFromTouch();
      } else if (id == R.id.tv_register || id == R.id.tv_no_account) {
        getPageAction()
            .openRegisterPage(getAccount());

      } else if (id == R.id.tv_forget_password) {
        getPageAction().openResetPasswordPage(getAccount());

      } else if (id == R.id.tv_sms_login) {
        getPageAction().openSmsLoginPage(getAccount());
      }
      // Runs after every dispatch, so each click on the four views is reported to Sensors Data
      // whatever branch ran.
      SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
  }
}
