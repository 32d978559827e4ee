/*
 * Sign-up body for a user arriving from WeChat, sent as one JSON object. It holds profile fields,
 * client credentials and grant type, the phone with its area code, the WeChat open and union ids,
 * and a code.
 */
package cn.rallador.app.c.netreq;

import java.io.Serializable;

/**
 * Register body for a WeChat account.
 */
public class WxRegisterReq implements Serializable {
    private String userName;
    /**
     * A primitive int, so it is sent as 0 when not set.
     */
    private int sex;
    /**
     * The birthday is a plain string with no format enforced.
     */
    private String birthday;
    private String clientId;
    /**
     * The client id and secret travel in the same body as the user data; no default is set for
     * either.
     */
    private String clientSecret;
    private String grantType;
    private String phone;
    private String phoneAreaCode;
    private String userImage;
    /**
     * The open id and union id are separate strings, and both are passed through exactly as given.
     */
    private String wxOpenId;
    private String wxUnionId;
    /**
     * Kept as given; this class neither checks nor expires it.
     */
    private String code;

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

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getClientSecret() {
        return clientSecret;
    }

    public void setClientSecret(String clientSecret) {
        this.clientSecret = clientSecret;
    }

    public String getGrantType() {
        return grantType;
    }

    public void setGrantType(String grantType) {
        this.grantType = grantType;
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

    public String getUserImage() {
        return userImage;
    }

    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }

    public String getWxOpenId() {
        return wxOpenId;
    }

    public void setWxOpenId(String wxOpenId) {
        this.wxOpenId = wxOpenId;
    }

    public String getWxUnionId() {
        return wxUnionId;
    }

    public void setWxUnionId(String wxUnionId) {
        this.wxUnionId = wxUnionId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
