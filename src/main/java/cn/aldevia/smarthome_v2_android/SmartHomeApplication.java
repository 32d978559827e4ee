/*
 * Sets up the smart-home module when the host application starts it. initModuleApp runs the base
 * setup, then several steps: the optional Ali SDK start when the config asks for it, and
 * registration of error messages, entity converters and the QR code handler. It then applies a
 * LAN-connection flag to the device manager, starts the SDK observer helper, and binds two
 * component service implementations. The static accessors find the delegate registered for this
 * class and cast its config to SmartHomeConfig.
 */
package cn.aldevia.smarthome_v2_android;

import cn.aldevia.api.base.ApiErrorDesc;
import cn.aldevia.api.base.ApiErrorHandler;
import cn.aldevia.api.base.EntityConverter;
import cn.aldevia.api.base.ErrorHolder;
import cn.aldevia.base.BaseApp;
import cn.aldevia.base.BaseAppConfig;
import cn.aldevia.base.BaseAppDelegate;
import cn.aldevia.base.utils.CommonUtil;
import cn.aldevia.component.ComponentServiceFactory;
import cn.aldevia.component.base.IAssistantHomeInstallFragmentService;
import cn.aldevia.component.network_config.INetworkConfigService;
import cn.aldevia.smarthome_v2_android.ui.device.helper.NetworkConfigService;
import cn.aldevia.sdk.v5.manager.XLinkDeviceManager;
import cn.aldevia.smarthome_v2_android.api.converter.CurrentUserInfoConverter;
import cn.aldevia.smarthome_v2_android.api.converter.DeviceAuthorityConverter;
import cn.aldevia.smarthome_v2_android.api.converter.DeviceConverter;
import cn.aldevia.smarthome_v2_android.api.converter.DeviceHome2SHBaseDeviceConverter;
import cn.aldevia.smarthome_v2_android.api.converter.HomeUserConverter;
import cn.aldevia.smarthome_v2_android.api.converter.IncompleteScene2SHSceneConverter;
import cn.aldevia.smarthome_v2_android.api.converter.RoomBackgroundConverter;
import cn.aldevia.smarthome_v2_android.api.converter.SHConditionFieldConverter;
import cn.aldevia.smarthome_v2_android.api.converter.SHDevicePropertyConverter;
import cn.aldevia.smarthome_v2_android.api.converter.SHExtDeviceConverter;
import cn.aldevia.smarthome_v2_android.api.converter.SHHomeConverter;
import cn.aldevia.smarthome_v2_android.api.converter.SHPushConfigMapConverter;
import cn.aldevia.smarthome_v2_android.api.converter.SHRoomConverter;
import cn.aldevia.smarthome_v2_android.api.converter.SHSceneConverter;
import cn.aldevia.smarthome_v2_android.api.converter.ThingModel2SHThingModelConverter;
import cn.aldevia.smarthome_v2_android.api.converter.XDevice2SHBaseDeviceConverter;
import cn.aldevia.smarthome_v2_android.helper.SmartHomeQrCodeParserHandler;
import cn.aldevia.smarthome_v2_android.helper.widget.SdkObserverNewHelper;
import cn.aldevia.smarthome_v2_android.router.AssistantHomeInstallFragmentService;
import cn.aldevia.tools.helper.qrscan.QrCodeParserHandler;

import com.aliyun.iot.aep.sdk.framework.sdk.SDKManager;
import com.aliyun.iot.aep.sdk.log.ALog;

/**
 * 智能家居主模块的Application
 *
 */
public class SmartHomeApplication extends BaseAppDelegate {

    /**
     * The cast assumes the delegate was built with a SmartHomeConfig; any other config type throws
     * ClassCastException here.
     */
    public static SmartHomeConfig getSmartHomeConfig(){
        return (SmartHomeConfig) getInstance().getAppConfig();
    }

    /**
     * Looks up the delegate registered under this class in BaseAppDelegate and casts it back to
     * this type.
     */
    public static SmartHomeApplication getInstance() {
        return (SmartHomeApplication) BaseAppDelegate.getInstance(SmartHomeApplication.class);
    }

    public SmartHomeApplication(BaseAppConfig appConfig) {
        super(appConfig);
    }

