/*
 * Puts three plugin REST interfaces (environmental, feedback and operate-position management)
 * behind one facade whose methods forward to the matching interface and return the unexecuted
 * Retrofit Call. Builder does the wiring: its constructor creates one Retrofit per plugin type
 * plus one without a type, all sharing the base URL, converters and Gson adapters. Each typed
 * Retrofit has its own OkHttp client whose token interceptor is bound to that type. A proxy can
 * only be obtained through build(), which creates the interface implementations from the per-type
 * Retrofit instances and passes them to the private constructor.
 */
package cn.aldevia.restful.api.plugin;

import cn.aldevia.restful.XLinkPluginAuthProvider;
import cn.aldevia.restful.XLinkRestful;
import cn.aldevia.restful.XLinkRestfulPluginEnum;
import cn.aldevia.restful.api.CommonQuery;
import cn.aldevia.restful.interceptor.PluginAccessTokenInterceptor;
import cn.aldevia.restful.interceptor.XLinkHttpLoggingInterceptor;
import cn.aldevia.restful.json.CommonQueryJsonAdapter;
import cn.aldevia.restful.json.PluginEnumJsonAdapter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * 每个子应用接口根据自己的定义提供一个PluginApiProxy，避免和其他模块混淆在一起
 *
 */
public class PluginApiProxy {
    /**
     * Set only from the Builder; each was created from a Retrofit whose client attaches the token
     * for that interface's own plugin type.
     */
    private FeedbackApi mFeedbackApi;
    private EnvironmentalApi mEnvironmentalApi;
    private OperateManagerApi mOperateManagerApi;

    /**
     * Reached only from Builder.build(), after init() has filled the three interface fields.
     */
    private PluginApiProxy(Builder builder) {
        this.mEnvironmentalApi = builder.mEnvironmentalApi;
        this.mFeedbackApi = builder.mFeedbackApi;
        this.mOperateManagerApi = builder.mOperateManagerApi;
    }

    /* =============== EnvironmentalApi START =============== */
    public Call<CommonQuery.Response<EnvironmentalApi.AirQuality>> getAirQualityList(String plg_ep_app, CommonQuery.Request queryRequest) {
        // No request is sent here; the caller executes or enqueues the returned Call, and a
        // Retrofit Call can run only once.
        return mEnvironmentalApi.postAirQualityList(plg_ep_app, queryRequest);
    }

    public Call<CommonQuery.Response<EnvironmentalApi.WeatherQuality>> getWeatherQualityList(String plg_ep_app, CommonQuery.Request queryRequest) {
        return mEnvironmentalApi.postWeatherQualityList(plg_ep_app, queryRequest);
    }
    /* =============== EnvironmentalApi END =============== */

    /* =============== FeedbackApi START =============== */
    public Call<FeedbackApi.GroupResponse> getFeedbackGroup(String plg_oa_app, CommonQuery.Request queryRequest) {
        // Unlike the list queries, this returns a GroupResponse rather than a paged
        // CommonQuery.Response.
        return mFeedbackApi.postFeedbackGroup(plg_oa_app, queryRequest);
    }

    public Call<CommonQuery.Response<FeedbackApi.ListItem>> getFeedbackList(String plg_oa_app, CommonQuery.Request queryRequest) {
        return mFeedbackApi.postFeedbackList(plg_oa_app, queryRequest);
    }

    public Call<FeedbackApi.SaveResponse> addFeedback(String plg_oa_app, FeedbackApi.SaveRequest request) {
        return mFeedbackApi.postFeedbackSave(plg_oa_app, request);
    }

    /**
     * The String result is read as plain text by the scalars converter registered first in
     * createRetrofit.
     */
    public Call<String> updateFeedback(String plg_oa_app, String id, FeedbackApi.UpdateRequest request) {
        return mFeedbackApi.putFeedbackUpdate(plg_oa_app, id, request);
    }

    public Call<String> deleteFeedback(String plg_oa_app, String id) {
        return mFeedbackApi.deleteFeedbackDelete(plg_oa_app, id);
    }

    public Call<FeedbackApi.LabelListResponse> getFeedbackLabelList(String plg_oa_app) {
        return mFeedbackApi.postFeedbackLabelList(plg_oa_app);
    }

