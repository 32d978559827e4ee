/*
 * Holds a user's id, tokens, authorization code and contact fields, filled through chainable
 * setters and checked with isValidUserAuthorized.
 */
package cn.aldevia.homekit.model.user;

import cn.aldevia.sdk.common.StringUtil;

public class HKUserAuthorized {
    /**
     * All fields start null and change only through the setters below.
     */
    private String userId;
    private String accessToken;
    private String refreshToken;
    private String authorizedCode;
    private String resource;
    private String phone;
    private String account;
    /**
     * Every setter returns this, so values can be set in one chain, e.g. new
     * HKUserAuthorized().setUserId(id).setAccessToken(token).
     */
    public HKUserAuthorized setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public HKUserAuthorized setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        return this;
    }

    public HKUserAuthorized setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
        return this;
    }

    public HKUserAuthorized setAuthorizedCode(String authorizedCode) {
        this.authorizedCode = authorizedCode;
        return this;
    }

    public HKUserAuthorized setResource(String resource) {
        this.resource = resource;
        return this;
    }

    public HKUserAuthorized setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public HKUserAuthorized setAccount(String account) {
        this.account = account;
        return this;
    }

    public String getUserId() {
        return userId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getAuthorizedCode() {
        return authorizedCode;
    }

    public String getResource() {
        return resource;
    }

    public String getPhone() {
        return phone;
    }

    public String getAccount() {
        return account;
    }

    public boolean isValidUserAuthorized() {
        // Only userId, accessToken, refreshToken and authorizedCode are passed to
        // StringUtil.isAllNotEmpty; resource, phone and account never affect the answer.
        return StringUtil.isAllNotEmpty(userId, accessToken, refreshToken, authorizedCode);
    }

}
