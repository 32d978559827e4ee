/*
 * Runs the account-and-password login screen. On start it shapes the account field for the
 * configured account type (phone, email or free text), offers stored accounts as suggestions, and
 * enables the login button only while the input fits that type. A login click validates the input,
 * asks the presenter to log in, and finishes the page once the presenter reports success. A logout
 * reason carried in the intent shows an alert, and onNewIntent reapplies the account and that
 * alert when the activity is reused. Extra login ways come from a configurable provider, which
 * also receives every activity result.
 */
package cn.aldevia.login.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import cn.aldevia.base.BaseApplication;
import cn.aldevia.base.XLinkAgent;
import cn.aldevia.base.activity.BaseActivity;
import cn.aldevia.base.contract.Result;
import cn.aldevia.base.helper.StyleHelper;
import cn.aldevia.base.utils.ButtonEnableUtil;
import cn.aldevia.base.utils.CommonUtil;
import cn.aldevia.base.utils.DialogUtil;
import cn.aldevia.base.utils.InputVerifyUtil;
import cn.aldevia.base.utils.ViewUtil;
import cn.aldevia.base.widgets.ClearEditText;
import cn.aldevia.base.widgets.CommonIconButton;
import cn.aldevia.base.widgets.PhoneTextWatcher;
import cn.aldevia.base.widgets.VerticalDividerItemDecoration;
import cn.aldevia.login.LoginApplication;
import cn.aldevia.login.R;
import cn.aldevia.login.R2;
import cn.aldevia.login.adapter.LoginWayAdapter;
import cn.aldevia.login.bridge.ILoginWayProvider;
import cn.aldevia.login.contract.LoginContract;
import cn.aldevia.login.model.LoginWay;
import cn.aldevia.login.presenter.LoginPresenterImpl;
import cn.aldevia.sdk.v5.listener.XLinkUserListener;
import cn.aldevia.sdk.v5.module.main.XLinkSDK;
import cn.aldevia.user.UserInfo;

import com.berwin.cocoadialog.CocoaDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.material.textfield.TextInputLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

@Deprecated
public class NewLoginActivity extends BaseActivity<LoginPresenterImpl> implements LoginContract.LoginView, View.OnClickListener
{
    /**
     * Keys for the intent extras that buildIntent writes and that initLoginWayView, onNewIntent
     * and dealLogout read back.
     */
    private static final String INTENT_FLAG_LOGOUT = "INTENT_FLAG_LOGOUT";
    private static final String ACCOUNT = "ACCOUNT";
    @BindView(R2.id.et_account)
    ClearEditText mEtAccount;
    @BindView(R2.id.et_password)
    EditText mEtPassword;
    @BindView(R2.id.tv_login)
    TextView mTvAppName;
    @BindView(R2.id.btn_login)
    CommonIconButton mBtnLogin;
    @BindView(R2.id.tv_sms_login)
    TextView tvSmsLogin;
    @BindView(R2.id.group_other_login_ways)
    View groupOtherLoginWays;
    @BindView(R2.id.group_register)
    View groupRegister;
    @BindView(R2.id.rv_login_other_login_way)
    RecyclerView rvOtherLoginWay;
    @BindView(R2.id.cl_login_other_login_way)
    View clOtherLoginWayContainer;
    @BindView(R2.id.til_account)
    TextInputLayout mTilAccount;
    /**
     * Holds the account passed in the intent, with a missing extra replaced by an empty string.
     */
    private String mAccount = "";
    @BindView(1962)
    ImageView mIvIcon;
    @BindView(1970)
    ImageView mIvWechat;
    @BindView(1964)
    ImageView mIvQQ;
    @BindView(1957)
    ImageView mIvAlipay;
    /**
     * The current logout alert is kept so a new alert can dismiss the previous one first, which
     * leaves at most one on screen.
     */
    private CocoaDialog mDialog;

    /**
     * Passing a null logoutReason leaves the extra unset, so dealLogout returns early and shows no
     * dialog.
     */
    public static Intent buildIntent(Context context, String account, XLinkUserListener.LogoutReason logoutReason) {
        Intent intent = new Intent(context, NewLoginActivity.class);
        intent.putExtra(ACCOUNT, account);
        intent.putExtra(INTENT_FLAG_LOGOUT, logoutReason);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        // The layout comes from the login configuration by key rather than from a fixed resource,
        // so the configuration decides which layout is inflated.
        return LoginApplication.getLoginConfig().getConfigAdapter().getResourceId("LAYOUT_LOGIN");
    }

