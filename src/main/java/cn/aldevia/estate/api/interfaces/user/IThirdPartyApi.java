/*
 * Declares the Retrofit calls for third-party login and binding: authenticating, domestic and
 * abroad variants, binding with a phone, checking registration or existing binding, binding and
 * unbinding a third-party account, and setting an initial password. Bodies are passed as
 * already-encoded String text and each reply is returned as a raw String.
 */
package cn.aldevia.estate.api.interfaces.user;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface IThirdPartyApi {

	/**
	 * This path sits directly under /v2 rather than under /v2/third-party like the other calls.
	 */
	@POST("/v2/user_auth_third")
	@Headers("Content-Type: application/json")
	Call<String> postThirdPartyAuth(@Body String requestBody);

	@POST("/v2/third-party/third-party-auth-abroad")
	@Headers("Content-Type: application/json")
	Call<String> postThirdPartyAuthAbroad(@Body String requestBody);

	@POST("/v2/third-party/third-party-auth-with-bind-phone")
	@Headers("Content-Type: application/json")
	Call<String> postThirdPartyAuthWithBindPhone(@Body String data);

	/**
	 * accountId is a primitive int, so it can never be null; Retrofit writes its decimal form into
	 * the path, for example 42 becomes /third-party-bind-third/42.
	 */
	@POST("/v2/third-party/third-party-bind-third/{account_id}")
	@Headers("Content-Type: application/json")
	Call<String> postThirdPartyBindThird(@Path("account_id") int accountId, @Body String requestBody);

	@POST("/v2/third-party/third-party-bind-third-abroad/{account_id}")
	@Headers("Content-Type: application/json")
	Call<String> postThirdPartyBindThirdAbroad(@Path("account_id") int accountId, @Body String requestBody);

	@POST("/v2/third-party/third-party-check-account-register")
	@Headers("Content-Type: application/json")
	Call<String> postThirdPartyCheckAccountRegister(@Body String data);

	@POST("/v2/third-party/third-party-check-has-bound")
	@Headers("Content-Type: application/json")
	Call<String> postThirdPartyCheckHasBound(@Body String requestBody);

	/**
	 * Password initialisation and unbinding below both address the account through the same int
	 * path value as binding.
	 */
	@POST("/v2/third-party/third-party-init-pwd/{account_id}")
	@Headers("Content-Type: application/json")
	Call<String> postThirdPartyInitPwd(@Path("account_id") int accountId, @Body String requestBody);

	@POST("/v2/third-party/third-party-unbind-third/{account_id}")
	@Headers("Content-Type: application/json")
	Call<String> postThirdPartyUnbindThird(@Path("account_id") int accountId, @Body String requestBody);
}
