/*
 * Holds the user id, tokens, expiry and authorize string of a login. All fields are public and
 * mutable, and the constructor fills them in parameter order.
 */
package cn.aldevia.login.model;

/**
 * 登录结果
 */
public class LoginResult {
    public int userId;
    public String accessToken;
    public String refreshToken;
    public long expireIn;
    public String authorize;

    public LoginResult(int userId, String accessToken, String refreshToken, long expireIn, String authorize) {
        this.userId = userId;
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
        this.expireIn = expireIn;
        this.authorize = authorize;
    }
}
