/*
 * Defines the MVP contract for inviting a member to a home. Presenter asks for a QR-code invite, a
 * phone invite or the home's details. View receives the results as a Bitmap, a string or an
 * SHHome, and failures as an error code and message. ViewImpl provides empty versions of all four
 * View callbacks.
 */
package cn.aldevia.smarthome_v2_android.ui.member.contract;

import android.graphics.Bitmap;

import androidx.appcompat.app.AppCompatActivity;

import cn.aldevia.base.contract.BaseContract;
import cn.aldevia.smarthome_v2_android.entity.home.SHHome;
import cn.aldevia.smarthome_v2_android.ui.member.model.SHDeviceAuthority;

import java.util.List;

public interface InviteMemberContract {
    
    interface View extends BaseContract.BaseView {
        void inviteByQrCode(Bitmap bitmap);
        
        void inviteByPhone(String data);
        
        void showTargetHomeInfo(SHHome data);
        
        void onFailed(final int errorCode, final String errorMsg);
    }
    
    interface Presenter {
        /**
         * The QR request takes device rights as SHDeviceAuthority objects, while inviteByPhone
         * takes plain device id strings.
         */
        void inviteByQrCode(AppCompatActivity activity, String homeId, String homeName, int role, String userId, boolean isFirst, List<SHDeviceAuthority> deviceList);
        
        void inviteByPhone(String userId, String phone, List<String> deviceList);
        
        void getHomeInfo(String homeId);
    }
    
    /**
     * The invite callbacks do nothing, so a screen overrides only the ones it needs; loading and tips
     * go to the base view passed in, through BaseViewImpl.
     */
    class ViewImpl extends BaseContract.BaseViewImpl implements View {
        
        /**
         * The base view is only passed up to BaseViewImpl; the empty callbacks here never use it.
         */
        public ViewImpl(BaseContract.BaseView baseView) {
            super(baseView);
        }
        
        @Override
        public void inviteByQrCode(Bitmap bitmap) {
        }
        
        @Override
        public void inviteByPhone(String data) {
        }
        
        @Override
        public void showTargetHomeInfo(SHHome data) {
        
        }
        
        @Override
        public void onFailed(int errorCode, String errorMsg) {
        
        }

    }
}