    /**
     * Sends no request body; only the app parameter is passed on.
     */
    public Call<String> addFeedbackLabel(String plg_oa_app) {
        return mFeedbackApi.postFeedbackLabelSave(plg_oa_app);
    }

    public Call<CommonQuery.Response<FeedbackApi.RecordListItem>> getFeedbackRecordList(String plg_oa_app, CommonQuery.Request request) {
        return mFeedbackApi.postFeedbackRecordList(plg_oa_app, request);
    }

    public Call<FeedbackApi.RecordSaveResponse> addFeedbackRecord(String plg_oa_app, FeedbackApi.RecordSaveRequest request) {
        return mFeedbackApi.postFeedbackRecordSave(plg_oa_app, request);
    }

    public Call<String> deleteFeedbackRecord(String plg_oa_app, String id) {
        return mFeedbackApi.deleteFeedbackRecordDelete(plg_oa_app, id);
    }
    /* =============== FeedbackApi END =============== */

    /* =============== OperateManagerApi START =============== */
    public Call<CommonQuery.Response<OperateManagerApi.ListItem>> getOperateList(String plg_gwe_app, CommonQuery.Request request) {
        return mOperateManagerApi.postOperatePositionList(plg_gwe_app, request);
    }

    public Call<OperateManagerApi.SaveResponse> addOperate(String plg_gwe_app, OperateManagerApi.SaveRequest request) {
        return mOperateManagerApi.postOperatePositionSave(plg_gwe_app, request);
    }

    public Call<String> updateOperate(String plg_gwe_app, String id, OperateManagerApi.UpdateRequest request) {
        return mOperateManagerApi.putOperatePositionUpdate(plg_gwe_app, id, request);
    }

    public Call<String> deleteOperate(String plg_gwe_app, String id) {
        return mOperateManagerApi.deleteOperatePositionDelete(plg_gwe_app, id);
    }

    public Call<CommonQuery.Response<OperateManagerApi.ContentListItem>> getOperateContentList(String plg_gwe_app, CommonQuery.Request request) {
        return mOperateManagerApi.postOperatePositionContentList(plg_gwe_app, request);
    }

    public Call<OperateManagerApi.ContentSaveResponse> addOperateContent(String plg_gwe_app, OperateManagerApi.ContentSaveRequest request) {
        return mOperateManagerApi.postOperatePositionContentSave(plg_gwe_app, request);
    }

    public Call<String> updateOperateContent(String plg_gwe_app, String id, OperateManagerApi.ContentUpdateRequest request) {
        return mOperateManagerApi.putOperatePositionContentUpdate(plg_gwe_app, id, request);
    }

    public Call<String> deleteOperateContent(String plg_gwe_app, String id) {
        return mOperateManagerApi.deleteOperatePositionContentDelete(plg_gwe_app, id);
    }

    public Call<OperateManagerApi.ContentNavigationResponse> getOperateContentNavigation(String plg_gwe_app) {
        return mOperateManagerApi.postOperatePositionContentNavigation(plg_gwe_app);
    }
    /* =============== OperateManagerApi END =============== */


    public static class Builder {
        /**
         * Built with no plugin type, so its client adds no plugin token header; none of the three
         * interfaces is created from it.
         */
        private Retrofit mPluginRetrofit;
        private Retrofit mEnvironmentalRetrofit;
        private Retrofit mFeedbackRetrofit;
        private Retrofit mOperateManagerRetrofit;
        /**
         * Package-private so the proxy constructor can read them; these stay null until init()
         * runs inside build().
         */
        FeedbackApi mFeedbackApi;
        EnvironmentalApi mEnvironmentalApi;
        OperateManagerApi mOperateManagerApi;


        /**
         * Creates all four Retrofit instances up front, each with its own OkHttp client, while
         * sharing one auth provider that stores the token per plugin type.
         */
        public Builder(String baseUrl, XLinkPluginAuthProvider authProvider, boolean isDebug) {
            mPluginRetrofit = createRetrofit(baseUrl, authProvider, isDebug, /*没有插件类型*/null);

            mEnvironmentalRetrofit = createRetrofit(baseUrl, authProvider, isDebug, PluginTypeEnum.ENVIRONMENTAL);
            mFeedbackRetrofit = createRetrofit(baseUrl, authProvider, isDebug, PluginTypeEnum.FEEDBACK);
            mOperateManagerRetrofit = createRetrofit(baseUrl, authProvider, isDebug, PluginTypeEnum.OPERATE_MANAGER);
        }

