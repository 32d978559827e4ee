/*
 * Defines the contract between the home screen and its presenter. The View receives results and
 * failures for homes, invitations, house transfers, configs and message read state, while the
 * Presenter declares the requests behind them. ViewImpl gives every View callback an empty body on
 * top of BaseViewImpl, so a caller can subclass it and override only the callbacks it needs.
 */
package cn.aldevia.smarthome_v2_android.ui.home;

import cn.aldevia.base.contract.BaseContract;
import cn.aldevia.base.contract.Result;
import cn.aldevia.smarthome_v2_android.entity.home.SHHome;

import java.util.List;

public interface HomeContract {
    /**
     * Failures arrive through two callbacks with the same code-and-message signature: onFailure in
     * general and getHomeDetailFailure for the home-detail request.
     */
    interface View extends BaseContract.BaseView {
        void showAliOpenId(String openId);

        void showUserHomes(List<SHHome> homeDetails);

        void onFailure(int code, String message);

        void joinHomeResult(Result<Boolean> result);

        void getHomeDetailFailure(int code, String message);

        void acceptHomeInvite(String result);

        void refuseHomeInvite(String result);

        void acceptHouseTransfer(String result);

        void refuseHouseTransfer(String result);

        void homeLinkAuth();

        void getConfigs();

        void setMessageReadState(int readState, boolean showMessage);

        void createHome(String result);

        void getHomeDetail(SHHome result);
    }

    /**
     * Every override below has an empty body, so any callback a subclass does not override is
     * ignored; the wrapped view is handed to BaseViewImpl.
     */
    class ViewImpl extends BaseContract.BaseViewImpl implements View {

        public ViewImpl(BaseContract.BaseView view) {
            super(view);
        }

        @Override
        public void showAliOpenId(String openId) {

        }

        @Override
        public void showUserHomes(List<SHHome> homeDetails) {

        }

        @Override
        public void onFailure(int code, String message) {

        }

        @Override
        public void joinHomeResult(Result<Boolean> result) {

        }

        @Override
        public void getHomeDetailFailure(int code, String message) {

        }

        @Override
        public void acceptHomeInvite(String result) {

        }

        @Override
        public void refuseHomeInvite(String result) {

        }

        @Override
        public void acceptHouseTransfer(String result) {

        }

        @Override
        public void refuseHouseTransfer(String result) {

        }

        @Override
        public void homeLinkAuth() {

        }

        @Override
        public void getConfigs() {

        }

        @Override
        public void setMessageReadState(int readState, boolean showMessage) {

        }

        @Override
        public void createHome(String result) {

        }

        @Override
        public void getHomeDetail(SHHome result) {

        }
    }

    /**
     * Only getUserId returns a value; every other request is void and takes just the home,
     * inviter, owner or code ids it needs.
     */
    interface Presenter {
        String getUserId();

        void getMessageNotices();

        void getUserHomes();

        void joinHome(String code);

        void getHomeDetail(String id);

        void acceptHomeInvite(String homeId, String inviterId);

        void refuseHomeInvite(String homeId, String inviterId);

        void acceptHouseTransfer(String homeId, String ownerId);

        void refuseHouseTransfer(String homeId, String ownerId);

        void getDeviceAlarms();

        void homeLinkAuth();

        void getConfigs();

        void checkIfShowDeviceAlarmDialog();

        void getNotification();
    }
}
