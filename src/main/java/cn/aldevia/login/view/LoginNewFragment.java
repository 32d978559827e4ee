/*
 * Hosts the password login page as a fragment whose layout, views and page logic come from a
 * display object created through ComponentDelegate in onCreate. The fragment serves as that
 * display's action handler: the display calls back to log in, to list extra login ways, or to open
 * the SMS, register and reset-password screens. Login results come back from LoginPresenterImpl
 * through setLoginAccountResult. onCreate must run before getLayoutId and initView, since both use
 * pageDisplay.
 */
package cn.aldevia.login.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import cn.aldevia.base.contract.BaseContract;
import cn.aldevia.base.contract.Result;
import cn.aldevia.base.fragment.BaseFragment;
import cn.aldevia.component.ComponentDelegate;
import cn.aldevia.login.LoginApplication;
import cn.aldevia.login.R;
import cn.aldevia.login.bridge.ILoginWayProvider;
import cn.aldevia.login.contract.LoginContract;
import cn.aldevia.login.displayinterface.login.ILoginPageAction;
import cn.aldevia.login.displayinterface.login.ILoginPageDisplay;
import cn.aldevia.login.model.LoginWay;
import cn.aldevia.login.presenter.LoginPresenterImpl;
import cn.aldevia.sdk.v5.listener.XLinkUserListener;
import cn.aldevia.sdk.v5.module.main.XLinkSDK;
import cn.aldevia.user.UserInfo;

import java.util.List;

public class LoginNewFragment extends BaseFragment<LoginPresenterImpl> implements LoginContract.LoginView, ILoginPageAction {

    /**
     * Created in onCreate and then used for the layout id, as the binding holder and for all page
     * view logic; it is null until onCreate runs.
     */
    private ILoginPageDisplay pageDisplay;

    /**
     * account and logoutReason go into the arguments bundle, which initView passes unchanged to
     * the display; either may be null.
     */
    public static Fragment newInstance(String account, XLinkUserListener.LogoutReason logoutReason) {
        Bundle bundle = new Bundle();
        bundle.putString("KEY_ACCOUNT", account);
        bundle.putSerializable("KEY_LOGOUT_REASON", logoutReason);
        LoginNewFragment fragment = new LoginNewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 创建页面呈现对象
        pageDisplay = (ILoginPageDisplay) ComponentDelegate.getInstance().createPageDisplay(ILoginPageDisplay.class);
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // 启动XlinkSDK
        XLinkSDK.start();
        // The page's views wait in a stub of the layout the app shares (activity_login): shown instead of the app's, then bound
        View stub = view.findViewById(R.id.vs_login_page);
        // The instanceof check inflates the stub only while it is still a ViewStub. Once inflated,
        // the stub leaves the hierarchy, so a repeated pass finds another view or null and skips
        // inflation.
        if (stub instanceof ViewStub) {
            ((ViewStub) stub).inflate();
        }
        view.findViewById(R.id.ll_login_app).setVisibility(View.GONE);
        // Binding runs after the stub is inflated so the display's views can be found in it.
        // initPageAction comes before initView so the display has its action handler and arguments
        // before it sets up views.
        ButterKnife.bind(pageDisplay, view);
        // 初始化界面
        pageDisplay.initPageAction(this, getArguments());
        pageDisplay.initView(getActivity(), this, view);
    }

    @Override
    protected int getLayoutId() {
        return pageDisplay.getLayoutId();
    }

    @Override
    protected boolean requestDelayBindView() {
        return true;
    }

    @Override
    protected Object getTargetBindViewHolder() {
        return pageDisplay;
    }


    @Override
    public BaseContract.BaseView getViewDelegate() {
        return this;
    }

    @Override
    public Boolean isFitsSystemWindowEnable() {
        return false;
    }

    @Override
    public void processLoginAccount(String account, String password, String resource) {
        getPresenter().loginAccount(account, password, resource);
    }

    @Override
    public List<LoginWay> getLoginWayItems() {

        // Returns the provider's items, or null when no login way provider is configured, so
        // callers must handle a null list.
        ILoginWayProvider loginWayProvider = LoginApplication.getLoginConfig().getLoginWayProvider();
        if (loginWayProvider != null) {
            return loginWayProvider.createConfigItems();
        }
        return null;
    }

    @Override
    public void openSmsLoginPage(String acc) {
        startActivity(LoginWithVerifyActivity.buildIntent(getActivity(), acc));
    }

    @Override
    public void openRegisterPage(String account) {
        startActivity(RegisterActivity.buildIntent(getActivity(), account));
    }

    @Override
    public void openResetPasswordPage(String account) {
        startActivity(ResetPwdActivity.buildIntent(getActivity(), account));
    }

    @Override
    public void setVerifyImg(Bitmap mBitmap) {
    }

    @Override
    public void setLoginAccountResult(Result<UserInfo> result) {
        hideLoading();
        // Loading is hidden in both cases. A failure shows the result's error message and keeps
        // the page open; success closes the page.
        if (!result.isSuccess()) {
            result.showErrorMsg(this);
        } else {
            finishPage();
        }
    }

    @Override
    protected LoginPresenterImpl createPresenter() {
        return new LoginPresenterImpl(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ILoginWayProvider loginWayProvider = LoginApplication.getLoginConfig().getLoginWayProvider();
        if (loginWayProvider != null) {
            // Every activity result goes to the configured provider with a null second argument,
            // so a login way that opened another screen can finish its flow. Nothing happens when
            // no provider is set.
            loginWayProvider.handleOnContextResult(getActivity(), null, requestCode, resultCode, data);
        }
    }
}
