/*
 * Drives the login screen. It restores a logout reason and the typed account from saved state,
 * then sets up the account field according to the configured account type. It also wires
 * saved-account suggestions, login-button enabling, the register entrance and a horizontal row of
 * other login ways. Login-config flags are bit-tested with CommonUtil.containsFlag to show the
 * icon, hide registration or skip the input checks. initPageAction must run before initView,
 * because initView reads the mLogoutReason and mAccount values restored there. User actions go out
 * through the page action: a login request only after isInputValid passes, or the register and
 * reset-password pages with the space-stripped account.
 */
package cn.aldevia.login.view.display;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import cn.aldevia.base.widgets.VerticalDividerItemDecoration;
import cn.aldevia.component.display.AbsBaseFragmentPageDisplay;
import cn.aldevia.login.LoginApplication;
import cn.aldevia.login.R;
import cn.aldevia.login.R2;
import cn.aldevia.login.adapter.LoginWayAdapter;
import cn.aldevia.login.bridge.ILoginWayProvider;
import cn.aldevia.login.displayinterface.login.ILoginPageAction;
import cn.aldevia.login.displayinterface.login.ILoginPageDisplay;
import cn.aldevia.login.model.LoginWay;
import cn.aldevia.sdk.v5.listener.XLinkUserListener;

import com.berwin.cocoadialog.CocoaDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.material.textfield.TextInputLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

/**
 * AbsLoginPage实现 具体实现
 */
public class DisplayLoginPage extends AbsBaseFragmentPageDisplay<ILoginPageAction> implements ILoginPageDisplay{

    /**
     * Bound optionally, so this may be null when the layout has no icon, hence the null check
     * before it is used.
     */
    @BindView(R2.id.iv_login_icon)
    ImageView mIvIcon;
    @BindView(R2.id.tv_login)
    TextView mTvAppName;

    @BindView(R2.id.til_account)
    TextInputLayout mTilAccount;
    @BindView(R2.id.et_account)
    ClearEditText mEtAccount;
    @BindView(R2.id.et_password)
    EditText mEtPassword;
    @BindView(R2.id.btn_login)
    CommonIconButton mBtnLogin;

    @BindView(R2.id.tv_register)
    TextView mTvRegister;
    @BindView(R2.id.tv_forget_password)
    TextView mTvForgetPassword;
    @BindView(R2.id.group_register)
    View groupRegister;

    @BindView(R2.id.group_other_login_ways)
    View groupOtherLoginWays;
    @BindView(R2.id.rv_login_other_login_way)
    RecyclerView rvOtherLoginWay;

    /**
     * Only one alert is kept at a time; setUserLogout dismisses a showing dialog before it creates
     * the next.
     */
    private CocoaDialog mDialog;

    /**
     * Restored in initPageAction and consumed in initView; null means no logout alert is shown.
     */
    private XLinkUserListener.LogoutReason mLogoutReason;
    /**
     * Starts empty so that setText in initComponentView never gets null, even when the saved
     * bundle lacks the key.
     */
    private String mAccount = "";


    @Override
    public void initPageAction(ILoginPageAction pageAction, Bundle savedInstanceState) {
        super.initPageAction(pageAction, savedInstanceState);
        // On first creation savedInstanceState is null, and both fields keep their defaults.
        if (savedInstanceState != null) {
            mLogoutReason = (XLinkUserListener.LogoutReason) savedInstanceState.getSerializable("KEY_LOGOUT_REASON");
            mAccount = savedInstanceState.getString("KEY_ACCOUNT");
            mAccount = mAccount == null ? "" : mAccount;
        }
    }

