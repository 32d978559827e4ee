/*
 * Defines the contract between a device-management screen and its presenter. Presenter lists
 * requests that take home, room, gateway, product and device identifiers or device objects. View
 * lists callbacks that take devices, Result wrappers, identifiers, or an error code and message.
 * Many callbacks share a name with a Presenter method, such as addDeviceBySn or deleteDevice, but
 * take different arguments from the request. ViewImpl gives every View callback an empty body on
 * top of BaseContract.BaseViewImpl, so a subclass can override only the callbacks it needs.
 */
package cn.aldevia.smarthome_v2_android.ui.device.contract;

import cn.aldevia.base.contract.BaseContract;
import cn.aldevia.base.contract.Result;
import cn.aldevia.smarthome_v2_android.entity.family.HomeUser;
import cn.aldevia.smarthome_v2_android.ui.device.model.LocalDevice;
import cn.aldevia.smarthome_v2_android.ui.device.model.SHBaseDevice;
import cn.aldevia.smarthome_v2_android.ui.member.model.SHDeviceAuthority;

import java.util.List;
import java.util.Map;

public interface DeviceContract {
    interface View extends BaseContract.BaseView {
        /**
         * Takes a single SHBaseDevice per call, while scanChildDevice takes a whole list and
         * scanDevicesFinished takes nothing.
         */
        void onScanResult(SHBaseDevice device);

        void scanDevicesFinished();

        void scanChildDevice(List<SHBaseDevice> allDevice);

        void scanNetworkResult(Result<Boolean> result);

        void sendSubDeviceExitNetworkResult(Result<Boolean> result);

        /**
         * The gateway id comes with the list, so a caller that queried several gateways can match
         * each answer to its gateway.
         */
        void getSubDevicesByGateway(String gatewayId, List<SHBaseDevice> devices);

        void addDeviceBySn(SHBaseDevice xgDevice);

        void addDeviceByGateway(String data);

        void addDevice(SHBaseDevice xgDevice);

        void addChildDevice(SHBaseDevice xgDevice);

        void addDeviceToRoom(String deviceId, String roomId);

        /**
         * Receives only a Result<Boolean>, not the id list that Presenter.addDeviceListToHome
         * takes.
         */
        void addDeviceListToHomeResult(Result<Boolean> deviceIds);

        void addDeviceFinished(String deviceId);

        /**
         * The values arrive as a Result-wrapped map with String keys and untyped Object values, so
         * the receiver must cast each value itself.
         */
        void getDeviceExternalProperties(Result<Map<String, Object>> result);

        void setDeviceExternalPropertiesResult();

        /**
         * scanDeviceFailed, addDeviceFailed and onFailed all take the same (errorCode, errorMsg)
         * pair.
         */
        void scanDeviceFailed(int errorCode, String errorMsg);

        void addDeviceFailed(int errorCode, String errorMsg);

        void getDeviceMembers(List<HomeUser> users);

        void editDeviceName(String name);

        void deleteDevice(String deviceId);

        void shareDevice4MultiUsers(String deviceId);

        void modifyDeviceAuthorities(String deviceId);

        void updateDeviceRoom(String deviceId);

        void filterLocalDevice(List<LocalDevice> localDevices);

        void onFailed(int errorCode, String errorMsg);

        /**
         * Takes one LocalDevice, whereas Presenter.addDevices takes a list of them.
         */
        void addAliDevices(LocalDevice devices);
    }

    /**
     * Every request returns void, so none hands a result back to its caller directly.
     */
    interface Presenter {
        void init();

        void scanDevice(String homeId);

        /**
         * Takes the parent device as well as the home id; the two stop methods below take no
         * arguments.
         */
        void scanChildDevice(String homeId, SHBaseDevice device);

        void stopScanChildDevice();

        void stopScanDevice();

        void scanNetwork(SHBaseDevice gateway);

        void sendSubDeviceExitNetwork(SHBaseDevice gateway, SHBaseDevice device);

        void getSubDevicesByGateway(String homeId, String productId, String gatewayId);

