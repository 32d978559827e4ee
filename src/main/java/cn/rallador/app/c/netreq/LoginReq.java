/*
 * Holds four string fields that a JSON writer turns into the login request body. None is checked
 * or given a default here, so any unset field stays null.
 */
package cn.rallador.app.c.netreq;

import java.io.Serializable;

/**
 * SMS-code login body.
 */
public class LoginReq implements Serializable {
    /**
     * Area code of the phone number, kept apart from username.
     */
    private String areaCode;
    /**
     * Carries the grant type the server expects; this class sets no default for it.
     */
    private String grantType;
    private String username;
    private String password;

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getGrantType() {
        return grantType;
    }

    public void setGrantType(String grantType) {
        this.grantType = grantType;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
