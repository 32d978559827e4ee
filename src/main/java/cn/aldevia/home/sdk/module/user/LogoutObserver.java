/*
 * Listener given an int code and a reason, attached through UserRepository.
 */
package cn.aldevia.home.sdk.module.user;

/**
 * 用户被登出通知
 */
public interface LogoutObserver {

    void onUserLogout(int code, String reason);
}
