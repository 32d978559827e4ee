/*
 * Turns an HKConfig into the configuration of each feature module and starts them. initSubModule
 * fills one shared BaseAppConfig builder from the HKConfig's Builder, starts the base application,
 * then derives the login, smart-home, mine and message configs from that builder, starting each in
 * turn before registering the push message processor. As a component adapter it also maps the
 * login and mine display interfaces to implementations for the component layer HomeKit.initModule
 * starts afterwards.
 */
package cn.aldevia.homekit.entrance;

import cn.aldevia.login.adapter.OwnerLoginAdapter;
import cn.aldevia.login.bridge.DefaultLoginWayProvider;
import cn.aldevia.login.displayinterface.login.ILoginPageDisplay;
import cn.aldevia.login.view.display.DisplayLoginPage;
import cn.aldevia.mine.adapter.OwnerMineAdapter;
import cn.aldevia.mine.displayinterface.mine.IDisplayMine;
import cn.aldevia.mine.minepage.display.DisplayMine;
import cn.aldevia.base.BaseApp;
import cn.aldevia.base.BaseAppConfig;
import cn.aldevia.base.BaseApplication;
import cn.aldevia.base.BaseConfigAdapter;
import cn.aldevia.base.utils.CommonUtil;
import cn.aldevia.component.ComponentServiceFactory;
import cn.aldevia.component.base.IComponentProvider;
import cn.aldevia.component.base.ISmartHomePageFragmentService;
import cn.aldevia.component.contract.ComponentAdapterContract;
import cn.aldevia.component.display.IPageDisplay;
import cn.aldevia.home.R;
import cn.aldevia.login.LoginApplication;
import cn.aldevia.login.LoginConfig;
import cn.aldevia.message.MessageAppDelegate;
import cn.aldevia.message.MessageConfig;
import cn.aldevia.message.adapter.OwnerMessageAdapter;
import cn.aldevia.mine.MineApplication;
import cn.aldevia.mine.MineConfig;
import cn.aldevia.push.PushDelegate;
import cn.aldevia.smarthome_v2_android.SmartHomeApplication;
import cn.aldevia.smarthome_v2_android.SmartHomeConfig;
import cn.aldevia.smarthome_v2_android.SmartHomePushMessageProcessor;
import cn.aldevia.smarthome_v2_android.StyleResourceConfig;
import cn.aldevia.smarthome_v2_android.provider.DefaultSceneIconProvider;
import cn.aldevia.smarthome_v2_android.router.SmartHomePageFragmentService;
import cn.aldevia.smarthome_v2_android.ui.voice.DefaultVoicePlatformProvider;

import java.util.Map;

public class HKShellModuleAdapter extends BaseConfigAdapter implements ComponentAdapterContract {

    HKConfig config;

    public HKShellModuleAdapter(HKConfig config) {
        this.config = config;
    }

