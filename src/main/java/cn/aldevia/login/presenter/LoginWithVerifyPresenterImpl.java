/*
 * Drives the phone sign-in page. It handles either an SMS login or a phone login sent together
 * with an external open id, and both feed processUserAuthObservable. That method records the
 * returned tokens in fields, then fetches the profile through getUserInfoDetail before opening the
 * main page. Requesting an SMS code can be refused with two codes that reveal an image check and
 * load a fresh picture; the typed answer is sent with the next request. The two private
 * password-setup helpers read the token fields, so they rely on processUserAuthObservable having
 * run first.
 */
package cn.aldevia.login.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import cn.aldevia.api.model.userapi.auth.response.ResponseUserAuth;
import cn.aldevia.base.utils.CommonUtil;
import cn.aldevia.estate.api.component.DefaultApiObserver;
import cn.aldevia.login.R;
import cn.aldevia.login.contract.LoginContract;
import cn.aldevia.login.model.LoginModel;
import cn.aldevia.login.view.InitPasswordActivity;
import cn.aldevia.user.UserInfo;
import cn.aldevia.user.UserInfoModel;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

public class LoginWithVerifyPresenterImpl extends AbsLoginPresenter<LoginContract.LoginWithVerifyView> implements LoginContract.LoginWithVerifyPresenter {
    /**
     * These are copied from the latest auth response in processUserAuthObservable;
     * dealInitPassword reads them to save the session or to start password setup.
     */
    private int mUserId;
    private String mAccessToken;
    private String mRefreshToken;
    private String mAuthorize;

    public LoginWithVerifyPresenterImpl(LoginContract.LoginWithVerifyView view) {
        super(view);
    }

    @Override
    public void onClickLogin(String phone, String verifyCode) {
        getView().showLoading();

        // The model call takes null as its third argument here, unlike the bind path below, which
        // sends open id, token and source.
        Observable<ResponseUserAuth> observable = LoginModel.getInstance().smsLogin(phone, verifyCode, null);
        processUserAuthObservable(observable);
    }

    @Override
    public void onClickLoginWithBindPhone(String openId, String accessToken, int source, String phone, String verifyCode) {
        getView().showLoading();

        // Sends the external open id, token and source together with the phone and code; the
        // response goes through the same handling as a plain SMS login.
        Observable<? extends ResponseUserAuth> observable = LoginModel.getInstance().thirdPartyLoginWithPhone(openId, accessToken, source, phone, verifyCode);
        processUserAuthObservable(observable);
    }

    @Override
    public void getNumberVerifyCode() {
        getView().showLoading();

        // The typed image answer is read with each request, so after an image check appears the
        // user enters it and asks again.
        LoginModel.getInstance().getSmsNumberVerifyCode(getView().getAccount(), getView().getImageVerifyCode())
                .subscribe(new DefaultApiObserver<String>() {
                    @Override
                    public void onSuccess(String res) {
                        if (isViewValid()) {
                            getView().hideLoading();
                            getView().sendNumberVerifyCodeResult(true);
                        }
                    }

                    @Override
                    public void onFail(cn.aldevia.api.model.common.Error error, Throwable e) {
                        if (isViewValid()) {
                            getView().hideLoading();
                            getView().sendNumberVerifyCodeResult(false);
                            // These two error codes, and only these, turn on the image check and
                            // load a new picture instead of showing the server's message.
                            // sendNumberVerifyCodeResult(false) has already told the view that no
                            // code was sent.
                            switch (error.getErrorCode()) {
                                case 4001154:
                                case 4001155:
                                    getView().setVerifyImgVisible(true);
                                    // Loading was just hidden above, and getVerifyImg shows it
                                    // again until the picture loads.
                                    getVerifyImg();
                                    break;
                                default:
                                    getView().showTipMsg(error.getErrorDescStr());
                                    break;
                            }
                        }
                    }
                });
    }

