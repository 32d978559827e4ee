/*
 * Presenter for logout: it unregisters push for the configured app id, then tells the view. It
 * accepts any BaseView. Views that also implement LogoutView get a Result; others get nothing on
 * success and a tip message prefixed with a fixed failure text on failure.
 */
package cn.aldevia.mine.setting.presenter;

import android.util.Log;

import cn.aldevia.base.contract.BaseContract;
import cn.aldevia.base.contract.Result;
import cn.aldevia.base.interfaces.OnResponseCallback;
import cn.aldevia.base.presenter.BasePresenter;
import cn.aldevia.mine.MineApplication;
import cn.aldevia.mine.setting.contract.LogoutContract;
import cn.aldevia.sdk.v5.module.main.XLinkSDK;
import cn.aldevia.user.UserInfoModel;

public class LogoutPresenterImpl extends BasePresenter<BaseContract.BaseView> implements LogoutContract.LogoutPresenter {

    public LogoutPresenterImpl(BaseContract.BaseView view) {
        super(view);
    }

    @Override
    public void logout() {
        getView().showLoading();
        UserInfoModel.getInstance().unregisterPush(MineApplication.getMineConfig().getAppId(), new OnResponseCallback<String>() {
            @Override
            public void onSuccess(String data) {
                if (isViewValid()) {
                    getView().hideLoading();
                    // A plain BaseView gets nothing on success beyond the hidden loading
                    // indicator.
                    if (getView() instanceof LogoutContract.LogoutView) {
                        ((LogoutContract.LogoutView) getView()).logoutResult(new Result<>(true));
                    }
                }
                // Runs even when the view is gone, so the SDK is stopped whenever push
                // unregistration succeeds. On failure it is not called.
                XLinkSDK.logoutAndStop();
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                if (isViewValid()) {
                    getView().hideLoading();
                    if (getView() instanceof LogoutContract.LogoutView) {
                        ((LogoutContract.LogoutView) getView()).logoutResult(new Result<>(false));
                    } else {
                        getView().showTipMsg("退出失败:" + errorMsg);
                    }
                }
                // Logged outside the view check, so every failure is recorded.
                Log.d("unregisterAlipush", "onFailure: " + errorMsg);
            }
        });
    }
}
