/*
 * Splits the device-point screens into request methods on Presenter and result callbacks on View,
 * each callback taking a Result of one request's outcome; ViewImpl gives every callback an empty
 * body so a screen overrides only the ones it needs.
 */
package cn.aldevia.smarthome_v2_android.ui.assistant.contact;

import cn.aldevia.base.contract.BaseContract;
import cn.aldevia.base.contract.Result;
import cn.aldevia.smarthome_v2_android.ui.device.model.SHBaseDevice;

import java.util.List;

/**
 * Contract between the installer's device-point screens (list the points of a house, put a device on a
 * point or take it off, delete a point) and their presenter.
 */
public interface AssistantDevicePointInstallContact {

    interface Presenter extends BaseContract.BasePresenter {

        void getDevicePoints(String houseId, String homeId);

        void installDevice2DevicePoint(String homeId, String devicePointId, String deviceId);

        void uninstallDeviceFromDevicePoint(String homeId, String devicePointId, String deviceId);

        /**
         * Takes houseId, like getDevicePoints, where installing and uninstalling take homeId; its
         * answer arrives through deleteDevicePointResult as a Result of String.
         */
        void deleteDevicePoint(String houseId, String devicePointId);
    }

    interface View extends BaseContract.BaseView {

        void getDevicePointsResult(Result<List<SHBaseDevice>> result);

        void installDevice2DevicePointResult(Result<SHBaseDevice> result);

        void uninstallDeviceFromDevicePointResult(Result<Boolean> result);

        void deleteDevicePointResult(Result<String> result);
    }

    /**
     * Extending this instead of implementing View directly means any result a subclass does not
     * override is ignored.
     */
    class ViewImpl extends BaseContract.BaseViewImpl implements View {
        public ViewImpl(BaseContract.BaseView baseView) {
            super(baseView);
        }

        @Override
        public void getDevicePointsResult(Result<List<SHBaseDevice>> result) {
        }

        @Override
        public void installDevice2DevicePointResult(Result<SHBaseDevice> result) {
        }

        @Override
        public void uninstallDeviceFromDevicePointResult(Result<Boolean> result) {
        }

        @Override
        public void deleteDevicePointResult(Result<String> result) {
        }
    }
}
