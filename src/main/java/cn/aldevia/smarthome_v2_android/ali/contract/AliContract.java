/*
 * Defines the contract between an account-and-device screen and its presenter. The Presenter side
 * starts account binding, bound checks, device-detail queries and device control. The View side
 * receives each outcome through a matching Result callback that carries a success flag and, where
 * needed, an error message. The integer constants are the numeric status codes a sub-device may
 * report. ViewImpl is a View whose result methods do nothing and which hands the view it wraps to
 * the base implementation.
 */
package cn.aldevia.smarthome_v2_android.ali.contract;

import cn.aldevia.base.contract.BaseContract;
import cn.aldevia.home.sdk.module.device.model.XGDeviceProperty;

import java.util.List;

public interface AliContract {

    //阿里子设备状态 0-未激活（即未连接网关） 1-在线（即已连接网关上线） 3-离线 8-逻辑删除
    int ALI_DEVICE_STATUS_INACTIVATED = 0;
    int ALI_DEVICE_STATUS_ONLINE = 1;
    int ALI_DEVICE_STATUS_OFFLINE = 3;
    int ALI_DEVICE_STATUS_DISABLE = 8;


    /**
     * Each callback answers exactly one Presenter request. deviceJsonArray carries the raw data
     * string of a detail query, which the receiver has to parse.
     */
    interface View extends BaseContract.BaseView {

        void bindTaoBaoAccountResult(boolean isSuccess, String nickName, String errMsg);

        void unbindTaoBaoAccountResult(boolean isSuccess, boolean isBind);

        void checkTaoBaoAccountBoundResult(boolean isSuccess, boolean isBind, String errMsg);

        void getAliDevicesInfoResult(boolean isSuccess, String deviceJsonArray, String errMsg);

        void controlAliDeviceResult(boolean isSuccess, String errMsg);
    }

    interface Presenter extends BaseContract.BasePresenter {

        void bindTaoBaoAccount(String authCode);

        void unbindTaoBaoAccount();

        void checkTaoBaoAccountBound();

        void getExtDevicesInfo(List<String> extDeviceIdList);

        void controlAliDevice(String deviceId, List<XGDeviceProperty> value);
    }

    /**
     * Every override has an empty body, so results, tips and loading calls sent to this View are
     * dropped. Only the constructor does work, passing the wrapped view to the base class.
     */
    class ViewImpl extends BaseContract.BaseViewImpl implements View {

        public ViewImpl(BaseContract.BaseView view) {
            super(view);
        }

        @Override
        public void bindTaoBaoAccountResult(boolean isSuccess, String nickName, String errMsg) {

        }

        @Override
        public void unbindTaoBaoAccountResult(boolean isSuccess, boolean isBind) {

        }

        @Override
        public void checkTaoBaoAccountBoundResult(boolean isSuccess, boolean isBind, String errMsg) {

        }

        @Override
        public void getAliDevicesInfoResult(boolean isSuccess, String deviceJsonArray, String errMsg) {

        }

        @Override
        public void controlAliDeviceResult(boolean isSuccess, String errMsg) {

        }

        @Override
        public void showTipMsg(String message) {

        }

        @Override
        public void showLoading() {

        }

        @Override
        public void hideLoading() {

        }
    }


}
