/*
 * Declares Retrofit calls for a home's scenes: paged listing, create, update, delete and manual
 * execution, plus paged scene logs and their clearing. Every call is scoped by home_id in the
 * path. Replies are read from the body root rather than through XGRestfulResponse, and create and
 * update both return an XGScene.
 */
package cn.aldevia.home.sdk.restful.api;

import cn.aldevia.home.sdk.module.scene.model.XGAction;
import cn.aldevia.home.sdk.module.scene.model.XGCondition;
import cn.aldevia.home.sdk.module.scene.model.XGScene;
import cn.aldevia.home.sdk.module.scene.model.XGTrigger;
import cn.aldevia.home.sdk.module.scene.model.response.SceneListResponse;
import cn.aldevia.home.sdk.module.scene.model.response.SceneLogDetailListResponse;
import cn.aldevia.home.sdk.module.scene.model.response.SceneLogListResponse;
import cn.aldevia.home.sdk.restful.XGRestfulEnum;
import cn.aldevia.restful.api.CommonQuery;
import com.google.gson.annotations.SerializedName;
import java.util.List;
import java.util.Map;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * 场景接口
 */
public interface SceneApi {

    /**
     * Paging and filtering travel in the body. offset and limit are primitives, so a caller that
     * sets neither sends 0 for both.
     */
    class SceneListRequest {
        public int offset;
        public int limit;
        public Map<String, CommonQuery.Query> query;
    }

    /**
     * Carries the same trigger, condition and action lists as UpdateSceneRequest, but has a
     * SceneType where the update has a SceneStatus.
     */
    class CreateSceneRequest {
        public String name;
        public String icon;
        public XGRestfulEnum.SceneType type;
        public String description;
        public List<XGTrigger> triggers;
        public List<XGCondition> conditions;
        public List<XGAction> actions;
        /**
         * An open map serialized as a JSON object, with no checking of its keys on this side.
         */
        @SerializedName("push_config")
        public Map<String, Object> pushConfig;
    }

    class UpdateSceneRequest {
        public String name;
        public String icon;
        public XGRestfulEnum.SceneStatus status;
        public String description;
        public List<XGTrigger> triggers;
        public List<XGCondition> conditions;
        public List<XGAction> actions;
        @SerializedName("push_config")
        public Map<String, Object> pushConfig;
    }

    /**
     * The scene to run goes in the body, while its home is in the path of executeScene.
     */
    class ExecuteSceneRequest {
        @SerializedName("scene_id")
        public String sceneId;
    }

    /**
     * Shared by getSceneLogList and getSceneLogDetailList. Beside the query filters it adds an
     * order map from field name to CommonQuery.Order.
     */
    class SceneLogListRequest {
        public int offset;
        public int limit;
        public Map<String, CommonQuery.Query> query;
        public Map<String, CommonQuery.Order> order;
    }

    @POST("/v2/xg/home/{home_id}/scenes")
    Call<SceneListResponse> getSceneList(@Path("home_id") String homeId, @Body SceneListRequest param);

    @POST("/v2/xg/home/{home_id}/scene")
    Call<XGScene> createScene(@Path("home_id") String homeId, @Body CreateSceneRequest param);

    @PUT("/v2/xg/home/{home_id}/scene/{scene_id}")
    Call<XGScene> updateScene(@Path("home_id") String homeId, @Path("scene_id") String sceneId, @Body UpdateSceneRequest param);

    @DELETE("/v2/xg/home/{home_id}/scene/{scene_id}")
    Call<String> deleteScene(@Path("home_id") String homeId, @Path("scene_id") String sceneId);

    @POST("/v2/xg/home/{home_id}/scene/execute")
    Call<String> executeScene(@Path("home_id") String homeId, @Body ExecuteSceneRequest param);

    @POST("/v2/xg/home/{home_id}/scene-logs")
    Call<SceneLogListResponse> getSceneLogList(@Path("home_id") String homeId, @Body SceneLogListRequest param);

    @POST("/v2/xg/home/{home_id}/scene-logs/detail")
    Call<SceneLogDetailListResponse> getSceneLogDetailList(@Path("home_id") String homeId, @Body SceneLogListRequest param);

    /**
     * Takes only the home id, with no scene id, filter or body.
     */
    @DELETE("/v2/xg/home/{home_id}/scene-logs")
    Call<String> clearSceneLog(@Path("home_id") String homeId);
}
