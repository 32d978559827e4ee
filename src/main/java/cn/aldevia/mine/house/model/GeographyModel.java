/*
 * Supplies city data from the estate API as a process-wide singleton. getAllCities serves a softly
 * cached, converted city list and falls back to a network fetch when the cache is missing or has
 * been cleared. getCity chains two steps: it reverse-geocodes coordinates to a city name through
 * LocationHelper, then asks the API for that city's details. It passes the first match to the
 * callback as a City.
 */
package cn.aldevia.mine.house.model;

import android.content.Context;

import cn.aldevia.api.base.EntityConverter;
import cn.aldevia.api.model.common.Error;
import cn.aldevia.base.interfaces.OnResponseCallback;
import cn.aldevia.base.model.BaseModel;
import cn.aldevia.base.utils.LogUtil;
import cn.aldevia.estate.api.component.DefaultApiObserver;
import cn.aldevia.estate.api.models.geographyapi.GeographyDetail;
import cn.aldevia.estate.api.models.geographyapi.request.RequestGeographyGetGeographyDetail;
import cn.aldevia.estate.api.models.geographyapi.response.ResponseGeographyGetAllCities;
import cn.aldevia.estate.api.modules.estate.EstateApiRepository;
import cn.aldevia.mine.api.converter.GeographyDetail2CityConverter;
import cn.aldevia.tools.helper.location.LocationHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

public class GeographyModel extends BaseModel {

    /**
     * A SoftReference lets the garbage collector drop the list under memory pressure. getAllCities
     * then sees null and fetches again.
     */
    private SoftReference<List<City>> cacheCities = null;

    private GeographyModel() {
    }

    /**
     * Holder is only loaded on the first call here, and JVM class initialisation makes the single
     * instance creation thread-safe.
     */
    public static GeographyModel getInstance() {
        return Holder.sInstance;
    }

    public void getAllCities(OnResponseCallback<List<City>> callback) {
        final OnResponseCallback<List<City>> finalCallback = callback;
        // The field is read once into a local, so the null check and get() work on the same
        // reference even if a fetch replaces the cache meanwhile.
        SoftReference<List<City>> cacheRef = cacheCities;
        List<City> cached = cacheRef != null ? cacheRef.get() : null;
        if (cached != null) {
            // The caller gets a copy, so changes it makes to the list never reach the cached list.
            List<City> newCities = new ArrayList<>(cached);
            callback.onSuccess(newCities);
        } else {
            EstateApiRepository.getInstance().postGeographyGetAllCities()
                    .map(new Function<ResponseGeographyGetAllCities, List<City>>() {
                        @Override
                        public List<City> apply(ResponseGeographyGetAllCities responseGeographyGetAllCities) throws Exception {
                            List<City> cities = EntityConverter.getConverter(GeographyDetail2CityConverter.class)
                                    .convertList(responseGeographyGetAllCities.list);
                            // The cache is filled inside map, before the observer runs. The cache
                            // keeps the converted list, and the caller gets a separate copy of it.
                            cacheCities = new SoftReference<List<City>>(cities);
                            return new ArrayList<>(cities);
                        }
                    })
                    .subscribe(new DefaultApiObserver<List<City>>() {
                        @Override
                        public void onSuccess(List<City> result) {
                            finalCallback.onSuccess(result);
                        }

                        @Override
                        public void onFail(Error error, Throwable e) {
                            // A failed fetch still reaches the caller through onSuccess with an
                            // empty list, and nothing is cached. The error appears only in the
                            // log, so the next call tries the network again.
                            finalCallback.onSuccess(new ArrayList<City>());
                            LogUtil.e("请求城市列表结果失败：" + error.toString());
                        }
                    });

        }
    }

    /**
     * The result is not cached, so every call does a fresh geocode and detail request.
     */
    public void getCity(final Context context, final double latitude, final double longitude, final OnResponseCallback<City> callback) {
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> emitter) throws Exception {
                LocationHelper.getInstance()
                        .getAddress(context.getApplicationContext(), latitude, longitude, new OnResponseCallback<String>() {
                    @Override
                    public void onSuccess(String cityName) {
                        emitter.onNext(cityName);
                    }

                    @Override
                    public void onFailed(int code, String errorMsg) {
                        // The geocoder's code and message are wrapped in an Error. onFail then
                        // unpacks them again as error.code and error.msg.
                        emitter.onError(new Error(errorMsg, code));
                    }
                });
            }
        }).flatMap(new Function<String, ObservableSource<List<GeographyDetail>>>() {
            @Override
            public ObservableSource<List<GeographyDetail>> apply(String cityName) throws Exception {
                RequestGeographyGetGeographyDetail request = new RequestGeographyGetGeographyDetail(cityName);
                return EstateApiRepository.getInstance().postGeographyGetGeographyDetail(request);
            }
        }).subscribe(new DefaultApiObserver<List<GeographyDetail>>() {
            @Override
            public void onSuccess(List<GeographyDetail> result) {
                // A missing or empty detail list is reported as success with a null City, not as a
                // failure.
                if (result == null || result.isEmpty()) {
                    callback.onSuccess(null);
                } else {
                    GeographyDetail geography = result.get(0);
                    City city = new City(geography.cityCode, geography.cityName,
                            geography.provinceCode, geography.provinceName);
                    callback.onSuccess(city);
                }
            }

            @Override
            public void onFail(Error error, Throwable e) {
                callback.onFailed(error.code, error.msg);
            }
        });
    }

    private static class Holder {
        private static final GeographyModel sInstance = new GeographyModel();
    }
}