        void addDeviceBySn(String homeId, String sn, String roomId, String productId);

        void addDeviceByGateway(String homeId, String deviceId);

        /**
         * addDevice and addChildDevice have the same signature: a home id, a parent device and a
         * child device.
         */
        void addDevice(String homeId, SHBaseDevice parentDevice, SHBaseDevice childDevice);

        void addChildDevice(String homeId, SHBaseDevice parentDevice, SHBaseDevice childDevice);

        void addDeviceToRoom(String homeId, String deviceId, String roomId);

        void addDeviceListToHome(String homeId,List<String> ids);

        void addDeviceToHome(String homeId, String outerSceneId, String deviceId);

        void getDeviceExternalProperties(String deviceId, String clientId);

        void setDeviceExternalProperties(String deviceId, String clientId, String properties);

        void getDeviceMembers(String deviceId, String productId, String homeId);

        void editDeviceName(SHBaseDevice xgDevice, String name);

        void deleteDevice(String deviceId, String homeId);

        /**
         * Visitor user ids and authority strings are passed as two separate lists.
         */
        void shareDevice4MultiUsers(String homeId, String deviceId, List<String> visitorUserIds, List<String> deviceAuthorities);

        /**
         * Unlike shareDevice4MultiUsers, takes one user id and a single SHDeviceAuthority object.
         */
        void modifyDeviceAuthorities(String homeId, String userId, SHDeviceAuthority authorities);

        void updateDeviceRoom(String deviceId, String roomId, String homeId);

        void addDevices(List<LocalDevice> devices);

    }

    /**
     * Every body is empty, so a callback that is not overridden does nothing with its arguments.
     */
    class ViewImpl extends BaseContract.BaseViewImpl implements View {

        public ViewImpl(BaseContract.BaseView baseView) {
            super(baseView);
        }

        @Override
        public void onScanResult(SHBaseDevice device) {

        }

        @Override
        public void scanDevicesFinished() {

        }

        @Override
        public void scanChildDevice(List<SHBaseDevice> allDevice) {

        }

        @Override
        public void scanNetworkResult(Result<Boolean> result) {

        }

        @Override
        public void sendSubDeviceExitNetworkResult(Result<Boolean> result) {

        }

        @Override
        public void getSubDevicesByGateway(String gatewayId, List<SHBaseDevice> devices) {

        }

        @Override
        public void addDeviceBySn(SHBaseDevice xgDevice) {

        }

        @Override
        public void addDeviceByGateway(String data) {

        }

        @Override
        public void addDevice(SHBaseDevice xgDevice) {

        }

        @Override
        public void addChildDevice(SHBaseDevice xgDevice) {

        }

        @Override
        public void addDeviceToRoom(String deviceId, String roomId) {

        }

        @Override
        public void addDeviceListToHomeResult(Result<Boolean> deviceIds) {

        }

        @Override
        public void addDeviceFinished(String deviceId) {

        }

        @Override
        public void getDeviceExternalProperties(Result<Map<String, Object>> result) {

        }

        @Override
        public void setDeviceExternalPropertiesResult() {

        }

        @Override
        public void scanDeviceFailed(int errorCode, String errorMsg) {

        }

        @Override
        public void addDeviceFailed(int errorCode, String errorMsg) {

        }

        @Override
        public void getDeviceMembers(List<HomeUser> users) {

        }

        @Override
        public void editDeviceName(String name) {

        }

        @Override
        public void deleteDevice(String deviceId) {

        }

        @Override
        public void shareDevice4MultiUsers(String deviceId) {

        }

        @Override
        public void modifyDeviceAuthorities(String deviceId) {

        }

        @Override
        public void updateDeviceRoom(String deviceId) {

        }

        @Override
        public void filterLocalDevice(List<LocalDevice> localDevices) {

        }

        @Override
        public void addAliDevices(LocalDevice devices) {

        }

        @Override
        public void onFailed(int errorCode, String errorMsg) {

        }
    }
}
