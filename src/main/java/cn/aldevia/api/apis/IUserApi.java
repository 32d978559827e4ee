/*
 * Retrofit interface for the account endpoints, whose paths cover sign-in, registration and
 * verification codes, profile and property changes, push registration and messages. Most paths are
 * under /v2/user/ and take an int account id as a path segment. The two auth calls instead post to
 * /v2/user_auth and /v2/user_auth_sms, which sit outside that prefix. Every method sends a fixed
 * Content-Type: application/json header and gives back the response body as a String. Bodies are
 * JSON already turned into a String, except for the avatar upload, which takes an okhttp3
 * RequestBody.
 */
package cn.aldevia.api.apis;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface IUserApi {

	/**
	 * Takes no arguments, and the path names no account.
	 */
	@DELETE("/v2/user/user-cancelled")
	@Headers("Content-Type: application/json")
	Call<String> deleteUserCancelled();

	/**
	 * Retrofit URL-encodes the key segment, so a property name with reserved characters is escaped
	 * instead of splitting the path.
	 */
	@DELETE("/v2/user/user-single-property/{account_id}/{key}")
	@Headers("Content-Type: application/json")
	Call<String> deleteUserSingleProperty(@Path("account_id") int accountId, @Path("key") String key);

	/**
	 * GET /v2/user/{account_id} shares its prefix with getUserProperty's path and differs only in
	 * the missing /property segment.
	 */
	@GET("/v2/user/{account_id}")
	@Headers("Content-Type: application/json")
	Call<String> getUserDetailInfo(@Path("account_id") int accountId);

	@GET("/v2/user/user-open-info/{account_id}")
	@Headers("Content-Type: application/json")
	Call<String> getUserOpenInfo(@Path("account_id") int accountId);

	/**
	 * Reads the whole property set. getUserSingleProperty reads a single key, and
	 * postUserSetProperty POSTs to this same path.
	 */
	@GET("/v2/user/{account_id}/property")
	@Headers("Content-Type: application/json")
	Call<String> getUserProperty(@Path("account_id") int accountId);

	@GET("/v2/user/user-single-property/{account_id}/{key}")
	@Headers("Content-Type: application/json")
	Call<String> getUserSingleProperty(@Path("account_id") int accountId, @Path("key") String key);

	/**
	 * Here a JSON String body is sent to a fixed path with no account id.
	 */
	@POST("/v2/user/user-get-login-sms-captcha")
	@Headers("Content-Type: application/json")
	Call<String> posUserGetLoginSmsCaptcha(@Body String requestBody);

	/**
	 * The path /v2/user_auth uses an underscore and lies outside /v2/user/; the request goes as a
	 * JSON body String.
	 */
	@POST("/v2/user_auth")
	@Headers("Content-Type: application/json")
	Call<String> postUserAuth(@Body String requestBody);

	/**
	 * Takes an okhttp3 RequestBody instead of a String, so the caller builds the body bytes
	 * directly, and type fills the one path segment.
	 */
	@POST("/v2/user/user-avatar-upload/{type}")
	@Headers("Content-Type: application/json")
	Call<String> postUserAvatarUpload(@Path("type") String type, @Body RequestBody requestBody);

	@POST("/v2/user/user-client-info-upload/{account_id}")
	@Headers("Content-Type: application/json")
	Call<String> postUserClientInfoUpload(@Path("account_id") int accountId, @Body String requestBody);

	@POST("/v2/user/user-email-activate")
	@Headers("Content-Type: application/json")
	Call<String> postUserEmailActivate(@Body String requestBody);

	@POST("/v2/user/user-email-register")
	@Headers("Content-Type: application/json")
	Call<String> postUserEmailRegister(@Body String requestBody);

	@POST("/v2/user/user-email-verify-code-register")
	@Headers("Content-Type: application/json")
	Call<String> postUserEmailVerifyCodeRegister(@Body String requestBody);

	/**
	 * The change-email and change-phone captcha requests both take the account id in the path,
	 * unlike the register and found-back captcha calls, which use fixed paths.
	 */
	@POST("/v2/user/user-get-change-email-captcha/{account_id}")
	@Headers("Content-Type: application/json")
	Call<String> postUserGetChangeEmailCaptcha(@Path("account_id") int accountId, @Body String requestBody);

	@POST("/v2/user/user-get-change-phone-sms-captcha/{account_id}")
	@Headers("Content-Type: application/json")
	Call<String> postUserGetChangePhoneSmsCaptcha(@Path("account_id") int accountId, @Body String requestBody);

	/**
	 * Three message fetches share the account-id path pattern and differ only in endpoint: plain,
	 * broadcast and p2-p.
	 */
	@POST("/v2/user/user-get-messages/{account_id}")
	@Headers("Content-Type: application/json")
	Call<String> postUserGetMessages(@Path("account_id") int accountId, @Body String requestBody);

	@POST("/v2/user/user-get-messages-broadcast/{account_id}")
	@Headers("Content-Type: application/json")
	Call<String> postUserGetMessagesBroadcast(@Path("account_id") int accountId, @Body String requestBody);

	@POST("/v2/user/user-get-messages-p2-p/{account_id}")
	@Headers("Content-Type: application/json")
	Call<String> postUserGetMessagesP2P(@Path("account_id") int accountId, @Body String requestBody);

	/**
	 * The found-back and register captcha requests use fixed paths, so anything that identifies
	 * the user goes in the body.
	 */
	@POST("/v2/user/user-get-password-found-back-captcha")
	@Headers("Content-Type: application/json")
	Call<String> postUserGetPasswordFoundBackCaptcha(@Body String requestBody);

	@POST("/v2/user/user-get-register-captcha")
	@Headers("Content-Type: application/json")
	Call<String> postUserGetRegisterCaptcha(@Body String requestBody);

	@POST("/v2/user/user-init-third-party-phone/{account_id}")
	@Headers("Content-Type: application/json")
	Call<String> postUserInitThirdPartyPhone(@Path("account_id") int accountId, @Body String requestBody);

	/**
	 * Deleting messages is a POST with a body rather than a DELETE, keyed by the account id in the
	 * path.
	 */
	@POST("/v2/user/user-message-delete/{account_id}")
	@Headers("Content-Type: application/json")
	Call<String> postUserMessageDelete(@Path("account_id") int accountId, @Body String requestBody);

	@POST("/v2/user/user-modify-remark")
	@Headers("Content-Type: application/json")
	Call<String> postUserModifyRemark(@Body String requestBody);

	@POST("/v2/user/user-password-found-back")
	@Headers("Content-Type: application/json")
	Call<String> postUserPasswordFoundBack(@Body String requestBody);

	@POST("/v2/user/user-phone-verify-code-register")
	@Headers("Content-Type: application/json")
	Call<String> postUserPhoneVerifyCodeRegister(@Body String requestBody);

	/**
	 * Push registration comes in ali and fcm variants, each with a matching unregister call, and
	 * all four take the account id in the path.
	 */
	@POST("/v2/user/user-register-push-ali/{account_id}")
	@Headers("Content-Type: application/json")
	Call<String> postUserRegisterPushAli(@Path("account_id") int accountId, @Body String requestBody);

	@POST("/v2/user/user-register-push-fcm/{account_id}")
	@Headers("Content-Type: application/json")
	Call<String> postUserRegisterPushFcm(@Path("account_id") int accountId, @Body String requestBody);

	@POST("/v2/user/user-send-change-email-verify-code/{account_id}")
	@Headers("Content-Type: application/json")
	Call<String> postUserSendChangeEmailVerifyCode(@Path("account_id") int accountId, @Body String requestBody);

	@POST("/v2/user/user-send-change-phone-sms-verify-code/{account_id}")
	@Headers("Content-Type: application/json")
	Call<String> postUserSendChangePhoneSmsVerifyCode(@Path("account_id") int accountId, @Body String requsetBody);

	/**
	 * The send-verify-code calls for login, register and found-back all use fixed paths with no
	 * account id.
	 */
	@POST("/v2/user/user-send-login-sms-verify-code")
	@Headers("Content-Type: application/json")
	Call<String> postUserSendLoginSmsVerifyCode(@Body String requestBody);

	@POST("/v2/user/user-send-p2-p-messages/{account_id}")
	@Headers("Content-Type: application/json")
	Call<String> postUserSendP2PMessages(@Path("account_id") int accountId, @Body String requestBody);

	@POST("/v2/user/user-send-password-found-back-email-verify-code")
	@Headers("Content-Type: application/json")
	Call<String> postUserSendPasswordFoundBackEmailVerifyCode(@Body String requestBody);

	@POST("/v2/user/user-send-password-found-back-phone-verify-code")
	@Headers("Content-Type: application/json")
	Call<String> postUserSendPasswordFoundBackPhoneVerifyCode(@Body String requestBody);

	@POST("/v2/user/user-send-register-email-verify-code")
	@Headers("Content-Type: application/json")
	Call<String> postUserSendRegisterEmailVerifyCode(@Body String requestBody);

	@POST("/v2/user/user-send-register-phone-verify-code")
	@Headers("Content-Type: application/json")
	Call<String> postUserSendRegisterPhoneVerifyCode(@Body String requestBody);

	@POST("/v2/user/user-set-message-not-disturb/{account_id}")
	@Headers("Content-Type: application/json")
	Call<String> postUserSetMessageNotDisturb(@Path("account_id") int accountId, @Body String requestBody);

	@POST("/v2/user/user-set-message-read/{account_id}")
	@Headers("Content-Type: application/json")
	Call<String> postUserSetMessageRead(@Path("account_id") int accountId, @Body String requestBody);

	@POST("/v2/user/user-set-message-setting/{account_id}")
	@Headers("Content-Type: application/json")
	Call<String> postUserSetMessageSetting(@Path("account_id") int accountId, @Body String requestBody);

	@POST("/v2/user/{account_id}/property")
	@Headers("Content-Type: application/json")
	Call<String> postUserSetProperty(@Path("account_id") int accountId, @Body String requestBody);

	/**
	 * The second auth path, /v2/user_auth_sms, is also outside the /v2/user/ prefix.
	 */
	@POST("/v2/user_auth_sms")
	@Headers("Content-Type: application/json")
	Call<String> postUserSmsAuth(@Body String requestBody);

	/**
	 * Token refresh puts no account id in the path and sends only a body.
	 */
	@POST("/v2/user/token/refresh")
	@Headers("Content-Type: application/json")
	Call<String> postUserTokenRefresh(@Body String requestBody);

	@POST("/v2/user/user-unregister-push-ali/{account_id}")
	@Headers("Content-Type: application/json")
	Call<String> postUserUnregisterPushAli(@Path("account_id") int accountId, @Body String requestBody);

	@POST("/v2/user/user-unregister-push-fcm/{account_id}")
	@Headers("Content-Type: application/json")
	Call<String> postUserUnregisterPushFcm(@Path("account_id") int accountId, @Body String requestBody);

	@POST("/v2/user/user-verify-phone-verify-code")
	@Headers("Content-Type: application/json")
	Call<String> postUserVerifyPhoneVerifyCode(@Body String requestBody);

	/**
	 * There are two phone-change PUTs on the same account id, and the second path adds
	 * -without-password.
	 */
	@PUT("/v2/user/user-change-phone/{account_id}")
	@Headers("Content-Type: application/json")
	Call<String> putUserChangePhone(@Path("account_id") int accountId, @Body String requestBody);

	@PUT("/v2/user/user-change-phone-without-password/{account_id}")
	@Headers("Content-Type: application/json")
	Call<String> putUserChangePhoneWithoutPassword(@Path("account_id") int accountId, @Body String requestBody);

	@PUT("/v2/user/user-changed-email/{account_id}")
	@Headers("Content-Type: application/json")
	Call<String> putUserChangedEmail(@Path("account_id") int accountId, @Body String requsetBody);

	@PUT("/v2/user/user-modify-property/{account_id}")
	@Headers("Content-Type: application/json")
	Call<String> putUserModifyProperty(@Path("account_id") int accountId, @Body String requestBody);

	@PUT("/v2/user/user-modify-user-base-info/{account_id}")
	@Headers("Content-Type: application/json")
	Call<String> putUserModifyUserBaseInfo(@Path("account_id") int accountId, @Body String requsetBody);

	/**
	 * Both reset PUTs use fixed paths, and neither names an account in the path.
	 */
	@PUT("/v2/user/user-password-reset")
	@Headers("Content-Type: application/json")
	Call<String> putUserPasswordReset(@Body String requestBody);

	@PUT("/v2/user/user-password-reset-difference")
	@Headers("Content-Type: application/json")
	Call<String> putUserPasswordResetDifference(@Body String data);

	/**
	 * This alert-read PUT has its own path and is separate from postUserSetMessageRead, which uses
	 * POST.
	 */
	@PUT("/v2/user/user-set-alert-message-read/{account_id}")
	@Headers("Content-Type: application/json")
	Call<String> putUserSetAlertMessageRead(@Path("account_id") int accountId, @Body String requestBody);
}
