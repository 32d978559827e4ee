/*
 * Declares the Retrofit calls for user identity certificates under /v3/space-user: GETs read one
 * certificate or one certificate file by the id in the path, and POSTs list certificates, submit
 * applications and upload a file. JSON bodies are passed as String text and every reply comes back
 * as a raw String.
 */
package cn.aldevia.estate.api.interfaces.user;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface ISpaceUserApi {

	@GET("/v3/space-user/user-identify-certificate/{identify_certificate_id}")
	@Headers("Content-Type: application/json")
	Call<String> getUserIdentifyCertificate(@Path("identify_certificate_id") String identifyCertificateId);

	@GET("/v3/space-user/user-identify-certificate-file/{identify_certificate_file_id}")
	@Headers("Content-Type: application/json")
	Call<String> getUserIdentifyCertificateFile(@Path("identify_certificate_file_id") String identifyCertificateFileId);

	@POST("/v3/space-user/user-auto-identify-certificate-application")
	@Headers("Content-Type: application/json")
	Call<String> postUserAutoIdentifyCertificateApplication(@Body String requestBody);

	@POST("/v3/space-user/user-get-identify-certificates")
	@Headers("Content-Type: application/json")
	Call<String> postUserGetIdentifyCertificates(@Body String requestBody);

	@POST("/v3/space-user/user-identify-certificate-application")
	@Headers("Content-Type: application/json")
	Call<String> postUserIdentifyCertificateApplication(@Body String requestBody);

	/**
	 * Unlike the other calls, the body is an OkHttp RequestBody, so file bytes go out without
	 * String conversion, while the extra parameters travel in the path segment named
	 * base64_params.
	 */
	@POST("/v3/space-user/user-upload-identify-certificate-file/{base64_params}")
	@Headers("Content-Type: application/json")
	Call<String> postUserUploadIdentifyCertificateFile(@Path("base64_params") String base64Params, @Body RequestBody requestBody);
}