    @Override
    public void getVerifyImg() {
        getView().showLoading();

        // The response string is used as a Glide load source, so loading stays visible until Glide
        // delivers a bitmap or fails, not merely until this request returns.
        LoginModel.getInstance().getSmsImgVerifyCode(getView().getAccount())
                .subscribe(new DefaultApiObserver<String>() {
                    @Override
                    public void onSuccess(String res) {
                        // Returns early so Glide is never started with the context of a view that
                        // is no longer valid.
                        if (!isViewValid()) {
                            return;
                        }
                        Glide.with((Context) getContext()).asBitmap()
                                .load(res)
                                .into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                        if (isViewValid()) {
                                            getView().hideLoading();
                                            getView().setVerifyImg(resource);
                                        }
                                    }

                                    @Override
                                    public void onLoadFailed(Drawable errorDrawable) {
                                        if (isViewValid()) {
                                            getView().hideLoading();
                                            // A failed image load still hides loading and puts a
                                            // bundled failure icon in the image slot in place of
                                            // the picture.
                                            getView().setVerifyImg(BitmapFactory.decodeResource(getContext().getResources(), R.drawable.icon_loading_failure));
                                        }
                                    }
                                });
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

    @Deprecated
    private void getUserInfo(final String userId, final String openId, final String openAccessToken, final int openSource) {
        UserInfoModel.getInstance()
                .getUserInfo(userId)
                .subscribe(new DefaultApiObserver<UserInfo>() {
                    @Override
                    public void onSuccess(final UserInfo res) {
                        if (getView() != null) {

                            // source 2 carries no third-party binding
                            if (openSource == 2
                                    || TextUtils.isEmpty(openId)
                                    || TextUtils.isEmpty(openAccessToken)) {
                                dealInitPassword(res.isPwdInitialized());
                            } else {
                                // Stays empty unless the profile already has an open id for the
                                // same source. For example, openSource 5 with a non-empty
                                // getQqOpenId() sets the label, so the bind is skipped and the
                                // has_bind_other_third tip is shown. A source other than 4, 5 or
                                // 10 leaves the label empty and goes on to bindThird.
                                String hasBindSource = "";
                                switch (openSource) {
                                    case 4:
                                        if (!TextUtils.isEmpty(res.getWxOpenId())) {
                                            hasBindSource = "微信";
                                        }
                                        break;
                                    case 5:
                                        if (!TextUtils.isEmpty(res.getQqOpenId())) {
                                            hasBindSource = "QQ";
                                        }
                                        break;
                                    case 10:
                                        if (!TextUtils.isEmpty(res.getOtherOpenId())) {
                                            hasBindSource = "其它";
                                        }
                                        break;
                                }

                                if (!TextUtils.isEmpty(hasBindSource)) {
                                    getView().hideLoading();
                                    getView().showTipMsg(CommonUtil.getString(R.string.has_bind_other_third, hasBindSource));
                                } else {
                                    // The flag is taken from the profile before binding, because
                                    // the bind callback's own res parameter shadows this profile.
                                    final boolean isInitPassword = res.isPwdInitialized();
                                    LoginModel.getInstance().bindThird(userId, openId, openAccessToken, openSource)
                                            .subscribe(new DefaultApiObserver<String>() {
                                                @Override
                                                public void onSuccess(String res) {
                                                    // dealInitPassword checks the view itself, so this
                                                    // callback has no check of its own.
                                                    dealInitPassword(isInitPassword);
                                                }

                                                @Override
                                                public void onFail(cn.aldevia.api.model.common.Error error, Throwable e) {
                                                    if (getView() != null) {
                                                        getView().hideLoading();
                                                        getView().showTipMsg("绑定第三方帐号失败：" + error.getErrorDescStr());
                                                    }
                                                }
                                            });
                                }
                            }
                        }
                    }

                    @Override
                    public void onFail(cn.aldevia.api.model.common.Error error, Throwable e) {
                        if (isViewValid()) {
                            getView().showTipMsg("获取用户信息失败：" + error.getErrorDescStr());
                        }
                    }
                });
    }

    @Deprecated
    private void dealInitPassword(boolean isInitPassword) {
        if (isViewValid()) {
            getView().hideLoading();
            if (isInitPassword) {
                LoginModel.getInstance().saveLogin(getView().getAccount(), mUserId, mAccessToken, mRefreshToken, mAuthorize);

                UserInfoModel.startLoginPage(getView());
                getView().finishPage();
            } else {
                getView().startNewPage(InitPasswordActivity.buildIntent(getContext(), getView().getAccount(), mUserId, mAccessToken, mRefreshToken, mAuthorize));
                getView().finishPage();
            }
        }
    }

    /**
     * This is the shared tail of both login paths. It stores the auth fields and loads the
     * profile, whose arrival also saves the session; on success it opens the main page and closes
     * this one. An error at either step shows the server message.
     */
    private void processUserAuthObservable(Observable<? extends ResponseUserAuth> observable) {
        // The typed phone is saved as the remembered account.
        final String account = getView().getAccount();
        // The account was read before subscribing, so later edits to the field do not change what
        // gets saved.
        observable.flatMap(new Function<ResponseUserAuth, Observable<UserInfo>>() {
            @Override
            public Observable<UserInfo> apply(ResponseUserAuth res) throws Exception {
                // These fields are set before the profile request, so they hold the new tokens
                // even when that request fails.
                mUserId = res.userId;
                mAccessToken = res.accessToken;
                mRefreshToken = res.refreshToken;
                mAuthorize = res.authorize;

                return getUserInfoDetail(account, res.userId, res.accessToken, res.refreshToken, res.authorize);
            }
        }).subscribe(new DefaultApiObserver<UserInfo>() {
            @Override
            public void onSuccess(UserInfo res) {
                if (isViewValid()) {
                    UserInfoModel.startMainPageAfterLogin(getView());
                    getView().hideLoading();
                    getView().finishPage();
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
