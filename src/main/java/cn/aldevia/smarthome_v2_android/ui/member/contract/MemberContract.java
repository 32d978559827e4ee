/*
 * Defines the MVP contract for managing a home and its members. It covers reading and renaming a
 * home, listing members, moving the manager role, QR codes, remarks, removing a member, and device
 * sharing and access rights. Each Presenter request has a View callback of the same name that
 * receives its result. Failures arrive either through getHomeDetailFailed or through the general
 * onFailed. ViewImpl implements every callback as a no-op, so a screen such as
 * AssignDevicesFragment overrides only the results it needs.
 */
package cn.aldevia.smarthome_v2_android.ui.member.contract;

import android.content.Context;
import android.graphics.Bitmap;

import cn.aldevia.base.contract.BaseContract;
import cn.aldevia.smarthome_v2_android.entity.family.HomeUser;
import cn.aldevia.smarthome_v2_android.entity.home.SHHome;
import cn.aldevia.smarthome_v2_android.ui.device.model.SHBaseDevice;
import cn.aldevia.smarthome_v2_android.ui.member.model.SHDeviceAuthority;

import java.util.List;

public interface MemberContract {
    
    /**
     * Most results come back as plain strings; lists and SHHome are used only for home detail,
     * members and devices.
     */
    interface View extends BaseContract.BaseView {
        
        void getHomeDetail(SHHome data);
        
        void modifyHomeName(String data);
        
        void getHomeMember(List<HomeUser> data);
        
        void managerChange(String data);
        
        void generateQrCode(Bitmap bitmap);
        
        void setRemark(String data);
        
        void removeMember(String data);
        
        void getSharedDevices(List<SHBaseDevice> data);
        
        void getTargetHomeDevices(List<SHBaseDevice> data);
        
        void modifyDeviceAuthorities(String data);
        
        void modifyDeviceSelf(String data);
        
        void getHomeDetailFailed(int errCode, String errMsg);
        
        void onFailed(final int errorCode, final String errorMsg);
    }
    
    interface Presenter {
        void getHomeDetail(String homeId);
        
        void getHomeMember(String userId, String homeId);
        
        void modifyHomeName(String newName, String homeId);
        
        void managerChange(String destUserId, String homeId);
        
        /**
         * Device ids are passed here as one String, whereas modifyDeviceAuthorities takes a list
         * of SHDeviceAuthority.
         */
        void generateQrCode(Context context, String userId, String homeId, String newUserId, String role, String deviceIds);
        
        void setRemark(String remark, String userId, String homeId);
        
        void removeMember(String destUserId, String homeId);
        
        void getSharedDevices(String userId, String homeId);
        
        void getTargetHomeDevices(String homeId);
        
        /**
         * AssignDevicesFragment calls this with autoShared false and gives every selected device
         * the "RW" right.
         */
        void modifyDeviceAuthorities(String homeId, String userId, boolean autoShared, List<SHDeviceAuthority> deviceIdList);
        
        /**
         * Takes bare device ids with no access level.
         */
        void modifyDeviceSelf(String homeId, List<String> deviceIds);
    }
    
    /**
     * Empty base implementation so inner view classes override only the callbacks they use; loading
     * and tips go to the base view passed in, through BaseViewImpl.
     */
    class ViewImpl extends BaseContract.BaseViewImpl implements View {
        
        /**
         * Loading and tip calls made by subclasses go to this base view through BaseViewImpl.
         */
        public ViewImpl(BaseContract.BaseView baseView) {
            super(baseView);
        }
        
        @Override
        public void getHomeDetail(SHHome data) {
        
        }
        
        @Override
        public void modifyHomeName(String data) {
        
        }
        
        @Override
        public void getHomeMember(List<HomeUser> data) {
        
        }
        
        @Override
        public void managerChange(String data) {
        
        }
        
        @Override
        public void generateQrCode(Bitmap bitmap) {
        
        }
        
        @Override
        public void setRemark(String data) {
        
        }
        
        @Override
        public void removeMember(String data) {
        
        }
        
        @Override
        public void getSharedDevices(List<SHBaseDevice> data) {
        
        }
        
        @Override
        public void modifyDeviceAuthorities(String data) {
        
        }
        
        @Override
        public void modifyDeviceSelf(String data) {
        
        }
        
        @Override
        public void getHomeDetailFailed(int errCode, String errMsg) {
        
        }
        
        @Override
        public void onFailed(int errorCode, String errorMsg) {
        
        }
        
        /**
         * AssignDevicesFragment overrides this to build its list when the chosen home is not the
         * current one.
         */
        @Override
        public void getTargetHomeDevices(List<SHBaseDevice> devices) {
        
        }
    }
}
