/*
 * Profile fields the client sends when the user edits his details, written from these getters into
 * the request body.
 */
package cn.rallador.app.c.netreq;

import java.io.Serializable;

/**
 * Profile update body.
 */
public class UpdateUserInfoReq implements Serializable {
    private String userName;
    /**
     * A primitive int, so when it is never set it still goes out as 0.
     */
    private int sex;
    /**
     * Kept as a string; no date format is enforced here.
     */
    private String birthday;
    private String userImage;
    /**
     * Phone and its area code are separate fields, as in UserBean, and nothing here joins them.
     */
    private String phone;
    private String phoneAreaCode;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getUserImage() {
        return userImage;
    }

    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhoneAreaCode() {
        return phoneAreaCode;
    }

    public void setPhoneAreaCode(String phoneAreaCode) {
        this.phoneAreaCode = phoneAreaCode;
    }
}
