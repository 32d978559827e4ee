/*
 * MVP contract for changing a house's install status by house id; the view receives a boolean
 * Result.
 */
package cn.aldevia.mine.assistant.contract;

import cn.aldevia.base.contract.BaseContract;
import cn.aldevia.base.contract.Result;

/**
 * 安装助手：修改房屋安装状态
 */
public interface AssistantHouseInstallContact {

    interface View extends BaseContract.BaseView {
        void changeInstallerHouseStatusResult(Result<Boolean> result);
    }

    interface Presenter extends BaseContract.BasePresenter {
        void changeInstallerHouseStatus(String houseId, int status);
    }
}
