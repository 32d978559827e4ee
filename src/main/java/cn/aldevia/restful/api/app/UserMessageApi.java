/*
 * Declares Retrofit calls for one user, whose id fills the {user_id} path segment: registering a
 * push device token, paging the message list through the shared CommonQuery request and response
 * pair, and marking messages read. RegisterAlipushRequest maps its camel-case fields to snake_case
 * JSON names with @SerializedName, and its two enum fields are written by whatever Gson adapter is
 * registered for those types.
 */
package cn.aldevia.restful.api.app;

import cn.aldevia.restful.XLinkRestfulEnum;

import com.google.gson.annotations.SerializedName;

import cn.aldevia.restful.api.CommonQuery;
import java.util.List;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * 用户消息与推送登记
 */
public interface UserMessageApi {

    /** 登记阿里云推送的设备 token */
    @POST("/v2/alipush/user/{user_id}/register")
    Call<String> postUserRegisterAlipush(@Path("user_id") int userId, @Body RegisterAlipushRequest request);


    @POST("/v2/user/{user_id}/messages")
    Call<CommonQuery.Response<Message>> getUserMessageList(@Path("user_id") int userId, @Body CommonQuery.Request request);

    /** 把若干条消息标为已读 */
    @POST("/v2/user/{user_id}/message/read")
    Call<String> setMessageRead(@Path("user_id") int userId, @Body List<String> messageIds);

    class RegisterAlipushRequest {
        @SerializedName("app_id")
        public String appId;
        @SerializedName("device_token")
        public String deviceToken;
        public boolean noticed;
        @SerializedName("open_type")
        public XLinkRestfulEnum.PushMessageOpenType openType;
        @SerializedName("notify_type")
        public XLinkRestfulEnum.PushMessageNotifyType notifyType;
    }

    class Message {
        public String id;
        public int type;
        public String title;
        public String content;
        public boolean isRead;
        public String createDate;
    }
}
