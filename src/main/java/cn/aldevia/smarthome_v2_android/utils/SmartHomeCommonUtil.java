/*
 * Static helpers for the smart-home app that read the current home, the feature flags in the app
 * config, and several caches (devices, rooms, scenes, product configs). Device and room lookups
 * work in two modes. Normally they use the device and room caches directly. In install mode they
 * also go through the installer caches, where a device point may hold an installDeviceId that
 * links it to a real device. Several room and name lookups fall back from one mode's cache to the
 * other. releaseHomeCache empties the same caches that the lookups read.
 */
package cn.aldevia.smarthome_v2_android.utils;

import android.text.TextUtils;
import android.widget.ImageView;

import cn.aldevia.api.base.ApiErrorHandler;
import cn.aldevia.base.event.CommonEvent;
import cn.aldevia.base.utils.CommonUtil;
import cn.aldevia.cache.Filterable;
import cn.aldevia.cache.device.DeviceCacheManager;
import cn.aldevia.cache.device.DevicePropertiesCacheManager;
import cn.aldevia.cache.device.ThingModelCacheManager;
import cn.aldevia.cache.home.HomeCacheManager;
import cn.aldevia.cache.room.RoomCacheManager;
import cn.aldevia.cache.scene.SceneCacheManager;
import cn.aldevia.sdk.core.XLinkCoreException;
import cn.aldevia.sdk.v5.manager.XLinkDeviceManager;
import cn.aldevia.smarthome_v2_android.SmartHomeApplication;
import cn.aldevia.smarthome_v2_android.configs.ProductConfigHelper;
import cn.aldevia.smarthome_v2_android.configs.RuleParseHelper;
import cn.aldevia.smarthome_v2_android.configs.entities.ProductConfig;
import cn.aldevia.smarthome_v2_android.contacts.SmartHomeAdapterContract;
import cn.aldevia.smarthome_v2_android.entity.room.SHRoom;
import cn.aldevia.smarthome_v2_android.helper.SceneDeviceListHelper;
import cn.aldevia.smarthome_v2_android.ui.device.model.SHBaseDevice;

import org.greenrobot.eventbus.EventBus;

public class SmartHomeCommonUtil extends CommonUtil {

    public static String getHomeId() {
        return HomeCacheManager.getInstance().getHomeCacheHelper().getCurrentHomeId();
    }

    public static boolean isHomeModeIndependent() {
        // Same pattern as the other flag checks: the home flag from the app config and a fixed
        // value are passed to the inherited containsFlag.
        return containsFlag(SmartHomeApplication.getSmartHomeConfig().getHomeFlag(), 2);
    }

    public static boolean isHomeModeMultiHome() {
        return containsFlag(SmartHomeApplication.getSmartHomeConfig().getHomeFlag(), 1);
    }

    public static boolean isHomeSelectHomeByPopupWindow(){
        return containsFlag(SmartHomeApplication.getSmartHomeConfig().getHomeFlag(), 1024);
    }

    public static boolean isHomeAllowCreateHome(){
        return containsFlag(SmartHomeApplication.getSmartHomeConfig().getHomeFlag(), 2048);
    }

    public static boolean isDeviceListItemCanDragOrder(){
        // Unlike the home checks, this reads the device flag rather than the home flag.
        return containsFlag(SmartHomeApplication.getSmartHomeConfig().getDeviceFlag(), 1024);
    }

    public static String getPushAppId() {
        String appId = SmartHomeApplication.getSmartHomeConfig().getAppId();
        String iosAppId = SmartHomeApplication.getSmartHomeConfig().getIosAppId();
        // Null or empty iOS id gives the Android id alone. Otherwise both are joined with a comma,
        // e.g. "a" and "b" give "a,b".
        if (TextUtils.isEmpty(iosAppId)) {
            return appId;
        } else {
            return appId + "," + iosAppId;
        }
    }

