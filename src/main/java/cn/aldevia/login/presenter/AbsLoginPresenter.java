package cn.aldevia.login.presenter;

import cn.aldevia.base.presenter.BasePresenter;
import cn.aldevia.login.contract.LoginContract;
import cn.aldevia.login.model.LoginModel;
import cn.aldevia.user.UserInfo;
import cn.aldevia.user.UserInfoModel;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

/**
 * Base for login presenters. Shares the step that fetches the user profile and only then persists
 * the login session.
 */
public class AbsLoginPresenter<V extends LoginContract.BaseLoginView> extends BasePresenter<V> {
    public AbsLoginPresenter(V view) {
        super(view);
    }

    /**
     * The session is saved inside map, so it runs only after the profile request emits; a failed
     * profile fetch saves nothing. Third-party callers pass a null account.
     */
    public Observable<UserInfo> getUserInfoDetail(final String account, final int userId, final String accessToken, final String refreshToken, final String authorize) {
        return UserInfoModel.getInstance().getUserInfo(String.valueOf(userId))
                .map(new Function<UserInfo, UserInfo>() {
                    @Override
                    public UserInfo apply(UserInfo userInfo) throws Exception {
                        LoginModel.getInstance().saveLogin(account, userId, accessToken, refreshToken, authorize);
                        return userInfo;
                    }
                });
    }
}
