/*
 * Presenter that sets a first password for the current user through the third-party init endpoint
 * and reports the outcome to the view.
 */
package cn.aldevia.mine.setting.presenter;

import cn.aldevia.api.model.thirdpartyapi.request.RequestThirdPartyInitPwd;
import cn.aldevia.base.contract.Result;
import cn.aldevia.base.presenter.BasePresenter;
import cn.aldevia.estate.api.component.DefaultApiObserver;
import cn.aldevia.estate.api.modules.user.EstateUserRepository;
import cn.aldevia.mine.setting.contract.InitializePasswordContract;
import cn.aldevia.user.UserInfo;

public class InitializePasswordPresenterImpl extends BasePresenter<InitializePasswordContract.View> implements InitializePasswordContract.Presenter {

    public InitializePasswordPresenterImpl(InitializePasswordContract.View view) {
        super(view);
    }

    @Override
    public void initializePassword(String password) {
        // The user id is read when the call is made, so the request targets whoever is signed in
        // at that moment.
        String userId = UserInfo.getCurrentUserId();
        RequestThirdPartyInitPwd request = new RequestThirdPartyInitPwd(password);
        EstateUserRepository.getInstance().postThirdPartyInitPwd(userId, request).subscribe(new DefaultApiObserver<String>() {
            // No loading indicator is shown or hidden here. The view gets only a Result, true on
            // success or the server Error, and nothing once it is no longer valid.
            @Override
            public void onSuccess(String result) {
                if (isViewValid()) {
                    getView().initializePasswordResult(new Result<>(true));
                }
            }

            @Override
            public void onFail(cn.aldevia.api.model.common.Error error, Throwable throwable) {
                if (isViewValid()) {
                    getView().initializePasswordResult(new Result<>(error));
                }
            }
        });
    }
}