    public static String getProductName(String productId) {
        // Stays null when productId is null or no product config matches it.
        String productName = null;
        if (productId != null) {
            ProductConfig productConfig = ProductConfigHelper.getInstance().getProductConfigByProductId(productId);
            if (productConfig != null) {
                productName = productConfig.getName();
            }
        }
        return productName;
    }

    /**
     * Delegates unchanged, so it shares the empty-string result for a null device.
     */
    public static String getDeviceName(SHBaseDevice device) {
        return getDeviceNameWithoutEllipsis(device);
    }

    public static String getDeviceNameWithoutEllipsis(SHBaseDevice device) {
        String productName = "";
        if (device != null) {
            String devName = device.getDeviceName();
            String productId = device.getProductId();
            String mac = device.getMac();
            //if 安装模式 && 是设备点
            if (!TextUtils.isEmpty(device.getInstallDeviceId())) {
                //取得真实设备
                SHBaseDevice realDevice = DeviceCacheManager.getInstance().getDeviceCacheHelper().getSourceDataByKey(device.getInstallDeviceId());
                mac = realDevice != null ? realDevice.getMac() : mac;
            }
            productName = getDeviceNameWithoutEllipsis(devName, productId, mac);
            // The 3-argument overload can return null or empty, and this overload maps null to ""
            // so callers always get a string.
            if (productName == null) {
                productName = "";
            }
        }
        return productName;
    }

    public static String getDeviceNameWithoutEllipsis(String deviceName, String productId, String mac) {
        String devName = deviceName;
        // A non-empty given name is returned as is. Only an empty one is replaced by the product
        // config name.
        if (TextUtils.isEmpty(deviceName)) {
            // mac only decides whether the lookup runs. The config is always looked up by
            // productId, even when productId itself is empty.
            if (!TextUtils.isEmpty(productId) || !TextUtils.isEmpty(mac)) {
                ProductConfig products = ProductConfigHelper.getInstance().getProductConfigByProductId(productId);
                // When no config matches, the original empty or null name is returned.
                devName = products != null ? products.getName() : devName;
            }
        }

        return devName;
    }

    public static void setHouseRoleImageAvatar(int houseRole, ImageView ivAvatar) {
        SmartHomeAdapterContract adapter = SmartHomeApplication.getSmartHomeConfig().getConfigAdapter();
        // Any role other than 1, 2 or 3 leaves the ImageView's current image untouched. The config
        // adapter turns each resource key into an id.
        switch (houseRole) {
            case 1:
                //业主
                ivAvatar.setImageResource(adapter.getResourceId("RES_ICON_HOUSE_ROLE_OWNER"));
                break;
            case 2:
                //亲友
                ivAvatar.setImageResource(adapter.getResourceId("RES_ICON_HOUSE_ROLE_RELATIVE"));
                break;
            case 3:
                //租客
                ivAvatar.setImageResource(adapter.getResourceId("RES_ICON_HOUSE_ROLE_TENANT"));
                break;
        }
    }

    public static String getDeviceBelongRoomId(String deviceId) {
        if (!TextUtils.isEmpty(deviceId)) {
            // The normal room cache is tried first. The false argument is passed through to
            // getRoomByDeviceId.
            SHRoom belongRoom = RoomCacheManager.getInstance().getRoomCacheHelper().getRoomByDeviceId(deviceId, false);
            if (belongRoom != null) {
                return belongRoom.getId();
            } else {
                //如果当前是安装模式 deviceId 可能是设备点id
                String devPointId = getDevicePointIdByInstallDeviceId(deviceId);
                // When no device point is bound to deviceId, devPointId is null and the installer
                // room lookup runs with a null id.
                return getDevicePointBelongRoomId(devPointId);
            }
        }
        return "";
    }

