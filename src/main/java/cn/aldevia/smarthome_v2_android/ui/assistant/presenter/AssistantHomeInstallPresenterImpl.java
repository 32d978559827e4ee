/*
 * Sends an installer house status change to the estate API and reports the outcome to the view:
 * true on success, or the API error on failure. Either result is delivered only while isViewValid
 * holds.
 */
package cn.aldevia.smarthome_v2_android.ui.assistant.presenter;

import cn.aldevia.api.model.BaseStatusResponse;
import cn.aldevia.api.model.common.Error;
import cn.aldevia.base.contract.Result;
import cn.aldevia.base.presenter.BasePresenter;
import cn.aldevia.estate.api.component.DefaultApiObserver;
import cn.aldevia.estate.api.models.houseapi.request.RequestHouseModifyInstallerHouseStatus;
import cn.aldevia.estate.api.modules.estate.EstateApiRepository;
import cn.aldevia.smarthome_v2_android.ui.assistant.contact.AssistantHomeInstallContact;

public class AssistantHomeInstallPresenterImpl extends BasePresenter<AssistantHomeInstallContact.View>
        implements AssistantHomeInstallContact.Presenter {

    public AssistantHomeInstallPresenterImpl(AssistantHomeInstallContact.View baseView) {
        super(baseView);
    }

    @Override
    public void getInstallerDevicePoints(String houseId) {
    }

    @Override
    public void changeInstallerHouseStatus(String houseId, int status) {
        RequestHouseModifyInstallerHouseStatus request = new RequestHouseModifyInstallerHouseStatus();
        // The status value is passed through unchanged; no range check is done here.
        request.status = status;
        EstateApiRepository.getInstance().putHouseAssistantModifyInstallerHouseStatus(houseId, request)
                .subscribe(new DefaultApiObserver<BaseStatusResponse>() {
                    @Override
                    public void onSuccess(BaseStatusResponse data) {
                        if (isViewValid()) {
                            // Success is reported as true whatever the BaseStatusResponse
                            // contains; its fields are not read.
                            getView().changeInstallerHouseStatusResult(new Result<>(true));
                        }
                    }

                    @Override
                    public void onFail(Error error, Throwable throwable) {
                        if (isViewValid()) {
                            // The API error is wrapped in a Result so the view handles success and
                            // failure in the same callback.
                            getView().changeInstallerHouseStatusResult(new Result<Boolean>(error));
                        }
                    }
                });
    }
}