    /**
     * The base initModuleApp runs first, before any of the module's own registrations.
     */
    @Override
    public void initModuleApp(BaseApp application) {
        super.initModuleApp(application);

        SmartHomeConfig shconfig = (SmartHomeConfig) getAppConfig();

        // The Ali SDK is started only for configs that enable Ali home linking; otherwise it is
        // never initialized.
        if (shconfig.isAliHomeLink()){
            initAliSdk();
        }

        initErrorCode();

        initConverter();

        initQrCodeParserHandler();

        // Reads the device flag from the same config used above.
        initSDKLocalConnection(shconfig);

        SdkObserverNewHelper.getInstance().init();

        // Binds each service interface to its implementation in ComponentServiceFactory, so other
        // modules can obtain these services by interface class.
        ComponentServiceFactory.getInstance().setComponentService(IAssistantHomeInstallFragmentService.class, new AssistantHomeInstallFragmentService());
        ComponentServiceFactory.getInstance().setComponentService(INetworkConfigService.class, new NetworkConfigService());
    }

    /**
     * The manager is changed only when the flag bit is present. Without it, the setter is not
     * called at all, so the manager keeps its existing setting rather than being set to false.
     */
    private void initSDKLocalConnection(SmartHomeConfig shconfig){
        // 设备标志位 16：允许局域网连接使用默认ticket
        if (CommonUtil.containsFlag(shconfig.getDeviceFlag(), 16)){
            XLinkDeviceManager.getInstance().setAllowUsingDefaultTicket4LocalConnection(true);
        }
    }

    /**
     * Registers the handler class rather than an instance.
     */
    private void initQrCodeParserHandler(){
        QrCodeParserHandler.registerHandler(SmartHomeQrCodeParserHandler.class);
    }

    /**
     * Starts the SDK manager with the host application and sets log levels on two separate ALog
     * classes, one from each Ali package.
     */
    private void initAliSdk() {
        SDKManager.init(getApplication());
        ALog.setLevel((byte) 2);
        com.aliyun.alink.linksdk.tools.ALog.setLevel((byte) 1);
    }

    /**
     * Adds thirteen server error codes, each paired with a message, to the default error
     * processor. Some messages are Chinese literals. The others come from string resources, which
     * are read once at the moment this method runs.
     */
    private void initErrorCode(){
        ApiErrorHandler.registerNewErrorCodeMsg4DefaultProcessor(
                new ErrorHolder(40029019, ApiErrorDesc.createOnlyChineseErrorDesc("场景触发时间配置有误")),
                new ErrorHolder(40429001, ApiErrorDesc.createOnlyChineseErrorDesc("未找到对应场景，该场景可能已被移除")),
                new ErrorHolder(40029044, ApiErrorDesc.createOnlyChineseErrorDesc("创建场景失败，已存在相同名称的场景")),
                new ErrorHolder(4001427, ApiErrorDesc.createOnlyChineseErrorDesc("当前用户不属于所在家庭房屋成员，请先进行认证")),
                new ErrorHolder(40311031, ApiErrorDesc.createOnlyChineseErrorDesc("您不是当前家庭所在房屋的成员，请先进行房屋认证或到物业处登记后尝试加入")),
                new ErrorHolder(40011032, ApiErrorDesc.createOnlyChineseErrorDesc(CommonUtil.getString(R.string.house_not_transfer))),
                new ErrorHolder(4001243, ApiErrorDesc.createOnlyChineseErrorDesc(CommonUtil.getString(R.string.user_is_already_home_member))),
                new ErrorHolder(4041035, ApiErrorDesc.createOnlyChineseErrorDesc(CommonUtil.getString(R.string.user_not_belong_home))),
                new ErrorHolder(4031014, ApiErrorDesc.createOnlyChineseErrorDesc(CommonUtil.getString(R.string.user_is_not_the_admin_of_home))),
                new ErrorHolder(4041052, ApiErrorDesc.createOnlyChineseErrorDesc("房间不存在")),
                new ErrorHolder(400208, ApiErrorDesc.createOnlyChineseErrorDesc("接口调用失败")),
                new ErrorHolder(4001033, ApiErrorDesc.createOnlyChineseErrorDesc("您已添加过该设备")),
                new ErrorHolder(4041008, ApiErrorDesc.createOnlyChineseErrorDesc("设备不存在，无法进行操作"))
        );
    }

    /**
     * Registers sixteen converter classes with EntityConverter as classes, not instances.
     */
    private void initConverter(){
        EntityConverter.registerConverters(
                CurrentUserInfoConverter.class,
                DeviceAuthorityConverter.class,
                DeviceConverter.class,
                DeviceHome2SHBaseDeviceConverter.class,
                HomeUserConverter.class,
                RoomBackgroundConverter.class,
                SHConditionFieldConverter.class,
                SHDevicePropertyConverter.class,
                SHExtDeviceConverter.class,
                SHHomeConverter.class,
                SHPushConfigMapConverter.class,
                SHRoomConverter.class,
                SHSceneConverter.class,
                ThingModel2SHThingModelConverter.class,
                XDevice2SHBaseDeviceConverter.class,
                IncompleteScene2SHSceneConverter.class
        );
    }
}