    @Override
    protected LoginPresenterImpl createPresenter() {
        return new LoginPresenterImpl(this);
    }

    @Override
    public void initView() {
        // The SDK is started before anything else, and dealLogout runs next so a logout alert
        // appears before the rest of the screen is set up.
        XLinkSDK.start();
        dealLogout();
        initLoginWayView();
        initLoginAccountOptionalSelection();
        initLoginButton();
        initLoginWayRecycleView();
        initRegisterEntrance();
    }

    private void initLoginWayView() {
        // A business project gets a null hint on a phone account, while other projects get the
        // phone hint.
        boolean isBusinessProject = TextUtils.equals(LoginApplication.getLoginConfig().getAppProjectName(), "APP_PROJECT_BUSINESS");

        int accountType = LoginApplication.getLoginConfig().getAccountType();
        // Account type 1 means phone, 2 means email and any other value means free text. The same
        // mapping is used by the button listener and by isInputValid.
        if (accountType == 1) {
            // The phone watcher inserts spaces while the user types, which is why getAccount
            // strips spaces before the value is checked or sent.
            mEtAccount.addTextChangedListener(new PhoneTextWatcher(mEtAccount));
            mEtAccount.setInputType(InputType.TYPE_CLASS_PHONE);
            mEtAccount.setHint(isBusinessProject ? null : CommonUtil.getString(R.string.hint_login_with_phone));

            ViewUtil.setEditTextCheckPhoneValidIfLoseFocus(mTilAccount, mEtAccount);
        } else if (accountType == 2) {
            mEtAccount.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            mEtAccount.setHint(R.string.hint_login_with_email);
            mEtAccount.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
        } else {
            mEtAccount.setInputType(InputType.TYPE_CLASS_TEXT);
            mEtAccount.setHint(R.string.hint_login_with_account);
            // An empty filter array drops the 30-character limit that the email branch sets.
            mEtAccount.setFilters(new InputFilter[0]);
        }
        ViewUtil.setDefaultBackgroundDrawable(this, R.drawable.img_background_nor);

        ViewUtil.setDefaultEditTextDrawableColorTint(mEtAccount, mEtPassword);
        ViewUtil.setDefaultPasswordFilter(mEtPassword);

        mEtAccount.setClearDrawableColorTint(StyleHelper.getInstance().getColor(200));

        mTvAppName.setText(R.string.app_name);
        mAccount = getIntent().getStringExtra(ACCOUNT) == null ? "" : getIntent().getStringExtra(ACCOUNT);
        mEtAccount.setText(mAccount);
        // The cursor goes to the end of the trimmed text. For example, "abc " has length 4 but the
        // cursor is placed at 3.
        mEtAccount.setSelection(mEtAccount.getText().toString().trim().length());
        mEtPassword.setSelection(mEtPassword.getText().toString().trim().length());

        // 按照配置文件显示默认icon
        int loginFlag = LoginApplication.getLoginConfig().getLoginFlag();
        // When the login flag contains 2, the app icon replaces the app-name text.
        boolean iconDefault = CommonUtil.containsFlag(loginFlag, 2);
        if (iconDefault && mIvIcon != null) {
            int appIcon = BaseApplication.getInstance().getAppConfig().getAppIcon();
            mIvIcon.setImageResource(appIcon);
            mIvIcon.setVisibility(View.VISIBLE);
            mTvAppName.setVisibility(View.GONE);
        }
    }

