/*
 * Boots the home-kit shell inside a host app. initModule turns an HKConfig into module configs
 * through HKShellModuleAdapter and then starts the component layer. initModuleWithDefaultConfig
 * then adds, in a fixed order, the device SDK with its API Retrofit client, error-code handling,
 * shared preferences and converters, optional push, Bluetooth and a connectivity receiver. Every
 * method is static and the class keeps no state; what it sets lives in singletons such as
 * BaseApplication, XLinkSDK, ApiErrorHandler and RetrofitHelper.
 */
package cn.aldevia.homekit;

import android.content.IntentFilter;
import android.net.ConnectivityManager;

import cn.aldevia.base.receiver.NetworkConnectChangedReceiver;
import cn.aldevia.tools.helper.bluetooth.BluetoothHelper;
import android.app.Activity;
import android.content.Context;

import cn.aldevia.api.base.ApiErrorDesc;
import cn.aldevia.api.base.ApiErrorHandler;
import cn.aldevia.api.base.ErrorHolder;
import cn.aldevia.api.base.Restful;
import cn.aldevia.base.BaseApp;
import cn.aldevia.base.BaseAppConfig;
import cn.aldevia.base.BaseApplication;
import cn.aldevia.base.BaseConfigAdapter;
import cn.aldevia.base.R;
import cn.aldevia.base.XLinkAgent;
import cn.aldevia.base.utils.SharedPreferencesUtil;
import cn.aldevia.component.ComponentDelegate;
import cn.aldevia.estate.api.component.DefaultApiObserver;
import cn.aldevia.estate.api.component.RetrofitHelper;
import cn.aldevia.estate.api.error.EstateErrorCodeProcessor;
import cn.aldevia.homekit.entrance.HKConfig;
import cn.aldevia.homekit.entrance.HKShellModuleAdapter;
import cn.aldevia.house.HouseModel;
import cn.aldevia.push.PushDelegate;
import cn.aldevia.restful.XLinkApiConfig;
import cn.aldevia.restful.XLinkRestful;
import cn.aldevia.sdk.v5.manager.XLinkSendDataPolicy;
import cn.aldevia.sdk.v5.module.main.XLinkConfig;
import cn.aldevia.sdk.v5.module.main.XLinkGatewayConfig;
import cn.aldevia.sdk.v5.module.main.XLinkSDK;
import cn.aldevia.smarthome_v2_android.BuildConfig;
import cn.aldevia.user.UserInfo;
import cn.aldevia.user.UserInfoModel;
import cn.aldevia.wrapper.XLinkAndroidSDK;

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public class HomeKit {

    public static final String VERSION = "BuildConfig.HOME_VERSION";


    /**
     * 初始化模块
     */
    public static void initModule(BaseApp target, HKConfig config) {
        // Sub-modules are set up first because the builder below reads
        // BaseApplication.getInstance().getAppConfig(), and initSubModule is where a
        // BaseApplication is constructed and initialized.
        HKShellModuleAdapter adapter = new HKShellModuleAdapter(config);
        adapter.initSubModule(target);

        // The copied app config gets this adapter as its config adapter, so the component delegate
        // receives HKShellModuleAdapter with its page display mappings.
        BaseAppConfig baseAppConfig = BaseAppConfig.newBuilder()
                .withBuilder(BaseApplication.getInstance().getAppConfig().createNewBuilder())
                .setConfigAdapter(adapter)
                .build();
        ComponentDelegate delegate = new ComponentDelegate(baseAppConfig);
        delegate.initModuleApp(target);
    }

    /**
     * initModule goes first because initXLinkSDK reads hosts, ports and SSL from the app config it
     * sets up. Push starts only when HKConfig.isRegisterPush() is true.
     */
    public static void initModuleWithDefaultConfig(BaseApp target, HKConfig config) {
        initModule(target, config);

        initXLinkSDK();
        initErrorCode(target);
        initBaseDependencyModels(target);
        if (config.isRegisterPush()) {
            initPush(target);
        }
        // The receiver is registered on the application context and not unregistered here, so a
        // second call to this method registers a second receiver.
        BluetoothHelper.getInstance().init(target.getApplication());
        target.getApplication().registerReceiver(new NetworkConnectChangedReceiver(),
                new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public static void initBaseDependencyModels(BaseApp target) {
        SharedPreferencesUtil.init(target.getApplication(), "park");

        UserInfoModel.getInstance().registerConverter();
        HouseModel.getInstance().registerConverter();
    }

    /**
     * Once the SDK is initialized, later calls only start it again and do not rebuild its config;
     * either way initApiRetrofit runs afterwards, since it reuses XLinkRestful's base URL and HTTP
     * client.
     */
    public static void initXLinkSDK() {
        if (XLinkSDK.isInitialized()) {
            XLinkSDK.start();
        } else {
            Context context = BaseApplication.getInstance().getApplicationContext();
            BaseAppConfig baseAppConfig = BaseApplication.getInstance().getAppConfig();
            XLinkAgent.init(context);
            // Debug builds log at DEBUG level and release builds only at ERROR, with log files
            // off; data is sent cloud-first.
            XLinkConfig.Builder configBuilder = XLinkConfig.newBuilder()
                    .setLogConfig(XLinkAndroidSDK.defaultLogConfig(context)
                            .setDebugLevel(BuildConfig.DEBUG ? android.util.Log.DEBUG : android.util.Log.ERROR)
                            .setEnableLogFile(false))
                    .setApiServer(baseAppConfig.getApiHost(), baseAppConfig.getApiPort())
                    .setCloudServer(baseAppConfig.getCloudHost(), baseAppConfig.getCloudPort())
                    .setDebug(BuildConfig.DEBUG)
                    .setSendDataPolicy(XLinkSendDataPolicy.CLOUD_FIRST)
                    .setEnableSSL(baseAppConfig.isEnableSSL());
            XLinkGatewayConfig config = new XLinkGatewayConfig.Builder(configBuilder)
                    .build();
            XLinkAndroidSDK.init(config);
        }

        initApiRetrofit();
    }

    /**
     * target is final so the anonymous processor can restart the app later, when a matching error
     * is decorated.
     */
    public static void initErrorCode(final BaseApp target) {
        DefaultApiObserver.setDebug(BuildConfig.DEBUG);
        ApiErrorHandler.registerDefaultErrorCodeProcessorDelegate(new EstateErrorCodeProcessor() {
            @Override
            public ApiErrorDesc tryDecorateErrorDesc(final cn.aldevia.api.model.common.Error error) {
                switch (error.getErrorCode()) {
                    // Guest visitors return at once without a restart; otherwise the app restarts
                    // only while some activity is current, so with none in front nothing restarts.
                    case 4011001: {
                        //处理登录态
                        if (UserInfo.isGuestVisitor()) {
                            return ApiErrorDesc.createOnlyChineseErrorDesc("");
                        }
                        Activity act = BaseApplication.getInstance().getCurrentActivity();
                        boolean hasActivityAlive = act != null;
                        if (hasActivityAlive) {
                            target.restartApp();
                        }
                        return new ApiErrorDesc("", "");
                    }
                    // Every other code falls back to EstateErrorCodeProcessor's own handling.
                    default:
                        return super.tryDecorateErrorDesc(error);
                }
            }
        });

        // A context is needed because three of the extra messages come from string resources; two
        // codes share the same message text.
        Context context = BaseApplication.getInstance().getApplicationContext();
        //补充部分错误信息
        ApiErrorHandler.registerNewErrorCodeMsg4DefaultProcessor(
                new ErrorHolder(-7001999, ApiErrorDesc.createOnlyChineseErrorDesc("接口请求发生异常，请稍后重试")),
                new ErrorHolder(40011050, ApiErrorDesc.createOnlyChineseErrorDesc("设备已被添加到其他家庭")),
                new ErrorHolder(40311032, ApiErrorDesc.createOnlyChineseErrorDesc(context.getString(R.string.error_user_uncertificated))),
                new ErrorHolder(40311062, ApiErrorDesc.createOnlyChineseErrorDesc(context.getString(R.string.error_review_status_has_been_pending))),
                new ErrorHolder(40311061, ApiErrorDesc.createOnlyChineseErrorDesc("证件号码已被绑定，请尝试修改证件号码或更换手机号")),
                new ErrorHolder(40011047, ApiErrorDesc.createOnlyChineseErrorDesc("证件号码已被绑定，请尝试修改证件号码或更换手机号"))
        );
    }

    /**
     * Builds RetrofitHelper's default Retrofit on the SDK's REST setup: same base URL, and a
     * client from newBuilder on the API client so it keeps that client's settings. The RxJava2
     * adapter lets service methods return RxJava 2 types.
     */
    private static void initApiRetrofit() {
        //新旧api支持原始Token
        XLinkApiConfig.getInstance().setAllowUsingOriginalToken(true);

        String baseUrl = XLinkRestful.getBaseRetrofit().baseUrl().toString();
        OkHttpClient.Builder clientBuilder = XLinkRestful.getApiHttpClient().newBuilder();
        OkHttpClient client = clientBuilder.build();
        Retrofit.Builder builder = Restful.getInstance().createRetrofitBuilder(baseUrl, null, client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        Retrofit retrofit = builder.build();
        RetrofitHelper.setDefaultRetrofit(retrofit);
    }

    /**
     * Push gets a fresh BaseAppConfig with a plain BaseConfigAdapter, not the app config built by
     * initModule.
     */
    private static void initPush(BaseApp target) {
        BaseAppConfig baseAppConfig = BaseAppConfig.newBuilder()
                .setConfigAdapter(new BaseConfigAdapter())
                .build();
        PushDelegate delegate = new PushDelegate(baseAppConfig);
        delegate.initModuleApp(target);
    }
}
