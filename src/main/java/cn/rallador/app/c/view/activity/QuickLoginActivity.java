/*
 * Hosts the one-tap quick login flow: on creation it builds a LoginPresenter and immediately asks
 * it to open the quick-login auth page, then reacts to the ILoginView callbacks the presenter
 * sends back. A success leads to either the community chooser or the home screen depending on
 * whether the user still needs to supplement their profile. Every failure, a request for normal
 * login, or a back press in the auth page closes this activity, and all but the back press open
 * LoginActivity first. The auth page and any dialog are torn down in onDestroy.
 */
package cn.rallador.app.c.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.rallador.app.c.BaseActivity;
import cn.rallador.app.c.R;
import cn.rallador.app.c.dto.UserBean;
import cn.rallador.app.c.manager.ConfigStore;
import cn.rallador.app.c.netresp.LoginResp;
import cn.rallador.app.c.netresp.WxLoginResp;
import cn.rallador.app.c.presenter.LoginPresenter;
import cn.rallador.app.c.utils.ShanYanManager;
import cn.rallador.app.c.view.iview.ILoginView;

import com.privonia.modules.engine.utils.ToastUtils;
import com.privonia.modules.loaded.widget.dialog.DialogHelper;

public class QuickLoginActivity extends BaseActivity implements ILoginView {
   public static void start(Context context) {
        Intent intent = new Intent(context, QuickLoginActivity.class);
        context.startActivity(intent);
    }

    // 默认尝试调用一键登录，失败后提示，跳到正常登录页
    private static final String KEY_TRY_TO_INVOKE = "try_to_invoke";

    /**
     * The extra only changes how onInvokeQuickLoginFail reports a failure to open the auth page:
     * with it the error is shown as a toast before switching to LoginActivity.
     */
    public static void startForTryToInvoke(Context context) {
        Intent intent = new Intent(context, QuickLoginActivity.class);
        intent.putExtra(KEY_TRY_TO_INVOKE, true);
        context.startActivity(intent);
    }

    /**
     * setFlags replaces every existing intent flag with the given value, so a caller can, for
     * example, launch this page in a new or cleared task.
     */
    public static void start(Context context, int flag) {
        Intent intent = new Intent(context, QuickLoginActivity.class);
        intent.setFlags(flag);
        context.startActivity(intent);
    }

    private LoginPresenter presenter;

    @Override
    protected void onDestroy() {
        // Destroys the auth page before the activity goes away, so it does not outlive the screen
        // that opened it.
        ShanYanManager.getInstance().destroyAuthPage();
        DialogHelper.hideDialog();
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_quick_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must be set before super.onCreate, which reads it while setting up the window; the
        // status bar is then made transparent by hand.
        enableImmersionBar = false;
        super.onCreate(savedInstanceState);
        setStatusBarTrans();
        initData();
        // The presenter must exist before this call, which is why initData runs first.
        invokeQuickLogin();
    }

    private void initData() {
        presenter = new LoginPresenter(this, this);
    }

    private void invokeQuickLogin() {
        presenter.invokeQuickLoginAuthPage(this, false);
    }

    @Override
    public void onLoginFail(String error) {
        ToastUtils.showToast(this, error);
    }

    @Override
    public void onLoginSuccess(UserBean userBean, LoginResp.Data data) {
        Intent intent = new Intent();
        // An isSupplement value of 1 sends the user to ChooseCommunityActivity with its back
        // button hidden; any other value goes straight to HomeActivity.
        if (userBean.getIsSupplement() == 1) {
            //填入信息 信息补充页
            if (data != null) {
                // The user DTO is stored only when data is present; a null data skips saving but
                // still opens the chooser.
                ConfigStore.getInstance().saveUserInfo(data.getUserDTO());
            }
            intent.setClass(this, ChooseCommunityActivity.class);
            intent.putExtra("showBack", false);
        } else {
            intent.setClass(this, HomeActivity.class);
        }
        startActivity(intent);
        // finish removes this page so back from the next screen does not return to quick login.
        finish();
    }

    @Override
    public void onWeChatNeedToRegister(WxLoginResp.DataBean.WxUserInfoDtoBean wxUserInfo) {

    }

    @Override
    public void onPreGetPhoneNum(boolean preGetResult) {

    }

    /**
     * Called when the auth page could not be opened; the user always lands on LoginActivity, and
     * the error toast appears only for the startForTryToInvoke entry.
     */
    @Override
    public void onInvokeQuickLoginFail(String errorMsg) {
        LoginActivity.start(this);
        if (getIntent().getBooleanExtra(KEY_TRY_TO_INVOKE, false)) {
            // 尝试调用一键登录
            ToastUtils.showToast(this,errorMsg);
        }
        finish();
    }

    /**
     * Unlike onInvokeQuickLoginFail, a failure after the page opened always shows its message.
     */
    @Override
    public void onQuickLoginFail(String errorMsg) {
        ToastUtils.showToast(this,errorMsg);
        LoginActivity.start(this);
        finish();
    }

    @Override
    public void onInvokeNormalLogin() {
        LoginActivity.start(this);
        finish();
    }

    @Override
    public void onBackPressInQuickLogin() {
        finish();
    }

    @Override
    public void onGetSmsVerifyCodeSuccess() {

    }

    @Override
    public void onGetSmsVerifyCodeFail(String errorMsg) {

    }

    @Override
    public void onSelectAreaCode(String selectedCode) {

    }
}
