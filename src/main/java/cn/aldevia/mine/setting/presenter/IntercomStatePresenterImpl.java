/*
 * Presenter that reads and changes the cloud intercom switch stored on the current user. Reading
 * prefers the locally held user info and asks the server only when none is held. Writing changes
 * the local object, sends it to the server, and saves it locally once the server accepts.
 */
package cn.aldevia.mine.setting.presenter;

import cn.aldevia.base.contract.Result;
import cn.aldevia.base.presenter.BasePresenter;
import cn.aldevia.estate.api.component.DefaultApiObserver;
import cn.aldevia.mine.setting.contract.IntercomStateContract;
import cn.aldevia.mine.setting.view.IntercomStateFragment;
import cn.aldevia.user.UserInfo;
import cn.aldevia.user.UserInfoModel;

public class IntercomStatePresenterImpl extends BasePresenter<IntercomStateFragment> implements IntercomStateContract.Presenter {

    public IntercomStatePresenterImpl(IntercomStateFragment view) {
        super(view);
    }

    @Override
    public void getTalkBackState() {
        UserInfo userInfo = UserInfo.getCurrentUserInfo();
        if (userInfo == null) {
            // With no cached user, the state comes from a fresh fetch. The fetched info is only
            // shown here, not saved.
            UserInfoModel.getInstance().getUserInfo().subscribe(new DefaultApiObserver<UserInfo>() {
                @Override
                public void onSuccess(UserInfo result) {
                    if(isViewValid()){
                        getView().showIntercomState(result.isCloudIntercomOn());
                    }
                }

                @Override
                public void onFail(cn.aldevia.api.model.common.Error error, Throwable throwable) {
                    if(isViewValid()){
                        getView().showTipMsg(error.getErrorDescStr());
                    }
                }
            });
        } else {
            // The cached path answers at once, before this method returns, and checks only that
            // the view is non-null.
            if (getView() != null) {
                getView().showIntercomState(userInfo.isCloudIntercomOn());
            }
        }
    }

    @Override
    public void setTalkBackState(boolean isOn) {
        final UserInfo userInfo = UserInfo.getCurrentUserInfo();

        // With no current user, nothing is sent and the view gets no callback at all.
        if (userInfo != null) {
            userInfo.setCloudIntercomOn(isOn);
            UserInfoModel.getInstance().updateUserProperty(userInfo).subscribe(new DefaultApiObserver<String>() {
                @Override
                public void onSuccess(String result) {

                    // Saved before the view check, so the stored state follows the server even
                    // when the screen has closed.
                    UserInfo.saveCurrentUserInfo(userInfo);

                    if(isViewValid()){
                        // This both refreshes the switch and reports the new value, so on success
                        // the view receives isOn twice.
                        getView().showIntercomState(isOn);
                        getView().setIntercomStateResult(new Result<>(isOn));
                    }
                }

                @Override
                public void onFail(cn.aldevia.api.model.common.Error error, Throwable throwable) {
                    if(isViewValid()){
                        getView().setIntercomStateResult(new Result<>(error));
                    }
                }
            });
        }
    }
}
