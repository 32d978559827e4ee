/*
 * Retrofit endpoints for v2 file download, upload and information update. Each returns a Call
 * whose body is read as a String.
 */
package cn.aldevia.estate.api.interfaces.base;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface IOtherApi {

	/**
	 * sign becomes a URL-encoded path segment.
	 */
	@GET("/v2/other/x-file-download/{sign}")
	@Headers("Content-Type: application/json")
	Call<String> getXFileDownload(@Path("sign") String sign);

	/**
	 * The base64 value goes into the path, while the content travels in the OkHttp RequestBody.
	 */
	@POST("/v2/other/x-file-upload/{base64}")
	@Headers("Content-Type: application/json")
	Call<String> postXFileUpload(@Path("base64") String base64, @Body RequestBody requestBody);

	/**
	 * The caller builds the JSON body string.
	 */
	@PUT("/v2/other/x-file-modify-information")
	@Headers("Content-Type: application/json")
	Call<String> putXFileModifyInformation(@Body String request);
}
