/*
 * Declares a view that shows a UserInfo and a presenter whose getUserInfo takes no arguments to
 * pick the user.
 */
package cn.aldevia.mine.setting.contract;

import cn.aldevia.base.contract.BaseContract;
import cn.aldevia.user.UserInfo;

/**
 * 账号与安全
 */
public interface AccountSecurityContract {

    interface View extends BaseContract.BaseView {
        void showUserInfo(UserInfo userInfo);
    }

    interface Presenter extends BaseContract.BasePresenter {
        void getUserInfo();
    }
}
