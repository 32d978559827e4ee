/*
 * Singleton front over the home cache that answers the current user's id and admin flag, and shows
 * a member's role on a label and an avatar.
 */
package cn.aldevia.smarthome_v2_android.helper;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.aldevia.cache.home.HomeCacheManager;
import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.SmartHomeApplication;
import cn.aldevia.smarthome_v2_android.api.converter.CurrentUserInfoConverter;
import cn.aldevia.smarthome_v2_android.utils.SmartHomeCommonUtil;

public class UserInfoHelper {

    private static class SingletonHolder {
        private static final UserInfoHelper INSTANCE = new UserInfoHelper();
    }

    private UserInfoHelper() {

    }

    public static UserInfoHelper getInstance() {
        return UserInfoHelper.SingletonHolder.INSTANCE;
    }
    private final CurrentUserInfoConverter user2InfoConverter = new CurrentUserInfoConverter();

    /**
     * 当前用户是否为管理员
     * @return true:为管理员
     */
    public boolean isAdmin() {
        return HomeCacheManager.getInstance().getHomeCacheHelper().isCurrentUserAdmin();
    }

    /**
     * 获取当前用户Id
     * @return Id
     */
    public String getCurrentUserId() {
        return HomeCacheManager.getInstance().getHomeCacheHelper().getCurrentUserId();
    }

    /**
     * 设置成员角色信息和头像
     */
    public void setUserHouseIdentityRole(int role, ImageView ivRole, TextView tvRole) {
        // Identity is shown only when the home mode is not independent.
        boolean isShowIdentity = !SmartHomeCommonUtil.isHomeModeIndependent();
        if (role == 0 || !isShowIdentity) {
            if (tvRole != null) {
                tvRole.setVisibility(View.GONE);
            }
            if (ivRole != null) {
                SmartHomeCommonUtil.setHouseRoleImageAvatar(2, ivRole);
            }
        } else {
            if (tvRole != null) {
                String[] member_role = SmartHomeApplication.getInstance().getApplication().getResources().getStringArray(R.array.member_role);
                tvRole.setVisibility(View.VISIBLE);
                tvRole.setText(member_role[role - 1]);
            }
            if(ivRole != null) {
                SmartHomeCommonUtil.setHouseRoleImageAvatar(role, ivRole);
            }
        }
    }
}
