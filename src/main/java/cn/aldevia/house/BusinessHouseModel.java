package cn.aldevia.house;

import cn.aldevia.api.base.EntityConverter;
import cn.aldevia.api.model.BaseListResponse;
import cn.aldevia.base.interfaces.OnResponseCallback;
import cn.aldevia.estate.api.component.DefaultApiObserver;
import cn.aldevia.estate.api.models.houseapi.response.ResponseHouseGetUserHousesByCoordinate;
import cn.aldevia.house.converter.HouseBeanConverter;

import java.util.List;

/**
 * Lazily created singleton. The holder class is loaded on the first getInstance call, and JVM
 * class initialization makes that creation happen once.
 */
public class BusinessHouseModel extends HouseModel {
    private BusinessHouseModel(){
    }

    public static BusinessHouseModel getInstance(){
        return Holder.sInstance;
    }

    private static class Holder{
        private static final BusinessHouseModel sInstance = new BusinessHouseModel();
    }

    @Override
    public void getCityHouseList(List<Double> coord, final OnResponseCallback<List<HouseBean>> responseCallback) {
        // The same cache key must be used in putCallbackCache,
        // returnCallbackSuccess and returnCallbackFail. When putCallbackCache refuses, no request
        // is made.
        if (!putCallbackCache(REQUEST_OWNER_CITY_HOUSES, responseCallback)) return;

        // Uses the same 4 that getHouseList passes below.
        createCityHouseListObservable(coord, 4).subscribe(new DefaultApiObserver<ResponseHouseGetUserHousesByCoordinate>() {
            @Override
            public void onSuccess(ResponseHouseGetUserHousesByCoordinate response) {
                // The response payload is read as a raw list response, and its items are converted
                // to HouseBean by HouseBeanConverter.
                BaseListResponse data = response.data;
                List list = data.list;
                List<HouseBean> convert = EntityConverter.getConverter(HouseBeanConverter.class).convertList(list);
                returnCallbackSuccess(REQUEST_OWNER_CITY_HOUSES, convert);
            }

            @Override
            public void onFail(cn.aldevia.api.model.common.Error error, Throwable t) {
                // The server error code and message are forwarded under the same key.
                returnCallbackFail(REQUEST_OWNER_CITY_HOUSES, error.code, error.msg);
            }
        });
    }

    public void getHouseList(OnResponseCallback<List<HouseBean>> responseCallback) {
        getHouseList(4, responseCallback);
    }
}
