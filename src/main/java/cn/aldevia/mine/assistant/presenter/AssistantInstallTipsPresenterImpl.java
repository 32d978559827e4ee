/*
 * Sends a request that changes an installer's status for one house and reports the outcome to the
 * view as a Result. The status goes into a request body and the house id goes into the repository
 * call. Success yields a Result built from true, and failure yields one built from the error.
 */
package cn.aldevia.mine.assistant.presenter;

import cn.aldevia.api.model.BaseStatusResponse;
import cn.aldevia.base.contract.Result;
import cn.aldevia.base.presenter.BasePresenter;
import cn.aldevia.estate.api.component.DefaultApiObserver;
import cn.aldevia.estate.api.models.houseapi.request.RequestHouseModifyInstallerHouseStatus;
import cn.aldevia.estate.api.modules.estate.EstateApiRepository;
import cn.aldevia.mine.assistant.contract.AssistantHouseInstallContact;

public class AssistantInstallTipsPresenterImpl extends BasePresenter<AssistantHouseInstallContact.View> implements AssistantHouseInstallContact.Presenter {

    public AssistantInstallTipsPresenterImpl(AssistantHouseInstallContact.View view) {
        super(view);
    }

    @Override
    public void changeInstallerHouseStatus(String houseId, int status) {
        RequestHouseModifyInstallerHouseStatus request = new RequestHouseModifyInstallerHouseStatus();
        request.status = status;
        EstateApiRepository.getInstance().putHouseAssistantModifyInstallerHouseStatus(houseId, request).subscribe(new DefaultApiObserver<BaseStatusResponse>() {
            @Override
            public void onSuccess(BaseStatusResponse result) {
                // The view is touched only while isViewValid holds, so a reply that arrives after
                // the view is gone is dropped.
                if(isViewValid()) {
                    getView().changeInstallerHouseStatusResult(new Result<>(true));
                }
            }

            @Override
            public void onFail(cn.aldevia.api.model.common.Error error, Throwable throwable) {
                if(isViewValid()) {
                    getView().changeInstallerHouseStatusResult(new Result<>(error));
                }
            }
        });
    }
}
