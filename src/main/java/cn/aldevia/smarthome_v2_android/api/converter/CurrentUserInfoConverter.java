/*
 * Copies a home user between its API-side form and the current-user model. Plain fields are copied
 * one to one, while the numeric role and house role are matched against the values of two enums.
 * reconvert writes the enum values back as numbers.
 */
package cn.aldevia.smarthome_v2_android.api.converter;

import cn.aldevia.api.base.EntityConverter;
import cn.aldevia.home.sdk.restful.XGRestfulEnum;
import cn.aldevia.restful.XLinkRestfulEnum;
import cn.aldevia.smarthome_v2_android.entity.family.HomeUser;
import cn.aldevia.smarthome_v2_android.entity.member.CurrentUserInfo;

public class CurrentUserInfoConverter extends EntityConverter<HomeUser, CurrentUserInfo> {

    @Override
    public CurrentUserInfo convert(HomeUser apiEntity) {
        CurrentUserInfo entity = new CurrentUserInfo();

        entity.setUserId(apiEntity.getUserId());
        entity.setPhone(apiEntity.getPhone());
        entity.setEmail(apiEntity.getEmail());
        entity.setNickname(apiEntity.getNickname());
        entity.setAvatar(apiEntity.getAvatar());
        entity.setRemark(apiEntity.getRemark());
        entity.setExpireTime(apiEntity.getExpireTime());
        entity.setAliOpenId(apiEntity.getAliOpenId());

        // Every role constant is compared with the numeric role. The loop does not stop at a
        // match, so the last matching constant wins, and if none matches, setRole is never called.
        XLinkRestfulEnum.HomeUserType[] userTypes = XLinkRestfulEnum.HomeUserType.values();
        for (int i = 0; i < userTypes.length; i++) {
            if(userTypes[i].getValue() == apiEntity.getRole()){
                entity.setRole(userTypes[i]);
            }
        }

        // House roles are matched the same way, against the other enum's values.
        XGRestfulEnum.HouseUserType[] houseTypes = XGRestfulEnum.HouseUserType.values();
        for (int i = 0; i < houseTypes.length; i++) {
            if(houseTypes[i].getValue() == apiEntity.getHouseRole()){
                entity.setHouseRole(houseTypes[i]);
            }
        }

        return entity;
    }

    @Override
    public HomeUser reconvert(CurrentUserInfo entity) {
        HomeUser apiEntity = new HomeUser();

        apiEntity.setUserId(entity.getUserId());
        apiEntity.setPhone(entity.getPhone());
        apiEntity.setEmail(entity.getEmail());
        apiEntity.setNickname(entity.getNickname());
        apiEntity.setAvatar(entity.getAvatar());
        apiEntity.setRemark(entity.getRemark());
        apiEntity.setExpireTime(entity.getExpireTime());
        apiEntity.setAliOpenId(entity.getAliOpenId());
        // Reconversion needs both roles to be set, because getValue is called on them directly.
        // The numbers written are the ones convert matched on, so a round trip keeps the roles.
        apiEntity.setRole(entity.getRole().getValue());
        apiEntity.setHouseRole(entity.getHouseRole().getValue());

        return apiEntity;
    }
}
