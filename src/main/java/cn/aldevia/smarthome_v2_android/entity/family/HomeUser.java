/*
 * Serializable holder for one home member's profile and roles, with isAdmin as its only logic.
 */
package cn.aldevia.smarthome_v2_android.entity.family;

import java.io.Serializable;

/** A member of a home (role 1 = creator, 2 = admin, 3 = member; houseRole is the estate identity). */
public class HomeUser implements Serializable {
    /**
     * Every text field starts null and is stored as given, with no validation.
     */
    private String userId;
    private String phone;
    private String email;
    private String nickname;
    private String avatar;
    private String remark;
    private String aliOpenId;
    /**
     * Kept as text, and nothing here parses or checks it.
     */
    private String expireTime;
    /**
     * Defaults to 0 when never set, a value that isAdmin treats as non-admin.
     */
    private int role;
    /**
     * Independent of role: setting one never changes the other.
     */
    private int houseRole;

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

    public String getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public int getHouseRole() {
        return houseRole;
    }

    public void setHouseRole(int houseRole) {
        this.houseRole = houseRole;
    }

    /**
     * True only for role 1 or 2. Role 3, 0 or any other value gives false, and houseRole plays no
     * part.
     */
    public boolean isAdmin() {
        return role == 1 || role == 2;
    }
}
