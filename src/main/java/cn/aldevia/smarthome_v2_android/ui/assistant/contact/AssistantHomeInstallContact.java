/*
 * Declares the presenter and view contract for two operations on an installer's house: changing
 * the installed state of its device points, and installing an owner house's device points. Calls
 * go into Presenter with a house ID, and each result comes back to the matching View callback as a
 * Result<Boolean>.
 */
package cn.aldevia.smarthome_v2_android.ui.assistant.contact;

import cn.aldevia.base.contract.BaseContract;
import cn.aldevia.base.contract.Result;

public interface AssistantHomeInstallContact {


    interface Presenter extends BaseContract.BasePresenter {

        /**
         * 标记住宅的点位信息为已安装或者撤销安装
         * @param houseId       住宅ID
         * @param newStatus     更新的状态
         */
        void changeInstallerHouseStatus(String houseId, int newStatus);

        /**
         * 安装 Owner 住宅的点位信息
         * @param ownerHouseId      Owner 的住宅ID
         */
        void getInstallerDevicePoints(String ownerHouseId);
    }



    interface  View extends BaseContract.BaseView {

        /**
         * 标记住宅的点位信息为已安装或者撤销安装 的结果
         * @param result
         */
        void changeInstallerHouseStatusResult(Result<Boolean> result);

        /**
         * 安装 Owner 住宅的点位信息的结果
         * @param result
         */
        void getInstallerDevicePointsResult(Result<Boolean> result);
    }


    /**
     * Wraps an existing BaseView and gives both result callbacks empty bodies. A subclass
     * therefore overrides only the results it handles, and the others are ignored.
     */
    class ViewImpl extends BaseContract.BaseViewImpl implements View{
        public ViewImpl(BaseContract.BaseView baseView) {
            super(baseView);
        }

        @Override
        public void changeInstallerHouseStatusResult(Result<Boolean> result) {
            
        }

        @Override
        public void getInstallerDevicePointsResult(Result<Boolean> result) {

        }
    }
}
