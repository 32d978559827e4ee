/*
 * Defines the reset-password screen's view and presenter. The view exposes the account, codes,
 * password and its confirmation, and it reports verification-code and error results.
 */
package cn.aldevia.login.contract;

import android.graphics.Bitmap;

import cn.aldevia.base.contract.BaseContract;

/**
 * 重置密码合约
 *
 */
public interface ResetPwdContract {
    interface View extends BaseContract.BaseView {

        String getAccount();

        String getNumberVerifyCode();

        String getImageVerifyCode();

        String getPassword();

        String getPasswordConfirm();

        void sendNumberVerifyCodeResult(boolean success);

        void showErrorMsg(String errorMsg);

        // 用于显示图片验证码
        void setVerifyImg(Bitmap bitmap);

        void setVerifyImgVisible(boolean visible);

        int getCurrentUserId();
    }

    /**
     * submit takes no arguments, so the View getters, including getPasswordConfirm, are the only
     * declared source of input.
     */
    interface Presenter {

        void getNumberVerifyCode();

        void getVerifyImg();

        void submit();

        void getEmailVerifyCode();
    }
}
