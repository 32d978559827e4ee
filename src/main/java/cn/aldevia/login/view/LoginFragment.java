/*
 * Login screen, marked deprecated, for an account and password, configured at runtime by the login
 * config. initView starts the SDK and reads the optional account and logout reason from the
 * arguments. It shows an alert for a kicked-off or expired session. It then sets up the account
 * field by account type, the saved-account dropdown, the login button's enable rule, optional
 * alternative login ways and the register entrance. A login click validates input and asks the
 * presenter to log in, and setLoginAccountResult hides loading and either shows the error or
 * finishes the page. Other clicks open registration, password reset or verification-code login
 * with the typed account.
 */
package cn.aldevia.login.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import cn.aldevia.base.BaseApplication;
import cn.aldevia.base.XLinkAgent;
import cn.aldevia.base.contract.Result;
import cn.aldevia.base.fragment.BaseFragment;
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

/**
 * 登录Fragment
 */
@Deprecated
public class LoginFragment extends BaseFragment<LoginPresenterImpl> implements LoginContract.LoginView, View.OnClickListener {

    @BindView(R2.id.iv_login_icon)
    ImageView mIvIcon;

    @BindView(R2.id.til_account)
    TextInputLayout mTilAccount;
    @BindView(R2.id.et_account)
    ClearEditText mEtAccount;
    @BindView(R2.id.tv_login)
    TextView mTvAppName;
    @BindView(R2.id.et_password)
    EditText mEtPassword;
    @BindView(R2.id.btn_login)
    CommonIconButton mBtnLogin;
    @Nullable
    @BindView(R2.id.tv_sms_login)
    TextView tvSmsLogin;
    @Nullable
    @BindView(R2.id.group_register)
    View groupRegister;
    @Nullable
    @BindView(R2.id.group_other_login_ways)
    View groupOtherLoginWays;
    @Nullable
    @BindView(R2.id.rv_login_other_login_way)
    RecyclerView rvOtherLoginWay;
    @Nullable
    @BindView(R2.id.cl_login_other_login_way)
    View clOtherLoginWayContainer;

    /**
     * Argument keys shared by newInstance and initView.
     */
    private static final String INTENT_FLAG_LOGOUT = "INTENT_FLAG_LOGOUT";
    private static final String ACCOUNT = "ACCOUNT";
    /**
     * Starts empty, and initView resets a missing argument to empty, so the account field never
     * receives null.
     */
    private String mAccount = "";
    private XLinkUserListener.LogoutReason mLogoutReason;

    /**
     * Only one logout alert is kept; dealLogout dismisses a showing one before replacing it.
     */
    private CocoaDialog mDialog;

