/*
 * Declares the calls of one operating-position manager plugin app, whose id fills {plg_gwe_app}:
 * positions, and the content placed in them, each have list, create, update and delete calls, plus
 * one navigation query for content. List calls POST the shared CommonQuery request and return a
 * CommonQuery page; updates PUT and deletes DELETE the record named by the {id} segment and read
 * the reply as a String. Every model class here is empty, so requests serialize as {} and replies
 * parse into empty objects.
 */
package cn.aldevia.restful.api.plugin;

import cn.aldevia.restful.api.CommonQuery;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

/**
 * 运营位管理插件，插件应用 id 在路径中
 */
public interface OperateManagerApi {

    @POST("/v2/plugin/operate-manager/{plg_gwe_app}/position/list")
    Call<CommonQuery.Response<ListItem>> postOperatePositionList(@Path("plg_gwe_app") String plg_gwe_app, @Body CommonQuery.Request request);

    @POST("/v2/plugin/operate-manager/{plg_gwe_app}/position")
    Call<SaveResponse> postOperatePositionSave(@Path("plg_gwe_app") String plg_gwe_app, @Body SaveRequest request);

    /**
     * The record id travels only in the path, not in UpdateRequest; the content update below
     * follows the same pattern.
     */
    @PUT("/v2/plugin/operate-manager/{plg_gwe_app}/position/{id}")
    Call<String> putOperatePositionUpdate(@Path("plg_gwe_app") String plg_gwe_app, @Path("id") String id, @Body UpdateRequest request);

    @DELETE("/v2/plugin/operate-manager/{plg_gwe_app}/position/{id}")
    Call<String> deleteOperatePositionDelete(@Path("plg_gwe_app") String plg_gwe_app, @Path("id") String id);

    @POST("/v2/plugin/operate-manager/{plg_gwe_app}/content/list")
    Call<CommonQuery.Response<ContentListItem>> postOperatePositionContentList(@Path("plg_gwe_app") String plg_gwe_app, @Body CommonQuery.Request request);

    @POST("/v2/plugin/operate-manager/{plg_gwe_app}/content")
    Call<ContentSaveResponse> postOperatePositionContentSave(@Path("plg_gwe_app") String plg_gwe_app, @Body ContentSaveRequest request);

    @PUT("/v2/plugin/operate-manager/{plg_gwe_app}/content/{id}")
    Call<String> putOperatePositionContentUpdate(@Path("plg_gwe_app") String plg_gwe_app, @Path("id") String id, @Body ContentUpdateRequest request);

    @DELETE("/v2/plugin/operate-manager/{plg_gwe_app}/content/{id}")
    Call<String> deleteOperatePositionContentDelete(@Path("plg_gwe_app") String plg_gwe_app, @Path("id") String id);

    /**
     * The only call in this interface without a request body; it returns one
     * ContentNavigationResponse instead of a page.
     */
    @POST("/v2/plugin/operate-manager/{plg_gwe_app}/content/navigation")
    Call<ContentNavigationResponse> postOperatePositionContentNavigation(@Path("plg_gwe_app") String plg_gwe_app);

    class ListItem {
    }

    class SaveRequest {
    }

    class SaveResponse {
    }

    class UpdateRequest {
    }

    class ContentListItem {
    }

    class ContentSaveRequest {
    }

    class ContentSaveResponse {
    }

    class ContentUpdateRequest {
    }

    class ContentNavigationResponse {
    }

}
