/*
 * Drives a registration screen. Each action reads input from the view, shows loading, calls the
 * shared AccountModel singleton, and reports the outcome to the view from an asynchronous
 * callback. Callbacks check isViewValid() before touching the view, because a response can arrive
 * after the screen has gone. When a phone-code request fails with certain codes, the captcha image
 * is shown and fetched through getVerifyImg, and the answer the user types goes out with the next
 * getNumberVerifyCode call. submit chooses phone or email registration from the login config; on
 * success it opens the login page and closes this screen.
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
import cn.aldevia.login.LoginApplication;
import cn.aldevia.login.R;
import cn.aldevia.login.contract.RegisterContract;
import cn.aldevia.login.model.AccountModel;
import cn.aldevia.user.UserInfoModel;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * [register presenter]
 * <br>
 */
public class RegisterPresenterImpl extends BasePresenter<RegisterContract.RegisterView> implements RegisterContract.RegisterPresenter {

    /**
     * Binds this presenter to its view through BasePresenter; every getView() call below returns
     * that view.
     */
    public RegisterPresenterImpl(RegisterContract.RegisterView view) {
        super(view);
    }

    @Override
    public void getNumberVerifyCode() {
        getView().showLoading();
        // Account and captcha answer are both read when the call is made, and the captcha answer
        // is passed even if no captcha has been shown yet.
        AccountModel.getInstance().getPhoneRegisterVerify(getView().getAccount(), getView().getImageVerifyCode(), new OnResponseCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // isViewValid() gates each view update, so a response that arrives late does
                // nothing once the screen is gone.
                if (isViewValid()) {
                    getView().hideLoading();
                    getView().sendNumberVerifyCodeResult(true);
                }
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                if (isViewValid()) {
                    getView().hideLoading();
                    // The view is told about the failure before the code is inspected, so it hears
                    // of it whatever the code is.
                    getView().sendNumberVerifyCodeResult(false);
                    LogUtil.e("getNumberVerifyCode", "code = " + code + ", errorMsg = " + errorMsg);

                    switch (code) {
                        // these codes ask for an image captcha before resending
                        case 4001154:
                        case 4001155: {
                            getView().setVerifyImgVisible(true);
                            // Starts a second request that shows loading again and fetches a fresh
                            // captcha image for the same account.
                            getVerifyImg();
                            break;
                        }
                        default:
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
        AccountModel.getInstance().getPhoneRegisterCaptcha(getView().getAccount(), new OnResponseCallback<String>() {
            @Override
            public void onSuccess(String imageUrl) {
                // The captcha call returns an image URL rather than pixels; Glide downloads and
                // decodes it into a Bitmap, then calls one of the two target methods below.
                Glide.with((Context) getContext())
                        .asBitmap()
                        .load(imageUrl)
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
                                    // On download failure a bundled failure icon is set in the
                                    // captcha slot, so the view still receives a bitmap.
                                    getView().setVerifyImg(BitmapFactory.decodeResource(CommonUtil.getContext().getResources(), R.drawable.icon_loading_failure));
                                }
                            }
                        });
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                if (isViewValid()) {
                    getView().hideLoading();
                    LogUtil.e("getVerifyImg", "code = " + code + ", errorMsg = " + errorMsg);
                    getView().showErrorMsg(errorMsg);
                }
            }
        });
    }

    @Override
    public void submit() {
        getView().showLoading();
        // The callback is built once, before the branch, so both registration paths share the same
        // success and failure handling.
        OnResponseCallback<String> callback = new OnResponseCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (isViewValid()) {
                    getView().hideLoading();
                    // showErrorMsg is used here only to display the success text.
                    getView().showErrorMsg(CommonUtil.getString(R.string.register_successfully));
                    // The login page is started from the view before finishPage closes this
                    // screen.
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
        };

        String account = getView().getAccount();
        String verifyCode = getView().getNumberVerifyCode();
        String psd = getView().getPassword();
        int accountType = LoginApplication.getLoginConfig().getAccountType();
        // 1: phone account, 2: email account
        if (accountType == 1) {
            AccountModel.getInstance().phoneRegister(account, verifyCode, psd, callback);
        } else if (accountType == 2) {
            // Email registration takes no verification code, so the verifyCode read above is not
            // sent on this path.
            AccountModel.getInstance().emailRegister(account, psd, callback);
        }
    }
}
