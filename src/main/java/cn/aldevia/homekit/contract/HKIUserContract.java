/*
 * MVP pair for account sessions: the Presenter logs in by account, by HKUserAuthorized or by open
 * id plus signature, and logs out; each View callback is named after one request and receives a
 * Result of UserInfo, or Boolean for logout.
 */
package cn.aldevia.homekit.contract;

import cn.aldevia.base.contract.Result;
import cn.aldevia.homekit.model.user.HKUserAuthorized;
import cn.aldevia.user.UserInfo;

public interface HKIUserContract {

    interface View {

        void loginAccountResult(Result<UserInfo> result);

        void loginWithAuthorizedResult(Result<UserInfo> res);

        void loginThirdPartyOpenIdWithSignatureResult(Result<UserInfo> result);

        void logoutAccountResult(Result<Boolean> result);

    }

    interface Presenter {

        void loginAccount(String account, String openId, String extra);


        void loginWithAuthorized(HKUserAuthorized authorized);


        void loginThirdPartyOpenIdWithSignature(String openId, String signature);

        void logoutAccount();

    }

}
