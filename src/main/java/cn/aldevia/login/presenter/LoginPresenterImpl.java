/*
 * Logs in with account and password, then fetches the profile through getUserInfoDetail, which
 * saves the session only once the profile arrives. Both outcomes reach the view as a Result
 * through setLoginAccountResult, holding the profile on success or the error on failure. A failure
 * at either the login step or the profile step ends in the same onFail.
 */
package cn.aldevia.login.presenter;

import cn.aldevia.api.model.userapi.auth.response.ResponseUserAuth;
import cn.aldevia.base.contract.Result;
import cn.aldevia.estate.api.component.DefaultApiObserver;
import cn.aldevia.login.contract.LoginContract;
import cn.aldevia.login.model.LoginModel;
import cn.aldevia.user.UserInfo;
import cn.aldevia.user.UserInfoModel;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

public class LoginPresenterImpl extends AbsLoginPresenter<LoginContract.LoginView> implements LoginContract.LoginPresenter {
    public LoginPresenterImpl(LoginContract.LoginView view) {
        super(view);
    }

    /**
     * Defaults to opening the main page after a successful login.
     */
    @Override
    public void loginAccount(String account, String password, String resource) {
        loginAccount(account, password, resource, true);

    }

    @Override
    public void loginAccount(final String account, String password, String resource,final boolean isOpenMain) {
        getView().showLoading();
        //登录
        LoginModel.getInstance().login(account, password, resource)
                .flatMap(new Function<ResponseUserAuth, ObservableSource<UserInfo>>() {
                    // The auth response supplies the user id and tokens, and the typed account is
                    // passed along so it is stored with the session.
                    @Override
                    public ObservableSource<UserInfo> apply(ResponseUserAuth responseUserAuth) throws Exception {
                        //获取用户信息
                        return getUserInfoDetail(account, responseUserAuth.userId, responseUserAuth.accessToken, responseUserAuth.refreshToken, responseUserAuth.authorize);
                    }
                }).subscribe(new DefaultApiObserver<UserInfo>() {
                    @Override
                    public void onSuccess(UserInfo res) {
                        if (isViewValid()) {
                            // With isOpenMain false only the result is delivered, which leaves
                            // navigation to the view; with true the main page is started before
                            // the result arrives.
                            if (isOpenMain) {
                                UserInfoModel.startMainPageAfterLogin(getView());
                            }
                            getView().setLoginAccountResult(new Result<UserInfo>(res));
                        }
                    }

                    @Override
                    public void onFail(cn.aldevia.api.model.common.Error error, Throwable e) {
                        if (isViewValid()) {
                            getView().setLoginAccountResult(new Result<UserInfo>(error));
                        }
               }
        });
    }

}
