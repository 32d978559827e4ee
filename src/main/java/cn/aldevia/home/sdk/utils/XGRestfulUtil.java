/*
 * Builds the Retrofit instance for REST calls: createRetrofit ties a base URL to two converters
 * and an OkHttp client. The Gson converter comes from getGsonBuilder, which registers custom JSON
 * adapters for query objects, device responses, enum types and scene models, two of them sized by
 * a data point count. getOkHttpClient first lets an optional processor configure the client
 * builder, then optionally adds an access-token interceptor and a logging interceptor, in that
 * order. The class keeps no state, and each call builds new objects.
 */
package cn.aldevia.home.sdk.utils;

import cn.aldevia.home.sdk.adapter.XGJsonAdapter;
import cn.aldevia.home.sdk.module.scene.model.XGAction;
import cn.aldevia.home.sdk.module.scene.model.XGCondition;
import cn.aldevia.home.sdk.module.scene.model.XGSceneLogDetail;
import cn.aldevia.home.sdk.module.scene.model.XGTrigger;
import cn.aldevia.home.sdk.restful.XGRestfulEnum;
import cn.aldevia.home.sdk.restful.adapter.XGCommonQueryJsonAdapter;
import cn.aldevia.home.sdk.restful.adapter.XGEnumJsonAdapter;
import cn.aldevia.home.sdk.restful.api.GeographyApi;
import cn.aldevia.restful.NetworkClientProcessor;
import cn.aldevia.restful.XLinkAuthProvider;
import cn.aldevia.restful.XLinkRestfulEnum;
import cn.aldevia.restful.api.CommonQuery;
import cn.aldevia.restful.api.app.DeviceApi;
import cn.aldevia.restful.interceptor.XLinkAccessTokenInterceptor;
import cn.aldevia.restful.json.ApplicationEnumJsonAdapter;
import cn.aldevia.restful.json.CommonQueryJsonAdapter;
import cn.aldevia.restful.json.DeviceFunctionJsonAdapter;

