/*
 * submit takes no arguments, so the name, certificate type and number come from the view's
 * getters. The outcome is reported through one of two callbacks, with a message on failure.
 */
package cn.aldevia.mine.identity.contract;

import cn.aldevia.base.contract.BaseContract;

/**
 * 其他证件实名认证
 */
public interface OtherIdentityContract {

    interface View extends BaseContract.BaseView {
        String getUserName();

        String getIdentityType();

        String getIdentityNumber();

        void showApplyIdentitySuccess();

        void showApplyIdentityFailed(String errorMsg);
    }

    interface Presenter extends BaseContract.BasePresenter {
        void submit();
    }
}
