/*
 * Screen where a user sets a password after an earlier step has supplied an account, a user id,
 * access and refresh tokens and an authorization code. buildIntent packs these values into extras,
 * and initView reads them back. initView also wires the password field so the submit button is
 * enabled only while the field holds at least six characters. A click checks the password format,
 * shows the loading state and hands the stored values to the presenter's submit. The password
 * itself is not passed there but is exposed through getPassword from the view contract.
 */
package cn.aldevia.login.view;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.aldevia.base.activity.BaseActivity;
import cn.aldevia.base.utils.ButtonEnableUtil;
import cn.aldevia.base.utils.InputVerifyUtil;
import cn.aldevia.base.utils.ViewUtil;
import cn.aldevia.base.widgets.CommonIconButton;
import cn.aldevia.login.LoginApplication;
import cn.aldevia.login.R;
import cn.aldevia.login.R2;
import cn.aldevia.login.contract.LoginContract;
import cn.aldevia.login.presenter.InitPasswordPresenterImpl;

/**
 * @description 设置密码页
 */
public class InitPasswordActivity extends BaseActivity<InitPasswordPresenterImpl> implements LoginContract.InitPasswordView {

    /**
     * Extra keys shared by buildIntent and initView. Changing one side alone makes initView read
     * null, or the default 0 for the user id.
     */
    private static final String ACCOUNT = "ACCOUNT";
    private static final String USER_ID = "USER_ID";
    private static final String ACCESS_TOKEN = "ACCESS_TOKEN";
    private static final String REFRESH_TOKEN = "REFRESH_TOKEN";
    private static final String AUTHORIZE = "AUTHORIZE";
    @BindView(R2.id.et_password)
    EditText mEtPassword;

    @BindView(R2.id.btn_submit)
    CommonIconButton mBtnSubmit;

    private String account;
    private int userId;
    private String accessToken;
    private String refreshToken;
    private String authorize;


    /**
     * @param authorize      授权码
     */
    public static Intent buildIntent(Context packageContext, String account, int userId, String accessToken, String refreshToken, String authorize) {
        // Targets this activity explicitly. userId is written as an int, so initView must read it
        // with getIntExtra.
        Intent intent = new Intent(packageContext, InitPasswordActivity.class);
        intent.putExtra(ACCOUNT, account);
        intent.putExtra(USER_ID, userId);
        intent.putExtra(ACCESS_TOKEN, accessToken);
        intent.putExtra(REFRESH_TOKEN, refreshToken);
        intent.putExtra(AUTHORIZE, authorize);
        return intent;
    }


    @Override
    protected int getLayoutId() {
        return LoginApplication.getLoginConfig().getConfigAdapter().getResourceId("LAYOUT_INIT_PASSWORD");
    }

    @Override
    public void initView() {
        // Missing string extras come back null, and a missing user id falls back to 0.
        account = getIntent().getStringExtra(ACCOUNT);
        userId = getIntent().getIntExtra(USER_ID, 0);
        accessToken = getIntent().getStringExtra(ACCESS_TOKEN);
        refreshToken = getIntent().getStringExtra(REFRESH_TOKEN);
        authorize = getIntent().getStringExtra(AUTHORIZE);
        ViewUtil.setDefaultEditTextDrawableColorTint(mEtPassword);
        ViewUtil.setDefaultPasswordFilter(mEtPassword);
        // The listener is told whether the watched field has text, and the length check is an
        // extra gate. For example, "abc12" keeps the button disabled, while "abc123" enables it.
        ButtonEnableUtil checkButtonEnable = new ButtonEnableUtil();
        checkButtonEnable.addEditText(mEtPassword);
        checkButtonEnable.setListener(new ButtonEnableUtil.EditTextChangeListener() {
            @Override
            public void allHasContent(boolean isHasContent) {
                if (isHasContent && getPassword().length() >= 6) {
                    mBtnSubmit.setEnabled(true);
                } else {
                    mBtnSubmit.setEnabled(false);
                }
            }
        });
    }

    @Override
    protected InitPasswordPresenterImpl createPresenter() {
        return new InitPasswordPresenterImpl(this);
    }


    @Override
    public String getPassword() {
        return mEtPassword.getText().toString();
    }


    @OnClick(R2.id.btn_submit)
    public void onViewClicked() {
        // The button's rule checks only length, so the format is checked again here. Loading is
        // shown only when the request is actually sent.
        if (isInputValid()) {
            showLoading();
            presenter.submit(account, userId, accessToken, refreshToken, authorize);
        }
    }

    /**
     * On a bad format the field is marked selected and the format message is shown. strRes stays 0
     * only while the input is valid, so getString never receives 0.
     */
    private boolean isInputValid() {
        boolean inputValid = true;
        int strRes = 0;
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
