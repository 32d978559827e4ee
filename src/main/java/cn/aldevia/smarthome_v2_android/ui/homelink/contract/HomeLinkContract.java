/*
 * Declares the presenter and view pair for linking devices from an external platform into homes.
 * Each of the seven presenter requests has a view callback named after it with a Result suffix.
 * Most callbacks carry a success flag with a message or error code, while the sub-device callback
 * receives a Result wrapper instead. ViewImpl gives every callback an empty body, so a subclass
 * overrides only the ones it needs.
 */
package cn.aldevia.smarthome_v2_android.ui.homelink.contract;

import cn.aldevia.base.contract.BaseContract;
import cn.aldevia.base.contract.Result;
import cn.aldevia.estate.api.models.homelinkapi.HomeLinkOperateSubDevice;
import cn.aldevia.smarthome_v2_android.ui.device.model.Device;

import java.util.List;

public interface HomeLinkContract {


    /**
     * Requests for product lookup, binding on either platform, adding gateway sub-devices and
     * authorizing devices.
     */
    interface HomeLinkPresenter extends BaseContract.BasePresenter {

        void getExtProductInfo(Device device);

        void bindExtDevice2ExtPlatform(Device device);

        /**
         * Takes the external product id, IoT id and MAC of a single device.
         */
        void addExtDevice2XlinkPlatform(String extProductId, String iotId, String extDeviceMac);

        /**
         * roleType is the role the users are given on deviceId.
         */
        void bindExtDevice2XlinkPlatform(final List<String> userIds, String deviceId, final int roleType);

        /**
         * Deprecated; it targets a room and home by id.
         */
        @Deprecated
        void addExtGatewaySubDevices2XlinkPlatform(String gatewayIotId, String roomId, String homeId);

        /**
         * Identifies the home target through operationMode and activeDevice rather than room and
         * home ids.
         */
        void addExtGatewaySubDevices2Home(String gatewayIotId, String operationMode, boolean activeDevice) ;

        /**
         * phase is passed through as given; its values are not defined here.
         */
        void authAliDevice(String iotGatewayId, List<String> devices, int phase);
    }

    /**
     * Outcome callbacks matching the presenter requests.
     */
    interface HomeLinkView extends BaseContract.BaseView {

        void getExtProductInfoResult(boolean success, String failedMsg);

        void addExtDevice2XlinkPlatformResult(boolean success, String xlinkProductId, String failedMsg);

        void bindExtDevice2XlinkPlatformResult(boolean success, String xlinkDeviceId, String failedMsg);

        /**
         * Unlike the other binding callbacks, this one also reports an errorCode alongside the
         * failure message.
         */
        void bindExtDevice2ExtPlatformResult(boolean success, String failedMsg, String errorCode);

        @Deprecated
        void addExtGatewaySubDevices2XlinkPlatformResult(boolean success, String msg, String errorCode);

        void authAliDeviceResult(boolean success, String msg);

        /**
         * The only callback that gets a Result object rather than separate success and message
         * arguments.
         */
        void addExtGatewaySubDevices2HomeResult(Result<HomeLinkOperateSubDevice> result);
    }

    /**
     * No-op implementation of every view callback. Its constructor hands the wrapped base view to
     * BaseContract.BaseViewImpl.
     */
    class ViewImpl extends BaseContract.BaseViewImpl implements HomeLinkView {

        public ViewImpl(BaseContract.BaseView iView) {
            super(iView);
        }

        @Override
        public void getExtProductInfoResult(boolean success, String failedMsg) {

        }

        @Override
        public void addExtDevice2XlinkPlatformResult(boolean success, String xlinkProductId, String failedMsg) {

        }

        @Override
        public void bindExtDevice2XlinkPlatformResult(boolean success, String xlinkDeviceId, String failedMsg) {

        }

        @Override
        public void bindExtDevice2ExtPlatformResult(boolean success, String failedMsg, String errorCode) {

        }

        @Override
        public void addExtGatewaySubDevices2XlinkPlatformResult(boolean success, String msg, String errorCode) {

        }

        @Override
        public void authAliDeviceResult(boolean success, String msg) {

        }

        @Override
        public void addExtGatewaySubDevices2HomeResult(Result<HomeLinkOperateSubDevice> result) {

        }
    }
}
