/*
 * Fetches country, province, city and per-city detail data from EstateApiRepository and converts
 * the API models into the app's geography entities before passing them to an OnResponseCallback.
 * Each fetch subscribes with a DefaultApiObserver. On success the matching convert method maps the
 * data and callback.onSuccess receives the result, and on failure callback.onFailed gets the
 * Error's code and message. The converters accept a null response or null list and then return an
 * empty list, never null, so callers can iterate the result without a null check.
 */
package cn.aldevia.smarthome_v2_android.helper.request;

import cn.aldevia.api.model.common.Error;
import cn.aldevia.base.interfaces.OnResponseCallback;
import cn.aldevia.estate.api.component.DefaultApiObserver;
import cn.aldevia.estate.api.models.geographyapi.GeographyCity;
import cn.aldevia.estate.api.models.geographyapi.GeographyCountry;
import cn.aldevia.estate.api.models.geographyapi.GeographyDetail;
import cn.aldevia.estate.api.models.geographyapi.GeographyProvince;
import cn.aldevia.estate.api.models.geographyapi.response.ResponseCity;
import cn.aldevia.estate.api.models.geographyapi.response.ResponseCountry;
import cn.aldevia.estate.api.models.geographyapi.response.ResponseProvince;
import cn.aldevia.estate.api.modules.estate.EstateApiRepository;
import cn.aldevia.smarthome_v2_android.api.response.GeographiesResponse;
import cn.aldevia.smarthome_v2_android.entity.geography.City;
import cn.aldevia.smarthome_v2_android.entity.geography.Country;
import cn.aldevia.smarthome_v2_android.entity.geography.Province;

import java.util.ArrayList;
import java.util.List;

public class GeographiesHelper {
    /**
     * The holder class loads on the first getInstance call, so the singleton is created once, with
     * class initialization keeping that thread-safe.
     */
    private static class SingletonHolder {
        private static final GeographiesHelper INSTANCE = new GeographiesHelper();
    }

    public static GeographiesHelper getInstance() {
        return GeographiesHelper.SingletonHolder.INSTANCE;
    }

    private GeographiesHelper() {
    }


    /**
     * The callback gets a CountryResponse whose list is empty, not null, when the server sends no
     * countries.
     */
    public void getCountryList(final OnResponseCallback<GeographiesResponse.CountryResponse> callback) {
        EstateApiRepository.getInstance().postGeographyGetGeographiesCountry()
                .subscribe(new DefaultApiObserver<ResponseCountry>() {
                    @Override
                    public void onSuccess(ResponseCountry data) {
                        callback.onSuccess(convertCountry(data));
                    }

                    @Override
                    public void onFail(Error error, Throwable e) {
                        // Only the Error's code and message reach the caller, and the Throwable e
                        // is not passed on.
                        callback.onFailed(error.code, error.msg);
                    }
                });
    }


    /**
     * countryCode goes to the repository unchanged, and the result also carries that country's own
     * fields when the response list is present.
     */
    public void getProvinceList(String countryCode, final OnResponseCallback<GeographiesResponse.ProvinceResponse> callback) {
        EstateApiRepository.getInstance().postGeographyGetGeographiesProvince(countryCode)
                .subscribe(new DefaultApiObserver<ResponseProvince>() {
                    @Override
                    public void onSuccess(ResponseProvince data) {
                        callback.onSuccess(convertProvince(data));
                    }

                    @Override
                    public void onFail(Error error, Throwable e) {
                        callback.onFailed(error.code, error.msg);
                    }
                });

    }


    /**
     * Both codes go to the repository unchanged, and the result carries the parent country and
     * province fields when the response list is present.
     */
    public void getCityList(String countryCode, String provinceCode, final OnResponseCallback<GeographiesResponse.CityResponse> callback) {
        EstateApiRepository.getInstance().postGeographyGetGeographiesCity(countryCode, provinceCode)
                .subscribe(new DefaultApiObserver<ResponseCity>() {
                    @Override
                    public void onSuccess(ResponseCity data) {
                        callback.onSuccess(convertCity(data));
                    }

                    @Override
                    public void onFail(Error error, Throwable e) {
                        callback.onFailed(error.code, error.msg);
                    }
                });
    }

    /**
     * The callback receives one flattened entry per GeographyDetail, in the order the server
     * returned them.
     */
    public void getCountryProvinceCity(List<String> cityCodes, final OnResponseCallback<List<GeographiesResponse.CountryProvinceCityResponse>> callback) {
        EstateApiRepository.getInstance().postGeographyGetGeographiesDetail(cityCodes).subscribe(new DefaultApiObserver<List<GeographyDetail>>() {
            @Override
            public void onSuccess(List<GeographyDetail> data) {
                callback.onSuccess(convertCountryProvinceCity(data));
            }

            @Override
            public void onFail(Error error, Throwable e) {
                callback.onFailed(error.code, error.msg);
            }
        });
    }

