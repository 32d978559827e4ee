/*
 * Retrofit call that fetches a product's things-model by the product id in the path, returning the
 * raw reply as a String.
 */
package cn.aldevia.estate.api.interfaces.home;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Path;

public interface ISHProductApi {

	@GET("/v3/product/things-model/{productid}")
	@Headers("Content-Type: application/json")
	Call<String> getThingsModel(@Path("productid") String productid);
}
