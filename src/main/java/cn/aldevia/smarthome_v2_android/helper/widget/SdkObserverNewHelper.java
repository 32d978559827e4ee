/*
 * Receives XLink SDK callbacks for user logout, event notifications, data point updates and device
 * connection state, and turns them into cache updates and EventBus posts. One lazily created
 * singleton is registered with the SDK by init(), which must run before any callback can arrive.
 * onEventNotify dispatches on the numeric message type and usually parses a JSON body from the
 * payload. It then updates the home or device caches, or posts a plain or sticky event. The data
 * and state callbacks skip devices served by the Ali channel when that mode was detected at init.
 * The remaining devices' properties and online flags go into the device caches.
 */
package cn.aldevia.smarthome_v2_android.helper.widget;

import android.text.TextUtils;

import cn.aldevia.api.base.EntityConverter;
import cn.aldevia.base.BaseApplication;
import cn.aldevia.base.utils.CommonUtil;
import cn.aldevia.base.utils.JSONHelper;
import cn.aldevia.base.utils.LogUtil;
import cn.aldevia.cache.device.DeviceCacheManager;
import cn.aldevia.cache.device.DevicePropertiesCacheManager;
import cn.aldevia.cache.home.HomeCacheManager;
import cn.aldevia.component.ComponentServiceFactory;
import cn.aldevia.component.base.IMainActivityService;
import cn.aldevia.estate.api.component.DefaultApiObserver;
import cn.aldevia.estate.api.modules.home.HomeApiRepository;
import cn.aldevia.home.sdk.module.device.model.XGDeviceProperty;
import cn.aldevia.home.sdk.utils.XGTypeConverter;
import cn.aldevia.sdk.common.ByteUtil;
import cn.aldevia.sdk.common.StringUtil;
import cn.aldevia.sdk.core.model.XLinkDataPoint;
import cn.aldevia.sdk.v5.listener.XLinkCloudListener;
import cn.aldevia.sdk.v5.listener.XLinkDataListener;
import cn.aldevia.sdk.v5.listener.XLinkDeviceStateListener;
import cn.aldevia.sdk.v5.listener.XLinkUserListener;
import cn.aldevia.sdk.v5.manager.CloudConnectionState;
import cn.aldevia.sdk.v5.model.EventNotify;
import cn.aldevia.sdk.v5.model.XDevice;
import cn.aldevia.sdk.v5.module.main.XLinkSDK;
import cn.aldevia.sdk.v5.module.notify.EventNotifyHelper;
import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.SmartHomeApplication;
import cn.aldevia.smarthome_v2_android.SmartHomePushMessageProcessor;
import cn.aldevia.smarthome_v2_android.api.converter.SHHomeConverter;
import cn.aldevia.smarthome_v2_android.entity.home.SHHome;
import cn.aldevia.smarthome_v2_android.event.DevicePermissionChangeEvent;
import cn.aldevia.smarthome_v2_android.event.HomeDeviceChangeEvent;
import cn.aldevia.smarthome_v2_android.event.HomeMemberChangedEvent;
import cn.aldevia.smarthome_v2_android.event.RefreshMessageEvent;
import cn.aldevia.smarthome_v2_android.event.TransferAdminEvent;
import cn.aldevia.smarthome_v2_android.event.TransferHouseEvent;
import cn.aldevia.smarthome_v2_android.helper.UserInfoHelper;
import cn.aldevia.smarthome_v2_android.ui.device.model.SHBaseDevice;
import cn.aldevia.smarthome_v2_android.ui.device.presenter.DeviceListPresenter;
import cn.aldevia.smarthome_v2_android.utils.DeviceUtil;
import cn.aldevia.smarthome_v2_android.utils.SmartHomeCommonUtil;

import com.aliyun.alink.linksdk.tmp.utils.GsonUtils;
import com.aliyun.iot.aep.sdk.login.ILogoutCallback;
import com.aliyun.iot.aep.sdk.login.LoginBusiness;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * XLink SDK 监听工具类
 */

public class SdkObserverNewHelper implements XLinkUserListener, XLinkCloudListener, XLinkDataListener, XLinkDeviceStateListener {

