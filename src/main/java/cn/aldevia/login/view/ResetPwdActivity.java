/*
 * Drives a password reset screen. It collects a phone account, an SMS verify code, an optional
 * image verify code, a new password and its confirmation. ResetPwdPresenterImpl reads these
 * through the ResetPwdContract.View getters. It answers through sendNumberVerifyCodeResult, which
 * starts a countdown, and through setVerifyImg and setVerifyImgVisible. The submit button is
 * either always enabled by a login flag, or gated by ButtonEnableUtil's content callback plus
 * length checks. On click, isInputValid checks the input again and marks the first field that
 * fails as selected. Each field's text-change handler clears that mark.
 */
package cn.aldevia.login.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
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
import cn.aldevia.login.contract.ResetPwdContract;
import cn.aldevia.login.presenter.ResetPwdPresenterImpl;

import com.google.android.material.textfield.TextInputLayout;

public class ResetPwdActivity extends BaseActivity<ResetPwdPresenterImpl> implements ResetPwdContract.View {

    /**
     * Intent extra that carries the account used to prefill the field. It may be absent, and the
     * field is then set to null text.
     */
    public static final String KEY_ACCOUNT = "KEY_ACCOUNT";
    public static Intent buildIntent(Context context, String account) {
        Intent intent = new Intent(context, ResetPwdActivity.class);
        intent.putExtra(KEY_ACCOUNT, account);
        return intent;
    }

    @BindView(R2.id.et_account)
    ClearEditText mEtAccount;
    @BindView(R2.id.et_password)
    EditText mEtPassword;
    @BindView(R2.id.et_password_confirm)
    EditText mEtPasswordConfirm;
    @BindView(R2.id.et_verify_code)
    EditText mEtVerifyCode;
    @BindView(R2.id.btn_verify)
    Button mBtnVerify;
    @BindView(R2.id.til_image_verify_code)
    TextInputLayout mTilImageVerifyCode;
    @BindView(R2.id.til_login_psw_confirm)
    TextInputLayout mTilPasswordConfirm;
    @BindView(R2.id.et_image_verify_code)
    EditText mEtImageVerifyCode;
    @BindView(R2.id.iv_verify)
    ImageView mIvVerify;
    @BindView(R2.id.btn_submit)
    CommonIconButton mBtnSubmit;
    @BindView(R2.id.tv_register)
    TextView mTvRegister;
    /**
     * Last result from ButtonEnableUtil saying whether all four watched fields have content.
     * isSubmitEnabled combines it with its other checks.
     */
    private boolean mIsHasContent;
    @Override
    protected int getLayoutId() {
        // The layout id is looked up at runtime from the login config adapter by key, not taken
        // from a fixed R.layout constant.
        return LoginApplication.getLoginConfig().getConfigAdapter().getResourceId("LAYOUT_RESET_PWD");
    }

    @Override
    public void initView() {
        initComponentView();
        initButtonEnableValidSetting();
    }

    private void initComponentView() {
        String account = getIntent().getStringExtra(KEY_ACCOUNT);
        if (account != null && account.length() >= 7){
            // Formats the number as 3-4-4 for display: "12345678901" becomes "123 4567 8901". The
            // second insert index counts the first space. An extra shorter than 7 characters is
            // shown as given.
            account  = new StringBuilder(account).insert(3, " ").insert(8, " ").toString();
        }
        // 设置背景
        ViewUtil.setDefaultBackgroundDrawable(this, R.drawable.img_background_nor);
        mEtAccount.setText(account);
        // The PhoneTextWatcher is attached after the prefilled text is set, so that initial
        // setText does not pass through it.
        mEtAccount.addTextChangedListener(new PhoneTextWatcher(mEtAccount));
        ViewUtil.setDefaultEditTextDrawableColorTint(mEtAccount, mEtImageVerifyCode, mEtPassword, mEtPasswordConfirm, mEtVerifyCode);
        ViewUtil.setDefaultPasswordFilter(mEtPassword, mEtPasswordConfirm);
        mEtAccount.setClearDrawableColorTint(StyleHelper.getInstance().getColor(200));
        // Created here even though the field is declared further down. sendNumberVerifyCodeResult
        // and onDestroy both use it.
        countDownTimer = new CountDownUtils(this, mBtnVerify);
        mTvRegister.setText(R.string.reset_password);
        mBtnSubmit.setText(R.string.submit);
        // Makes the confirmation field visible. isInputValid checks the confirmation only while it
        // is visible.
        mTilPasswordConfirm.setVisibility(View.VISIBLE);
    }

    private void initButtonEnableValidSetting() {
        // When the login flags contain 4, submit stays enabled with no length gating. isInputValid
        // still runs on each click.
        if (CommonUtil.containsFlag(LoginApplication.getLoginConfig().getLoginFlag(), 4)) {
            mBtnSubmit.setEnabled(true);
        } else {
            ButtonEnableUtil buttonEnableUtil = new ButtonEnableUtil();
            buttonEnableUtil.addEditText(mEtAccount, mEtPassword, mEtPasswordConfirm, mEtVerifyCode);
            buttonEnableUtil.setListener(new ButtonEnableUtil.EditTextChangeListener() {

                @Override
                public void allHasContent(boolean isHasContent) {
                    // The image verify code is not among the watched fields, so it never affects
                    // whether submit is enabled.
                    mIsHasContent = isHasContent;
                    mBtnSubmit.setEnabled(isSubmitEnabled());
                }
            });
        }
    }

