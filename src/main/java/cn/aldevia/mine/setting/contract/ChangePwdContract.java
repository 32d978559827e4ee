/*
 * Declares a password-change view that exposes old, new and confirmation passwords through getters
 * and gets back a Result<Boolean>.
 */
package cn.aldevia.mine.setting.contract;

import cn.aldevia.base.contract.BaseContract;
import cn.aldevia.base.contract.Result;

/**
 * 修改密码
 */
public interface ChangePwdContract {

    interface ChangePwdView extends BaseContract.BaseView {
        String getOldPassWord();

        String getNewPassWord();

        String getNewPassWordConfirm();

        void changePwdResult(Result<Boolean> result);
    }

    interface ChangePwdPresenter extends BaseContract.BasePresenter {
        /**
         * Takes no arguments, so the three passwords can only come from the view's getters.
         */
        void changePwd();
    }
}