    /**
     * Created on the first state change that finds a cached device, then reused for every later
     * property request.
     */
    private DeviceListPresenter mDevicePresenter;
    /**
     * Read only in init(), so a later change in DeviceUtil.isUsingAliChannel() is not seen until
     * init() runs again.
     */
    private boolean usingAliChannel = false;

    /**
     * Holder idiom: the JVM initialises Holder, and so builds the instance, only on the first
     * getInstance() call, and class initialisation makes that thread-safe without locking.
     */
    private static class Holder {
        private static final SdkObserverNewHelper sInstance = new SdkObserverNewHelper();
    }

    private SdkObserverNewHelper() {
    }

    public static SdkObserverNewHelper getInstance(){
        return Holder.sInstance;
    }

    /**
     * Registers this one object for all four listener kinds; until this runs none of the callbacks
     * below fire, and usingAliChannel stays false.
     */
    public void init(){
        usingAliChannel =  DeviceUtil.isUsingAliChannel();
        XLinkSDK.registerXLinkUserListener(this);
        XLinkSDK.registerXLinkCloudListener(this);
        XLinkSDK.registerXLinkDataListener(this);
        XLinkSDK.registerXLinkDeviceStateListener(this);
    }

    @Override
    public void onUserLogout(LogoutReason reason) {
        //释放家庭缓存
        SmartHomeCommonUtil.releaseHomeCache(true);
        // The home cache is released in every case; the Ali account logout runs only when the
        // config reports Ali home link.
        if (SmartHomeApplication.getSmartHomeConfig().isAliHomeLink()) {
            doAliAccountLogout();
        }
    }

    @Override
    public void onCloudStateChanged(CloudConnectionState state) {
    }