    @Override
    public void initView(Context mPageContext, Fragment mPageFragment, View mPageRoot) {
        super.initView(mPageContext, mPageFragment, mPageRoot);
        // Runs before any field is configured; with a restored reason it reopens the token-expired
        // or kick-off alert after the page is recreated.
        setUserLogout(mLogoutReason);

        initComponentView();
        initLoginAccountOptionalSelection();
        initButtonEnableValidSetting();
        initRegisterEntrance();
        initLoginWayRecycleView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void setUserLogout(XLinkUserListener.LogoutReason logoutReason) {
        if (logoutReason == null) {
            return;
        }
        // Any other reason falls through the switch and shows no dialog.
        switch (logoutReason){
            case TOKEN_EXPIRED:
                if (mDialog != null && mDialog.isShowing())
                    mDialog.dismiss();
                mDialog = DialogUtil.alert(getPageContext(), R.string.alert, R.string.token_expired, R.string.ensure, false);
                mDialog.show();
                break;
            case SINGLE_SIGN_KICK_OFF:
                if (mDialog != null && mDialog.isShowing())
                    mDialog.dismiss();
                mDialog = DialogUtil.alert(getPageContext(), R.string.alert, R.string.kick_off, R.string.ensure, false);
                mDialog.show();
                break;
        }
    }

    /**
     * 初始化组件
     */
    private void initComponentView() {
        // The values 1 and 2 select phone and email handling; any other value is treated as a
        // free-text account.
        int accountType = LoginApplication.getLoginConfig().getAccountType();
        if (accountType == 1/*手机*/) {
            // This watcher is registered before the EditTextWatcher added further down, so it is
            // called first on each edit.
            mEtAccount.addTextChangedListener(new PhoneTextWatcher(mEtAccount));
            mEtAccount.setInputType(EditorInfo.TYPE_CLASS_PHONE);
            mEtAccount.setHint(CommonUtil.getString(R.string.hint_login_with_phone));
            ViewUtil.setEditTextCheckPhoneValidIfLoseFocus(mTilAccount, mEtAccount);

        } else if (accountType == 2/*邮箱*/) {
            mEtAccount.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            mEtAccount.setHint(R.string.hint_login_with_email);
            // Email input is capped at 30 characters.
            mEtAccount.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});

        } else {
            mEtAccount.setInputType(InputType.TYPE_CLASS_TEXT);
            mEtAccount.setHint(R.string.hint_login_with_account);
            // An empty filter array removes any length limit, so free-text accounts have no cap.
            mEtAccount.setFilters(new InputFilter[]{});
        }

        // Without a fragment the context is cast to Activity, so a display hosted outside a
        // fragment must be given an Activity context.
        if (getPageFragment() != null) {
            ViewUtil.setDefaultBackgroundDrawable(getPageFragment(), R.drawable.img_background_nor);
        } else {
            ViewUtil.setDefaultBackgroundDrawable((Activity) getPageContext(), R.drawable.img_background_nor);
        }
        ViewUtil.setDefaultEditTextDrawableColorTint(mEtAccount, mEtPassword);
        ViewUtil.setDefaultPasswordFilter(mEtPassword);
        mEtAccount.setClearDrawableColorTint(StyleHelper.getInstance().getColor(200));
        mTvAppName.setText(R.string.app_name);

        // Puts back the account restored from saved state, or the empty string.
        mEtAccount.setText(mAccount);

        //增加保存功能的设置EditText控件输入值的光标位置
        mEtAccount.setSelection(mEtAccount.getText().toString().trim().length());
        mEtPassword.setSelection(mEtPassword.getText().toString().trim().length());

        // These watchers clear the selected state that isInputValid sets on a bad field, so the
        // error mark goes away as soon as the user edits that field.
        mEtAccount.addTextChangedListener(new EditTextWatcher(mEtAccount));
        mEtPassword.addTextChangedListener(new EditTextWatcher(mEtPassword));

        int loginFlag = LoginApplication.getLoginConfig().getLoginFlag();
        // 标志位2: 显示应用图标, 隐藏应用名称
        if (CommonUtil.containsFlag(loginFlag, 2) && mIvIcon != null) {
            int iconDraw = BaseApplication.getInstance().getAppConfig().getAppIcon();
            mIvIcon.setImageResource(iconDraw);
            mIvIcon.setVisibility(View.VISIBLE);
            mTvAppName.setVisibility(View.GONE);
        }

