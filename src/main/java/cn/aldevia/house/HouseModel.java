/*
 * Singleton model that loads the user's houses from the estate API, converts them to HouseBean
 * lists and reports them through callbacks stored under a per-request key. getHouseList fetches
 * houses of one type, then sends a separate acknowledgement request carrying their ids.
 * getCityHouseList fetches houses near a coordinate; that request is zipped with a project-list
 * request that refreshes the project contact phones stored on HouseBean before the houses are
 * delivered. clearCache wipes those HouseBean-held values along with the base cache.
 */
package cn.aldevia.house;

import android.text.TextUtils;

import cn.aldevia.api.base.EntityConverter;
import cn.aldevia.api.model.common.Error;
import cn.aldevia.api.model.common.IQuery;
import cn.aldevia.base.interfaces.OnResponseCallback;
import cn.aldevia.base.model.BaseModel;
import cn.aldevia.base.utils.LogUtil;
import cn.aldevia.estate.api.component.DefaultApiObserver;
import cn.aldevia.estate.api.models.houseapi.HouseProject;
import cn.aldevia.estate.api.models.houseapi.request.RequestHouseGetProjects;
import cn.aldevia.estate.api.models.houseapi.request.RequestHouseGetUserHouses;
import cn.aldevia.estate.api.models.houseapi.request.RequestHouseGetUserHousesByCoordinate;
import cn.aldevia.estate.api.models.houseapi.request.RequestHouseModifyHousePushAckState;
import cn.aldevia.estate.api.models.houseapi.response.ResponseHouseGetProjects;
import cn.aldevia.estate.api.models.houseapi.response.ResponseHouseGetUserHouses;
import cn.aldevia.estate.api.models.houseapi.response.ResponseHouseGetUserHousesByCoordinate;
import cn.aldevia.estate.api.modules.estate.EstateApiRepository;
import cn.aldevia.house.converter.HouseBeanConverter;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HouseModel extends BaseModel {

    /**
     * Keys under which each request's callback is stored and later answered; the two values differ
     * so a house-list request and a city-house request are tracked separately.
     */
    protected static final int REQUEST_OWNER_HOUSES = 0x15;
    protected static final int REQUEST_OWNER_CITY_HOUSES = 0x16;

    protected HouseModel() {
    }

    /**
     * Holder idiom: sInstance is created when getInstance first touches Holder, and the JVM's
     * class initialisation makes that creation happen once even across threads.
     */
    private static class Holder {
        private static final HouseModel sInstance = new HouseModel();
    }

    public static HouseModel getInstance() {
        return Holder.sInstance;
    }


    /**
     * A request is sent only when putCallbackCache returns true for this key; otherwise the method
     * returns without touching the network.
     */
    public void getHouseList(int houseType, final OnResponseCallback<List<HouseBean>> callback) {
        if (putCallbackCache(REQUEST_OWNER_HOUSES, callback)) {
            RequestHouseGetUserHouses request = new RequestHouseGetUserHouses();
            // At most 100 houses are requested, restricted to the given type, with the name fields
            // listed in the filter.
            request.withLimit(100);
            request.withFilter("project_name", "area_name", "building_name", "unit_name", "floor_name");
            request.withQuery(IQuery.Equal.class, "type" , houseType);
            EstateApiRepository.getInstance()
                    .postHouseGetUserHouses(request)
                    .map(new Function<ResponseHouseGetUserHouses, List<HouseBean>>() {
                        @Override
                        public List<HouseBean> apply(ResponseHouseGetUserHouses response) throws Exception {
                            List<HouseBean> houses;
                            // A missing data object or list is turned into an empty list, so
                            // callers receive an empty result rather than null;
                            // Collections.emptyList is immutable, so callers must not add to it.
                            if (response.data != null
                                    && response.data.list != null) {
                                houses = EntityConverter.getConverter(HouseBeanConverter.class)
                                        .convertList(response.data.list);
                            } else {
                                houses = Collections.emptyList();
                            }
                            return houses;
                        }
                    })
                    .map(new Function<List<HouseBean>, List<HouseBean>>() {
                        @Override
                        public List<HouseBean> apply(List<HouseBean> houseBeans) throws Exception {
                            // Collects every returned house id, even when the list is empty, and
                            // sends them in one push-acknowledgement update.
                            List<String> houseIds = new ArrayList<>();
                            for (HouseBean item : houseBeans) {
                                houseIds.add(item.getId());
                            }
                            // The acknowledgement is subscribed on its own and not awaited: its
                            // success or failure is only logged, and houseBeans pass on unchanged
                            // to the callback either way.
                            EstateApiRepository.getInstance()
                                    .putHouseModifyHousePushAckState(new RequestHouseModifyHousePushAckState(houseIds))
                                    .subscribe(new DefaultApiObserver<String>() {
                                        @Override
                                        public void onSuccess(String data) {
                                            LogUtil.d("update house push ack state success");
                                        }

                                        @Override
                                        public void onFail(Error error, Throwable throwable) {
                                            LogUtil.e("update house push ack state fail with error=" + error.toString());
                                        }
                                    });
                            return houseBeans;
                        }
                    })
                    .subscribe(new DefaultApiObserver<List<HouseBean>>() {
                        @Override
                        public void onSuccess(List<HouseBean> result) {
                            returnCallbackSuccess(REQUEST_OWNER_HOUSES, result);
                        }

                        @Override
                        public void onFail(Error error, Throwable throwable) {
                            // Any failure of the house request or the conversion reaches the
                            // callback stored under REQUEST_OWNER_HOUSES as an error code and
                            // description.
                            returnCallbackFail(REQUEST_OWNER_HOUSES, error.getErrorCode(), error.getErrorDescStr());
                        }
                    });
        }
    }

    /**
     * 通过地理坐标获取房间列表
     * @param coordinate 地理坐标的经度和纬度
     * @param callback 回调
     */
    public void getCityHouseList(List<Double> coordinate, final OnResponseCallback<List<HouseBean>> callback) {
        if (putCallbackCache(REQUEST_OWNER_CITY_HOUSES, callback)) {
            // Passes a null type, so the coordinate request is sent without a type restriction set
            // here.
            createCityHouseListObservable(coordinate, null).subscribe(
                    new DefaultApiObserver<ResponseHouseGetUserHousesByCoordinate>(){
                        @Override
                        public void onSuccess(ResponseHouseGetUserHousesByCoordinate result) {
                            // Starts as an empty list so a response with no data or no list still
                            // reports success with zero houses.
                            List<HouseBean> houses = Collections.emptyList();
                            if (result.data != null && result.data.list != null) {
                                houses = EntityConverter.getConverter(HouseBeanConverter.class)
                                        .convertList(result.data.list);
                            }
                            returnCallbackSuccess(REQUEST_OWNER_CITY_HOUSES, houses);
                        }
                        @Override
                        public void onFail(Error error, Throwable throwable) {
                            returnCallbackFail(REQUEST_OWNER_CITY_HOUSES, error.code , error.msg);
                        }
                    }
            );
        }
    }

    /**
     * Builds the coordinate request and zips it with the project request; the zip emits only after
     * both respond, and if either fails the whole observable fails, so callers never see houses
     * without the phone refresh.
     */
    protected Observable<ResponseHouseGetUserHousesByCoordinate> createCityHouseListObservable(List<Double> coordinate, Integer type) {
        RequestHouseGetUserHousesByCoordinate requestGetHouse = new RequestHouseGetUserHousesByCoordinate(coordinate);
        requestGetHouse.type = type;
        return EstateApiRepository.getInstance().postHouseGetUserHousesByCoordinate(requestGetHouse)
                .zipWith(createGetProjectsObservable(), new BiFunction<ResponseHouseGetUserHousesByCoordinate, ResponseHouseGetProjects, ResponseHouseGetUserHousesByCoordinate>() {
                    @Override
                    public ResponseHouseGetUserHousesByCoordinate apply(ResponseHouseGetUserHousesByCoordinate responseHouses, ResponseHouseGetProjects responseProjects) throws Exception {
                        // Stored phones are cleared before saving, so a project that no longer has
                        // a phone does not keep an old one.
                        HouseBean.removeProjectContactPhone();
                        List<HouseProject> projects = responseProjects.data != null ? responseProjects.data.list : null;
                        if(projects != null){
                            for (HouseProject item : projects) {
                                // Only projects with a non-empty contact phone are saved, keyed by
                                // project id; for example a project with an empty phone gets no
                                // entry after the earlier clear.
                                if (!TextUtils.isEmpty(item.contactPhone)) {
                                    HouseBean.saveProjectContactPhone(item.id, item.contactPhone);
                                }
                            }
                        }
                        // The project response only feeds the phone store; the house response is
                        // passed through unchanged.
                        return responseHouses;
                    }
                });
    }

    /**
     * 获取项目列表(最多100个)
     */
    private Observable<ResponseHouseGetProjects> createGetProjectsObservable() {
        RequestHouseGetProjects request = new RequestHouseGetProjects();
        // Only the first 100 projects are fetched, so projects past that limit get no contact
        // phone saved.
        request.withLimit(100);
        return EstateApiRepository.getInstance().postHouseGetProjects(0, request);
    }

    @Override
    public void clearCache() {
        // Besides the base cache, clears the current house, current house list and project phones
        // held by HouseBean so no earlier user's data remains.
        super.clearCache();
        HouseBean.removeCurrentHouseBean();
        HouseBean.removeCurrentHouseList();
        HouseBean.removeProjectContactPhone();
    }

    /**
     * Registers HouseBeanConverter with EntityConverter; the conversions above fetch that same
     * class through EntityConverter.getConverter.
     */
    public void registerConverter() {
        EntityConverter.registerConverters(
                HouseBeanConverter.class
        );
    }
}