import com.google.gson.GsonBuilder;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class XGRestfulUtil {
    /**
     * Private so the class is used only through its static methods.
     */
    private XGRestfulUtil() {
    }

    /**
     * Returns a new Retrofit on each call. dataPointCount reaches only the Gson adapters, while
     * authProvider, the processor and the two flags reach only the OkHttp client.
     * Retrofit.Builder.baseUrl rejects an endpoint whose path does not end in "/", so a malformed
     * endpoint fails here rather than on the first request.
     */
    public static Retrofit createRetrofit(String endpoint, int dataPointCount, XLinkAuthProvider authProvider, NetworkClientProcessor networkClientProcessor, boolean logger, boolean intercept) {
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(endpoint);

        // Retrofit asks converter factories in the order they were added, so the scalars factory
        // claims String and primitive bodies first and Gson gets the rest. Gson accepts any type,
        // so registering it first would keep the scalars factory from ever being chosen.
        builder.addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(XGRestfulUtil.getGsonBuilder(dataPointCount).create()));

        // Every call made through the returned Retrofit goes through this client, so the
        // interceptors chosen by the two flags apply to all of them.
        builder.client(XGRestfulUtil.getOkHttpClient(authProvider, networkClientProcessor, logger, intercept));
        return builder.build();
    }

    /**
     * Returns the builder rather than a built Gson, so callers can add settings before create();
     * createRetrofit calls create() on it at once. dataPointCount is passed only to the
     * ProductVDeviceAdapter and DeviceSnapshotAdapter instances.
     */
    public static GsonBuilder getGsonBuilder(int dataPointCount) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Query objects use the XG query adapter, while Order keeps the adapter from
        // CommonQueryJsonAdapter.
        gsonBuilder.registerTypeAdapter(CommonQuery.Query.class, new XGCommonQueryJsonAdapter.XGQueryAdapter())
                .registerTypeAdapter(CommonQuery.Order.class, new CommonQueryJsonAdapter.OrderAdapter())
                .registerTypeAdapter(DeviceApi.ProductVDeviceResponse.class, new DeviceFunctionJsonAdapter.ProductVDeviceAdapter(dataPointCount))
                .registerTypeAdapter(DeviceApi.DeviceSnapshotResponse.Snapshot.class, new DeviceFunctionJsonAdapter.DeviceSnapshotAdapter(dataPointCount))
                .registerTypeAdapter(DeviceApi.ShareDeviceRequest.class, new DeviceFunctionJsonAdapter.ShareDeviceAdapter());
        // Registering an adapter for an exact enum class makes Gson use it instead of its default
        // mapping by constant name. An enum left out of this list falls back to that default
        // handling.
        gsonBuilder.
                // Application
                        registerTypeAdapter(XLinkRestfulEnum.DeviceAuthority.class, new ApplicationEnumJsonAdapter.DeviceAuthorityAdapter())
                .registerTypeAdapter(XLinkRestfulEnum.Sort.class, new ApplicationEnumJsonAdapter.SortAdapter())
                .registerTypeAdapter(XLinkRestfulEnum.UserSource.class, new ApplicationEnumJsonAdapter.UserSourceAdapter())
                .registerTypeAdapter(XLinkRestfulEnum.UserStatus.class, new ApplicationEnumJsonAdapter.UserStatusAdapter())
                .registerTypeAdapter(XLinkRestfulEnum.LocalLang.class, new ApplicationEnumJsonAdapter.LocalLangAdapter())
                .registerTypeAdapter(XLinkRestfulEnum.OperateSystem.class, new ApplicationEnumJsonAdapter.OperateSystemAdapter())
                .registerTypeAdapter(XLinkRestfulEnum.MessageType.class, new ApplicationEnumJsonAdapter.MessageTypeAdapter())
                .registerTypeAdapter(XLinkRestfulEnum.MessageInformType.class, new ApplicationEnumJsonAdapter.MessageInformTypeAdapter())
                .registerTypeAdapter(XLinkRestfulEnum.ShareMode.class, new ApplicationEnumJsonAdapter.ShareModeAdapter())
                .registerTypeAdapter(XLinkRestfulEnum.ShareStatus.class, new ApplicationEnumJsonAdapter.ShareStatusAdapter())
                .registerTypeAdapter(XLinkRestfulEnum.DeviceSubscribeRole.class, new ApplicationEnumJsonAdapter.DeviceSubscribeRoleAdapter())
                .registerTypeAdapter(XLinkRestfulEnum.SubscribeSource.class, new ApplicationEnumJsonAdapter.SubscribeSourceAdapter())
                .registerTypeAdapter(XLinkRestfulEnum.DataPointType.class, new ApplicationEnumJsonAdapter.DataPointTypeAdapter())
                .registerTypeAdapter(XLinkRestfulEnum.CreatorType.class, new ApplicationEnumJsonAdapter.CreatorTypeAdapter())
                .registerTypeAdapter(XLinkRestfulEnum.DataPointSource.class, new ApplicationEnumJsonAdapter.DataPointSourceAdapter())
                .registerTypeAdapter(XLinkRestfulEnum.OwnerType.class, new ApplicationEnumJsonAdapter.OwerTypeAdapter())
                .registerTypeAdapter(XLinkRestfulEnum.NotifyType.class, new ApplicationEnumJsonAdapter.NotifyTypeAdapter())
                .registerTypeAdapter(XLinkRestfulEnum.BroadcastMessageType.class, new ApplicationEnumJsonAdapter.BroadcastMessageTypeAdapter())
                .registerTypeAdapter(XLinkRestfulEnum.BroadcastActionType.class, new ApplicationEnumJsonAdapter.BroadcastActionTypeAdapter())
                .registerTypeAdapter(XLinkRestfulEnum.OauthVersion.class, new ApplicationEnumJsonAdapter.OauthVersionAdapter())
                .registerTypeAdapter(XLinkRestfulEnum.HomeType.class, new ApplicationEnumJsonAdapter.HomeTypeAdapter())
                .registerTypeAdapter(XLinkRestfulEnum.HomeUserType.class, new ApplicationEnumJsonAdapter.HomeUserTypeAdapter())
                .registerTypeAdapter(XLinkRestfulEnum.InvitationStatus.class, new ApplicationEnumJsonAdapter.InvitationStatusAdapter())
                .registerTypeAdapter(XLinkRestfulEnum.InboxMessageType.class, new ApplicationEnumJsonAdapter.InboxMessageTypeAdapter())
                .registerTypeAdapter(XLinkRestfulEnum.MessageCreatorType.class, new ApplicationEnumJsonAdapter.MessageCreatorTypeAdapter())
                .registerTypeAdapter(XLinkRestfulEnum.InvitationType.class, new ApplicationEnumJsonAdapter.InvitationTypeAdapter())
                .registerTypeAdapter(XLinkRestfulEnum.PluginRole.class, new ApplicationEnumJsonAdapter.PluginRoleAdapter())

                .registerTypeAdapter(XLinkRestfulEnum.StatisticFineness.class, new ApplicationEnumJsonAdapter.StatisticFinenessAdapter())
                .registerTypeAdapter(XLinkRestfulEnum.StatisticMode.class, new ApplicationEnumJsonAdapter.StatisticModeAdapter())

                // XG
                .registerTypeAdapter(XGRestfulEnum.HouseCertificateStatus.class, new XGEnumJsonAdapter.HouseCertificationStatusAdapter())
                .registerTypeAdapter(XGRestfulEnum.SceneType.class, new XGEnumJsonAdapter.SceneTypeAdapter())
                .registerTypeAdapter(XGRestfulEnum.SceneStatus.class, new XGEnumJsonAdapter.SceneStatusAdapter())
                .registerTypeAdapter(XGRestfulEnum.ConditionCompareType.class, new XGEnumJsonAdapter.ConditionCompareTypeAdapter())
                .registerTypeAdapter(XGRestfulEnum.ConditionType.class, new XGEnumJsonAdapter.ConditionTypeAdapter())
                .registerTypeAdapter(XGRestfulEnum.ActionExecuteType.class, new XGEnumJsonAdapter.ActionExecuteTypeAdapter())
                .registerTypeAdapter(XGRestfulEnum.SceneExecuteReason.class, new XGEnumJsonAdapter.SceneExecuteReasonAdapter())
                .registerTypeAdapter(XGRestfulEnum.WorkScheduleTimeWay.class, new XGEnumJsonAdapter.WorkScheduleTimeWayAdapter())
                .registerTypeAdapter(XGRestfulEnum.UserCertificateStatus.class, new XGEnumJsonAdapter.UserCertificationStatusAdapter())
                .registerTypeAdapter(XGRestfulEnum.UserCertificateType.class, new XGEnumJsonAdapter.UserCertificateTypeAdapter())
                .registerTypeAdapter(XGRestfulEnum.RoomDeviceOperation.class, new XGEnumJsonAdapter.RoomDeviceOperationAdapter())
                .registerTypeAdapter(XGRestfulEnum.HouseType.class, new XGEnumJsonAdapter.HouseTypeAdapter())
                .registerTypeAdapter(XGRestfulEnum.CertificateFileType.class, new XGEnumJsonAdapter.CertificateFileTypeAdapter())
                .registerTypeAdapter(XGRestfulEnum.ExtSource.class, new XGEnumJsonAdapter.ExtSourceAdapter())
                .registerTypeAdapter(XGRestfulEnum.HouseUserType.class, new XGEnumJsonAdapter.HouseUserTypeAdapter())
                .registerTypeAdapter(XGRestfulEnum.HomeLinkRoleType.class, new XGEnumJsonAdapter.HomeLinkRoleTypeAdapter())
        ;

        // Scene triggers, conditions and actions each get their own adapter, in scene definitions
        // and again in scene log details. The geography response also has its own adapter.
        gsonBuilder.registerTypeAdapter(XGTrigger.class, new XGJsonAdapter.SceneTriggerAdapter())
                .registerTypeAdapter(XGCondition.class, new XGJsonAdapter.SceneConditionAdapter())
                .registerTypeAdapter(XGAction.class, new XGJsonAdapter.SceneActionAdapter())
                .registerTypeAdapter(XGSceneLogDetail.Trigger.class, new XGJsonAdapter.SceneLogTriggerAdapter())
                .registerTypeAdapter(XGSceneLogDetail.Condition.class, new XGJsonAdapter.SceneLogConditionAdapter())
                .registerTypeAdapter(XGSceneLogDetail.Action.class, new XGJsonAdapter.SceneLogActionAdapter())
                .registerTypeAdapter(GeographyApi.GeographyResponse.class, new XGJsonAdapter.GeographyResponseAdapter())
        ;
        return gsonBuilder;
    }

    /**
     * The processor runs before any interceptor is added, so interceptors it installs come first
     * in the chain, ahead of the token and logging interceptors.
     */
    private static OkHttpClient getOkHttpClient(XLinkAuthProvider authProvider, NetworkClientProcessor networkClientProcessor, boolean logger, boolean intercept) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        // A null processor is skipped. Otherwise it may change any builder setting before the
        // interceptors below are added.
        if (networkClientProcessor != null)
            networkClientProcessor.processorClient(builder);

        // authProvider is used only here. With intercept false, no token interceptor is added and
        // the provider is ignored.
        if (intercept) {
            //添加ACCESS TOKEN拦截器
            builder.addInterceptor(new XLinkAccessTokenInterceptor(authProvider));
        }

        // Because it is added last, the logger records each request as it leaves the earlier
        // interceptors, including any change the token interceptor made.
        if (logger) {
            //添加日志拦截器
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            //输出全部信息(HEADERS & BODY)
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            builder.addInterceptor(loggingInterceptor);
        }
        return builder.build();
    }


}
