/*
 * Presenter driving a phone number change: request an SMS code, fetch and show an image captcha
 * when the server asks for one, then submit the new number with the SMS code. Each call shows
 * loading first and reports back through a Result on the view, touching the view in callbacks only
 * while isViewValid holds. The captcha image is fetched with Glide into cacheBitmapTarget, which
 * is released before each new fetch and when the presenter is destroyed.
 */
package cn.aldevia.mine.setting.presenter;

import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import cn.aldevia.api.model.userapi.user.request.RequestUserChangePhoneWithoutPassword;
import cn.aldevia.api.model.userapi.user.request.RequestUserSendChangedPhoneSmsCapcha;
import cn.aldevia.api.model.userapi.user.request.RequestUserSendChangedPhoneSmsVerifyCode;
import cn.aldevia.api.model.userapi.user.response.ResponseUserGetChangePhoneSmsCaptcha;
import cn.aldevia.base.BaseApplication;
import cn.aldevia.base.contract.Result;
import cn.aldevia.base.presenter.BasePresenter;
import cn.aldevia.estate.api.component.DefaultApiObserver;
import cn.aldevia.estate.api.modules.user.EstateUserRepository;
import cn.aldevia.mine.setting.contract.ChangeMobileContract;
import cn.aldevia.user.UserInfo;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;

import io.reactivex.functions.Function;

public class ChangeMobilePresenterImpl extends BasePresenter<ChangeMobileContract.View> implements ChangeMobileContract.Presenter {

    /**
     * Glide request for the most recent captcha bitmap, kept so clearCacheBitmap can release it.
     * Null until the first captcha is loaded.
     */
    FutureTarget<Bitmap> cacheBitmapTarget;

    public ChangeMobilePresenterImpl(ChangeMobileContract.View view) {
        super(view);
    }

    @Override
    public void changedMobilePhone(String phone, String verificationCode) {
        // showLoading runs without an isViewValid check, so the view must be attached when this
        // method is called.
        getView().showLoading();
        String userId = UserInfo.getCurrentUserId();
        RequestUserChangePhoneWithoutPassword request = new RequestUserChangePhoneWithoutPassword(phone, verificationCode);
        EstateUserRepository.getInstance().putUserChangePhoneWithoutPassword(userId, request).subscribe(new DefaultApiObserver<String>() {
            @Override
            public void onSuccess(String result) {
                if (isViewValid()) {
                    getView().hideLoading();
                    // The server's success body is not passed on; the view only learns true or the
                    // Error.
                    getView().changedMobilePhoneResult(new Result<>(true));
                }
            }

            @Override
            public void onFail(cn.aldevia.api.model.common.Error error, Throwable throwable) {
                if (isViewValid()) {
                    getView().hideLoading();
                    getView().changedMobilePhoneResult(new Result<>(error));
                }
            }
        });
    }

    @Override
    public void getVerifyCode(String phone, String imageVerifyCode) {
        getView().showLoading();
        String userId = UserInfo.getCurrentUserId();
        RequestUserSendChangedPhoneSmsVerifyCode request = new RequestUserSendChangedPhoneSmsVerifyCode(phone);
        // A blank captcha input is sent as null rather than an empty string.
        request.captcha = TextUtils.isEmpty(imageVerifyCode) ? null : imageVerifyCode;
        EstateUserRepository.getInstance().postUserSendChangePhoneSmsVerifyCode(userId, request).subscribe(new DefaultApiObserver<String>() {
            @Override
            public void onSuccess(String result) {
                if (isViewValid()) {
                    getView().hideLoading();
                    getView().getVerifyCodeResult(new Result<>(true));
                }
            }

            @Override
            public void onFail(cn.aldevia.api.model.common.Error error, Throwable throwable) {
                if (isViewValid()) {
                    getView().hideLoading();

                    switch (error.getErrorCode()) {
                        // image captcha needed or rejected: show it and load a new one
                        case 4001154:
                        case 4001155:
                            // Reveals the captcha input and starts a new fetch for the same phone.
                            // getVerifyCodeResult is not called in this case, so the view next
                            // hears from getImageVerifyCodeResult. getImageVerifyCode shows the
                            // loading indicator again.
                            getView().setImageVerifyCodeVisible(true);
                            getImageVerifyCode(phone);
                            break;
                        default:
                            // Any other error goes back with both the numeric code and the
                            // description, letting the view react to specific codes.
                            getView().getVerifyCodeResult(new Result<>(error.getErrorCode(), error.getErrorDescStr()));
                            break;
                    }
                }
            }
        });
    }

    @Override
    public void getImageVerifyCode(String phone) {
        getView().showLoading();
        String userId = UserInfo.getCurrentUserId();
        RequestUserSendChangedPhoneSmsCapcha request = new RequestUserSendChangedPhoneSmsCapcha(phone);
        EstateUserRepository.getInstance()
                .postUserGetChangePhoneSmsCaptcha(userId, request)
                .map(new Function<ResponseUserGetChangePhoneSmsCaptcha, Bitmap>() {
                    @Override
                    public Bitmap apply(ResponseUserGetChangePhoneSmsCaptcha responeUserGetChangePhoneSmsCaptcha) throws Exception {
                        clearCacheBitmap();
                        cacheBitmapTarget = Glide.with(BaseApplication.getInstance().getApplicationContext()).asBitmap()
                                .load(responeUserGetChangePhoneSmsCaptcha.url)
                                .submit();
                        return cacheBitmapTarget.get();
                    }
                }).subscribe(new DefaultApiObserver<Bitmap>() {
            @Override
            public void onSuccess(Bitmap result) {
                if (isViewValid()) {
                    getView().hideLoading();
                    getView().getImageVerifyCodeResult(new Result<>(result));
                }
            }

            @Override
            public void onFail(cn.aldevia.api.model.common.Error error, Throwable throwable) {
                if (isViewValid()) {
                    getView().hideLoading();
                    getView().getImageVerifyCodeResult(new Result<>(error));
                }
            }
        });
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        super.onDestroy(owner);
        // Releases the last captcha bitmap after the base teardown, so Glide can free it once the
        // screen is gone.
        clearCacheBitmap();
    }

    /**
     * Clears through the application context, the same one the request was built with, so the
     * clear reaches the same request manager.
     */
    private void clearCacheBitmap() {
        if (cacheBitmapTarget != null) {
            Glide.with(BaseApplication.getInstance().getApplicationContext()).clear(cacheBitmapTarget);
        }
    }
}