        public Retrofit getPluginRetrofit() {
            return mPluginRetrofit;
        }

        public Retrofit getEnvironmentalRetrofit() {
            return mEnvironmentalRetrofit;
        }

        public Retrofit getFeedbackRetrofit() {
            return mFeedbackRetrofit;
        }

        public Retrofit getOperateManagerRetrofit() {
            return mOperateManagerRetrofit;
        }

        /**
         * Each call runs init() again, so every proxy gets fresh interface implementations but
         * shares this builder's Retrofit instances and clients.
         */
        public PluginApiProxy build() {
            this.init();
            return new PluginApiProxy(this);
        }

        private void init() {
            // Each interface must come from the Retrofit of its own plugin type; taking it from
            // another one would send that other plugin's token.
            this.mEnvironmentalApi = getEnvironmentalRetrofit().create(EnvironmentalApi.class);
            this.mFeedbackApi = getFeedbackRetrofit().create(FeedbackApi.class);
            this.mOperateManagerApi = getOperateManagerRetrofit().create(OperateManagerApi.class);
        }

        private Retrofit createRetrofit(String baseUrl, XLinkPluginAuthProvider authProvider, boolean isDebug, PluginTypeEnum pluginTypeEnum) {
            Retrofit.Builder builder = new Retrofit.Builder();

            // Retrofit throws IllegalArgumentException here if the URL cannot be parsed or has
            // path segments without a trailing "/".
            builder.baseUrl(baseUrl);
            // Retrofit uses the first converter factory that accepts a type. Gson accepts every
            // type, so scalars comes first to read String bodies as plain text.
            builder.addConverterFactory(ScalarsConverterFactory.create());
            builder.addConverterFactory(GsonConverterFactory.create(getGson()));

            // The client decides which plugin token, if any, goes on every request made through
            // this Retrofit.
            builder.client(getOkHttpClient(authProvider, isDebug, pluginTypeEnum));

            return builder.build();
        }

        /**
         * The adapters are registered for the declared types, so values of the Request.query map
         * (declared as Query) go through QueryAdapter and values of the order map through
         * OrderAdapter.
         */
        private Gson getGson() {
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.registerTypeAdapter(CommonQuery.Query.class, new CommonQueryJsonAdapter.QueryAdapter());
            gsonBuilder.registerTypeAdapter(CommonQuery.Order.class, new CommonQueryJsonAdapter.OrderAdapter());
            gsonBuilder.registerTypeAdapter(XLinkRestfulPluginEnum.ProcessedStatus.class, new PluginEnumJsonAdapter.ProcessedStatusAdapter())
                    .registerTypeAdapter(XLinkRestfulPluginEnum.IdentitySource.class, new PluginEnumJsonAdapter.IdentitySourceAdapter());

            return gsonBuilder.create();
        }

        /**
         * The token interceptor is added before the logging one, so the logger sees each attempt
         * with its Access-Token header, including the replay after a token renewal.
         */
        private OkHttpClient getOkHttpClient(XLinkPluginAuthProvider authProvider, boolean isDebug, PluginTypeEnum pluginTypeEnum) {
            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();

            // A null type, used only for the typeless Retrofit, means no token is attached.
            if (pluginTypeEnum != null) { // null则表示没有插件类型
                clientBuilder.addInterceptor(new PluginAccessTokenInterceptor(authProvider, pluginTypeEnum));
            }

            // Request and response logging is added only in debug builds, at the most detailed
            // level BODY.
            if (isDebug) {
                XLinkHttpLoggingInterceptor loggingInterceptor = new XLinkHttpLoggingInterceptor(new XLinkRestful.RetrofitLoggerImpl());
                loggingInterceptor.setLevel(XLinkHttpLoggingInterceptor.Level.BODY);
                clientBuilder.addInterceptor(loggingInterceptor);
            }

            return clientBuilder.build();
        }
    }

}
