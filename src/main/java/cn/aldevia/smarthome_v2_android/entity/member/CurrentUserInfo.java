/*
 * Holds a member record for the signed-in user as mutable fields with plain getters and setters:
 * contact details, display name, avatar, remark, an open id and an expiry time kept as a string.
 * Unlike SHHome it is not Serializable. The two role fields use enum types from two different SDK
 * packages and are set and read independently, with neither derived from the other.
 */
package cn.aldevia.smarthome_v2_android.entity.member;

import cn.aldevia.home.sdk.restful.XGRestfulEnum;
import cn.aldevia.restful.XLinkRestfulEnum;

/** The signed-in user's view of a home member, with the roles as enums. */
public class CurrentUserInfo {
    private String userId;
    private String phone;
    private String email;
    private String nickname;
    private String avatar;
    private String remark;
    private String aliOpenId;
    private String expireTime;
    /**
     * Null until setRole is called; nothing in this class keeps it in step with houseRole.
     */
    private XLinkRestfulEnum.HomeUserType role;
    /**
     * Independent of role, and also null until set.
     */
    private XGRestfulEnum.HouseUserType houseRole;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getAliOpenId() {
        return aliOpenId;
    }

    public void setAliOpenId(String aliOpenId) {
        this.aliOpenId = aliOpenId;
    }

    /**
     * Returned as the raw string it was given; this class neither parses nor compares it.
     */
    public String getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public XLinkRestfulEnum.HomeUserType getRole() {
        return role;
    }

    public void setRole(XLinkRestfulEnum.HomeUserType role) {
        this.role = role;
    }

    public XGRestfulEnum.HouseUserType getHouseRole() {
        return houseRole;
    }

    public void setHouseRole(XGRestfulEnum.HouseUserType houseRole) {
        this.houseRole = houseRole;
    }
}
