/*
 * Handles sign-in with an external account in two steps. onClickThirdParty first asks whether the
 * open id is already registered, and only a registered one goes on to thirdPartyLogin. That method
 * trades the open id for session tokens and then loads the profile through getUserInfoDetail. An
 * unregistered id is sent to the verify page instead. The loading state shown at the start stays
 * up across both requests and is hidden by whichever callback ends the flow, and every ending path
 * also finishes the page.
 */
package cn.aldevia.login.presenter;

import cn.aldevia.api.model.thirdpartyapi.response.ResponseThirdPartyAuth;
import cn.aldevia.base.contract.Result;
import cn.aldevia.estate.api.component.DefaultApiObserver;
import cn.aldevia.login.contract.LoginContract;
import cn.aldevia.login.model.LoginModel;
import cn.aldevia.login.view.LoginWithVerifyActivity;
import cn.aldevia.user.UserInfo;
import cn.aldevia.user.UserInfoModel;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

public class LoginThirdPartyPresenter extends AbsLoginPresenter<LoginContract.LoginThirdPartyView> implements LoginContract.LoginThirdPartyPresenter {
    public LoginThirdPartyPresenter(LoginContract.LoginThirdPartyView view) {
        super(view);
    }

    @Override
    public void onClickThirdParty(final String openId, final String accessToken, final int source) {
        getView().showLoading();

        LoginModel.getInstance().checkThirdHasRegister(openId, accessToken, source)
                .subscribe(new DefaultApiObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean res) {
                        // Loading is left shown here because thirdPartyLogin does not show it
                        // again and hides it only when the login completes.
                        if (res) {
                            thirdPartyLogin(openId, accessToken, source);
                        } else if (isViewValid()) {
                            // The open id, token and source are handed to the verify page, and
                            // this page closes afterwards.
                            getView().startNewPage(LoginWithVerifyActivity.buildIntent(getContext(), openId, accessToken, source));
                            getView().hideLoading();
                            getView().finishPage();
                        }
                    }

                    @Override
                    public void onFail(cn.aldevia.api.model.common.Error error, Throwable e) {
                        if (isViewValid()) {
                            getView().showTipMsg(error.getErrorDescStr());
                            getView().hideLoading();
                            getView().finishPage();
                        }
                    }
                });
    }

    @Override
    public void thirdPartyLogin(String openId, String accessToken, int source) {
        LoginModel.getInstance().thirdPartyLogin(openId, accessToken, source)
                .flatMap(new Function<ResponseThirdPartyAuth, ObservableSource<UserInfo>>() {
                    @Override
                    public ObservableSource<UserInfo> apply(ResponseThirdPartyAuth res) throws Exception {
                        // A null account is passed, so no typed account is remembered with a
                        // third-party session.
                        return getUserInfoDetail(null, res.userId, res.accessToken, res.refreshToken, res.authorize);
                    }
                }).subscribe(new DefaultApiObserver<UserInfo>() {
                    @Override
                    public void onSuccess(UserInfo res) {
                        if (isViewValid()) {
                            // A view that implements LoginThirdPartyView1 receives the profile as
                            // a Result and decides what happens next; any other view has the main
                            // page started for it here.
                            if (getView() instanceof LoginContract.LoginThirdPartyView1) {
                                LoginContract.LoginThirdPartyView1 view = (LoginContract.LoginThirdPartyView1) getView();
                                view.setLoginAccountResult(new Result<UserInfo>(res));
                            }else {
                                UserInfoModel.startMainPageAfterLogin(getView());
                            }

                            getView().hideLoading();
                            getView().finishPage();

                        }
                    }

                    @Override
                    public void onFail(cn.aldevia.api.model.common.Error error, Throwable e) {
                        if (isViewValid()) {
                            // The same split applies on failure: the extended view gets the error
                            // inside a Result, while any other view only gets a tip message. The
                            // page closes either way.
                            if (getView() instanceof LoginContract.LoginThirdPartyView1) {
                                LoginContract.LoginThirdPartyView1 view = (LoginContract.LoginThirdPartyView1) getView();
                                view.setLoginAccountResult(new Result<UserInfo>(error));
                            }else {
                                getView().showTipMsg(error.getErrorDescStr());
                            }

                            getView().hideLoading();
                            getView().finishPage();

                        }
                    }
                });
    }

}
