/*
 * Presenter for the change password screen. It reads the old and new passwords from the fragment,
 * sends them through ChangePwdModel, and reports either a success Result or a tip message.
 */
package cn.aldevia.mine.setting.presenter;

import cn.aldevia.base.contract.Result;
import cn.aldevia.base.interfaces.OnResponseCallback;
import cn.aldevia.base.presenter.BasePresenter;
import cn.aldevia.base.utils.LogUtil;
import cn.aldevia.mine.R;
import cn.aldevia.mine.setting.contract.ChangePwdContract;
import cn.aldevia.mine.setting.model.ChangePwdModel;
import cn.aldevia.mine.setting.view.ChangePwdFragment;

public class ChangePwdPresenterImpl extends BasePresenter<ChangePwdFragment> implements ChangePwdContract.ChangePwdPresenter {

    public ChangePwdPresenterImpl(ChangePwdFragment view) {
        super(view);
    }

    @Override
    public void changePwd() {
        getView().showLoading();
        // Both passwords are read from the view at call time and passed on unchanged; this
        // presenter does no checks on them.
        ChangePwdModel.getInstance().changePassword(getView().getOldPassWord(), getView().getNewPassWord(), new OnResponseCallback<String>() {
            @Override
            public void onSuccess(String data) {
                if (isViewValid()) {
                    getView().hideLoading();
                    getView().changePwdResult(new Result<>(true));
                }
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                // Logged before the view check, so the failure is recorded even when the fragment
                // is gone.
                LogUtil.e("ChangePwdPresenterImpl", "code = " + code + ", errorMsg = " + errorMsg);
                if (isViewValid()) {
                    getView().hideLoading();
                    // 4001007: the old password is wrong
                    if (code == 4001007) {
                        // This code gets a message from the module's string resources instead of
                        // the server text; every other code shows errorMsg as received.
                        getView().showTipMsg(getView().getString(R.string.old_password_error));
                    } else {
                        getView().showTipMsg(errorMsg);
                    }
                }
            }
        });
    }
}
