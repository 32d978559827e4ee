/*
 * Groups the view and presenter interfaces for password login, SMS-code login, third-party login
 * and first-time password setup. Every view here extends BaseContract.BaseView, directly or
 * through BaseLoginView, so presenters can drive the shared base view behaviour.
 */
package cn.aldevia.login.contract;

import android.graphics.Bitmap;

import cn.aldevia.base.contract.BaseContract;
import cn.aldevia.base.contract.Result;
import cn.aldevia.user.UserInfo;

public interface LoginContract {

    interface BaseLoginView extends BaseContract.BaseView {
    }

    interface LoginView extends BaseLoginView {

        void setVerifyImg(Bitmap bitmap);

        /**
         * Receives the outcome of a password login, carrying UserInfo on success.
         */
        void setLoginAccountResult(Result<UserInfo> result);
    }

    interface LoginPresenter extends BaseContract.BasePresenter {

        void loginAccount(String account, String password, String extra);

        /**
         * This overload adds a remember flag to the same login call.
         */
        void loginAccount(String account, String password, String extra, boolean remember);
    }


    interface LoginWithVerifyView extends BaseLoginView {

        void sendNumberVerifyCodeResult(boolean success);

        String getAccount();

        String getNumberVerifyCode();

        void setVerifyImg(Bitmap bitmap);

        void setVerifyImgVisible(boolean visible);

        String getImageVerifyCode();
    }

    /**
     * Unlike the other presenters, this one does not extend BaseContract.BasePresenter.
     */
    interface LoginWithVerifyPresenter {


        void getNumberVerifyCode();

        void onClickLoginWithBindPhone(String phoneNumber, String verifyCode, int operationType, String imageKey, String imageCode);

        void onClickLogin(String phoneNumber, String verifyCode);

        void getVerifyImg();
    }

    interface LoginThirdPartyView extends BaseLoginView {
    }

    /**
     * QQWeChatAuthListener implements only LoginThirdPartyView, so it does not receive this result
     * callback.
     */
    interface LoginThirdPartyView1 extends LoginThirdPartyView {

        void setLoginAccountResult(Result<UserInfo> result);
    }

    interface LoginThirdPartyPresenter extends BaseContract.BasePresenter {

        /**
         * DefaultLoginWayProvider passes loginType 4 for WeChat and 5 for QQ.
         */
        void onClickThirdParty(String openId, String token, int loginType);

        void thirdPartyLogin(String openId, String token, int loginType);
    }

    interface InitPasswordPresenter extends BaseContract.BasePresenter {

        void submit(String phoneNumber, int bindType, String password, String imageVerifyCode, String numberVerifyCode);
    }

    /**
     * This view extends BaseContract.BaseView directly rather than BaseLoginView.
     */
    interface InitPasswordView extends BaseContract.BaseView {

        String getPassword();
    }
}
