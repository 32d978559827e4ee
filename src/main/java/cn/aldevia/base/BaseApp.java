/*
 * Contract for an Application-backed object, covering module initialisation, access to the
 * Application, and restart.
 */
package cn.aldevia.base;

import android.app.Application;

/**
 * 宿主 Application 与各模块代理共同实现的接口
 */
public interface BaseApp {

    void initModuleApp(BaseApp application);

    Application getApplication();

    void restartApp();
}
