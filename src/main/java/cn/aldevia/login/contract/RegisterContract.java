/*
 * Defines the registration screen's view and presenter. The view exposes the form fields and shows
 * image or number verification results, while the presenter requests codes and submits.
 */
package cn.aldevia.login.contract;

import android.graphics.Bitmap;

import cn.aldevia.base.contract.BaseContract;

/**
 * 注册合约
 *
 */

public interface RegisterContract {

    interface RegisterView extends BaseContract.BaseView {

        String getAccount();

        String getNumberVerifyCode();

        String getImageVerifyCode();

        String getPassword();

        void sendNumberVerifyCodeResult(boolean success);

        void showErrorMsg(String errorMsg);

        // 用于显示图片验证码
        void setVerifyImg(Bitmap bitmap);

        void setVerifyImgVisible(boolean visible);

        int getCurrentUserId();
    }

    /**
     * submit takes no arguments, so the View getters are the only declared source of the form's
     * input.
     */
    interface RegisterPresenter {

        void getNumberVerifyCode();

        void getVerifyImg();

        void submit();

        void getEmailVerifyCode();
    }

}
