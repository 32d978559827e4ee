/*
 * Retrofit POST endpoints for v3 geography: all cities, geographies and geography details, each
 * returning a Call<String>.
 */
package cn.aldevia.estate.api.interfaces.estate;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface IGeographyApi {

	/**
	 * There is no body parameter, so Retrofit sends an empty body with this POST.
	 */
	@POST("/v3/geography/geography-get-all-cities")
	@Headers("Content-Type: application/json")
	Call<String> postGeographyGetAllCities();

	/**
	 * The caller builds the JSON query body, as it does for the two detail calls below.
	 */
	@POST("/v3/geography/geography-get-geographies")
	@Headers("Content-Type: application/json")
	Call<String> postGeographyGetGeographies(@Body String data);

	@POST("/v3/geography/geography-get-geographies-detail")
	@Headers("Content-Type: application/json")
	Call<String> postGeographyGetGeographiesDetail(@Body String data);

	@POST("/v3/geography/geography-get-geography-detail")
	@Headers("Content-Type: application/json")
	Call<String> postGeographyGetGeographyDetail(@Body String data);
}
