package cn.aldevia.home.sdk.module.user;

public class LogoutObserver {
}
