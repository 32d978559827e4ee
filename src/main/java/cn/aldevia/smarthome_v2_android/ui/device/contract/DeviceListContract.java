/*
 * Defines the contract for a home's device-list screen. Presenter takes requests by home id,
 * device id, product id, or lists of ids or XGDeviceProperty values, and every request returns
 * void. View declares callbacks for the device list, string results, per-product results, and
 * failures. ViewImpl gives each callback an empty body on top of BaseContract.BaseViewImpl, so a
 * subclass overrides only what it uses.
 */
package cn.aldevia.smarthome_v2_android.ui.device.contract;

import cn.aldevia.base.contract.BaseContract;
import cn.aldevia.home.sdk.module.device.model.XGDeviceProperty;
import cn.aldevia.smarthome_v2_android.ui.device.model.SHBaseDevice;

import java.util.List;

public interface DeviceListContract {
    interface View extends BaseContract.BaseView {
        void getDeviceList(List<SHBaseDevice> deviceList);

        void controlDevice(String result);

        void getDeviceProperty(String result);

        void onFailed(int errorCode, String errorMsg);

        void addDeviceToRoom(String data);

        /**
         * Room-assignment failures have their own callback, separate from onFailed but with the
         * same (errorCode, errorMsg) shape.
         */
        void addDeviceToRoomFailed(int errorCode, String errorMsg);

        void resetIotDeviceSuccess();

        /**
         * Reports success together with the product id, while getAllDeviceTmlResult takes no data
         * at all.
         */
        void getDeviceTmlResult(boolean isSuccess, String productId);

        void getAllDeviceTmlResult();
    }

    interface Presenter {
        void getHomeDeviceList(String homeId);

        void controlDevice(String homeId, List<XGDeviceProperty> properties);

        void saveDeviceListOrder(List<String> deviceIds);

        void getDeviceProperty(String homeId);

        void addDeviceToHome(String homeId, String outerSceneId, String deviceId);

        void resetIotDevice(String deviceId);

        void getAllDeviceTml();

        void getDeviceTml(String productId);
    }

    /**
     * Each body is empty, so callbacks that are not overridden do nothing.
     */
    class ViewImpl extends BaseContract.BaseViewImpl implements View {

        public ViewImpl(BaseContract.BaseView baseView) {
            super(baseView);
        }

        @Override
        public void getDeviceList(List<SHBaseDevice> deviceList) {

        }

        @Override
        public void controlDevice(String result) {

        }

        @Override
        public void getDeviceProperty(String result) {

        }

        @Override
        public void onFailed(int errorCode, String errorMsg) {

        }

        @Override
        public void addDeviceToRoom(String data) {

        }

        @Override
        public void addDeviceToRoomFailed(int errorCode, String errorMsg) {

        }

        @Override
        public void resetIotDeviceSuccess() {

        }

        @Override
        public void getDeviceTmlResult(boolean isSuccess, String productId) {

        }

        @Override
        public void getAllDeviceTmlResult() {

        }
    }

}
