/*
 * Declares Retrofit calls for geographic lookups: the list and detail queries post a map of
 * arbitrary parameters as the JSON body, and the city listing is a GET with no parameters.
 */
package cn.aldevia.home.sdk.restful.api;

import java.util.List;
import java.util.Map;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * 地理信息接口
 */
public interface GeographyApi {

    class GeographyListRequest {
        /**
         * Serialized under the JSON key param, while GeographyDetailRequest uses params, so the
         * two bodies differ in that key.
         */
        public Map<String, Object> param;
    }

    class GeographyDetailRequest {
        public Map<String, Object> params;
    }

    class GeographyResponse {
    }

    class CountryResponse extends GeographyResponse {
    }

    class ProvinceResponse extends GeographyResponse {
    }

    class CityResponse extends GeographyResponse {
    }

    class GeographyDetail {
    }

    class AllCitiesResponse {
    }

    @POST("/v2/xg/geography")
    Call<GeographyResponse> getGeographyList(@Body GeographyListRequest param);

    @POST("/v2/xg/geography/detail")
    Call<List<GeographyDetail>> getGeographyDetailList(@Body GeographyDetailRequest param);

    @GET("/v2/xg/geography/cities")
    Call<AllCitiesResponse> getAllCities();
}
