/*
 * Runs a phone-number-plus-SMS-code screen that either logs in or, when started with a third-party
 * open id, binds a phone to that account. initView reads the intent extras, then sets up watchers,
 * the submit enable rule and the bind-phone variant. Clicks go through onViewClicked to
 * LoginWithVerifyPresenterImpl, which reads inputs back through the getters and reports through
 * sendNumberVerifyCodeResult, setVerifyImg and setVerifyImgVisible. The submit button's enabled
 * state is recomputed by several listeners, all of which read mIsHasContent and the protocol
 * checkbox.
 */
package cn.aldevia.login.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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
import cn.aldevia.login.contract.LoginContract;
import cn.aldevia.login.presenter.LoginWithVerifyPresenterImpl;
import cn.aldevia.tools.activity.H5Activity;
import cn.aldevia.user.UserInfoModel;

import com.google.android.material.textfield.TextInputLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class LoginWithVerifyActivity extends BaseActivity<LoginWithVerifyPresenterImpl>
        implements LoginContract.LoginWithVerifyView {
    /**
     * Intent extra keys: the first builder sets ACCOUNT, and the third-party builder sets the
     * other three.
     */
    private static final String ACCOUNT = "ACCOUNT";
    private static final String OPEN_ID = "OPEN_ID";
    private static final String ACCESS_TOKEN = "ACCESS_TOKEN";
    private static final String SOURCE = "SOURCE";
    @BindView(R2.id.et_account)
    ClearEditText mEtAccount;
    @BindView(R2.id.et_verify_code)
    EditText mEtVerifyCode;
    @BindView(R2.id.btn_verify)
    Button mBtnVerify;
    @BindView(R2.id.btn_submit)
    CommonIconButton mBtnSubmit;
    @BindView(R2.id.tv_register)
    TextView mTvRegister;
    @BindView(R2.id.cb_protocol)
    CheckBox mCbProtocol;
    @BindView(R2.id.tv_protocol)
    TextView mTvProtocol;
    @BindView(R2.id.tv_password_login)
    TextView mTvPasswordLogin;
    @BindView(R2.id.tv_title)
    TextView mTvTitle;
    @BindView(R2.id.iv_verify)
    ImageView mIvVerify;
    @BindView(R2.id.til_image_verify_code)
    TextInputLayout mTilImageVerifyCode;
    @BindView(R2.id.et_image_verify_code)
    EditText mEtImageVerifyCode;
    /**
     * Last value reported by ButtonEnableUtil for whether the account and SMS code fields both
     * hold text; isSubmitEnabled reads it.
     */
    private boolean mIsHasContent;
    private CountDownUtils countDownTimer;
    /**
     * Set in initBindPhoneViewIfNeed from whether an open id was passed; when true, submit makes
     * the bind-phone call.
     */
    private boolean isBindPhoneWithThirdParty;
    private String openId;
    private String openAccessToken;
    private int openSource;
    private Intent mIntent;

    public static Intent buildIntent(Context context, String account) {
        Intent intent = new Intent(context, LoginWithVerifyActivity.class);
        intent.putExtra(ACCOUNT, account);
        return intent;
    }

    /**
     * Started this way with a non-empty openId, the screen runs in bind-phone mode; no account
     * extra is set, so the account field starts empty.
     */
    public static Intent buildIntent(Context context, String openId, String accessToken, int source) {
        Intent intent = new Intent(context, LoginWithVerifyActivity.class);
        intent.putExtra(OPEN_ID, openId);
        intent.putExtra(ACCESS_TOKEN, accessToken);
        intent.putExtra(SOURCE, source);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return LoginApplication.getLoginConfig().getConfigAdapter().getResourceId("LAYOUT_LOGIN_SMS");
    }

    @Override
    public void initView() {
        ViewUtil.setDefaultBackgroundDrawable(this, R.drawable.img_background_nor);
        mIntent = getIntent();
        openId = getIntent().getStringExtra(OPEN_ID);
        openAccessToken = getIntent().getStringExtra(ACCESS_TOKEN);
        // openSource falls back to 2 when the extra is absent, as it is with the account-only
        // builder.
        openSource = getIntent().getIntExtra(SOURCE, 2);
        // initBindPhoneViewIfNeed reads openId, so these extras must be read first. It also sets
        // the account text, which fires the account watchers added in initComponentView.
        initComponentView();
        initButtonEnableValidSetting();
        initBindPhoneViewIfNeed();
        // 注册入口
        initRegisterEntrance();
    }

    @Override
    protected LoginWithVerifyPresenterImpl createPresenter() {
        return new LoginWithVerifyPresenterImpl(this);
    }

    @Override
    public String getAccount() {
        // Spaces are stripped, so input of 11 digits split by two spaces (13 characters) yields an
        // 11-character account for the length and phone checks.
        return mEtAccount.getText().toString().replace(" ", "");
    }

    @Override
    public String getNumberVerifyCode() {
        return mEtVerifyCode.getText().toString().trim();
    }

    @Override
    public String getImageVerifyCode() {
        String verifyCode = mEtImageVerifyCode.getText().toString().trim();
        // An empty or blank image code becomes null rather than an empty string.
        return TextUtils.isEmpty(verifyCode) ? null : verifyCode;
    }

    @Override
    public void sendNumberVerifyCodeResult(boolean success) {
        if (success) {
            // The countdown starts only after a successful send; on failure the verify button
            // keeps its state.
            countDownTimer.start();
        }
    }

    @Override
    public void setVerifyImg(Bitmap mBitmap) {
        mIvVerify.setImageBitmap(mBitmap);
    }

    @Override
    public void setVerifyImgVisible(boolean visible) {
        // The tip appears only when the image code is shown. Hiding it, as the account watcher
        // does on every edit, shows no tip.
        if (visible) {
            showTipMsg(getString(R.string.need_image_verify_code));
        }
        mTilImageVerifyCode.setVisibility(visible ? View.VISIBLE : View.GONE);
        mEtImageVerifyCode.setVisibility(visible ? View.VISIBLE : View.GONE);
        mIvVerify.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @OnClick({R2.id.btn_verify, R2.id.iv_verify, R2.id.btn_submit, R2.id.tv_password_login})
    public void onViewClicked(View view) {
        int viewId = view.getId();
        if (viewId == R.id.btn_verify) {
            presenter.getNumberVerifyCode();
        } else if (viewId == R.id.iv_verify) {
            presenter.getVerifyImg();
        } else if (viewId == R.id.btn_submit) {
            // Invalid input shows a tip and sends nothing. Either way, focus then moves to the
            // submit button, taking it from the edit fields.
            if (isInputValid()) {
                String phone = getAccount();
                String verifyCode = getNumberVerifyCode();
                // 绑定手机
                if (isBindPhoneWithThirdParty) {
                    presenter.onClickLoginWithBindPhone(openId, openAccessToken, openSource, phone, verifyCode);
                } else {
                    // 登录
                    presenter.onClickLogin(phone, verifyCode);
                }
            }
            mBtnSubmit.requestFocusFromTouch();
        } else if (viewId == R.id.tv_password_login) {
            // Switching to password login opens that page with the user account and closes this
            // screen.
            UserInfoModel.startLoginPageWithUserAccount(this);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops the countdown from updating the verify button after destroy; nulling
        // the field makes a repeat call do nothing.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    private void initComponentView() {
        //设置为11位格式
        mEtAccount.addTextChangedListener(new PhoneTextWatcher(mEtAccount));
        // Puts the cursor after the field's current trimmed text. The account text is set later,
        // in initBindPhoneViewIfNeed.
        mEtAccount.setSelection(mEtAccount.getText().toString().trim().length());

        ViewUtil.setDefaultEditTextDrawableColorTint(mEtAccount, mEtVerifyCode, mEtImageVerifyCode);
        mEtAccount.setClearDrawableColorTint(StyleHelper.getInstance().getColor(200));
        // Added after the PhoneTextWatcher, so it runs after that watcher on each edit.
        mEtAccount.addTextChangedListener(new AccountTextWatcher());
        mEtImageVerifyCode.addTextChangedListener(new VerifyCodeTextWatcher());
        mEtVerifyCode.addTextChangedListener(new VerifyCodeTextWatcher());
        mCbProtocol.setOnCheckedChangeListener(new CheckBoxChangedListener());
        // The timer drives the verify button's countdown; only sendNumberVerifyCodeResult starts
        // it.
        countDownTimer = new CountDownUtils(this, mBtnVerify)
                .setInitTextColorState(getResources().getColorStateList(R.color.selector_verify_color))
                .setInitText(getResources().getString(R.string.verify_button));
    }

    private void initButtonEnableValidSetting() {
        // With login flag 4, the submit button is always enabled and isInputValid does the
        // checking on click. Otherwise, the button follows isSubmitEnabled each time
        // ButtonEnableUtil reports a content change.
        if (CommonUtil.containsFlag(LoginApplication.getLoginConfig().getLoginFlag(), 4)) {
            mBtnSubmit.setEnabled(true);
        } else {
            ButtonEnableUtil buttonEnableUtil = new ButtonEnableUtil();
            buttonEnableUtil.addEditText(mEtAccount, mEtVerifyCode);
            buttonEnableUtil.setListener(new ButtonEnableUtil.EditTextChangeListener() {
                @Override
                public void allHasContent(boolean hasContent) {
                    mIsHasContent = hasContent;
                    mBtnSubmit.setEnabled(isSubmitEnabled());
                }
            });
        }
    }

    private void initBindPhoneViewIfNeed() {
        if (mIntent != null) {
            // A missing account extra becomes an empty string, so setText never gets null.
            String account = getIntent().getStringExtra(ACCOUNT) == null ? "" : getIntent().getStringExtra(ACCOUNT);
            mEtAccount.setText(account);
            // A null or empty openId means plain SMS login. Otherwise the title, button text,
            // password link and protocol views switch to bind-phone mode.
            isBindPhoneWithThirdParty = !TextUtils.isEmpty(openId);
            if (isBindPhoneWithThirdParty) {
                mTvTitle.setText(R.string.bind_phone);
                mBtnSubmit.setText(R.string.submit);
                mTvPasswordLogin.setVisibility(View.GONE);
                // Making the protocol checkbox visible means the submit checks now require it to
                // be checked; they skip the checkbox only while it is GONE.
                mCbProtocol.setVisibility(View.VISIBLE);
                mCbProtocol.setButtonDrawable(StyleHelper.createThreeStateRoundIconDrawable());
                mTvProtocol.setVisibility(View.VISIBLE);
                setServerProtocolText();
            }
        }
    }

    private void initRegisterEntrance() {
        if (mTvRegister != null) {
            mTvRegister.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the raw field text with its spaces, unlike getAccount.
                    String account = mEtAccount.getText().toString();
                    startActivity(RegisterActivity.buildIntent(LoginWithVerifyActivity.this, account));
                    // Reports the click to the tracking helper after starting the register page.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    private boolean isInputValid() {
        // The checks run in order and stop at the first failure, marking that field selected and
        // showing its tip; the watchers clear the mark on the next edit.
        if (!InputVerifyUtil.matchesPhoneNumber(getAccount())) {
            mEtAccount.setSelected(true);
            showTipMsg(getString(R.string.account_error));
            return false;
        }
        if (!InputVerifyUtil.matchesValidateCode(getNumberVerifyCode())) {
            mEtVerifyCode.setSelected(true);
            showTipMsg(getString(R.string.error_please_input_correct_verify_code));
            return false;
        }
        // An unchecked but visible protocol box fails the check without any tip.
        if (!mCbProtocol.isChecked() && mCbProtocol.getVisibility() != View.GONE) {
            return false;
        }
        return true;
    }

    private void setServerProtocolText() {
        ViewUtil.setServerProtocol(this, H5Activity.class, mTvProtocol);
    }

    private boolean isSubmitEnabled() {
        // Example: with both fields non-empty, a 6-character code, an account that is 11
        // characters once spaces are removed, and the protocol box checked or GONE, submit is
        // enabled. A 5-character code keeps it disabled.
        return mIsHasContent
                && getNumberVerifyCode().length() == 6
                && getAccount().length() == 11
                && (mCbProtocol.isChecked() || mCbProtocol.getVisibility() == View.GONE);
    }

    private class CheckBoxChangedListener implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Re-evaluates submit whenever the protocol box toggles (text watchers do not fire for
            // it), except with login flag 4, where the button stays enabled and isInputValid checks it.
            if (!CommonUtil.containsFlag(LoginApplication.getLoginConfig().getLoginFlag(), 4)) {
                mBtnSubmit.setEnabled(isSubmitEnabled());
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
        }
    }

    private class VerifyCodeTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Any edit in either code field clears the error marks that isInputValid set on both.
            mEtVerifyCode.setSelected(false);
            mEtImageVerifyCode.setSelected(false);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    private class AccountTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            mEtAccount.setSelected(false);
            // Spaces are removed before the phone check, as in getAccount, so formatting does not
            // affect the result.
            String account = s.toString().replace(" ", "");
            //对号码进行校验，符合校验要求之后，验证码可点击
            mBtnVerify.setEnabled(InputVerifyUtil.matchesPhoneNumber(account));
            //账号更改后隐藏图形验证码区域
            setVerifyImgVisible(false);
            // Clearing the image code also fires VerifyCodeTextWatcher, which clears the code
            // fields' error marks.
            mEtImageVerifyCode.setText("");
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
