/*
 * Runs the login page. initPageAction reads an optional logout reason and a prefilled account from
 * the page parameters, so it must run before initView, which uses both. initView then shows any
 * logout alert and sets up the account field by the configured account type: 1 is phone, 2 is
 * email, and any other value is a plain account. It also sets up the saved-account drop-down, the
 * rules that enable the login button, the register entrance and an optional row of other login
 * ways. Values 1, 2 and 4 of the login flag hide registration, show the app icon in place of the
 * name, and force the button on. Clicks and error tips go through the ILoginPageAction from
 * getPageAction.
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
 * 簡約登錄界面
 */
public class DisplayLoginYueXin extends AbsBaseFragmentPageDisplay<ILoginPageAction> implements ILoginPageDisplay {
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
     * Starts empty so that setText and the cursor position in initComponentView never receive
     * null.
     */
    private String mAccount = "";
    /**
     * Stays null when no parameters were passed, and setUserLogout then does nothing.
     */
    private XLinkUserListener.LogoutReason mLogoutReason;
    /**
     * Kept so that a new alert first dismisses the one still showing, leaving at most one alert
     * open.
     */
    private CocoaDialog mDialog;

    @Override
    public void initPageAction(ILoginPageAction action, Bundle pageParameter) {
        super.initPageAction(action, pageParameter);
        if (pageParameter != null) {
            mLogoutReason = (XLinkUserListener.LogoutReason) pageParameter.getSerializable("KEY_LOGOUT_REASON");
            mAccount = pageParameter.getString("KEY_ACCOUNT");
            // Bundle.getString returns null for a missing key, so it is turned back into an empty
            // string here.
            mAccount = (mAccount == null) ? "" : mAccount;
        }
    }

