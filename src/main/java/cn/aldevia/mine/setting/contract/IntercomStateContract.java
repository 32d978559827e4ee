/*
 * Declares the view and presenter for the cloud intercom incoming-call alert switch. The
 * presenter's get and set methods pair with showIntercomState and setIntercomStateResult on the
 * view.
 */
package cn.aldevia.mine.setting.contract;

import cn.aldevia.base.contract.BaseContract;
import cn.aldevia.base.contract.Result;

/**
 * 云对讲来电提醒开关
 */
public interface IntercomStateContract {

    interface View extends BaseContract.BaseView {
        void showIntercomState(boolean customizable);

        void setIntercomStateResult(Result<Boolean> result);
    }

    interface Presenter extends BaseContract.BasePresenter {
        void getTalkBackState();

        void setTalkBackState(boolean isOn);
    }
}