    public static String getDeviceBelongRoomName(String deviceId) {
        if (!TextUtils.isEmpty(deviceId)) {
            SHRoom belongRoom = RoomCacheManager.getInstance().getRoomCacheHelper().getRoomByDeviceId(deviceId, false);
            if (belongRoom != null) {
                return belongRoom.getName();
            } else {
                //如果当前是安装模式 deviceId 可能是设备点id
                String devPointId = getDevicePointIdByInstallDeviceId(deviceId);
                // The name fallback maps the installer room to its real room, unlike the id
                // fallback above, which returns the installer room's own id.
                return getDevicePointBelongRoomName(devPointId);
            }
        }
        return "";
    }

    /**
     * Builds room name plus device name, using the last four characters of the mac when the name
     * is empty, e.g. room "Bedroom" and mac "AABBCCDD1122" give "Bedroom1122". Returns null when
     * either part is empty, including a mac shorter than four characters.
     */
    private static String getName(SHBaseDevice device) {
        SHRoom shRoom = RoomCacheManager.getInstance().getRoomCacheHelper().getRoomByDeviceId(device.getDeviceId(), false);
        String roomName = "";
        if (shRoom != null) {
            roomName = shRoom.getName();
        }
        String devName = device.getDeviceName();
        if (TextUtils.isEmpty(devName)) {
            String mac = device.getMac();
            if (!TextUtils.isEmpty(mac) && mac.length() >= 4) {
                devName = mac.substring(mac.length() - 4);
            }
        }

        if (!TextUtils.isEmpty(roomName) && !TextUtils.isEmpty(devName)) {
            String uniqueName = roomName + devName;
            return uniqueName;
        }
        return null;
    }

    public static cn.aldevia.api.model.common.Error wrapTaskException2Error(Throwable exception) {
        // An XLinkCoreException keeps its own description and code and is attached as the cause.
        // Any other throwable is converted by ApiErrorHandler.
        if (exception instanceof XLinkCoreException) {
            XLinkCoreException e = (XLinkCoreException) exception;
            return new cn.aldevia.api.model.common.Error(e.getErrorDescStr(), e.getErrorCode(), e);
        } else {
            return ApiErrorHandler.parseError(exception);
        }
    }

    public static void releaseHomeCache(boolean clearLocalHomeList) {
        // Clears every per-home cache and the device manager's device list, so later lookups in
        // this class find nothing until the caches are filled again.
        DeviceCacheManager.getInstance().getDeviceCacheHelper().clearAll();
        RoomCacheManager.getInstance().getRoomCacheHelper().clearAll();
        DevicePropertiesCacheManager.getInstance().getDevicePropertiesCacheHelper().clearAll();
        SceneCacheManager.getInstance().getSceneCacheHelper().clearAll();
        ThingModelCacheManager.getInstance().getThingCacheHelper().clearAll();
        RuleParseHelper.getInstance().clear();
        SceneDeviceListHelper.getInstance().clear();
        XLinkDeviceManager.getInstance().removeAllDevices();

        // The list of homes is kept unless the caller asks for it, so a home switch can keep the
        // list while dropping the old home's data.
        if (clearLocalHomeList) {
            HomeCacheManager.getInstance().getHomeCacheHelper().clearAll();
        }

        //HomeMode.Install
        if(isHomeModeInstall()){
            DeviceCacheManager.getInstance().getInstallerDevicePointCacheHelper().clearAll();
            RoomCacheManager.getInstance().getInstallerRoomCacheHelper().clearAll();
            SceneCacheManager.getInstance().getInstallerSceneModelCacheHelper().clearAll();
        }
    }

    public static boolean isHomeModeInstall() {
        return containsFlag(SmartHomeApplication.getSmartHomeConfig().getHomeFlag(), 8);
    }

    public static boolean isSystemDevicePoint(SHBaseDevice devicePoint) {
        // A null point counts as not a system device point. Any installFrom other than 2 counts as
        // one.
        return devicePoint != null && devicePoint.getInstallFrom() != 2;
    }

    public static boolean isDevicePointHasInstallDevice(SHBaseDevice devicePoint) {
        return getInstalledDeviceByDevicePoint(devicePoint) != null;
    }

