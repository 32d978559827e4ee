/*
 * Declares a view that gets the Result<Boolean> of setting an initial password, and a presenter
 * that takes that password.
 */
package cn.aldevia.mine.setting.contract;

import cn.aldevia.base.contract.BaseContract;
import cn.aldevia.base.contract.Result;

/**
 * 设置初始密码
 */
public interface InitializePasswordContract {

    interface View extends BaseContract.BaseView {
        void initializePasswordResult(Result<Boolean> result);
    }

    interface Presenter extends BaseContract.BasePresenter {
        void initializePassword(String password);
    }
}