    /**
     * Copies count, code, name, latitude and longitude for each country and keeps the server's
     * order; for example, a reply with two countries gives two Country entries, and a null reply
     * gives an empty list.
     */
    public GeographiesResponse.CountryResponse convertCountry(ResponseCountry original) {
        GeographiesResponse.CountryResponse target = new GeographiesResponse.CountryResponse();

        List<Country> list = new ArrayList<>();
        // A null response or a null list skips the loop, so the result still holds an empty list.
        if (original != null && original.list != null) {
            for (GeographyCountry source : original.list) {
                Country c = new Country();
                c.setCount(source.count);
                c.setCountryCode(source.countryCode);
                c.setCountryName(source.countryName);
                c.setCountryLatitude(source.countryLatitude);
                c.setCountryLongitude(source.countryLongitude);
                list.add(c);
            }
        }
        target.setList(list);
        return target;
    }


    /**
     * Maps each province as convertCountry maps each country, and adds the parent country's fields
     * to the response.
     */
    public GeographiesResponse.ProvinceResponse convertProvince(ResponseProvince original) {
        GeographiesResponse.ProvinceResponse target = new GeographiesResponse.ProvinceResponse();

        List<Province> list = new ArrayList<>();
        if (original != null && original.list != null) {
            for (GeographyProvince source : original.list) {
                Province p = new Province();
                p.setCount(source.count);
                p.setProvinceCode(source.provinceCode);
                p.setProvinceName(source.provinceName);
                p.setProvinceLatitude(source.provinceLatitude);
                p.setProvinceLongitude(source.provinceLongitude);
                list.add(p);
            }

            // The country fields are copied inside the guard, so a response that has a null list
            // returns them unset even if the response holds them.
            target.setCountryCode(original.countryCode);
            target.setCountryName(original.countryName);
            target.setCountryLatitude(original.countryLatitude);
            target.setCountryLongitude(original.countryLongitude);
        }
        target.setList(list);
        return target;
    }


    /**
     * Each City gets code, name and coordinates but no count, unlike the country and province
     * mappings.
     */
    public GeographiesResponse.CityResponse convertCity(ResponseCity original) {
        GeographiesResponse.CityResponse target = new GeographiesResponse.CityResponse();

        List<City> list = new ArrayList<>();
        if (original != null && original.list != null) {
            for (GeographyCity source : original.list) {
                City c = new City();
                c.setCityCode(source.cityCode);
                c.setCityName(source.cityName);
                c.setCityLatitude(source.cityLatitude);
                c.setCityLongitude(source.cityLongitude);
                list.add(c);
            }
            // As in convertProvince, the parent country and province fields are set only when the
            // list is non-null, and otherwise they stay unset.
            target.setCountryCode(original.countryCode);
            target.setCountryName(original.countryName);
            target.setCountryLatitude(original.countryLatitude);
            target.setCountryLongitude(original.countryLongitude);
            target.setProvinceCode(original.provinceCode);
            target.setProvinceName(original.provinceName);
            target.setProvinceLatitude(original.provinceLatitude);
            target.setProvinceLongitude(original.provinceLongitude);

        }
        target.setList(list);
        return target;
    }

    /**
     * Flattens each detail into one response holding all twelve country, province and city fields;
     * a null input gives an empty list.
     */
    public List<GeographiesResponse.CountryProvinceCityResponse> convertCountryProvinceCity(List<GeographyDetail> originalList) {
        List<GeographiesResponse.CountryProvinceCityResponse> targetList = new ArrayList<>();
        if (originalList != null) {
            // Each element is read directly, so the elements must be non-null.
            for (GeographyDetail source : originalList) {
                GeographiesResponse.CountryProvinceCityResponse target = new GeographiesResponse.CountryProvinceCityResponse();
                target.setCountryCode(source.countryCode);
                target.setCountryName(source.countryName);
                target.setCountryLatitude(source.countryLatitude);
                target.setCountryLongitude(source.countryLongitude);
                target.setProvinceCode(source.provinceCode);
                target.setProvinceName(source.provinceName);
                target.setProvinceLatitude(source.provinceLatitude);
                target.setProvinceLongitude(source.provinceLongitude);
                target.setCityCode(source.cityCode);
                target.setCityName(source.cityName);
                target.setCityLatitude(source.cityLatitude);
                target.setCityLongitude(source.cityLongitude);
                targetList.add(target);
            }
        }
        return targetList;
    }
}