    /**
     * Each branch handles one message type and is skipped for every other type. Types not listed,
     * such as 1 or 3, fall through with only the debug log.
     */
    @Override
    public void onEventNotify(EventNotify eventNotify) {
        LogUtil.d("12321", "type = " + eventNotify.messageType);
        /**
         * 订阅和退订
         */
        if (eventNotify.messageType == 6) {
            EventNotifyHelper.SubscriptionChangeNotify notify = EventNotifyHelper.parseSubscriptionChangeNotify(eventNotify.payload);
            if (notify != null) {
                XDevice.Event event;
                // Only sub == 1 counts as a subscribe. Any other value, including 0 or 2, is
                // treated as an unsubscribe.
                if (notify.sub == 1) {
                    event = XDevice.Event.SUBSCRIBE;
                } else {
                    event = XDevice.Event.UNSUBSCRIBE;
                }
                // device_id is numeric in the notify, but the device cache is keyed by its string
                // form, so 12345 becomes "12345".
                String deviceId = String.valueOf(notify.device_id);
                if (event == XDevice.Event.UNSUBSCRIBE) {
                    // Subscribe notifications change nothing here; only an unsubscribe removes the
                    // device, and only a successful removal can lead to a post.
                    boolean isWaiting = DeviceCacheManager.getInstance().getDeviceCacheHelper().removeByKey(deviceId);
                    if (isWaiting) {
                        //若为删除中的设备，无需发送退订通知
                        if (!DeviceCacheManager.getInstance().getDeviceCacheHelper().removePrepareDeleteDevice(deviceId)) {
                                EventBus.getDefault().post(new DevicePermissionChangeEvent(deviceId, event));
                        }
                    }
                }
            }
        } else if (eventNotify.messageType == 14) {
            //房屋转移
            String jsonStr = StringUtil.getStringEmptyDefault(eventNotify.payload, 2, ByteUtil.byteToShort(eventNotify.payload));
            // The JSON text starts at byte offset 2 of the payload. Its length is whatever
            // ByteUtil.byteToShort derives from the payload, and the parsed event is posted sticky
            // so a subscriber registered later still receives it.
            TransferHouseEvent transferHouseEvent = JSONHelper.fromJson(jsonStr, TransferHouseEvent.class);
            EventBus.getDefault().postSticky(transferHouseEvent);
        } else if (eventNotify.messageType == 15) {
            //管理员转移
            if (eventNotify.payload != null && eventNotify.payload.length > 2) {
                // The payload must be longer than 2 bytes; a 10-byte payload yields the 8 bytes
                // from offset 2, and a 2-byte one is ignored.
                String jsonStr = StringUtil.getStringEmptyDefault(eventNotify.payload, 2, eventNotify.payload.length - 2);
                if (!StringUtil.isEmpty(jsonStr)) {
                    TransferAdminEvent event = JSONHelper.fromJson(jsonStr, TransferAdminEvent.class);
                    // Posted sticky before the refresh event so screens that open later still see
                    // the admin transfer.
                    EventBus.getDefault().postSticky(event);
                    notifyRefreshNotificationMessage();
                }
            }
        } else if (eventNotify.messageType == 13) {
            //家庭设备变更
            EventNotifyHelper.HomeDeviceChangedNotify notify = EventNotifyHelper.parseNotifyEntityFromJson(eventNotify.payload, EventNotifyHelper.HomeDeviceChangedNotify.class);
            // A parse failure yields null, and then nothing is posted for this message.
            if (notify != null) {
                XDevice.Event event;
                // Only the exact type "add" maps to SUBSCRIBE; any other type, or a null one, maps
                // to UNSUBSCRIBE.
                if (TextUtils.equals(notify.type, "add")) {
                    event = XDevice.Event.SUBSCRIBE;
                } else {
                    event = XDevice.Event.UNSUBSCRIBE;
                }
                HomeDeviceChangeEvent e = new HomeDeviceChangeEvent(notify.home_id, (String.valueOf(notify.devce_id)), event);
                EventBus.getDefault().post(e);

            }
        } else if (eventNotify.messageType == 10) {
            //家庭成员邀请
            String jsonStr = StringUtil.getStringEmptyDefault(eventNotify.payload, 2, eventNotify.payload.length - 2);
            // Same layout as the admin transfer: JSON from offset 2, running to the end of the
            // payload.
            EventNotifyHelper.HomeMemberInvitedNotify notify = JSONHelper.fromJson(jsonStr, EventNotifyHelper.HomeMemberInvitedNotify.class);
            SmartHomeApplication.getInstance().getCurrentActivity();
            UserInfoHelper.getInstance().getCurrentUserId();
            // The cached home's name is used when the notify carries none. It is still null when
            // the home is not cached.
            String name = notify.home_name;
            if (TextUtils.isEmpty(name)) {
                SHHome home = HomeCacheManager.getInstance().getHomeCacheHelper().getSourceDataByKey(notify.home_id);
                if (home != null) {
                    name = home.getName();
                }
            }
            // Only the "invite" operation is posted; every type-10 message still triggers the
            // notification refresh below.
            if ("invite".equals(notify.opt)) {
                EventBus.getDefault().postSticky(notify);
            }
            notifyRefreshNotificationMessage();
        } else if (eventNotify.messageType == 12) {
            //家庭成员变更
            HomeMemberChangedEvent notify = EventNotifyHelper.parseNotifyEntityFromJson(eventNotify.payload, HomeMemberChangedEvent.class);
            if (notify != null) {
                if (notify.type != null) {
                    String homeId = notify.home_id;
                    String userId = String.valueOf(notify.user_id);
                    // Current user and home come from the home cache, so a membership change to
                    // any other home skips the switch.
                    String currentUserId = HomeCacheManager.getInstance().getHomeCacheHelper().getCurrentUserId();
                    String currentHomeid = HomeCacheManager.getInstance().getHomeCacheHelper().getCurrentHomeId();

                    // Compares the notify's home with the cached current home; when none is set
                    // the two only match if the notify also carries no home ID.
                    boolean isChangeCurrentHome = TextUtils.equals(homeId, currentHomeid);
                    if (isChangeCurrentHome) {
                        switch (notify.type) {
                            case "add":
                                //添加新成员，重新获取家庭详情
                                HomeApiRepository.getInstance().getHomeDetail(homeId)
                                        .map(responseHomeDetail -> EntityConverter.getConverter(SHHomeConverter.class).convert(responseHomeDetail))
                                        .subscribe(new DefaultApiObserver<SHHome>() {
                                            // Replaces the cached home with the freshly fetched
                                            // detail, which now includes the new member.
                                            @Override
                                            public void onSuccess(SHHome result) {
                                                HomeCacheManager.getInstance().getHomeCacheHelper().update(result);

                                            }

                                            // A failed fetch keeps the old home data and only
                                            // marks the refresh as failed in the cache.
                                            @Override
                                            public void onFail(cn.aldevia.api.model.common.Error error, Throwable throwable) {
                                                HomeCacheManager.getInstance().getHomeCacheHelper().markRefreshDataFailed();
                                            }
                                        });
                                break;
                            case "remove":
                                // Removal of the signed-in user drops the whole home locally;
                                // removal of anyone else only edits that home's member list.
                                if (TextUtils.equals(userId, currentUserId)) {
                                    //当前用户被踢出
                                    disbandCurrentHome();
                                } else {
                                    //更新本地数据
                                    HomeCacheManager.getInstance().getHomeCacheHelper().removeCurrentHomeMember(userId);
                                    HomeCacheManager.getInstance().getHomeCacheHelper().notifyItemChanged(homeId);
                                }
                                break;
                            default:
                                break;
                        }
                    }

                }
                // Posted whenever parsing succeeds, even when type is null or the home is not the
                // current one.
                EventBus.getDefault().postSticky(notify);
                notifyRefreshNotificationMessage();
            }
        } else if (eventNotify.messageType == 9) {
            //家庭消息
            HomeMemberChangedEvent notify = EventNotifyHelper.parseNotifyEntityFromJson(eventNotify.payload, HomeMemberChangedEvent.class);
            LogUtil.d("12321", GsonUtils.toJson(notify));
            if (notify != null) {
                // Only "delete" is handled; other home message types just fall through to the
                // refresh below.
                if (StringUtil.equals(notify.type, "delete")) {
                    //当前家庭被删除
                    if (StringUtil.equals(notify.home_id, HomeCacheManager.getInstance().getHomeCacheHelper().getCurrentHomeId())) {
                        //当前家庭被删除则回主页
                        IMainActivityService imainActivityService = ComponentServiceFactory.getInstance().getComponentService(IMainActivityService.class);
                        // The main activity service may be absent. Then no navigation happens, but
                        // the current home is still disbanded.
                        if (imainActivityService != null) {
                            SmartHomeApplication.getInstance().getApplicationContext().startActivity(imainActivityService.createTargetIntent());
                        }
                        disbandCurrentHome();
                    }
                    // The local push notice is shown for any deleted home, current or not. It
                    // names the home from the notify.
                    String title = CommonUtil.getString(R.string.home_manager_delete_home_title);
                    String text = CommonUtil.getString(R.string.home_be_deleted, notify.home_name);
                    SmartHomePushMessageProcessor.dealMessage(SmartHomeApplication.getInstance().getApplication(),
                            title, text, true);
                }
            }
            // Runs for every type-9 message, including one whose payload failed to parse.
            notifyRefreshNotificationMessage();
        } else if (eventNotify.messageType == 2) {
            //告警消息
            notifyRefreshAlarmMessage();
        }
    }

