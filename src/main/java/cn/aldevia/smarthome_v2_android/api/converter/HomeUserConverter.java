/*
 * Maps an API home member onto the app's home user model, copying profile fields and roles. It is
 * the step before CurrentUserInfoConverter turns that user into the current-user model.
 */
package cn.aldevia.smarthome_v2_android.api.converter;

import cn.aldevia.api.base.EntityConverter;
import cn.aldevia.api.model.homeapi.HomeMember;
import cn.aldevia.smarthome_v2_android.entity.family.HomeUser;

public class HomeUserConverter extends EntityConverter<HomeMember,HomeUser> {
    @Override
    public HomeUser convert(HomeMember apiEntity) {
        HomeUser homeUser = new HomeUser();
        homeUser.setAvatar(apiEntity.avatar);
        homeUser.setEmail(apiEntity.email);
        homeUser.setExpireTime(apiEntity.expireTime);
        homeUser.setHouseRole(apiEntity.houseRole);
        homeUser.setPhone(apiEntity.phone);
        homeUser.setNickname(apiEntity.nickName);
        homeUser.setRemark(apiEntity.remark);
        // Only the user id changes type, becoming a string. Role and house role are copied as raw
        // values for later matching to enums.
        homeUser.setUserId(String.valueOf(apiEntity.userId));
        homeUser.setRole(apiEntity.role);
        return homeUser;
    }

    @Override
    public HomeMember reconvert(HomeUser entityObject) {
        return null;
    }
}
