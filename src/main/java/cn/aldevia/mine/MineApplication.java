/*
 * Sets up the mine module when the host app starts. initModuleApp registers the house-identify,
 * mine-page and assistant-house component services, passes the AMap key from MineConfig to the map
 * SDK and prepares the pinyin helper. It then registers this object as a cloud listener, followed
 * by the entity converters and extra API error messages. Afterwards the SDK calls onEventNotify,
 * which turns a member-added notification for the signed-in user into a
 * RefreshSortedHouseIdentifyEvent on the default EventBus. getInstance and getMineConfig give
 * other classes static access to this delegate and its config.
 */
package cn.aldevia.mine;

import android.util.Log;

import cn.aldevia.api.base.ApiErrorDesc;
import cn.aldevia.api.base.ApiErrorHandler;
import cn.aldevia.api.base.EntityConverter;
import cn.aldevia.api.base.ErrorHolder;
import cn.aldevia.base.BaseApp;
import cn.aldevia.base.BaseAppConfig;
import cn.aldevia.base.BaseAppDelegate;
import cn.aldevia.base.utils.PinyinUtil;
import cn.aldevia.component.ComponentServiceFactory;
import cn.aldevia.component.base.IAssistantHouseFragmentService;
import cn.aldevia.component.base.IHouseIdentifyActivityService;
import cn.aldevia.component.base.IMineFragmentService;
import cn.aldevia.house.HouseModel;
import cn.aldevia.mine.api.converter.GeographyDetail2CityConverter;
import cn.aldevia.mine.api.converter.House2LevelContactEntityConverter;
import cn.aldevia.mine.api.converter.HouseArea2LevelContactEntityConverter;
import cn.aldevia.mine.api.converter.HouseBuilding2LevelContactEntityConverter;
import cn.aldevia.mine.api.converter.HouseFloor2LevelContactEntityConverter;
import cn.aldevia.mine.api.converter.HouseIdentifyConverter;
import cn.aldevia.mine.api.converter.HouseProject2ProjectConverter;
import cn.aldevia.mine.api.converter.HouseUnit2LevelContactEntityConverter;
import cn.aldevia.mine.api.converter.UserIdentifyCertificate2IdentifyConverter;
import cn.aldevia.mine.assistant.service.AssistantHouseFragmentService;
import cn.aldevia.mine.event.RefreshSortedHouseIdentifyEvent;
import cn.aldevia.mine.minepage.service.MinePageFragmentService;
import cn.aldevia.mine.router.HouseIdentifyActivityServiceImpl;
import cn.aldevia.sdk.common.StringUtil;
import cn.aldevia.sdk.v5.listener.XLinkCloudListener;
import cn.aldevia.sdk.v5.manager.CloudConnectionState;
import cn.aldevia.sdk.v5.model.EventNotify;
import cn.aldevia.sdk.v5.module.main.XLinkSDK;
import cn.aldevia.sdk.v5.module.notify.EventNotifyHelper;
import cn.aldevia.user.UserInfoModel;

import com.amap.api.services.core.ServiceSettings;

import org.greenrobot.eventbus.EventBus;

public class MineApplication extends BaseAppDelegate implements XLinkCloudListener {

    public static MineConfig getMineConfig() {
        // The cast throws ClassCastException if the app was set up with a BaseAppConfig that isn't
        // a MineConfig.
        return (MineConfig) MineApplication.getInstance().getAppConfig();
    }

    public static MineApplication getInstance() {
        return (MineApplication) BaseAppDelegate.getInstance(MineApplication.class);
    }

    public MineApplication(BaseAppConfig baseAppConfig) {
        super(baseAppConfig);
    }

