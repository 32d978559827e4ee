/*
 * Builds login Intents, with or without an account and logout reason name, and holds the Intent
 * set for after login.
 */
package cn.aldevia.component.base;

import android.content.Intent;

/**
 * 登录页组件服务
 */
public interface ILoginActivityService extends IComponentProvider {

    Intent createTargetIntent();

    Intent createTargetIntent(String account, String logoutReasonName);

    /** 登录成功后要去的页面 */
    Intent getLoginToIntent();

    void setLoginToIntent(Intent intent);
}