    /**
     * Both refresh helpers post a RefreshMessageEvent that differs only in its first argument, 1
     * here and 2 below. Subscribers tell the two kinds apart by that value.
     */
    private void notifyRefreshAlarmMessage() {
        EventBus.getDefault().post(new RefreshMessageEvent(1, null));
    }

    private void notifyRefreshNotificationMessage() {
        EventBus.getDefault().post(new RefreshMessageEvent(2, null));
    }

    /**
     * Drops the current home from local state; in multi-home mode the cache moves to another home,
     * otherwise no home stays current.
     */
    private void disbandCurrentHome() {
        String currentHomeId = HomeCacheManager.getInstance().getHomeCacheHelper().getCurrentHomeId();
        if (SmartHomeCommonUtil.isHomeModeMultiHome()) {
            HomeCacheManager.getInstance().getHomeCacheHelper().removeHomeSwitch2Next(currentHomeId);
        } else {
            HomeCacheManager.getInstance().getHomeCacheHelper().setCurrentHomeId(null);
        }
    }


    @Override
    public void onDataPointUpdate(XDevice device, List<XLinkDataPoint> dataPoints) {
        LogUtil.d("12321", GsonUtils.toJson(device));

        // Device IDs are turned into strings because the Ali check and both caches use string
        // keys.
        String deviceId = String.valueOf(device.getDeviceId());
        // With the Ali channel active, Ali devices are skipped here; their data is not cached from
        // this listener.
        if (usingAliChannel) {
            if (DeviceUtil.isAliDevice(deviceId)) {
                return;
            }
        }
        List<XGDeviceProperty> properties = new ArrayList<>();
        // Every data point becomes one XGDeviceProperty, in order, so an empty list saves an empty
        // property list.
        for (XLinkDataPoint dataPoint : dataPoints) {
            properties.add(XGTypeConverter.toDeviceProperty(dataPoint));
        }
        String tag = null;
        // The tag marks updates that touch a property shown on the device tile. With points
        // "Brightness" and "PowerSwitch_2", the loop stops at "PowerSwitch_2" and sets the tag.
        // With only "Brightness", the tag stays null.
        if (!SmartHomeApplication.getSmartHomeConfig().isAliHomeLink()) {
            for (XGDeviceProperty property : properties) {
                if (StringUtil.equals(property.getName(), "PowerSwitch")
                        || StringUtil.equals(property.getName(), "PowerSwitch_1")
                        || StringUtil.equals(property.getName(), "PowerSwitch_2")
                        || StringUtil.equals(property.getName(), "PowerSwitch_3")
                        || StringUtil.equals(property.getName(), "CurtainOperation")
                        || StringUtil.equals(property.getName(), "power_switch")
                        || StringUtil.equals(property.getName(), "CurrentTemperature")
                        || StringUtil.equals(property.getName(), "CurrentHumidity")) {
                    tag = "TAG_DEVICE_DISPLAY_PROPERTY";
                    break;
                }
            }
        } else {
            // In Ali home link mode every update is tagged as a display change, whatever
            // properties it holds.
            tag = "TAG_DEVICE_DISPLAY_PROPERTY";
        }
        // Properties are saved even with a null tag; the tag only tells cache observers what kind
        // of change occurred.
        DevicePropertiesCacheManager.getInstance().getDevicePropertiesCacheHelper().saveXGDeviceProperties(deviceId, properties, tag);
    }