    @Override
    protected ResetPwdPresenterImpl createPresenter() {
        return new ResetPwdPresenterImpl(this);
    }

    @Override
    public String getAccount() {
        // Strips the display spaces, so "123 4567 8901" becomes "12345678901".
        return mEtAccount.getText().toString().replace(" ", "");
    }

    @Override
    public String getPassword() {
        return mEtPassword.getText().toString();
    }

    @Override
    public String getPasswordConfirm() {
        return mEtPasswordConfirm.getText().toString();
    }

    @Override
    public String getNumberVerifyCode() {
        return mEtVerifyCode.getText().toString().trim();
    }

    @Override
    public String getImageVerifyCode() {
        // Blank or whitespace-only input is returned as null rather than as an empty string.
        String result = mEtImageVerifyCode.getText().toString().trim();
        if (TextUtils.isEmpty(result)) {
            result = null;
        }
        return result;
    }

    /**
     * 验证码计时器
     */
    private CountDownUtils countDownTimer;

    @Override
    public void sendNumberVerifyCodeResult(boolean isSuccess) {
        // The countdown starts only on success. After a failure the verify button stays usable
        // right away.
        if (isSuccess) {
            countDownTimer.start();
        }
    }

    @Override
    public int getCurrentUserId() {
        // Reads a "userId" extra and defaults to 0. buildIntent never sets it.
        return this.getIntent().getIntExtra("userId", 0);
    }

    @Override
    public void setVerifyImg(Bitmap mBitmap) {
        mIvVerify.setImageBitmap(mBitmap);
    }

    @Override
    public void setVerifyImgVisible(boolean isVisible) {
        // Showing the image code row also shows an error message. Hiding it is silent.
        if (isVisible) {
            showErrorMsg(getString(R.string.need_image_verify_code));
        }
        mEtImageVerifyCode.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        mTilImageVerifyCode.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        mIvVerify.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showErrorMsg(String msg) {
        showTipMsg(msg);
    }
    @OnTextChanged(value = R2.id.et_account, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onAccountChanged(Editable s) {
        // Clears the error mark that isInputValid may have set on this field.
        mEtAccount.setSelected(false);

        String account = s.toString().replace(" ", "");
        boolean valid = InputVerifyUtil.matchesPhoneNumber(account);
        // The verify button is enabled only for a valid phone number. Any edit to the account also
        // hides the image code row.
        mBtnVerify.setEnabled(valid);
        setVerifyImgVisible(false);
    }

    @OnTextChanged(value = R2.id.et_password, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onPasswordChanged(Editable s) {
        mEtPassword.setSelected(false);
    }

    @OnTextChanged(value = R2.id.et_password_confirm, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onPasswordConfirmChanged(Editable s) {
        mEtPasswordConfirm.setSelected(false);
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
        int viewId = view.getId();
        if (viewId == R.id.btn_verify) {
            presenter.getNumberVerifyCode();
        } else if (viewId == R.id.iv_verify) {
            presenter.getVerifyImg();
        } else if (viewId == R.id.btn_submit) {
            if (isInputValid()) {
                presenter.submit();
            }
            // Focus moves to the submit button whether validation passed or not.
            mBtnSubmit.requestFocusFromTouch();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the countdown so it does not keep updating the button after destroy. Setting the
        // field to null makes a repeated call a no-op.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    private boolean isSubmitEnabled() {
        // Example: account "123 4567 8901" has 11 characters after stripping and passes. A
        // password of "abc12" (5 chars) keeps submit disabled.
        return mIsHasContent
                &&InputVerifyUtil.matchesValidateCode(getNumberVerifyCode())
                &&getAccount().length() == 11
                && getPassword().length() >= 6
                && getPasswordConfirm().length() >= 6;
    }

    private boolean isInputValid() {
        // Checks run in a fixed order. The first failure marks only its own field, shows one
        // message and returns.
        if (!InputVerifyUtil.matchesPhoneNumber(getAccount())) {
            mEtAccount.setSelected(true);
            showErrorMsg(getString(R.string.account_error));
            return false;
        }
        if (!InputVerifyUtil.matchesValidateCode(getNumberVerifyCode())) {
            mEtVerifyCode.setSelected(true);
            showErrorMsg(getString(R.string.error_please_input_correct_verify_code));
            return false;
        }

        String oldPwd = getPassword();
        // The empty check comes before the format check, so a blank password gets its own message
        // instead of the format error.
        if (TextUtils.isEmpty(oldPwd)) {
            mEtPassword.setSelected(true);
            showErrorMsg(CommonUtil.getString(R.string.error_please_input_old_password));
            return false;
        }
        if (!InputVerifyUtil.matchesPassword(getPassword())) {
            mEtPassword.setSelected(true);
            showErrorMsg(getString(R.string.password_format_error));
            return false;
        }

        if (mTilPasswordConfirm.getVisibility() == View.VISIBLE) {
            String newPwd = getPasswordConfirm();
            if (TextUtils.isEmpty(newPwd)) {
                mEtPasswordConfirm.setSelected(true);
                showErrorMsg(CommonUtil.getString(R.string.error_please_input_confirm_password));
                return false;
            }
            // The comparison is exact, with no trimming or case folding, so "abc123" and "abc123 "
            // fail.
            if (!TextUtils.equals(oldPwd, newPwd)) {
                mEtPasswordConfirm.setSelected(true);
                showErrorMsg(getString(R.string.new_password_confirm_error));
                return false;
            }
        }

        return true;
    }
}