    @Override
    public void initView(Context context, Fragment fragment, View rootView) {
        super.initView(context, fragment, rootView);
        // Runs before the views are configured, so the alert for a kick-off or an expired token
        // appears as soon as the page opens.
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
    public void setUserLogout(XLinkUserListener.LogoutReason reason) {
        if (reason == null) {
            return;
        }
        // Only these two reasons produce an alert; any other reason shows nothing.
        switch (reason) {
            case SINGLE_SIGN_KICK_OFF:
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
                mDialog = DialogUtil.alert(
                        getPageContext(),
                        R.string.alert,
                        R.string.kick_off,
                        R.string.ensure,
                        false
                );
                mDialog.show();
                break;
            case TOKEN_EXPIRED:
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
                mDialog = DialogUtil.alert(
                        getPageContext(),
                        R.string.alert,
                        R.string.token_expired,
                        R.string.ensure,
                        false
                );
                mDialog.show();
                break;
        }
    }


    private void initComponentView() {
        int loginAccountType = LoginApplication.getLoginConfig().getAccountType();
        // In phone mode the field may show spaces while typing, but getAccount strips every space
        // before the value is checked or sent.
        if (loginAccountType == 1) {//手机号登录
            mEtAccount.addTextChangedListener(new PhoneTextWatcher(mEtAccount));
            mEtAccount.setInputType(InputType.TYPE_CLASS_PHONE);
            mEtAccount.setHint(CommonUtil.getString(R.string.hint_login_with_phone));

            ViewUtil.setEditTextCheckPhoneValidIfLoseFocus(mTilAccount, mEtAccount);
        } else if (loginAccountType == 2) {//邮箱登录
            mEtAccount.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            mEtAccount.setHint(R.string.hint_login_with_email);
            // Email input is capped at 30 characters.
            mEtAccount.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
        } else { //账号登录
            mEtAccount.setInputType(InputType.TYPE_CLASS_TEXT);
            mEtAccount.setHint(R.string.hint_login_with_account);
            // An empty filter array replaces any filters set before, so plain accounts have no
            // length cap.
            mEtAccount.setFilters(new InputFilter[]{});
        }
        // Outside a fragment the context is cast to Activity, which throws ClassCastException if
        // it is not one.
        if (getPageFragment() != null) {
            ViewUtil.setDefaultBackgroundDrawable(getPageFragment(), R.drawable.img_background_nor);
        } else {
            ViewUtil.setDefaultBackgroundDrawable(((Activity) getPageContext()), R.drawable.img_background_nor);
        }
        ViewUtil.setDefaultEditTextDrawableColorTint(mEtAccount, mEtPassword);
        ViewUtil.setDefaultPasswordFilter(mEtPassword);

        mEtAccount.setClearDrawableColorTint(StyleHelper.getInstance().getColor(200));

        mTvAppName.setText(R.string.app_name);
        mEtAccount.setText(mAccount);
        // The trimmed length is never more than the real length, so the index stays in range; with
        // trailing spaces the cursor lands before them.
        mEtAccount.setSelection(mEtAccount.getText().toString().trim().length());
        mEtPassword.setSelection(mEtPassword.getText().toString().trim().length());
        // These watchers are added after the prefill at 176, so setting that text does not pass
        // through them.
        mEtAccount.addTextChangedListener(new EditTextWatcher(mEtAccount));
        mEtPassword.addTextChangedListener(new EditTextWatcher(mEtPassword));


        //根据Flag隐藏选项
        int flag = LoginApplication.getLoginConfig().getLoginFlag();
        // mIvIcon is an optional binding and can be null, so the icon swap needs both flag value 2
        // and the view to exist.
        if (CommonUtil.containsFlag(flag, 2)
                && mIvIcon != null) {
            // 设置应用icon
            int iconDraw = BaseApplication.getInstance().getAppConfig().getAppIcon();
            mIvIcon.setImageResource(iconDraw);
            mIvIcon.setVisibility(View.VISIBLE);

            mTvAppName.setVisibility(View.GONE);
        }

        // A single listener serves all three views and branches on the view id.
        View.OnClickListener listener = new ViewOnClickListener();
        mTvRegister.setOnClickListener(listener);
        mTvForgetPassword.setOnClickListener(listener);
        mBtnLogin.setOnClickListener(listener);
    }

    private void initLoginAccountOptionalSelection() {
        //set account completion view
        List<String> optionalAccounts = XLinkAgent.getInstance().getUserManager().getLoginAccountsArray();
        // The array is filled in place with display strings, so the user manager's list stays
        // unchanged.
        String[] accoutsArray = optionalAccounts.toArray(new String[0]);

        // One builder is reused and cleared after each account; without the delete, each entry
        // would contain all the entries before it.
        StringBuilder builder = new StringBuilder(20);
        for (int i = 0; i < accoutsArray.length; i++) {
            CommonUtil.appendPhoneWithSpace(builder, accoutsArray[i]);
            accoutsArray[i] = builder.toString();
            builder.delete(0, builder.length());
        }

        ArrayAdapter<String> accountsAdapter = new ArrayAdapter<>(getPageContext(),
                android.R.layout.simple_list_item_1, accoutsArray);
        mEtAccount.setDropDownBackgroundDrawable(CommonUtil.getDrawable(R.drawable.smart_home_shape_bg_corner_white));
        mEtAccount.setAdapter(accountsAdapter);
        // Suggestions appear only after two characters have been typed.
        mEtAccount.setThreshold(2);
    }

    private void initButtonEnableValidSetting() {
        // With flag value 4 the button stays enabled and no content watcher is installed, so
        // isInputValid is the only check.
        if (CommonUtil.containsFlag(
                LoginApplication.getLoginConfig().getLoginFlag(),
                4)) {
            mBtnLogin.setEnabled(true);
            return;
        }
        ButtonEnableUtil checkButtonEnable = new ButtonEnableUtil();
        checkButtonEnable.addEditText(mEtAccount, mEtPassword);
        checkButtonEnable.setListener(new ButtonEnableUtil.EditTextChangeListener() {
            @Override
            public void allHasContent(boolean isHasContent) {
                // The button is disabled first, so every path that does not enable it leaves it
                // off. For example, phone type with "138 1234 5678" gives 11 characters, so the
                // password "abc123" enables the button while "abc12" does not.
                mBtnLogin.setEnabled(false);
                if (isHasContent && getPassword().length() >= 6) {
                    int loginAccountType = LoginApplication.getLoginConfig().getAccountType();
                    if (loginAccountType == 1) //手机号登录
                    {
                        // Spaces are not counted, because getAccount removes them.
                        if (getAccount().length() == 11)
                            mBtnLogin.setEnabled(true);
                    } else if (loginAccountType == 2) { //邮箱登录
                        if (InputVerifyUtil.matchesEmail(getAccount()))
                            mBtnLogin.setEnabled(true);
                    } else { //账号登录
                        mBtnLogin.setEnabled(true);
                    }
                }
            }
        });
    }

    private void initRegisterEntrance() {
        //根据Flag隐藏选项
        boolean hideRegister = CommonUtil.containsFlag(
                LoginApplication.getLoginConfig().getLoginFlag(),
                1);

        if (hideRegister) {
            if (groupRegister != null)
                groupRegister.setVisibility(View.GONE);
        }
    }

    /**
     * 设置其他登录方式列表
     */
    private void initLoginWayRecycleView() {
        // If either view is missing from the layout, the section is left as it is.
        if (groupOtherLoginWays == null || rvOtherLoginWay == null)
            return;

        List<LoginWay> items = getPageAction().getLoginWayItems();
        // A null or empty list hides the whole section.
        if (CommonUtil.isCollectionEmpty(items)) {
            groupOtherLoginWays.setVisibility(View.GONE);
            return;
        }

        LoginWayAdapter adapter = new LoginWayAdapter();
        adapter.setNewData(items);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ILoginWayProvider provider = LoginApplication.getLoginConfig().getLoginWayProvider();
                if (provider != null) {
                    provider.setInputAccount(getAccount());
                    // When the handler does not consume the click, a not-supported tip is shown.
                    // If there is no provider, the click does nothing.
                    boolean consumed = BaseApplication.getInstance().interruptConfigHandlerIfNeed(provider, getPageContext(), null, (LoginWay) adapter.getItem(position));
                    if (!consumed)
                        getPageAction().getViewDelegate().showTipMsg(CommonUtil.getString(R.string.operation_not_supported));
                }
            }
        });

        RecyclerView.ItemDecoration itemDecoration = new VerticalDividerItemDecoration.Builder(getPageContext())
                .color(Color.TRANSPARENT).size((int) CommonUtil.getDimenAsDp(R.dimen.dp_20)).build();
        rvOtherLoginWay.setLayoutManager(new LinearLayoutManager(getPageContext(), LinearLayoutManager.HORIZONTAL, false));
        rvOtherLoginWay.addItemDecoration(itemDecoration);
        rvOtherLoginWay.setAdapter(adapter);

        groupOtherLoginWays.setVisibility(View.VISIBLE);
    }

    /**
     * Checks the account format first, then the password, and shows a tip only for the first
     * failure. Plain-account type skips the format check, so tipMsgRes stays 0 but is never used.
     */
    private boolean isInputValid() {
        boolean isInputFormatValid = true;
        int tipMsgRes = 0;
        int loginAccountType = LoginApplication.getLoginConfig().getAccountType();
        if (loginAccountType == 1) {//手机号登录，检查是否是手机号格式
            isInputFormatValid = InputVerifyUtil.matchesPhoneNumber(getAccount());
            tipMsgRes = R.string.account_error;
        } else if (loginAccountType == 2) {//邮箱登录，检查是否是邮箱格式
            isInputFormatValid = InputVerifyUtil.matchesEmail(getAccount());
            tipMsgRes = R.string.account_invalid_email;
        }
        if (!isInputFormatValid) {
            // Marking the field selected flags the error; EditTextWatcher clears it on the next
            // edit.
            mEtAccount.setSelected(true);
            getPageAction().getViewDelegate().showTipMsg(CommonUtil.getString(tipMsgRes));
            return false;
        }

        if (!InputVerifyUtil.matchesPassword(getPassword())) {
            mEtPassword.setSelected(true);
            getPageAction().getViewDelegate().showTipMsg(CommonUtil.getString(R.string.password_format_error));
            return false;
        }

        return true;
    }

    private String getAccount() {
        String str = mEtAccount.getText().toString();
        // Every space is removed, so "138 1234 5678" becomes "13812345678".
        return str.replace(" ", "");
    }

    private String getPassword() {
        return mEtPassword.getText().toString();
    }


    /**
     * Clears the error state set by isInputValid as soon as the user changes the text.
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
            final int viewId = v.getId();
            // Login runs only when the input is valid, but the button takes focus either way,
            // which also moves focus away from the text fields.
            if (viewId == R.id.btn_login) {
                if (isInputValid())
                    getPageAction().processLoginAccount(getAccount(), getPassword(), null);

                mBtnLogin.requestFocusFromTouch();

            } else if (viewId == R.id.tv_register || viewId == R.id.tv_no_account) {
                // Both ids open registration and pass along the account with its spaces removed.
                getPageAction().openRegisterPage(getAccount());
            } else if (viewId == R.id.tv_forget_password) {
                getPageAction().openResetPasswordPage(getAccount());
            }
            // Every click is reported to the analytics helper, whichever branch ran.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

}