    /**
     * The SDK still delivers device add, change and delete events here, but none of them changes
     * any state.
     */
    @Override
    public void onDeviceChanged(XDevice device, XDevice.Event event) {
        //设备新增、设备信息改变或者设备删除
    }

    @Override
    public void onDeviceStateChanged(XDevice device, XDevice.State state) {

        String deviceId = String.valueOf(device.getDeviceId());
        if (usingAliChannel) {
            if (DeviceUtil.isAliDevice(deviceId)) {
                return;
            }
        }
        // Devices absent from the device cache are ignored; their state is not stored anywhere.
        SHBaseDevice shBaseDevice = DeviceCacheManager.getInstance().getDeviceCacheHelper().getSourceDataByKey(deviceId);
        if (shBaseDevice == null) {
            return;
        }
        // Only CONNECTED counts as online; every other state marks the device offline.
        shBaseDevice.setOnline(state == XDevice.State.CONNECTED);
        DeviceCacheManager.getInstance().getDeviceCacheHelper().updateWithTag(shBaseDevice, "TAG_DEVICE_UPDATE_ONLINE_STATE");
        // The presenter is built here on first use rather than in the constructor, and the same
        // instance is reused afterwards.
        if(mDevicePresenter == null) {
            mDevicePresenter = new DeviceListPresenter();
        }

        // Properties are requested on every state change, offline ones included, and go through
        // the presenter rather than this listener.
        mDevicePresenter.getDeviceProperty(shBaseDevice.getDeviceId());
    }

    /**
     * doAliAccountLogout：阿里账号退出登录.
     */
    private void doAliAccountLogout() {
        // LoginBusiness.logout is started on the UI thread; the SDK callback may arrive on another
        // thread. Success and failure are only logged, so a failed Ali logout leaves no other
        // trace.
        BaseApplication.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LoginBusiness.logout(new ILogoutCallback() {
                    @Override
                    public void onLogoutSuccess() {
                        LogUtil.d("ali", "阿里登出成功");
                    }
                    @Override
                    public void onLogoutFailed(int errorCode, String errorMessage) {
                        LogUtil.d("ali", "阿里登出失败" + errorMessage);
                    }
                });
            }
        });
    }
}
