/*
 * Declares phone verification by SMS. The presenter can require an image code through
 * setVerifyImageCodeVisible and fetch it as a Bitmap with getImageVerifyCode; getVerifyCode sends
 * the account with that code. submitOwnerIdentify sends the phone and SMS code, and its result
 * carries a list of strings.
 */
package cn.aldevia.mine.owner.contract;

import android.graphics.Bitmap;

import cn.aldevia.base.contract.BaseContract;
import cn.aldevia.base.contract.Result;

import java.util.List;

/**
 * 业主身份验证（手机号 + 短信验证码）
 */
public interface OwnerIdentifyContact {

    interface View extends BaseContract.BaseView {
        void getVerifyCodeResult(Result<Boolean> result);

        void setVerifyImageCodeVisible(boolean visible);

        void getImageVerifyCodeResult(Result<Bitmap> result);

        void submitOwnerIdentifyResult(Result<List<String>> result);
    }

    interface Presenter extends BaseContract.BasePresenter {
        void getVerifyCode(String account, String imageCode);

        void getImageVerifyCode(String account);

        void submitOwnerIdentify(String phoneNumber, String numberVerifyCode);
    }
}
