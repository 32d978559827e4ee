/*
 * Logout callback, with an enum listing the three reasons it carries.
 */
package cn.aldevia.sdk.v5.listener;

public interface XLinkUserListener {
    enum LogoutReason {
        USER_LOGOUT,
        SINGLE_SIGN_KICK_OFF,
        TOKEN_EXPIRED
    }

    void onUserLogout(LogoutReason reason);
}
