/*
 * Declares Retrofit calls that can reach any address. Each method takes the target through @Url,
 * adds every entry of the header and query maps to the request, and gives back the response body
 * as a String. The POST, PUT and body-carrying DELETE variants send the given String as the
 * request body. A relative @Url is resolved against the Retrofit base URL.
 */
package cn.aldevia.api.apis;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * 任意地址的通用请求
 */
public interface ICommonApi {

    @GET
    Call<String> commonGet(@Url String url, @HeaderMap Map<String, String> header, @QueryMap Map<String, String> query);

    @DELETE
    Call<String> commonDelete(@Url String url, @HeaderMap Map<String, String> header, @QueryMap Map<String, String> query);

    @HTTP(method = "DELETE", hasBody = true)
    Call<String> commonDeleteWithBody(@Url String url, @HeaderMap Map<String, String> header, @QueryMap Map<String, String> query, @Body String body);

    @POST
    Call<String> commonPost(@Url String url, @HeaderMap Map<String, String> header, @QueryMap Map<String, String> query, @Body String body);

    @PUT
    Call<String> commonPut(@Url String url, @HeaderMap Map<String, String> header, @QueryMap Map<String, String> query, @Body String body);
}
