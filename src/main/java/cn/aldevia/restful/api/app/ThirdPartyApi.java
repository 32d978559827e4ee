/*
 * Sets the first password of a third-party user, and the reply body is returned as raw text.
 */
package cn.aldevia.restful.api.app;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * 第三方账号用户（已登录）
 */
public interface ThirdPartyApi {

    /** 第三方登录的用户首次设置密码 */
    @POST("/v2/user/{user_id}/third_party/init_pwd")
    Call<String> thirdUserInitPwd(@Path("user_id") int userId, @Body InitPwdRequest request);

    class InitPwdRequest {
        public String password;
    }
}
