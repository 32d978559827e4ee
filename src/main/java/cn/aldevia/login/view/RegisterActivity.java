/*
 * Registration screen that collects an account, a password, an SMS code and an optional image
 * code, checks them, and hands submission to RegisterPresenterImpl, which reads the values through
 * the RegisterContract.RegisterView getters. The account type from the login config decides the
 * input type, which fields show, which fields gate the submit button and what isInputValid checks.
 * Type 1 is handled as a phone number and type 2 as an email address, and any other type closes
 * the screen. The submit button's enabled state is recomputed on text and checkbox changes unless
 * the login flag contains 4. The countdown on the verify button starts only after the presenter
 * reports a sent code and is cancelled in onDestroy.
 */
package cn.aldevia.login.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import cn.aldevia.base.activity.BaseActivity;
import cn.aldevia.base.helper.StyleHelper;
import cn.aldevia.base.utils.ButtonEnableUtil;
import cn.aldevia.base.utils.CommonUtil;
import cn.aldevia.base.utils.CountDownUtils;
import cn.aldevia.base.utils.InputVerifyUtil;
import cn.aldevia.base.utils.ViewUtil;
import cn.aldevia.base.widgets.ClearEditText;
import cn.aldevia.base.widgets.CommonIconButton;
import cn.aldevia.base.widgets.PhoneTextWatcher;
import cn.aldevia.login.LoginApplication;
import cn.aldevia.login.R;
import cn.aldevia.login.R2;
import cn.aldevia.login.contract.RegisterContract;
import cn.aldevia.login.presenter.RegisterPresenterImpl;
import cn.aldevia.tools.activity.H5Activity;

