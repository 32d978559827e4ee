/*
 * Submits a business house certification request built from the entered certificate, name and
 * house, then reports the outcome back to BusinessHouseIdentifyActivity. The presenter is bound to
 * that activity class directly rather than to a contract view interface.
 */
package cn.aldevia.mine.house.presenter;

import cn.aldevia.api.model.common.Error;
import cn.aldevia.base.presenter.BasePresenter;
import cn.aldevia.estate.api.component.DefaultApiObserver;
import cn.aldevia.estate.api.models.houseapi.request.RequestHouseApplyBusinessCertificate;
import cn.aldevia.estate.api.models.houseapi.response.ResponseHouseApplyBusinessCertificate;
import cn.aldevia.estate.api.modules.estate.EstateApiRepository;
import cn.aldevia.mine.house.contract.HouseIdentifyNewContract;
import cn.aldevia.mine.house.view.BusinessHouseIdentifyActivity;
import cn.aldevia.mine.identity.model.Identity;

public class HouseIdentifyNewPresenterImpl extends BasePresenter<BusinessHouseIdentifyActivity> implements HouseIdentifyNewContract.HouseIdentifyPresenter {

    public HouseIdentifyNewPresenterImpl(BusinessHouseIdentifyActivity activity) {
        super(activity);
    }

    @Override
    public void submitHouseIdentify(String certificateId, String certificateType, String name, String houseId) {
        // The first three values go through the constructor, with the third fixed at 1. The
        // certificate fields are set afterwards.
        RequestHouseApplyBusinessCertificate request = new RequestHouseApplyBusinessCertificate(houseId, name, 1);
        request.certificateId = certificateId;
        // The certificate type from the form is turned into the request's value through
        // Identity.getCertificateType.
        request.certificateType = Identity.getCertificateType(certificateType);
        EstateApiRepository.getInstance().postHouseApplyBusinessCertificate(request)
                .subscribe(new DefaultApiObserver<ResponseHouseApplyBusinessCertificate>() {
                    @Override
                    public void onSuccess(ResponseHouseApplyBusinessCertificate result) {
                        // The loading indicator is hidden only while the view is still valid. A
                        // detached activity gets no callback at all.
                        if(isViewValid()) {
                            getView().hideLoading();
                            // Success passes a null message. Only the failure path carries the
                            // server's error.msg.
                            getView().submitHouseIdentifyResult(true, null);
                        }
                    }

                    @Override
                    public void onFail(Error error, Throwable e) {
                        if(isViewValid()) {
                            getView().hideLoading();
                            getView().submitHouseIdentifyResult(false, error.msg);
                        }
                    }
                });
    }
}
