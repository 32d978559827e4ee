/*
 * Declares the view and presenter for changing the mobile number. Each of the three presenter
 * requests has a matching view callback that receives a Result. The view can also show or hide its
 * image verification code.
 */
package cn.aldevia.mine.setting.contract;

import android.graphics.Bitmap;

import cn.aldevia.base.contract.BaseContract;
import cn.aldevia.base.contract.Result;

/**
 * 更换手机号
 */
public interface ChangeMobileContract {

    interface View extends BaseContract.BaseView {
        void getVerifyCodeResult(Result<Boolean> result);

        void getImageVerifyCodeResult(Result<Bitmap> result);

        void changedMobilePhoneResult(Result<Boolean> result);

        void setImageVerifyCodeVisible(boolean show);
    }

    interface Presenter extends BaseContract.BasePresenter {
        /**
         * Takes both the phone and the image code text, which may come from getImageVerifyCode's
         * Bitmap.
         */
        void getVerifyCode(String phone, String imageVerifyCode);

        void getImageVerifyCode(String phone);

        void changedMobilePhone(String phone, String verificationCode);
    }
}
