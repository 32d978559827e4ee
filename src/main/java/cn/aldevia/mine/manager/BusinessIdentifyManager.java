/*
 * Fetches and cancels business certification applications through EstateApiRepository, using one
 * shared instance. The fetch first registers its callback in the inherited callback cache under
 * key 20. It then converts the response to HouseIdentify items, splits them by status, and
 * delivers the result or the error through that same key. Cancelling skips the cache and reports
 * straight to the callback it was given.
 */
package cn.aldevia.mine.manager;

import cn.aldevia.api.model.BasePageResponse;
import cn.aldevia.base.interfaces.OnResponseCallback;
import cn.aldevia.estate.api.component.DefaultApiObserver;
import cn.aldevia.estate.api.models.houseapi.request.RequestHouseGetBusinessCertificates;
import cn.aldevia.estate.api.models.houseapi.response.ResponseHouseCancelBusinessCertificateApplication;
import cn.aldevia.estate.api.models.houseapi.response.ResponseHouseGetBusinessCertificates;
import cn.aldevia.estate.api.modules.estate.EstateApiRepository;
import cn.aldevia.mine.api.converter.HouseIdentifyConverter;
import cn.aldevia.mine.house.model.HouseIdentify;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 业户认证相关的信息管理器
 */
public class BusinessIdentifyManager extends IdentifyManager {

    /**
     * Lazy singleton: the Holder class, and so the instance, is created on the first call, and JVM
     * class initialization ensures that happens once even across threads.
     */
    public static BusinessIdentifyManager getInstance() {
        return BusinessIdentifyManager.Holder.sInstance;
    }

    private static class Holder {
        private static final BusinessIdentifyManager sInstance = new BusinessIdentifyManager();
    }

    private BusinessIdentifyManager() {

    }

    /**
     * 拉取业户认证信息
     */
    public void getBusienssHouseCertification(final OnResponseCallback<List<List<HouseIdentify>>> responseCallback) {
        // 20: callback cache key for the business certification list
        if (!putCallbackCache(20, responseCallback)) {
            // When putCallbackCache returns false, no request is sent and this method does nothing
            // more.
            return;
        }
        Map<String, String> order = new HashMap<>();
        order.put("create_time", "desc");
        final RequestHouseGetBusinessCertificates requestModel = new RequestHouseGetBusinessCertificates();
        requestModel.order = order;
        // One request asks for at most 1000 records, newest first by create_time; older records
        // past that limit are not fetched.
        requestModel.limit = 1000;

        EstateApiRepository.getInstance().postHouseGetBusinessCertificates(requestModel)
                .map(new Function<ResponseHouseGetBusinessCertificates, List<List<HouseIdentify>>>() {
                    @Override
                    public List<List<HouseIdentify>> apply(ResponseHouseGetBusinessCertificates certificates) throws Exception {
                        // The response payload is read as a BasePageResponse, and only its list is
                        // converted.
                        List<HouseIdentify> lists = new HouseIdentifyConverter().convertList(((BasePageResponse) certificates.data).list);
                        List<List<HouseIdentify>> result = new ArrayList<>();
                        List<HouseIdentify> passed = new ArrayList<>();
                        List<HouseIdentify> inProcess = new ArrayList<>();
                        List<HouseIdentify> noPassed = new ArrayList<>();
                        for (HouseIdentify identify : lists) {
                            // Status 0 goes to inProcess, 1 to passed, and 2 or 3 to noPassed; any
                            // other status lands in none of the three but stays in the full list.
                            switch (identify.getStatus()) {
                                case 0:
                                    inProcess.add(identify);
                                    break;
                                case 1:
                                    passed.add(identify);
                                    break;
                                case 2:
                                case 3:
                                    noPassed.add(identify);
                                    break;
                            }
                        }
                        // The callback receives a fixed order: index 0 passed, 1 in process, 2 not
                        // passed, 3 every converted item. For items a, b, c, d with statuses 1, 0,
                        // 3, 7 the result is [[a], [b], [c], [a, b, c, d]].
                        result.add(passed);
                        result.add(inProcess);
                        result.add(noPassed);
                        result.add(lists);
                        return result;
                    }
                })
                .subscribe(new DefaultApiObserver<List<List<HouseIdentify>>>() {
                    @Override
                    public void onSuccess(List<List<HouseIdentify>> identifyGroups) {
                        returnCallbackSuccess(20, identifyGroups);
                    }

                    @Override
                    public void onFail(cn.aldevia.api.model.common.Error error, Throwable throwable) {
                        onCommonError(20, error.code, error.msg);
                    }
                });
    }

    /**
     * 撤回申请
     */
    public void cancelBusinessHouseCertification(String requestId, final OnResponseCallback<String> responseCallback) {
        // No callback cache is used here, so each call sends its own delete request; on success
        // the response's data is handed to the callback cast to String.
        EstateApiRepository.getInstance().deleteHouseCancelBusinessCertificateApplication(requestId)
                .subscribe(new DefaultApiObserver<ResponseHouseCancelBusinessCertificateApplication>() {
                    @Override
                    public void onSuccess(ResponseHouseCancelBusinessCertificateApplication responseModel) {
                        responseCallback.onSuccess((String) responseModel.data);
                    }

                    @Override
                    public void onFail(cn.aldevia.api.model.common.Error error, Throwable throwable) {
                        onCommonError(error.code, error.msg, responseCallback);
                    }
                });
    }

}
