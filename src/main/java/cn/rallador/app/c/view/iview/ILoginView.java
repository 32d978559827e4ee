/*
 * Callbacks a login view implements for each outcome of SMS verification codes, normal and quick
 * login, area-code selection, and a WeChat sign-in that still needs registration. Each failure
 * callback carries a message string, and onLoginSuccess receives both the user and the login
 * response data.
 */
package cn.rallador.app.c.view.iview;

import cn.rallador.app.c.IBaseView;
import cn.rallador.app.c.dto.UserBean;
import cn.rallador.app.c.netresp.LoginResp;
import cn.rallador.app.c.netresp.WxLoginResp;

public interface ILoginView extends IBaseView {

    void onGetSmsVerifyCodeSuccess();

    void onGetSmsVerifyCodeFail(String message);

    void onLoginSuccess(UserBean user, LoginResp.Data data);

    void onLoginFail(String message);

    void onInvokeQuickLoginFail(String message);

    void onInvokeNormalLogin();

    void onQuickLoginFail(String message);

    void onBackPressInQuickLogin();

    void onPreGetPhoneNum(boolean result);

    void onSelectAreaCode(String areaCodeId);

    void onWeChatNeedToRegister(WxLoginResp.DataBean.WxUserInfoDtoBean wxUserInfoDtoBean);
}