        //设置登录按钮,忘记密码,到注册页面点击事件
        View.OnClickListener listener = new ViewOnClickListener();
        mTvRegister.setOnClickListener(listener);
        mTvForgetPassword.setOnClickListener(listener);
        mBtnLogin.setOnClickListener(listener);

    }

    /**
     * 初始化可选登录账号
     */
    private void initLoginAccountOptionalSelection() {
        // The saved login accounts feed the account field's drop-down suggestions.
        List<String> optionalAccounts = XLinkAgent.getInstance().getUserManager().getLoginAccountsArray();
        String[] accoutsArray = optionalAccounts.toArray(new String[]{});

        // One builder is reused and emptied after each entry, and each stored account is replaced
        // in place by the result of appendPhoneWithSpace. getAccount later strips every space, so
        // a picked suggestion is sent without them.
        StringBuilder builder = new StringBuilder(20);
        for (int i = 0; i < accoutsArray.length; i++) {
            CommonUtil.appendPhoneWithSpace(builder, accoutsArray[i]);
            accoutsArray[i] = builder.toString();
            builder.delete(0, builder.length());
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<>(getPageContext(), android.R.layout.simple_list_item_1, accoutsArray);
        mEtAccount.setDropDownBackgroundDrawable(CommonUtil.getDrawable(R.drawable.smart_home_shape_bg_corner_white));
        mEtAccount.setAdapter(adapter);
        mEtAccount.setThreshold(2);//从输入第二位开始出现建议提供选择
    }

    /**
     * 初始化按钮的是否有效设置
     */
    private void initButtonEnableValidSetting() {
        // 标志位4: 不校验输入格式, 登录按钮始终可用
        if (CommonUtil.containsFlag(LoginApplication.getLoginConfig().getLoginFlag(), 4)) {
            // With flag 4 set, the listener below is never installed and the button stays enabled
            // whatever is typed.
            mBtnLogin.setEnabled(true);
        } else {
            // ButtonEnableUtil watches both fields and reports through allHasContent whether they
            // all hold text.
            ButtonEnableUtil checkButtonEnable = new ButtonEnableUtil();
            checkButtonEnable.addEditText(mEtAccount, mEtPassword);
            checkButtonEnable.setListener(new ButtonEnableUtil.EditTextChangeListener() {
                @Override
                public void allHasContent(boolean hasContent) {
                    // Disabled first, then re-enabled only if every check passes. Free-text
                    // accounts need only the password check.
                    mBtnLogin.setEnabled(false);
                    // For a phone account, typing "123 4567 8901" gives getAccount "12345678901",
                    // which is 11 characters. With a password of at least 6 characters the button
                    // is enabled, while "123 4567 890" leaves it disabled.
                    if (hasContent && getPassword().length() >= 6) {
                        int accountType = LoginApplication.getLoginConfig().getAccountType();
                        if (accountType == 1/*手机*/) {
                            if (getAccount().length() == 11) {
                                mBtnLogin.setEnabled(true);
                            }
                        } else if (accountType == 2/*邮箱*/) {
                            // Email accounts use the same InputVerifyUtil.matchesEmail check that
                            // isInputValid applies on click.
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
    }

    /**
     * 是否隐藏注册入口
     */
    private void initRegisterEntrance() {
        // 标志位1: 隐藏注册入口
        boolean hideRegister = CommonUtil.containsFlag(LoginApplication.getLoginConfig().getLoginFlag(), 1);
        if (hideRegister) {
            if (groupRegister != null) {
                groupRegister.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 初始化LoginWayRecyclerView
     */
    private void initLoginWayRecycleView() {
        // The row is only built when the layout provides both views.
        if (groupOtherLoginWays != null && rvOtherLoginWay != null) {
            // Items come from the page action; when there are none the whole group is hidden.
            List<LoginWay> list = getPageAction().getLoginWayItems();
            if (!CommonUtil.isCollectionEmpty(list)) {
                LoginWayAdapter adapter = new LoginWayAdapter();
                adapter.setNewData(list);
                adapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        ILoginWayProvider loginWayProvider = LoginApplication.getLoginConfig().getLoginWayProvider();
                        if (loginWayProvider != null) {
                            // The provider gets the currently typed account before the chosen
                            // login way is handed to the config handler.
                            loginWayProvider.setInputAccount(getAccount());
                            // A false result means no handler took the chosen way, so a
                            // not-supported tip is shown instead.
                            boolean interrupted = BaseApplication.getInstance().interruptConfigHandlerIfNeed(loginWayProvider,
                                    getPageContext(), null, (LoginWay) adapter.getItem(position));
                            if (!interrupted) {
                                getPageAction().getViewDelegate().showTipMsg(CommonUtil.getString(R.string.operation_not_supported));
                            }
                        }
                    }
                });

                // The transparent divider serves only as 20dp of spacing between items in the
                // horizontal row.
                RecyclerView.ItemDecoration itemDecoration = new VerticalDividerItemDecoration.Builder(getPageContext())
                        .color(Color.TRANSPARENT)
                        .size((int) CommonUtil.getDimenAsDp(R.dimen.dp_20))
                        .build();
                rvOtherLoginWay.setLayoutManager(new LinearLayoutManager(getPageContext(), LinearLayoutManager.HORIZONTAL, false));
                rvOtherLoginWay.addItemDecoration(itemDecoration);
                rvOtherLoginWay.setAdapter(adapter);

                groupOtherLoginWays.setVisibility(View.VISIBLE);
            } else {
                groupOtherLoginWays.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 校验输入框是否符合格式
     */
    private boolean isInputValid() {
        // Free-text accounts keep this true and skip the account check, so the tip id 0 is never
        // shown.
        boolean accountFormatValid = true;
        int showTipMsgIdIfInvalid = 0;
        int accountType = LoginApplication.getLoginConfig().getAccountType();
        if (accountType == 1/*手机*/) {
            // Phone accounts are checked with matchesPhoneNumber here, which is separate from the
            // 11-character length test that only enables the button.
            accountFormatValid = InputVerifyUtil.matchesPhoneNumber(getAccount());
            showTipMsgIdIfInvalid = R.string.account_error;

        } else if (accountType == 2/*邮箱*/) {
            accountFormatValid = InputVerifyUtil.matchesEmail(getAccount());
            showTipMsgIdIfInvalid = R.string.account_invalid_email;
        }

        // Checks stop at the first failure, and the account is checked before the password. The
        // bad field is marked selected, a tip is shown and false is returned.
        if (!accountFormatValid) {
            mEtAccount.setSelected(true);
            getPageAction().getViewDelegate().showTipMsg(CommonUtil.getString(showTipMsgIdIfInvalid));
            return false;
        }

        // This also runs when flag 4 keeps the button always enabled, so badly formed input is
        // still rejected on click.
        boolean passwordValid = InputVerifyUtil.matchesPassword(getPassword());
        if (!passwordValid) {
            mEtPassword.setSelected(true);
            getPageAction().getViewDelegate().showTipMsg(CommonUtil.getString(R.string.password_format_error));
            return false;
        }
        return true;
    }

    /**
     * 获取当前用户输入的账号
     */
    private String getAccount() {
        // 中文电话适配
        return mEtAccount.getText().toString().replace(" ", "");
    }

    /**
     * 获取密码
     */
    private String getPassword() {
        // Returned untrimmed, unlike the account, so spaces count toward the 6-character length
        // that enables the button.
        return mEtPassword.getText().toString();
    }

    /**
     * Clears the watched field's selected state on any text change; the other two callbacks do
     * nothing.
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
            this.editText.setSelected(false);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * 内部View点击监听类
     */
    private class ViewOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            int vId = v.getId();
            if (vId == R.id.btn_login) {
                // Invalid input only shows a tip; no login request is sent.
                if(isInputValid()){//符合格式
                    getPageAction().processLoginAccount(getAccount(), getPassword(), null);
                }
                // Focus moves to the button after every login click, valid or not.
                mBtnLogin.requestFocusFromTouch();

            } else if (vId == R.id.tv_no_account || vId == R.id.tv_register) {//注册新账号
                // The register and reset pages both receive the typed account with its spaces
                // removed.
                getPageAction().openRegisterPage(getAccount());

            } else if (vId == R.id.tv_forget_password) {//立即重置
                getPageAction().openResetPasswordPage(getAccount());
            }

            // Every click is tracked, after the action for that view has run.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }
}
