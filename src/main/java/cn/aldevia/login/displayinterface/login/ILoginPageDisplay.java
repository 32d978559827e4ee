/*
 * Login page display driven by ILoginPageAction, which can also be given an
 * XLinkUserListener.LogoutReason through setUserLogout.
 */
package cn.aldevia.login.displayinterface.login;

import cn.aldevia.component.display.IBaseFragmentPageDisplay;
import cn.aldevia.sdk.v5.listener.XLinkUserListener;

/**
 * 登录页面呈现
 */
public interface ILoginPageDisplay extends IBaseFragmentPageDisplay<ILoginPageAction> {

    void setUserLogout(XLinkUserListener.LogoutReason logoutReason);
}
