/*
 * Declares list queries for air-quality and weather data of one environmental plugin app, whose id
 * fills the {plg_ep_app} path segment; both take the shared CommonQuery request and return a
 * CommonQuery page. The item classes have no fields, so Gson builds empty objects from whatever
 * items the server returns.
 */
package cn.aldevia.restful.api.plugin;

import cn.aldevia.restful.api.CommonQuery;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

/**
 * 环境插件（空气质量、天气），插件应用 id 在路径中
 */
public interface EnvironmentalApi {

    @POST("/v2/plugin/environmental/{plg_ep_app}/air-quality/list")
    Call<CommonQuery.Response<AirQuality>> postAirQualityList(@Path("plg_ep_app") String plg_ep_app, @Body CommonQuery.Request request);

    @POST("/v2/plugin/environmental/{plg_ep_app}/weather/list")
    Call<CommonQuery.Response<WeatherQuality>> postWeatherQualityList(@Path("plg_ep_app") String plg_ep_app, @Body CommonQuery.Request request);

    class AirQuality {
    }

    class WeatherQuality {
    }

}
