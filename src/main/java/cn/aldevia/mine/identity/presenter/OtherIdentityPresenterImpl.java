/*
 * Submits a non-ID-card certification application. It reads the identity number, name and type
 * from the view, adds the current mobile number and a fresh empty list, and reports the outcome
 * back to the view.
 */
package cn.aldevia.mine.identity.presenter;

import cn.aldevia.base.interfaces.OnResponseCallback;
import cn.aldevia.base.presenter.BasePresenter;
import cn.aldevia.estate.api.models.userapi.response.ResponseUserIdentifyCertificateApplication;
import cn.aldevia.mine.identity.contract.OtherIdentityContract;
import cn.aldevia.mine.identity.view.OtherIdentityActivity;
import cn.aldevia.mine.manager.IdentifyManager;
import cn.aldevia.user.UserInfo;

import java.util.ArrayList;

public class OtherIdentityPresenterImpl extends BasePresenter<OtherIdentityActivity>
        implements OtherIdentityContract.Presenter {
    public OtherIdentityPresenterImpl(OtherIdentityActivity view) {
        super(view);
    }

    @Override
    public void submit() {
        String username = UserInfo.getCurrentMobile();
        // A new empty ArrayList is sent on every submit, and nothing is added to it before the
        // call.
        IdentifyManager.getInstance().applyOtherCertification(getView().getIdentityNumber(), getView().getUserName(), username,
                getView().getIdentityType(), new ArrayList<>(), new OnResponseCallback<ResponseUserIdentifyCertificateApplication>() {
            @Override
            public void onSuccess(ResponseUserIdentifyCertificateApplication result) {
                // hideLoading runs on both the success and failure paths, so loading ends either
                // way. A detached view skips both the hide and the result.
                if (getView() != null) {
                    getView().hideLoading();
                    // The response body is not read, and success is reported with no data.
                    getView().showApplyIdentitySuccess();
                }
            }

            @Override
            public void onFailed(int errCode, String msg) {
                if (getView() != null) {
                    getView().hideLoading();
                    getView().showApplyIdentityFailed(msg);
                }
            }
        });
    }
}