    public static SHBaseDevice getInstalledDeviceByDevicePoint(SHBaseDevice devicePoint) {
        if (devicePoint != null) {
            // The point is looked up again by its id in the installer cache, and that cached
            // entry's installDeviceId is used rather than the one on the passed object.
            SHBaseDevice actualDevicePoint = DeviceCacheManager.getInstance().getInstallerDevicePointCacheHelper().getSourceDataByKey(devicePoint.getDeviceId());
            String deviceId = actualDevicePoint != null ? actualDevicePoint.getInstallDeviceId() : null;
            // When the point is not cached, a null key goes to the device cache lookup.
            return DeviceCacheManager.getInstance().getDeviceCacheHelper().getSourceDataByKey(deviceId);
        }
        return null;
    }

    public static void updateDeviceInDevicePoint(String devicePointId, String deviceId) {
        SHBaseDevice devicePoint = DeviceCacheManager.getInstance().getInstallerDevicePointCacheHelper().getSourceDataByKey(devicePointId);
        if (devicePoint != null) {
            // Changes the cached device point object itself, so later lookups through the
            // installer cache see the new binding.
            devicePoint.setInstallDeviceId(deviceId);
        }
        // The refresh event is posted even when no device point matched devicePointId.
        EventBus.getDefault().post(new CommonEvent("updateDeviceList"));
    }

    public static String getRealDeviceId(SHBaseDevice device) {
        if (device != null) {
            // Outside install mode the device's own id is returned as is.
            if (isHomeModeInstall()) {
                String deviceId = null;
                SHBaseDevice installDevice = getInstalledDeviceByDevicePoint(device);
                // In install mode the bound real device wins. Without one, the device's own id is
                // kept only if the device cache holds it, otherwise null is returned.
                if (installDevice == null) {
                    SHBaseDevice realDevice = DeviceCacheManager.getInstance().getDeviceCacheHelper().getSourceDataByKey(device.getDeviceId());
                    if (realDevice != null) {
                        deviceId = realDevice.getDeviceId();
                    }
                } else {
                    deviceId = installDevice.getDeviceId();
                }
                return deviceId;
            } else {
                return device.getDeviceId();
            }
        }
        return null;
    }

    public static SHBaseDevice getDevicePointByInstallDeviceId(String deviceId) {
        if (TextUtils.isEmpty(deviceId)) {
            return null;
        }

        // Scans the installer device point cache for the first point whose installDeviceId equals
        // deviceId. An empty id returns null without scanning.
        return DeviceCacheManager.getInstance().getInstallerDevicePointCacheHelper().filterFirstValueByValue(new Filterable<SHBaseDevice>() {
            @Override
            public boolean isMatch(SHBaseDevice value) {
                return value != null && TextUtils.equals(deviceId, value.getInstallDeviceId());
            }
        });
    }

    public static String getDevicePointIdByInstallDeviceId(String deviceId) {
        SHBaseDevice device = getDevicePointByInstallDeviceId(deviceId);
        return device != null ? device.getDeviceId() : null;
    }

    public static String getDevicePointBelongRoomId(String devicePointId) {
        SHRoom installRoom = RoomCacheManager.getInstance().getInstallerRoomCacheHelper().getRoomByDeviceId(devicePointId, false);
        // No matching installer room gives "" rather than null, like the other room lookups.
        return installRoom != null ? installRoom.getId() : "";
    }

    public static String getDevicePointBelongRoomName(String devicePointId) {
        SHRoom installRoom = RoomCacheManager.getInstance().getInstallerRoomCacheHelper().getRoomByDeviceId(devicePointId, false);
        // The installer room's installRoomId is the key of the real room, and the real room's name
        // is what gets returned. A missing link at either step gives "".
        String roomId = installRoom != null ? installRoom.getInstallRoomId() : null;
        SHRoom realRoom = RoomCacheManager.getInstance().getRoomCacheHelper().getSourceDataByKey(roomId);
        return realRoom != null ? realRoom.getName() : "";
    }
}
