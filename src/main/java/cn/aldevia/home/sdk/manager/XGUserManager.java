package cn.aldevia.home.sdk.manager;

public class XGUserManager {
}
