/*
 * Callbacks the login display calls on its host: submit credentials with a resource string, get
 * the login ways, and open the SMS login, registration or password reset page with the current
 * account.
 */
package cn.aldevia.login.displayinterface.login;

import cn.aldevia.base.contract.BaseContract;
import cn.aldevia.component.display.IPageAction;
import cn.aldevia.login.model.LoginWay;

import java.util.List;

/**
 * 登录页面的动作（由承载页面实现）
 */
public interface ILoginPageAction extends IPageAction {

    BaseContract.BaseView getViewDelegate();

    void processLoginAccount(String account, String password, String resource);

    List<LoginWay> getLoginWayItems();

    void openSmsLoginPage(String account);

    void openRegisterPage(String account);

    void openResetPasswordPage(String account);
}
