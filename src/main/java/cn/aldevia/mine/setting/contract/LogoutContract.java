/*
 * Pairs a view, which receives the logout outcome, with the presenter that starts the logout.
 */
package cn.aldevia.mine.setting.contract;

import cn.aldevia.base.contract.BaseContract;
import cn.aldevia.base.contract.Result;

public interface LogoutContract {

    interface LogoutView extends BaseContract.BaseView {

        /*
         * 退出登录结果回调
         */
        void logoutResult(Result<Boolean> result);
    }

    interface LogoutPresenter extends BaseContract.BasePresenter {
        void logout();
    }
}