import com.google.android.material.textfield.TextInputLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class RegisterActivity extends BaseActivity<RegisterPresenterImpl> implements RegisterContract.RegisterView {

    /**
     * Extra key for a prefilled account, read in initComponentView only when isIntentValid()
     * holds.
     */
    public static final String KEY_ACCOUNT = "KEY_ACCOUNT";

    @BindView(R2.id.btn_submit)
    CommonIconButton mBtnSubmit;
    @BindView(R2.id.btn_verify)
    Button mBtnVerify;
    @BindView(R2.id.iv_verify)
    ImageView mIvVerify;
    @BindView(R2.id.cb_protocol)
    CheckBox mCbProtocol;
    @BindView(R2.id.tv_register)
    TextView mTvRegister;
    @BindView(R2.id.tv_protocol)
    TextView mTvProtocol;
    @BindView(R2.id.et_account)
    ClearEditText mEtAccount;
    @BindView(R2.id.et_password)
    EditText mEtPassword;
    @BindView(R2.id.et_verify_code)
    EditText mEtVerifyCode;
    @BindView(R2.id.til_image_verify_code)
    TextInputLayout mTilImageVerifyCode;
    @BindView(R2.id.et_image_verify_code)
    EditText mEtImageVerifyCode;

    /**
     * Created in initComponentView, then cancelled and nulled in onDestroy.
     */
    private CountDownUtils countDownTimer;

    /**
     * Last value reported by ButtonEnableUtil (all watched fields non-empty); it stays false when
     * the flag-4 path skips the util.
     */
    private boolean mIsHasContent;

    public static Intent buildIntent(Context context, String account) {
        Intent intent = new Intent(context, RegisterActivity.class);
        intent.putExtra(KEY_ACCOUNT, account);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        // The layout id is looked up at runtime by key, so that layout must contain every id bound
        // in this class.
        return LoginApplication.getLoginConfig().getConfigAdapter().getResourceId("LAYOUT_REGISTER");
    }

    @Override
    public void initView() {
        ViewUtil.setDefaultBackgroundDrawable(this, R.drawable.img_background_nor);
        LoginApplication.getLoginConfig().getAppProjectName();
        initComponentView();
        initButtonEnableValidSetting();
    }

    @Override
    protected RegisterPresenterImpl createPresenter() {
        return new RegisterPresenterImpl(this);
    }

    /**
     * 获取输入的账号（会过滤掉其中的空格）
     */
    @Override
    public String getAccount() {
        // All spaces are stripped, e.g. "138 0000 0000" becomes "13800000000"; validation and the
        // length-11 check rely on this.
        return mEtAccount.getText().toString().replace(" ", "");
    }

    @Override
    public String getPassword() {
        // Not trimmed, so spaces count toward the password and its length.
        return mEtPassword.getText().toString();
    }

    @Override
    public String getNumberVerifyCode() {
        return mEtVerifyCode.getText().toString().trim();
    }

    @Override
    public String getImageVerifyCode() {
        String code = mEtImageVerifyCode.getText().toString().trim();
        // A blank or whitespace-only entry gives null rather than "", e.g. "  " trims to "" and
        // returns null.
        return TextUtils.isEmpty(code) ? null : code;
    }

    @Override
    public void sendNumberVerifyCodeResult(boolean isSuccess) {
        // The countdown starts only on success, so a failed request leaves mBtnVerify as it was.
        if (isSuccess) {
            countDownTimer.start();
        }
    }

    @Override
    public int getCurrentUserId() {
        // Returns 0 when the intent has no "userId" extra.
        return getIntent().getIntExtra("userId", 0);
    }

    @Override
    public void setVerifyImg(Bitmap bitmap) {
        mIvVerify.setImageBitmap(bitmap);
    }

    @Override
    public void setVerifyImgVisible(boolean visible) {
        // The error is shown only when the image code is revealed, so hiding it, which
        // onAccountChanged does on every edit, stays silent.
        if (visible) {
            showErrorMsg(getString(R.string.need_image_verify_code));
        }
        // The layout, field and image are always toggled together.
        mTilImageVerifyCode.setVisibility(visible ? View.VISIBLE : View.GONE);
        mEtImageVerifyCode.setVisibility(visible ? View.VISIBLE : View.GONE);
        mIvVerify.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showErrorMsg(String errStr) {
        showTipMsg(errStr);
    }

    @OnTextChanged(value = R2.id.et_account, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onAccountChanged(Editable s) {
        // Clears the error highlight that isInputValid sets with setSelected(true); the other
        // field callbacks do the same for their fields.
        mEtAccount.setSelected(false);
        String accountText = s.toString().replace(" ", "");
        // The verify button is enabled only while the space-stripped account matches a phone
        // number.
        mBtnVerify.setEnabled(InputVerifyUtil.matchesPhoneNumber(accountText));
        // Any account edit hides the image code row again until the presenter asks for it.
        setVerifyImgVisible(false);
    }

    @OnTextChanged(value = R2.id.et_password, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onPasswordChanged(Editable s) {
        mEtPassword.setSelected(false);
    }

    @OnTextChanged(value = R2.id.et_verify_code, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onNumberVerifyCodeChanged(Editable s) {
        mEtVerifyCode.setSelected(false);
    }

    @OnTextChanged(value = R2.id.et_image_verify_code, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onImageVerifyCodeChanged(Editable s) {
        mEtImageVerifyCode.setSelected(false);
    }

    @OnClick({R2.id.btn_verify, R2.id.iv_verify, R2.id.btn_submit})
    public void onViewClicked(View view) {
        final int id = view.getId();
        if (id == R.id.btn_verify) {
            presenter.getNumberVerifyCode();
        } else if (id == R.id.iv_verify) {
            presenter.getVerifyImg();
        } else if (id == R.id.btn_submit) {
            if (isInputValid()) {
                presenter.submit();
            }
            // Runs on every submit tap, valid or not, pulling focus from the field being edited.
            mBtnSubmit.requestFocusFromTouch();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks from updating mBtnVerify after the activity is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * 初始化各种输入框、控件的设置
     */
    private void initComponentView() {
        ViewUtil.setDefaultEditTextDrawableColorTint(mEtAccount, mEtImageVerifyCode, mEtPassword, mEtVerifyCode);
        ViewUtil.setDefaultPasswordFilter(mEtPassword);
        mEtAccount.setClearDrawableColorTint(StyleHelper.getInstance().getColor(200));
        mCbProtocol.setButtonDrawable(StyleHelper.createThreeStateRoundIconDrawable());
        // Chooses the verify button text here and drops the phone hint for type 1.
        boolean isBusiness = TextUtils.equals(LoginApplication.getLoginConfig().getAppProjectName(), "APP_PROJECT_BUSINESS");
        countDownTimer = new CountDownUtils(this, mBtnVerify)
                .setInitTextColorState(getResources().getColorStateList(R.color.selector_verify_color))
                .setInitText(getResources().getString(isBusiness ? R.string.business_verify_button : R.string.verify_button));
        setServerProtocolText();
        // 根据账号类型，对输入框进行初始化设置
        int accountType = LoginApplication.getLoginConfig().getAccountType();
        // Type 1 gets a phone keypad and a PhoneTextWatcher on the account field.
        if (accountType == 1) {
            mEtAccount.setInputType(InputType.TYPE_CLASS_PHONE);
            mEtAccount.setHint(isBusiness ? null : CommonUtil.getString(R.string.hint_login_with_phone));
            mEtAccount.addTextChangedListener(new PhoneTextWatcher(mEtAccount));
        } else if (accountType == 2) {
            mEtAccount.setMaxLines(Integer.MAX_VALUE);
            mEtAccount.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            mEtAccount.setHint(R.string.hint_login_with_email);
            // Email accounts are capped at 30 characters.
            mEtAccount.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
            // Email mode hides the SMS code controls; isInputValid and isSubmitEnabled also skip
            // the code checks for type 2.
            mBtnVerify.setVisibility(View.GONE);
            mEtVerifyCode.setVisibility(View.GONE);
        } else {
            // finish() does not return early, so the rest of this method and
            // initButtonEnableValidSetting still run for an unsupported type.
            showTipMsg("暂不支持此类型账号注册");
            finish();
        }
        if (isIntentValid()) {
            String account = getIntent().getStringExtra(KEY_ACCOUNT);
            mEtAccount.setText(account);
        }
    }

    /**
     * 初始化提交按钮有效性设置
     */
    private void initButtonEnableValidSetting() {
        // When the login flag contains 4, submit stays enabled and the inputs are checked only by
        // isInputValid on tap.
        if (CommonUtil.containsFlag(LoginApplication.getLoginConfig().getLoginFlag(), 4)) {
            mBtnSubmit.setEnabled(true);
        } else {
            ButtonEnableUtil buttonEnableUtil = new ButtonEnableUtil();
            buttonEnableUtil.setListener(new ButtonEnableUtil.EditTextChangeListener() {
                @Override
                public void allHasContent(boolean hasContent) {
                    // Stores the content state first, because isSubmitEnabled reads mIsHasContent.
                    mIsHasContent = hasContent;
                    mBtnSubmit.setEnabled(isSubmitEnabled());
                }
            });
            // 根据账号类型来配置需要验证的输入框
            int accountType = LoginApplication.getLoginConfig().getAccountType();
            if (accountType == 1) {
                // Type 1 watches three fields and type 2 watches two; for any other type nothing
                // is watched, so mIsHasContent stays false.
                buttonEnableUtil.addEditText(mEtAccount, mEtPassword, mEtVerifyCode);
            } else if (accountType == 2) {
                buttonEnableUtil.addEditText(mEtAccount, mEtPassword);
            }
            mCbProtocol.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // A protocol toggle recomputes the button state and reports the toggle to
                    // SensorsDataAutoTrackHelper as a click.
                    mBtnSubmit.setEnabled(isSubmitEnabled());
                    SensorsDataAutoTrackHelper.trackViewOnClick(compoundButton);
                }
            });
        }
    }

    /**
     * 根据匹配合法的账号类型，验证输入的值是否合法
     */
    private boolean isInputValid() {
        // Checks run in a fixed order (account, password, SMS code for type 1, protocol) and stop
        // at the first failure, which highlights that field and shows one message. E.g. a bad
        // account and a bad password report only the account.
        String msg;
        int accountType = LoginApplication.getLoginConfig().getAccountType();
        if (accountType == 1) {
            if (!InputVerifyUtil.matchesPhoneNumber(getAccount())) {
                mEtAccount.setSelected(true);
                msg = getString(R.string.account_error);
                showErrorMsg(msg);
                return false;
            }
        } else if (accountType == 2) {
            if (!InputVerifyUtil.matchesEmail(getAccount())) {
                mEtAccount.setSelected(true);
                msg = getString(R.string.account_invalid_email);
                showErrorMsg(msg);
                return false;
            }
        }
        // Uses the full format rule; isSubmitEnabled only checks a length of at least 6.
        if (!InputVerifyUtil.matchesPassword(getPassword())) {
            mEtPassword.setSelected(true);
            msg = getString(R.string.password_format_error);
            showErrorMsg(msg);
            return false;
        }
        if (accountType == 1) {
            if (mEtVerifyCode != null && !InputVerifyUtil.matchesValidateCode(getNumberVerifyCode())) {
                mEtVerifyCode.setSelected(true);
                msg = getString(R.string.error_please_input_correct_verify_code);
                showErrorMsg(msg);
                return false;
            }
        }
        // Checked last, and no field gets highlighted for it.
        if (!mCbProtocol.isChecked()) {
            msg = "请勾选用户协议和隐私协议";
            showErrorMsg(msg);
            return false;
        }
        return true;
    }

    /**
     * 设置服务协议文本
     */
    private void setServerProtocolText() {
        ViewUtil.setServerProtocol(this, H5Activity.class, mTvProtocol);
    }

    /**
     * 判断提交按钮是否可用
     */
    private boolean isSubmitEnabled() {
        // Example for type 1: filled fields, password "abc123" (length 6), account "13800000000"
        // (11 digits after space stripping), a matching code and a checked box give true; with
        // password "abc12" the result is false.
        boolean enabled = mIsHasContent && getPassword().length() >= 6 && mCbProtocol.isChecked();
        int accountType = LoginApplication.getLoginConfig().getAccountType();
        if (accountType == 1) {
            enabled &= InputVerifyUtil.matchesValidateCode(getNumberVerifyCode()) && getAccount().length() == 11;
        } else if (accountType == 2) {
            enabled &= InputVerifyUtil.matchesEmail(getAccount());
        } else {
            // Any other account type never enables submit through this path.
            enabled = false;
        }
        return enabled;
    }
}