    public void initSubModule(BaseApp target) {

        // The project tag is fixed, so every host app reports the same project name whatever its
        // HKConfig holds.
        String projectTag = "APP_PROJECT_OWNER";
        BaseConfigAdapter adapter = new BaseConfigAdapter();
        // The app name comes from the host's string resource, not from HKConfig, and the icon id
        // is looked up from apkIconName; every module config below is created from this one
        // builder.
        BaseAppConfig.BaseBuilder builder = BaseAppConfig.newBuilder()
                .isDebug(config.builder.debug)
                .apiHost(config.builder.apiHost)
                .apiPort(config.builder.apiPort)
                .cloudHost(config.builder.cloudHost)
                .cloudPort(config.builder.cloudPort)
                .enableSSL(config.builder.ssl)
                .appId(config.builder.appId)
                .corpId(config.builder.corpId)
                .corpName(config.builder.corpName)
                .appIcon(CommonUtil.getDrawableId(target.getApplication(), config.builder.apkIconName))
                .appName(target.getApplication().getString(R.string.app_name))
                .appVersionCode(config.builder.versionCode)
                .appVersionName(config.builder.versionName)
                .appProjectName(projectTag)
                .setConfigAdapter(adapter)
                .apkName(config.builder.apkName);
        // Free-form params are added before the base config is built, one dynamic param per map
        // entry.
        for (Map.Entry<String, Object> param : config.builder.paramsMap.entrySet()) {
            builder.addDynamicConfigParam(param.getKey(), param.getValue());
        }

        BaseApplication baseApplication = new BaseApplication(builder.build());
        baseApplication.initModuleApp(target);

        LoginConfig loginConfig = new LoginConfig.Builder(builder)
                .setEntranceProvider(config.builder.provider)
                .setLoginWayProvider(new DefaultLoginWayProvider())
                .setConfigAdapter(new OwnerLoginAdapter())
                .build();
        LoginApplication loginApplication = new LoginApplication(loginConfig);
        loginApplication.initModuleApp(target);

        // The smart-home page fragment service is registered before the smart-home module starts.
        ComponentServiceFactory.getInstance().setComponentService(ISmartHomePageFragmentService.class, new SmartHomePageFragmentService());

        // Smart-home choices are fixed here: simulated device-card icons, multi-home mode, the
        // device-state channel and scene flags, default voice and scene-icon providers, and
        // TimesHomeAdapter; only the app key comes from HKConfig.
        SmartHomeConfig smartHomeConfig = new SmartHomeConfig.Builder(builder)
                .setAliClientId(config.builder.aliHomlinkAppKey)
                .setAliHomeLink(true)
                .setStyleResourceConfig(new StyleResourceConfig.Builder()
                        .setDeviceCardUsingSimulatedIcon(true)
                        .build())
                .addAliChannelFlag(SmartHomeConfig.Builder.FLAG_CHANNEL_DEVICE_STATE)
                .addHomeFlag(SmartHomeConfig.Builder.FLAG_HOME_MODE_MULTI_HOME)
                .addSceneFlag(SmartHomeConfig.Builder.FLAG_SCENE_RESERVE_CONTENT_BACKGROUND_COLOR)
                .setVoiceEntranceProvider(new DefaultVoicePlatformProvider())
                .setSceneIconProvider(new DefaultSceneIconProvider())
                .setConfigAdapter(new TimesHomeAdapter())
                .build();

        SmartHomeApplication smartHomeApplication = new SmartHomeApplication(smartHomeConfig);
        smartHomeApplication.initModuleApp(target);

        MineConfig mineConfig = new MineConfig.Builder(builder)
                .addHouseFlag(MineConfig.Builder.FLAG_HOUSE_CERTIFICATE_MODEL_MATCH_OWNER)
                .aMapKey("")
                .setConfigAdapter(new OwnerMineAdapter())
                .build();
        MineApplication mineApplication = new MineApplication(mineConfig);
        mineApplication.initModuleApp(target);

        // The publish id is the Builder's fixed messageSocialId, since HKConfig offers no setter
        // for it.
        MessageConfig messageConfig = new MessageConfig.Builder(builder)
                .setPublishSocialMessageId(config.builder.messageSocialId)
                .setConfigAdapter(new OwnerMessageAdapter())
                .build();
        MessageAppDelegate messageAppDelegate = new MessageAppDelegate(messageConfig);
        messageAppDelegate.initModuleApp(target);

        // The smart-home push processor is registered only after every module above has been
        // initialized.
        PushDelegate.registerPushProcessor(new SmartHomePushMessageProcessor());
    }

    /**
     * Component services are registered with ComponentServiceFactory in initSubModule; this adds
     * the login and mine page displays.
     */
    @Override
    public void createComponentProvider(Map<Class<? extends IComponentProvider>, IComponentProvider> map) {

    }

    /**
     * Maps each display interface to its implementing class; classes, not instances, are stored.
     */
    @Override
    public void createPageProvider(Map<Class<? extends IPageDisplay>, Class<? extends IPageDisplay>> map) {
        map.put(ILoginPageDisplay.class, DisplayLoginPage.class);
        map.put(IDisplayMine.class, DisplayMine.class);
    }
}
