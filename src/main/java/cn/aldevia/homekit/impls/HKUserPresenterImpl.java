/*
 * Serves the user contract by handing account login, third-party login and logout to the login and
 * logout module presenters. The base constructor passes initSubPresenter one view delegate, and
 * each sub-presenter gets a private inner view around it whose result callbacks lead back into
 * this class. Both login paths end in loginSuccess, which pushes the current user to the
 * smart-home page service and then reports to the attached view. Login calls start XLinkSDK first.
 */
package cn.aldevia.homekit.impls;

import android.graphics.Bitmap;

import cn.aldevia.base.contract.BaseContract;
import cn.aldevia.base.contract.Result;
import cn.aldevia.base.utils.JSONHelper;
import cn.aldevia.component.ComponentServiceFactory;
import cn.aldevia.component.base.ISmartHomePageFragmentService;
import cn.aldevia.homekit.contract.HKIBaseView;
import cn.aldevia.homekit.contract.HKIUserContract;
import cn.aldevia.homekit.model.user.HKUserAuthorized;
import cn.aldevia.login.contract.LoginContract;
import cn.aldevia.login.presenter.LoginPresenterImpl;
import cn.aldevia.login.presenter.LoginThirdPartyPresenter;
import cn.aldevia.mine.setting.contract.LogoutContract;
import cn.aldevia.mine.setting.presenter.LogoutPresenterImpl;
import cn.aldevia.sdk.v5.module.main.XLinkSDK;
import cn.aldevia.user.UserInfo;

public class HKUserPresenterImpl
        extends HKBasePresenterImpl<HKIUserContract.View>
        implements HKIUserContract.Presenter{
    LoginContract.LoginPresenter loginPresenter;
    LogoutContract.LogoutPresenter logoutPresenter;
    LoginContract.LoginThirdPartyPresenter loginThirdPartyPresenter;

    public HKUserPresenterImpl(HKIBaseView baseView, HKIUserContract.View view) {
        super(baseView, view);
    }

    @Override
    protected void initSubPresenter(HKBaseViewDelegateImpl viewDelegate) {
        // All three sub-presenters share one delegate, so their navigation requests reach the same
        // host view.
        loginPresenter = new LoginPresenterImpl(new LoginView(viewDelegate));
        logoutPresenter = new LogoutPresenterImpl(new LogoutView(viewDelegate));
        loginThirdPartyPresenter = new LoginThirdPartyPresenter(new LoginThirdView(viewDelegate));
    }

    @Override
    public void loginThirdPartyOpenIdWithSignature(String openId, String ts) {
        XLinkSDK.start();
        // openId and ts are passed on unchanged, together with the fixed value 10.
        loginThirdPartyPresenter.thirdPartyLogin(openId, ts, 10);
    }

    @Override
    public void loginWithAuthorized(HKUserAuthorized userAuthorized) {
        XLinkSDK.start();
    }

    @Override
    public void loginAccount(String account, String password, String resource) {
        XLinkSDK.start();
        loginPresenter.loginAccount(account, password, resource, false);
    }

    /**
     * Runs for every login result from either login view, success or not, and reads the user from
     * UserInfo.getCurrentUserInfo rather than from result.
     */
    private void loginSuccess(Result<UserInfo> result) {
        // 获取用户信息
        UserInfo userInfo = UserInfo.getCurrentUserInfo();
        if (userInfo != null) {
            // When the service lookup returns null, the user-info push is skipped but the result
            // is still reported.
            ISmartHomePageFragmentService accountService = ComponentServiceFactory.getInstance().getComponentService(ISmartHomePageFragmentService.class);
            if (accountService != null) {
                String userInfoJson = JSONHelper.toJson(userInfo);
                // Sends the user as JSON plus id, nickname and avatar; the numeric user id is
                // turned into text with String.valueOf.
                accountService.onUpdateUserInfo(userInfoJson, String.valueOf(userInfo.getUserId()),
                        userInfo.getNickName(), userInfo.getAvatarUrl());
            }
        }
        // Reached whether or not user info was pushed, so the attached view hears about every
        // login result.
        getAttachView().loginAccountResult(result);
    }

    @Override
    public void logoutAccount() {
        logoutPresenter.logout();
    }

    private class LoginView extends BaseContract.BaseViewImpl implements LoginContract.LoginView {
        public LoginView(BaseContract.BaseView baseView) {
            super(baseView);
        }

        @Override
        public void setVerifyImg(Bitmap bitmap) {

        }

        @Override
        public void setLoginAccountResult(Result<UserInfo> result) {
            loginSuccess(result);
        }
    }

    private class LoginThirdView extends BaseContract.BaseViewImpl implements LoginContract.LoginThirdPartyView1 {
        public LoginThirdView(BaseContract.BaseView baseView) {
            super(baseView);
        }

        @Override
        public void setLoginAccountResult(Result<UserInfo> result) {
            loginSuccess(result);
        }
    }

    private class LogoutView extends BaseContract.BaseViewImpl implements LogoutContract.LogoutView {
        public LogoutView(BaseContract.BaseView baseView) {
            super(baseView);
        }

        @Override
        public void logoutResult(Result<Boolean> result) {
            // Logout results go straight to the attached view with no extra processing.
            getAttachView().logoutAccountResult(result);
        }
    }
}