    /**
     * The reason is stored as a Serializable argument and may be null, in which case dealLogout
     * shows nothing.
     */
    public static Fragment newInstance(String account, XLinkUserListener.LogoutReason logoutReason) {
        Bundle bundle = new Bundle();
        bundle.putString(ACCOUNT, account);
        bundle.putSerializable(INTENT_FLAG_LOGOUT, logoutReason);

        LoginFragment fragment = new LoginFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Boolean isFitsSystemWindowEnable() {
        return false;
    }


    /**
     * 校验图片
     *
     * @param mBitmap
     */
    @Override
    public void setVerifyImg(Bitmap mBitmap) {
    }

    /**
     * 请求结果回调<br/>
     * 用户名登录
     *
     * @param result 结构化返回结果
     */
    @Override
    public void setLoginAccountResult(Result<UserInfo> result) {
        // Loading is hidden for both outcomes. On failure the page stays open and the result shows
        // its own error.
        hideLoading();
        if (!result.isSuccess()) {
            result.showErrorMsg(this);
            return;
        }
        finishPage();
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        XLinkSDK.start();

        // getArguments is dereferenced directly, so this fragment has to be created through
        // newInstance. A null account string is normalised to empty on the next line.
        mLogoutReason = (XLinkUserListener.LogoutReason) getArguments().getSerializable(INTENT_FLAG_LOGOUT);
        mAccount = getArguments().getString(ACCOUNT);
        mAccount = mAccount == null ? "" : mAccount;

        dealLogout();

        initLoginWayView();
        initLoginAccountOptionalSelection();
        initLoginButton();
        initLoginWayRecycleView();
        initRegisterEntrance();
    }

    private void initLoginWayRecycleView() {
        // Layouts without the group or the list skip this section entirely, which is why those
        // views are bound as nullable.
        if (null == groupOtherLoginWays || rvOtherLoginWay == null) {
            return;
        }
        List<LoginWay> data = null;
        ILoginWayProvider loginWayProvider = LoginApplication.getLoginConfig().getLoginWayProvider();
        if (loginWayProvider != null) {
            // With no provider, data stays null and the group is hidden, the same as for an empty
            // list.
            data = loginWayProvider.createConfigItems();
        }
        if (CommonUtil.isCollectionEmpty(data)) {
            groupOtherLoginWays.setVisibility(View.GONE);
            return;
        }

        LoginWayAdapter loginWayAdapter = new LoginWayAdapter();
        loginWayAdapter.setNewData(data);
        loginWayAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The provider is fetched again at click time and given the current account with
                // spaces stripped. The base application then dispatches the chosen LoginWay, and a
                // false return shows the unsupported-operation tip.
                ILoginWayProvider loginWayProvider = LoginApplication.getLoginConfig().getLoginWayProvider();
                if (loginWayProvider != null) {
                    loginWayProvider.setInputAccount(getAccount());
                    if (!BaseApplication.getInstance().interruptConfigHandlerIfNeed(loginWayProvider, getActivity(), null, (LoginWay) adapter.getItem(position))) {
                        showTipMsg(R.string.operation_not_supported);
                    }
                }
            }
        });

        // A transparent divider sized from the dp_20 dimension, so it only spaces the horizontally
        // laid out items.
        RecyclerView.ItemDecoration itemDecoration = new VerticalDividerItemDecoration.Builder(getActivity())
                .color(Color.TRANSPARENT)
                .size((int) CommonUtil.getDimenAsDp(R.dimen.dp_20))
                .build();

        rvOtherLoginWay.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rvOtherLoginWay.addItemDecoration(itemDecoration);
        rvOtherLoginWay.setAdapter(loginWayAdapter);
        groupOtherLoginWays.setVisibility(View.VISIBLE);
        clOtherLoginWayContainer.setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutId() {
        // The layout is looked up by the key LAYOUT_LOGIN through the config adapter, so several
        // views bound below are nullable and may be absent.
        return LoginApplication.getLoginConfig().getConfigAdapter().getResourceId("LAYOUT_LOGIN");
    }

    @Override
    protected LoginPresenterImpl createPresenter() {
        return new LoginPresenterImpl(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, whatever its request code, is forwarded to the provider when one is
        // configured.
        ILoginWayProvider loginWayProvider = LoginApplication.getLoginConfig().getLoginWayProvider();
        if (loginWayProvider != null) {
            loginWayProvider.handleOnContextResult(getActivity(), null, requestCode, resultCode, data);
        }
    }

    @OnClick({R2.id.btn_login, R2.id.tv_no_account, R2.id.tv_register, R2.id.tv_forget_password})
    @Override
    public void onClick(View view) {
        // Ids are compared through R.id while the annotation uses R2.id; both name the same views.
        // tv_sms_login is not in the annotation list, but it reaches this method through the
        // listener set in initLoginAccountOptionalSelection.
        int viewId = view.getId();
        if (viewId == R.id.btn_login) {
            if (isInputValid()) {
                getPresenter().loginAccount(getAccount(), getPassword(), null);
            }
            // Focus moves to the button whether or not validation passed.
            mBtnLogin.requestFocusFromTouch();
        } else if (viewId == R.id.tv_sms_login) {
            // These branches pass the raw field text, spaces included, unlike getAccount.
            startActivity(LoginWithVerifyActivity.buildIntent(getActivity(), mEtAccount.getText().toString()));
        } else if (viewId == R.id.tv_no_account || viewId == R.id.tv_register) {
            startActivity(RegisterActivity.buildIntent(getActivity(), mEtAccount.getText().toString()));
        } else if (viewId == R.id.tv_forget_password) {
            startActivity(ResetPwdActivity.buildIntent(getActivity(), mEtAccount.getText().toString()));
        }
        // Click tracking is reported for every view that reaches this method, including ids that
        // match no branch.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @OnTextChanged(value = R2.id.et_account, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onAccountChanged(Editable editable) {
        // Typing clears the selected error state that isInputValid sets.
        mEtAccount.setSelected(false);
    }

    @OnTextChanged(value = R2.id.et_password, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onPasswordChanged(Editable editable) {
        mEtPassword.setSelected(false);
    }

    private void initLoginWayView() {
        // In business projects the phone hint is left empty. accountType 1 selects phone entry, 2
        // selects email, and any other value selects plain text.
        boolean isBusiness = TextUtils.equals(LoginApplication.getLoginConfig().getAppProjectName(), "APP_PROJECT_BUSINESS");
        int accountType = LoginApplication.getLoginConfig().getAccountType();
        if (accountType == 1) {
            // getAccount removes spaces, so formatting applied while typing does not affect
            // validation.
            mEtAccount.addTextChangedListener(new PhoneTextWatcher(mEtAccount));
            mEtAccount.setInputType(InputType.TYPE_CLASS_PHONE);
            mEtAccount.setHint(isBusiness ? null : CommonUtil.getString(R.string.hint_login_with_phone));
            ViewUtil.setEditTextCheckPhoneValidIfLoseFocus(mTilAccount, mEtAccount);
        } else if (accountType == 2) {
            mEtAccount.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            mEtAccount.setHint(R.string.hint_login_with_email);
            // Email accounts are capped at 30 characters. The default branch sets an empty filter
            // array, which removes any cap.
            mEtAccount.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
        } else {
            mEtAccount.setInputType(InputType.TYPE_CLASS_TEXT);
            mEtAccount.setHint(R.string.hint_login_with_account);
            mEtAccount.setFilters(new InputFilter[]{});
        }

        ViewUtil.setDefaultBackgroundDrawable(this, R.drawable.img_background_nor);
        ViewUtil.setDefaultEditTextDrawableColorTint(mEtAccount, mEtPassword);
        ViewUtil.setDefaultPasswordFilter(mEtPassword);
        mEtAccount.setClearDrawableColorTint(StyleHelper.getInstance().getColor(200));
        mTvAppName.setText(R.string.app_name);
        mEtAccount.setText(mAccount);
        // The cursor goes to the trimmed length, so for "abc " the selection is 3, before the
        // trailing space.
        mEtAccount.setSelection(mEtAccount.getText().toString().trim().length());
        mEtPassword.setSelection(mEtPassword.getText().toString().trim().length());
        int loginFlag = LoginApplication.getLoginConfig().getLoginFlag();
        // Bit flag 2 of the login flag swaps the app-name text for the app icon, but only when the
        // layout has the icon view.
        if (CommonUtil.containsFlag(loginFlag, 2) && mIvIcon != null) {
            int iconDraw = BaseApplication.getInstance().getAppConfig().getAppIcon();
            mIvIcon.setImageResource(iconDraw);
            mIvIcon.setVisibility(View.VISIBLE);
            mTvAppName.setVisibility(View.GONE);
        }
    }

    private void initLoginAccountOptionalSelection() {
        // Each saved account is reformatted through appendPhoneWithSpace into one reused builder
        // that is cleared after each entry. The array is overwritten in place before it backs the
        // dropdown.
        List<String> optionalAccounts = XLinkAgent.getInstance().getUserManager().getLoginAccountsArray();
        String[] accoutsArray = optionalAccounts.toArray(new String[0]);
        StringBuilder builder = new StringBuilder(20);
        for (int i = 0; i < accoutsArray.length; i++) {
            CommonUtil.appendPhoneWithSpace(builder, accoutsArray[i]);
            accoutsArray[i] = builder.toString();
            builder.delete(0, builder.length());
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, accoutsArray);
        mEtAccount.setDropDownBackgroundDrawable(CommonUtil.getDrawable(R.drawable.smart_home_shape_bg_corner_white));
        mEtAccount.setAdapter(adapter);
        // Suggestions appear after two typed characters.
        mEtAccount.setThreshold(2);
        // The SMS-login link exists only in some layouts and is left out of the @OnClick list, so
        // it is wired here.
        if (null != tvSmsLogin) {
            tvSmsLogin.setOnClickListener(this);
        }
    }

    private void initLoginButton() {
        ButtonEnableUtil checkButtonEnable = new ButtonEnableUtil();
        checkButtonEnable.addEditText(mEtAccount, mEtPassword);
        checkButtonEnable.setListener(new ButtonEnableUtil.EditTextChangeListener() {
            @Override
            public void allHasContent(boolean isHasContent) {
                // The button is disabled on every change and enabled only after all checks pass,
                // so any early return leaves it off. With account type 1, "123 4567 8901" becomes
                // 11 characters through getAccount and passes, while a 10-digit entry does not.
                mBtnLogin.setEnabled(false);
                if (!isHasContent) {
                    return;
                }
                if (getPassword().length() < 6) {
                    return;
                }
                int accountType = LoginApplication.getLoginConfig().getAccountType();
                if (accountType == 1) {
                    if (getAccount().length() != 11) {
                        return;
                    }
                } else if (accountType == 2) {
                    if (!InputVerifyUtil.matchesEmail(getAccount())) {
                        return;
                    }
                } else {
                    // For account types other than 1 or 2, content in both fields is enough.
                }
                mBtnLogin.setEnabled(true);
            }
        });
    }

    private void initRegisterEntrance() {
        // Bit flag 1 of the login flag forbids registration. The group is hidden only if the
        // layout contains it.
        boolean forbidRegister = CommonUtil.containsFlag(LoginApplication.getLoginConfig().getLoginFlag(), 1);
        if (forbidRegister) {
            if (groupRegister != null) {
                groupRegister.setVisibility(View.GONE);
            }
        }
    }

    private void dealLogout() {
        // Only the kick-off and token-expiry reasons open an alert; a null or any other reason
        // does nothing.
        if (null == mLogoutReason) {
            return;
        }
        switch (mLogoutReason) {
            case SINGLE_SIGN_KICK_OFF: {
                if (null != mDialog && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
                mDialog = DialogUtil.alert(getActivity(), R.string.alert, R.string.kick_off, R.string.ensure, false);
                mDialog.show();
                break;
            }
            case TOKEN_EXPIRED: {
                if (null != mDialog && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
                mDialog = DialogUtil.alert(getActivity(), R.string.alert, R.string.token_expired, R.string.ensure, false);
                mDialog.show();
                break;
            }
            default:
                break;
        }
    }

    private String getAccount() {
        // Every space is removed, so "123 4567 8901" becomes "12345678901" before the length and
        // pattern checks.
        return mEtAccount.getText().toString().replace(" ", "");
    }

    private String getPassword() {
        return mEtPassword.getText().toString();
    }


    private boolean isInputValid() {
        // For account types other than 1 and 2 the account is not checked, and strRes stays 0
        // until the password check sets it. getString therefore only runs with a set message.
        int strRes = 0;
        boolean inputValid = true;
        int accountType = LoginApplication.getLoginConfig().getAccountType();
        if (accountType == 1) {
            inputValid = InputVerifyUtil.matchesPhoneNumber(getAccount());
            strRes = R.string.account_error;
        } else if (accountType == 2) {
            inputValid = InputVerifyUtil.matchesEmail(getAccount());
            strRes = R.string.account_invalid_email;
        }
        if (!inputValid) {
            mEtAccount.setSelected(true);
            showTipMsg(getString(strRes));
            return false;
        }
        // The password is checked only after the account passes, so at most one message is shown
        // per click.
        if (!InputVerifyUtil.matchesPassword(getPassword())) {
            mEtPassword.setSelected(true);
            strRes = R.string.password_format_error;
            inputValid = false;
        }
        if (!inputValid) {
            showTipMsg(getString(strRes));
        }
        return inputValid;
    }
}
