/*
 * Drives a password-reset screen with the same flow as registration: request an SMS code, with an
 * image captcha if the server asks for one, then send account, code and new password to
 * AccountModel.retrievePassword. Each request shows loading, and its asynchronous callback first
 * checks that the view still exists, using either getView() != null or isViewValid(). A
 * code-request failure with certain codes shows and loads the captcha; other failures reload the
 * captcha when the view holds a captcha answer. A successful reset opens the login page and closes
 * this screen.
 */
package cn.aldevia.login.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import cn.aldevia.base.interfaces.OnResponseCallback;
import cn.aldevia.base.presenter.BasePresenter;
import cn.aldevia.base.utils.CommonUtil;
import cn.aldevia.base.utils.LogUtil;
import cn.aldevia.login.R;
import cn.aldevia.login.contract.ResetPwdContract;
import cn.aldevia.login.model.AccountModel;
import cn.aldevia.user.UserInfoModel;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * [重设密码]
 */
public class ResetPwdPresenterImpl extends BasePresenter<ResetPwdContract.View> implements ResetPwdContract.Presenter {

    /**
     * Binds this presenter to its view through BasePresenter; every getView() call below returns
     * that view.
     */
    public ResetPwdPresenterImpl(ResetPwdContract.View view) {
        super(view);
    }

    @Override
    public void getNumberVerifyCode() {
        getView().showLoading();
        AccountModel.getInstance().getPhoneRetrieveVerify(getView().getAccount(), getView().getImageVerifyCode(), new OnResponseCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (getView() != null) {
                    getView().hideLoading();
                    // Unlike registration, a confirmation string is shown through showErrorMsg
                    // before the view is told the code was sent.
                    getView().showErrorMsg(CommonUtil.getString(R.string.verify_send_successfully));
                    getView().sendNumberVerifyCodeResult(true);
                }
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                if (getView() != null) {
                    getView().hideLoading();
                    getView().sendNumberVerifyCodeResult(false);
                    LogUtil.e("getNumberVerifyCode", "code = " + code + ", errorMsg = " + errorMsg);

                    switch (code) {
                        // these codes ask for an image captcha before resending
                        case 4001154:
                        case 4001155: {
                            getView().setVerifyImgVisible(true);
                            getVerifyImg();
                            break;
                        }
                        default:
                            // A non-null captcha answer means a captcha image is being used. For
                            // example, an unlisted code with an answer present fetches a new image
                            // and then shows errorMsg; with a null answer only errorMsg is shown.
                            if (getView().getImageVerifyCode() != null) {
                                getVerifyImg();
                            }
                            getView().showErrorMsg(errorMsg);
                            break;
                    }
                }
            }
        });
    }

    @Override
    public void getEmailVerifyCode() {

    }

    @Override
    public void getVerifyImg() {
        getView().showLoading();
        AccountModel.getInstance().getPhoneRetrieveCaptcha(getView().getAccount(), new OnResponseCallback<String>() {
            @Override
            public void onSuccess(String imageUrl) {
                // Loading is hidden as soon as the URL arrives, before the image downloads, so the
                // Glide callbacks below only set the image.
                if (isViewValid()) {
                    getView().hideLoading();
                }
                Glide.with((Context) getContext())
                        .asBitmap()
                        .load(imageUrl)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                // Returns early when the view has been cleared, so an image that
                                // finishes downloading late is dropped.
                                if (getView() == null) {
                                    return;
                                }
                                getView().setVerifyImg(resource);
                            }

                            @Override
                            public void onLoadFailed(Drawable errorDrawable) {
                                if (getView() == null) {
                                    return;
                                }
                                // A bundled failure icon takes the captcha's place when Glide
                                // cannot load the URL.
                                getView().setVerifyImg(BitmapFactory.decodeResource(CommonUtil.getContext().getResources(), R.drawable.icon_loading_failure));
                            }
                        });
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                // A failed captcha request is logged and its server message shown, unless the view
                // has already gone.
                if (getView() == null) {
                    return;
                }
                getView().hideLoading();
                LogUtil.e("getVerifyImg", "code = " + code + ", errorMsg = " + errorMsg);
                getView().showErrorMsg(errorMsg);
            }
        });
    }

    @Override
    public void submit() {
        getView().showLoading();
        // Account, typed code and new password are read when submit runs and are sent in one
        // request.
        AccountModel.getInstance().retrievePassword(getView().getAccount(), getView().getNumberVerifyCode(), getView().getPassword(), new OnResponseCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (isViewValid()) {
                    getView().hideLoading();
                    getView().showErrorMsg(CommonUtil.getString(R.string.reset_password_successfully));
                    // The login page is started from the view before finishPage closes this
                    // screen, the same order as after registration.
                    UserInfoModel.startLoginPageWithUserAccount(getView());
                    getView().finishPage();
                }
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                if (isViewValid()) {
                    getView().hideLoading();
                    LogUtil.e("submit", "code = " + code + ", errorMsg = " + errorMsg);
                    getView().showErrorMsg(errorMsg);
                }
            }
        });
    }
}
