/*
 * Getters and setters come in pairs for the two tokens; onReauthorization takes no data and only
 * signals.
 */
package cn.aldevia.restful;

/**
 * 提供并保存 XLink 访问令牌；刷新失败时要求重新登录
 */
public interface XLinkAuthProvider {

    String getAccessToken();

    String getRefreshToken();

    void setAccessToken(String token);

    void setRefreshToken(String token);

    void onReauthorization();
}
