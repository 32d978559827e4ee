/*
 * Declares the calls of one feedback plugin app, whose id fills {plg_oa_app} in every path:
 * feedback entries, their labels and their records. List calls POST to a list path and get back a
 * CommonQuery page, or a single GroupResponse for the grouped query; updates PUT and removals
 * DELETE the entry named by the {id} segment, and plain acknowledgements are read as String. Every
 * request and response class here has no fields, so requests serialize as {} and replies parse
 * into empty objects.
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
 * 意见反馈插件，插件应用 id 在路径中
 */
public interface FeedbackApi {

    /**
     * Unlike the other list calls, the grouped query returns one GroupResponse rather than a
     * CommonQuery page.
     */
    @POST("/v2/plugin/feedback/{plg_oa_app}/feedback/group")
    Call<GroupResponse> postFeedbackGroup(@Path("plg_oa_app") String plg_oa_app, @Body CommonQuery.Request request);

    @POST("/v2/plugin/feedback/{plg_oa_app}/feedback/list")
    Call<CommonQuery.Response<ListItem>> postFeedbackList(@Path("plg_oa_app") String plg_oa_app, @Body CommonQuery.Request request);

    @POST("/v2/plugin/feedback/{plg_oa_app}/feedback")
    Call<SaveResponse> postFeedbackSave(@Path("plg_oa_app") String plg_oa_app, @Body SaveRequest request);

    @PUT("/v2/plugin/feedback/{plg_oa_app}/feedback/{id}")
    Call<String> putFeedbackUpdate(@Path("plg_oa_app") String plg_oa_app, @Path("id") String id, @Body UpdateRequest request);

    /**
     * Deletion needs both the plugin app id and the entry id; the reply body is read as a String.
     */
    @DELETE("/v2/plugin/feedback/{plg_oa_app}/feedback/{id}")
    Call<String> deleteFeedbackDelete(@Path("plg_oa_app") String plg_oa_app, @Path("id") String id);

    /**
     * Takes no request body, unlike postFeedbackList, and returns one LabelListResponse rather
     * than a page.
     */
    @POST("/v2/plugin/feedback/{plg_oa_app}/label/list")
    Call<LabelListResponse> postFeedbackLabelList(@Path("plg_oa_app") String plg_oa_app);

    @POST("/v2/plugin/feedback/{plg_oa_app}/label")
    Call<String> postFeedbackLabelSave(@Path("plg_oa_app") String plg_oa_app);

    @POST("/v2/plugin/feedback/{plg_oa_app}/record/list")
    Call<CommonQuery.Response<RecordListItem>> postFeedbackRecordList(@Path("plg_oa_app") String plg_oa_app, @Body CommonQuery.Request request);

    @POST("/v2/plugin/feedback/{plg_oa_app}/record")
    Call<RecordSaveResponse> postFeedbackRecordSave(@Path("plg_oa_app") String plg_oa_app, @Body RecordSaveRequest request);

    @DELETE("/v2/plugin/feedback/{plg_oa_app}/record/{id}")
    Call<String> deleteFeedbackRecordDelete(@Path("plg_oa_app") String plg_oa_app, @Path("id") String id);

    class GroupResponse {
    }

    class ListItem {
    }

    class SaveRequest {
    }

    class SaveResponse {
    }

    class UpdateRequest {
    }

    class LabelListResponse {
    }

    class RecordListItem {
    }

    class RecordSaveRequest {
    }

    class RecordSaveResponse {
    }

}
