/*
 * Application that on start registers lifecycle tracking, picks the network resources for the
 * build type and starts the analytics SDK, and later, when initHK is called, configures and starts
 * the smart-home modules with this app as host. initHK derives the API and cloud endpoints from
 * one server URL, registers MainActivityService as the main-page service and sets the login target
 * intent, and a static flag limits it to one completed run per process. It reads myApplication, so
 * it needs onCreate to have run.
 */
package cn.rallador.app.c;

import android.app.Application;
import android.content.Intent;

import java.net.URI;

import cn.aldevia.base.BaseActivityLifecycleCallbacks;
import cn.aldevia.base.BaseApp;
import cn.aldevia.base.config.ServerSetting;
import cn.aldevia.component.ComponentServiceFactory;
import cn.aldevia.component.base.IMainActivityService;
import cn.aldevia.homekit.HomeKit;
import cn.aldevia.homekit.entrance.HKConfig;
import cn.aldevia.login.LoginApplication;
import cn.aldevia.restful.XLinkApiConfig;
import cn.rallador.app.c.net.NetResource;
import cn.rallador.app.c.view.activity.SplashActivity;

import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

/**
 * The application: picks the server set for this build type, starts the analytics SDK and, on demand,
 * starts the smart-home modules (initHK) with itself as their host.
 */
public class TimesCApplication extends Application implements BaseApp {
    /** The analytics (Sensors) receiver; the app.server setting points it elsewhere. */
    private static final String SA_SERVER_URL = "https://sensors.example/sa?project=default";
    /**
     * Set in onCreate; initHK and other classes read it, so it is null before the application
     * starts.
     */
    private static TimesCApplication myApplication;
    /**
     * Set only at the end of initHK, so a run that throws before then leaves it false and a later
     * call tries again.
     */
    private static boolean hkStarted;

    public static TimesCApplication getMyApplication() {
        return myApplication;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Stored first so the calls below and anything they trigger can reach the application.
        myApplication = this;
        BaseActivityLifecycleCallbacks.registerCallback(this);
        NetResource.init(BuildConfig.BUILD_TYPE);
        SensorsDataAPI.startWithConfigOptions(this, new SAConfigOptions(ServerSetting.apply(SA_SERVER_URL)));
    }

    /**
     * Starts the smart-home modules once (router type "yunzhiyi" calls it before opening them).
     */
    public static void initHK() {
        if (hkStarted) {
            return;
        }
        // Every endpoint derives from the API base URL after ServerSetting.apply, e.g. an https
        // URL with port 8443 gives ssl true, API port 8443, the URL's host as cloud host and cloud
        // port 1884.
        URI api = URI.create(ServerSetting.apply(XLinkApiConfig.DEFAULT_SERVER_URL));
        boolean ssl = "https".equals(api.getScheme());
        // getPort is -1 when the URL names no port, so the scheme default is used: 443 for https,
        // 80 otherwise.
        int port = api.getPort() > 0 ? api.getPort() : (ssl ? 443 : 80);
        // The cloud port follows the scheme, 1884 with SSL and 1883 without; the API host keeps
        // scheme and authority, so an explicit port stays in it as well.
        HKConfig config = new HKConfig.Builder()
                .setDebug(BuildConfig.DEBUG)
                .setApiHost(api.getScheme() + "://" + api.getAuthority())
                .setApiPort(port)
                .setCloudHost(api.getHost())
                .setCloudPort(ssl ? 1884 : 1883)
                .setSsl(ssl)
                .setCorpId("YOUR_CORP_ID")
                .setCorpName("app-c")
                .setAppId("YOUR_APP_ID")
                .setApkName(myApplication.getString(R.string.app_name))
                .setApkIconName("ic_launcher")
                .setVersionCode(BuildConfig.VERSION_CODE)
                .setVersionName(BuildConfig.VERSION_NAME)
                .setEntranceProvider(new SmartHomeEntrance())
                .setRegisterPush(true)
                // the app's agreements (the consent dialog's pages), linked by the modules' register and bind pages
                .addParams("APP_SERVER_PROTOCOL_URL", ServerSetting.apply("http://h5-prod.example:8001/agreement"))
                .addParams("APP_PRIVATE_PROTOCOL_URL", ServerSetting.apply("http://h5-prod.example:8001/privacy"))
                .build();
        HomeKit.initModuleWithDefaultConfig(myApplication, config);
        MainActivityService mainService = new MainActivityService();
        ComponentServiceFactory.getInstance().setComponentService(IMainActivityService.class, mainService);
        // The login module is given the same intent MainActivityService builds, so after login the
        // user reaches the smart-home page opened with NEW_TASK and CLEAR_TOP.
        LoginApplication.getInstance().setLoginToIntent(mainService.createTargetIntent());
        hkStarted = true;
    }

    @Override
    public Application getApplication() {
        return this;
    }

    @Override
    public void restartApp() {
        // CLEAR_TASK with NEW_TASK empties the current task, so the splash screen starts as its
        // only activity.
        Intent intent = new Intent(this, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public void initModuleApp(BaseApp application) {
    }
}