    @Override
    @OnClick({R2.id.btn_login, R2.id.tv_register, R2.id.tv_no_account, R2.id.tv_forget_password})
    public void onClick(View v) {
        if (v.getId() == R.id.btn_login) {
            if (isInputValid()) {
                presenter.loginAccount(getAccount(), getPassword(), null);
            }
            // Focus moves to the button even when validation fails. Every click, including ones
            // that match no branch, is reported to analytics at the end.
            mBtnLogin.requestFocusFromTouch();
        } else if (v.getId() == R.id.tv_sms_login) {
            startActivity(LoginWithVerifyActivity.buildIntent(this, mEtAccount.getText().toString()));
        } else if(v.getId() == R.id.tv_no_account || v.getId() == R.id.tv_register){
            startActivity(RegisterActivity.buildIntent(this, mEtAccount.getText().toString()));
        } else if (v.getId() == R.id.tv_forget_password) {
            startActivity(ResetPwdActivity.buildIntent(this, mEtAccount.getText().toString()));
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @OnTextChanged(value = R2.id.et_account, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onAccountChanged(Editable s) {
        // isInputValid marks a rejected field as selected, and the next edit to that field clears
        // the mark.
        mEtAccount.setSelected(false);
    }

    @OnTextChanged(value = R2.id.et_password, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onPasswordChanged(Editable s) {
        mEtPassword.setSelected(false);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come before dealLogout, which reads the logout reason from getIntent().
        // Without it the stale reason from the first launch would be shown.
        setIntent(intent);
        XLinkSDK.start();
        mAccount = intent.getStringExtra(ACCOUNT) == null ? "" : intent.getStringExtra(ACCOUNT);
        mEtAccount.setText(mAccount);
        mEtAccount.setSelection(mEtAccount.getText().toString().trim().length());
        dealLogout();
    }

    private void initLoginAccountOptionalSelection() {

        // Stored login accounts are copied into an array so each entry can be replaced with its
        // space-formatted form in place.
        List<String> optionalAccounts = XLinkAgent.getInstance().getUserManager().getLoginAccountsArray();

        String[] accoutsArray = optionalAccounts.toArray(new String[]{});
        StringBuilder builder = new StringBuilder(20);
        for (int i = 0; i < accoutsArray.length; i++) {
            CommonUtil.appendPhoneWithSpace(builder, accoutsArray[i]);
            accoutsArray[i] = builder.toString();
            // The builder is emptied after each entry, otherwise every suggestion would also
            // contain the previous ones.
            builder.delete(0, builder.length());
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, accoutsArray);
        mEtAccount.setDropDownBackgroundDrawable(CommonUtil.getDrawable(R.drawable.smart_home_shape_bg_corner_white));
        mEtAccount.setAdapter(adapter);
        // Suggestions appear only after at least 2 characters are typed.
        mEtAccount.setThreshold(2);

        if (tvSmsLogin != null) {
            tvSmsLogin.setOnClickListener(this);
        }
    }

    private void initLoginButton() {
        ButtonEnableUtil buttonEnableUtil = new ButtonEnableUtil();
        buttonEnableUtil.addEditText(mEtAccount, mEtPassword);
        buttonEnableUtil.setListener(new ButtonEnableUtil.EditTextChangeListener() {
            @Override
            public void allHasContent(boolean isHasContent) {
                // The button is disabled first and re-enabled only when the password has at least
                // 6 characters and the account fits its type. A phone account needs 11 characters
                // after spaces are stripped, so "138 0013 8000" counts as 11. An email account
                // must match the email check. For any other account type a non-empty account is
                // enough.
                mBtnLogin.setEnabled(false);
                // The password is not trimmed, so spaces count toward the 6-character minimum.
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

    private void initRegisterEntrance() {
        int loginFlag = LoginApplication.getLoginConfig().getLoginFlag();
        // When the login flag contains 1, the register group is hidden. Otherwise it keeps its
        // layout visibility.
        boolean hideRegister = CommonUtil.containsFlag(loginFlag, 1);

        if (hideRegister) {
            if (groupRegister != null) {
                groupRegister.setVisibility(View.GONE);
            }
        }

    }

    private void initLoginWayRecycleView() {
        // If the layout lacks either view, the section is skipped entirely and nothing is hidden
        // or shown.
        if (groupOtherLoginWays == null || rvOtherLoginWay == null) {
            return;
        }

        List<LoginWay> loginWays = null;
        ILoginWayProvider loginWayProvider = LoginApplication.getLoginConfig().getLoginWayProvider();
        if (loginWayProvider != null) {
            loginWays = loginWayProvider.createConfigItems();
        }

        // A missing provider leaves loginWays null, and that case is treated like an empty list,
        // which hides the group.
        if (!CommonUtil.isCollectionEmpty(loginWays)) {
            LoginWayAdapter adapter = new LoginWayAdapter();
            adapter.setNewData(loginWays);
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The provider is fetched again at click time and given the current
                    // space-stripped account. A false return from the application's handler means
                    // the item was not handled, so a not-supported tip is shown.
                    ILoginWayProvider loginWayProvider = LoginApplication.getLoginConfig().getLoginWayProvider();
                    if (loginWayProvider != null) {
                        loginWayProvider.setInputAccount(getAccount());
                        boolean interrupted = BaseApplication.getInstance().interruptConfigHandlerIfNeed(loginWayProvider, NewLoginActivity.this, null, adapter.getItem(position));
                        if (!interrupted) {
                            showTipMsg(R.string.operation_not_supported);
                        }
                    }
                }
            });

            RecyclerView.ItemDecoration itemDecoration = new VerticalDividerItemDecoration.Builder(this)
                    .color(Color.TRANSPARENT)
                    .size((int) CommonUtil.getDimenAsDp(R.dimen.dp_20))
                    .build();
            // The ways are laid out in a horizontal row with transparent 20dp gaps between items.
            rvOtherLoginWay.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
            rvOtherLoginWay.addItemDecoration(itemDecoration);
            rvOtherLoginWay.setAdapter(adapter);

            groupOtherLoginWays.setVisibility(View.VISIBLE);
            // Showing the list group hides this container, so the two are never visible together
            // from this path.
            clOtherLoginWayContainer.setVisibility(View.GONE);
        } else {
            groupOtherLoginWays.setVisibility(View.GONE);
        }
    }

    @Override
    public void setVerifyImg(Bitmap mBitmap) {

    }

    @Override
    public void setLoginAccountResult(Result<UserInfo> result) {
        // The loading state is cleared on both outcomes. A failure shows its own error message,
        // and a success closes the page.
        hideLoading();

        if (!result.isSuccess()) {
            result.showErrorMsg(this);
        } else {
            finishPage();
        }
    }

    private void dealLogout() {
        // A missing extra, or a reason other than token expiry or a single-sign-on kick-off, shows
        // nothing.
        XLinkUserListener.LogoutReason logoutReason = (XLinkUserListener.LogoutReason) getIntent().getSerializableExtra(INTENT_FLAG_LOGOUT);
        if (null == logoutReason) {
            return;
        }
        switch (logoutReason) {
            case TOKEN_EXPIRED:
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
                mDialog = DialogUtil.alert(this, R.string.alert, R.string.token_expired, R.string.ensure, false);
                mDialog.show();
                break;

            case SINGLE_SIGN_KICK_OFF:
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
                mDialog = DialogUtil.alert(this, R.string.alert, R.string.kick_off, R.string.ensure, false);
                mDialog.show();
                break;

            default:
                break;
        }

    }

    /**
     * These checks are stricter than the button-enable rule. A phone account must pass
     * matchesPhoneNumber, not just reach 11 characters, and any other account type skips the
     * account check. The first failing field is marked and reported, and a failing account stops
     * the password check from running.
     */
    private boolean isInputValid() {
        boolean valid = false;
        // errTip stays 0 only on the free-text path, where valid is true and the message is never
        // looked up.
        int errTip = 0;

        int accountType = LoginApplication.getLoginConfig().getAccountType();
        if (accountType == 1) {
            valid = InputVerifyUtil.matchesPhoneNumber(getAccount());
            errTip = R.string.account_error;
        } else if (accountType == 2) {
            valid = InputVerifyUtil.matchesEmail(getAccount());
            errTip = R.string.account_invalid_email;
        } else {
            valid = true;
        }
        if (!valid) {
            mEtAccount.setSelected(true);
            showTipMsg(getString(errTip));
            return false;
        }

        // check password
        valid = InputVerifyUtil.matchesPassword(getPassword());
        if (!valid) {
            mEtPassword.setSelected(true);
            showTipMsg(getString(R.string.password_format_error));
            return false;
        }

        return true;
    }

    private String getAccount() {
        // Strips the spaces that phone formatting adds, so "139 1234 5678" becomes "13912345678".
        // Spaces typed into an email or free-text account are removed as well.
        return mEtAccount.getText().toString().replace(" ", "");
    }

    private String getPassword() {
        // Returns the raw password, so leading and trailing spaces are kept.
        return mEtPassword.getText().toString();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the provider when one is configured, whatever its request
        // code.
        ILoginWayProvider loginWayProvider = LoginApplication.getLoginConfig().getLoginWayProvider();
        if (loginWayProvider != null) {
            loginWayProvider.handleOnContextResult(this, null, requestCode, resultCode, data);
        }
    }
}
