/*
 * Sends the password typed on the init-password page for the given user. Only when the server
 * accepts it does this save the session values passed in, open the login page and close this one.
 * A failure hides loading, shows the server's message and keeps the page open for another try,
 * with nothing saved.
 */
package cn.aldevia.login.presenter;

import cn.aldevia.base.presenter.BasePresenter;
import cn.aldevia.estate.api.component.DefaultApiObserver;
import cn.aldevia.login.contract.LoginContract;
import cn.aldevia.login.model.LoginModel;
import cn.aldevia.login.view.InitPasswordActivity;
import cn.aldevia.user.UserInfoModel;

public class InitPasswordPresenterImpl extends BasePresenter<InitPasswordActivity> implements LoginContract.InitPasswordPresenter {
    public InitPasswordPresenterImpl(InitPasswordActivity view) {
        super(view);
    }

    @Override
    public void submit(final String account, final int userId, final String accessToken, final String refreshToken, final String authorize) {
        LoginModel.getInstance().initPassword(userId, getView().getPassword())
                .subscribe(new DefaultApiObserver<String>() {
                    @Override
                    public void onSuccess(String res) {
                        if (isViewValid()) {
                            getView().hideLoading();
                            // Saving comes after the success callback, so a rejected password
                            // leaves no stored session behind.
                            LoginModel.getInstance().saveLogin(account, userId, accessToken, refreshToken, authorize);
                            UserInfoModel.startLoginPage(getView());
                            getView().finish();
                        }
                    }

                    @Override
                    public void onFail(cn.aldevia.api.model.common.Error error, Throwable e) {
                        if (isViewValid()) {
                            getView().hideLoading();
                            getView().showTipMsg(error.getErrorDescStr());
                        }
                    }
                });
    }
}