    @Override
    public void initModuleApp(BaseApp baseApplication) {
        super.initModuleApp(baseApplication);

        // 设置房屋认证组件
        ComponentServiceFactory.getInstance().setComponentService(IHouseIdentifyActivityService.class,
                new HouseIdentifyActivityServiceImpl());
        ComponentServiceFactory.getInstance().setComponentService(IMineFragmentService.class, new MinePageFragmentService());
        ComponentServiceFactory.getInstance().setComponentService(IAssistantHouseFragmentService.class, new AssistantHouseFragmentService());

        // 配置AMap key 地图服务需要这个 MineConfig 要提供该key
        MineConfig mineConfig = (MineConfig) getAppConfig();
        // The key comes from MineConfig.Builder.aMapKey and is an empty string when the builder
        // never set it.
        ServiceSettings.getInstance().setApiKey(mineConfig.getAMapKey());

        // 初始化拼音的处理工具
        PinyinUtil.init(getContext());

        initSDKObserver();
        initConverterRegister();
        initErrorCode();
    }

    private void initSDKObserver() {
        // Once this delegate is registered, the SDK invokes onCloudStateChanged and onEventNotify
        // on it.
        XLinkSDK.registerXLinkCloudListener(this);
    }

    private void initErrorCode() {
        // Each ErrorHolder pairs a server error code with a Chinese-only description. The first
        // two read string resources, so the application's resources must be available; the rest
        // are literals.
        ApiErrorHandler.registerNewErrorCodeMsg4DefaultProcessor(
                new ErrorHolder(4001380, ApiErrorDesc.createOnlyChineseErrorDesc(getApplication().getString(R.string.identity_repeat_tips))),
                new ErrorHolder(40311044, ApiErrorDesc.createOnlyChineseErrorDesc(getApplication().getString(R.string.house_identify_repeat))),
                // 不能重复提交房屋认证申请
                new ErrorHolder(40011043, ApiErrorDesc.createOnlyChineseErrorDesc("您已提交该房屋认证申请，不能重复提交")),
                // 用户不属于该房屋业主
                new ErrorHolder(40311050, ApiErrorDesc.createOnlyChineseErrorDesc("用户不属于该房屋业主")),
                // 操作失败，认证记录不存在
                new ErrorHolder(40411021, ApiErrorDesc.createOnlyChineseErrorDesc("操作失败，认证记录不存在")),
                // 房间不存在
                new ErrorHolder(40411002, ApiErrorDesc.createOnlyChineseErrorDesc("房间不存在"))
        );
    }

    private void initConverterRegister() {
        EntityConverter.registerConverters(HouseArea2LevelContactEntityConverter.class,
                HouseBuilding2LevelContactEntityConverter.class,
                HouseFloor2LevelContactEntityConverter.class,
                House2LevelContactEntityConverter.class,
                HouseUnit2LevelContactEntityConverter.class,
                GeographyDetail2CityConverter.class,
                HouseIdentifyConverter.class,
                HouseProject2ProjectConverter.class,
                UserIdentifyCertificate2IdentifyConverter.class);

        // The shared user and house models register their own converters after the module's
        // converter classes.
        UserInfoModel.getInstance().registerConverter();
        HouseModel.getInstance().registerConverter();
    }

    @Override
    public void onCloudStateChanged(CloudConnectionState cloudConnectionState) {

    }

    @Override
    public void onEventNotify(EventNotify eventNotify) {
        // Notifications of any other type are ignored; only the member-change type named in the
        // comment is parsed.
        if (eventNotify.messageType == 12) { // 房屋成员变更
            EventNotifyHelper.HomeMemberChangedNotify notifyEntity = EventNotifyHelper
                    .parseNotifyEntityFromJson(eventNotify.payload, EventNotifyHelper.HomeMemberChangedNotify.class);
            // A payload that fails to parse gives null, and the notification is dropped.
            if (notifyEntity != null) {
                String homeId = notifyEntity.home_id;
                int appId = notifyEntity.user_id;
                String modifyType = notifyEntity.type;

                // homeId is only logged; the check below doesn't use it.
                Log.d("MineApplication", "onEventNotify: homeId = " + homeId);

                // 当前用户被添加为家庭成员
                if (appId == XLinkSDK.getUserManager().getAppId() && StringUtil.equals("add", modifyType)) {
                    // Posted only when user_id equals the SDK's current app id and the type is
                    // exactly "add"; other users' changes and any other change type post nothing.
                    EventBus.getDefault().post(new RefreshSortedHouseIdentifyEvent());
                }
            }
        }
    }

}
