/*
 * Declares a single GET for the latest plugin APK. Retrofit omits either query parameter whose
 * value is null.
 */
package cn.aldevia.home.sdk.restful.api;

import cn.aldevia.home.sdk.module.update.model.response.CheckUpdateResponse;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 版本更新接口
 */
public interface UpdateApi {

    @GET("/v2/xg/plugin/apk/latest")
    Call<CheckUpdateResponse> checkUpdate(@Query("app_id") String appId, @Query("corp_id") String corpId);
}
