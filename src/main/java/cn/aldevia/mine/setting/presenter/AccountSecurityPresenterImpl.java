/*
 * Presenter for the account security screen that loads the current user info and passes it to the
 * fragment.
 */
package cn.aldevia.mine.setting.presenter;

import cn.aldevia.base.presenter.BasePresenter;
import cn.aldevia.estate.api.component.DefaultApiObserver;
import cn.aldevia.mine.setting.contract.AccountSecurityContract;
import cn.aldevia.mine.setting.view.AccountSecurityFragment;
import cn.aldevia.user.UserInfo;
import cn.aldevia.user.UserInfoModel;

public class AccountSecurityPresenterImpl extends BasePresenter<AccountSecurityFragment> implements AccountSecurityContract.Presenter {

    public AccountSecurityPresenterImpl(AccountSecurityFragment view) {
        super(view);
    }

    @Override
    public void getUserInfo() {
        // Both outcomes hide the loading indicator, but only while isViewValid holds, so a reply
        // that arrives after the fragment is gone is dropped. A failure shows the server's error
        // description as a tip.
        UserInfoModel.getInstance().getUserInfo().subscribe(new DefaultApiObserver<UserInfo>() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                if (isViewValid()) {
                    getView().hideLoading();
                    getView().showUserInfo(userInfo);
                }
            }

            @Override
            public void onFail(cn.aldevia.api.model.common.Error error, Throwable throwable) {
                if (isViewValid()) {
                    getView().hideLoading();
                    getView().showTipMsg(error.getErrorDescStr());
                }
            }
        });
    }
}
