/*
 * Holds the logged-in XGUser in one eagerly created instance: setXGUser stores it, logout clears
 * it, getCurrentPlatform reads its platform.
 */
package cn.aldevia.home.sdk.manager;

import cn.aldevia.home.sdk.module.user.model.XGUser;

/**
 * 当前登录用户（会话）的持有者
 */
public class XGUserManager {

    private static final XGUserManager INSTANCE = new XGUserManager();

    private volatile XGUser xgUser;

    private XGUserManager() {
    }

    public static XGUserManager getInstance() {
        return INSTANCE;
    }

    public void setXGUser(XGUser user) {
        this.xgUser = user;
    }

    /**
     * 当前会话所属平台，未登录时为 null
     */
    public String getCurrentPlatform() {
        // Copying the volatile field once means the null check and the platform read see the same
        // user even if logout runs between them.
        XGUser user = xgUser;
        return user == null ? null : user.platform;
    }

    public void logout() {
        xgUser = null;
    }
}
