/*
 * Login module delegate: on module start it publishes a LoginActivityService through
 * ComponentServiceFactory, registers user converters and subscribes to SDK logout events.
 * onUserLogout then turns those events into either a delayed alert (token expiry or kick-off) or a
 * jump to a login page, using the EntranceProvider from LoginConfig when one is set and the
 * registered login service otherwise.
 */
package cn.aldevia.login;

import android.content.Intent;
import android.util.Log;

import cn.aldevia.base.BaseApp;
import cn.aldevia.base.BaseAppConfig;
import cn.aldevia.base.BaseAppDelegate;
import cn.aldevia.base.BaseApplication;
import cn.aldevia.base.XLinkAgent;
import cn.aldevia.base.utils.CommonUtil;
import cn.aldevia.component.ComponentServiceFactory;
import cn.aldevia.component.base.ILoginActivityService;
import cn.aldevia.login.service.LoginActivityService;
import cn.aldevia.sdk.v5.listener.XLinkUserListener;
import cn.aldevia.sdk.v5.module.main.XLinkSDK;
import cn.aldevia.user.UserInfoModel;

public class LoginApplication extends BaseAppDelegate implements XLinkUserListener {
    /**
     * Set only in initModuleApp; setLoginToIntent does nothing while it is still null.
     */
    private LoginActivityService loginService;
    public LoginApplication(BaseAppConfig config) {
        super(config);
    }

    @Override
    public void initModuleApp(BaseApp app) {
        super.initModuleApp(app);
        loginService = new LoginActivityService();
        // Registering the service here is what lets the USER_LOGOUT branch later look it up and
        // build the login intent.
        ComponentServiceFactory.getInstance().setComponentService(ILoginActivityService.class, loginService);

        initConverterRegister();


        /**
         * 统一登录状态返回
         */
        XLinkSDK.registerXLinkUserListener(this);
    }

    @Override
    public void onUserLogout(XLinkUserListener.LogoutReason reason) {
        // 统一处理登录超时时的操作，或者其他登录状态变化的处理
        switch (reason) {
            case TOKEN_EXPIRED:
            // Both reasons share this branch and differ only in the message shown.
            case SINGLE_SIGN_KICK_OFF:
                // 显示Dialog提示用户
                final String message = reason == LogoutReason.SINGLE_SIGN_KICK_OFF ? CommonUtil.getString(R.string.kick_off) : CommonUtil.getString(R.string.token_expired);
                // Logs out and stops the SDK immediately; the alert itself is posted 1000 ms later
                // on the UI thread.
                XLinkSDK.logoutAndStop();
                BaseApplication.getInstance().runOnUiThreadDelay(1000, new Runnable() {
                    @Override
                    public void run() {
                        LoginConfig.EntranceProvider entranceProvider = getLoginConfig().getBuilder().getEntranceProvider();
                        if(entranceProvider != null){
                            // The provider's click listener is used when a provider exists;
                            // otherwise the dialog gets a null listener.
                            BaseApplication.getInstance().showUniqueAlertDialog(CommonUtil.getString(R.string.tip), message , entranceProvider.getDialogClickListener());
                        }else{
                            BaseApplication.getInstance().showUniqueAlertDialog(CommonUtil.getString(R.string.tip), message , null);
                        }
                    }
                });
                break;
            case USER_LOGOUT:
                XLinkAgent.getInstance().logout();
                // 跳入登陆页
                if(getLoginConfig().getBuilder().getEntranceProvider()!=null){
                    getLoginConfig().getBuilder().getEntranceProvider().createLogout2Page(getApplicationContext());
                }else{
                    // Without an EntranceProvider, the login intent comes from the registered
                    // service; if none is registered the method returns without opening any page.
                    ILoginActivityService loginService = ComponentServiceFactory.getInstance().getComponentService(ILoginActivityService.class);
                    if (loginService == null) {
                        return;
                    }
                    Intent intent = loginService.createTargetIntent(XLinkAgent.getInstance().getUserManager().getAccount(), reason.name());
                    // NEW_TASK is required to start an activity from the application context, and
                    // CLEAR_TASK removes the activities of the old session from that task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getApplicationContext().startActivity(intent);
                    Log.d("LoginApplication", "onUserLogout: "+reason.name());
                }
                break;
        }
    }

    public void setLoginToIntent(Intent intent){
        if(loginService != null){
            loginService.setLoginToIntent(intent);
        }
    }

    public void initConverterRegister() {
        UserInfoModel.getInstance().registerConverter();
    }

    /**
     * Casts the app config; this fails with ClassCastException if the app was configured with
     * something other than a LoginConfig.
     */
    public static LoginConfig getLoginConfig() {
        return (LoginConfig) getInstance().getAppConfig();
    }

    public static LoginApplication getInstance() {
        return (LoginApplication) getInstance(LoginApplication.class);
    }


}
