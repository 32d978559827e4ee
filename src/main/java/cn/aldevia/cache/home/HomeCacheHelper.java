/*
 * Caches homes by id through CacheHelper and tracks which home is current, saving its id in shared
 * preferences so getCurrentHomeId can restore it. Beside the cache it keeps side tables: the
 * current home's members keyed by user id, extra devices with an index from extra id to device id,
 * and HomeLink sub-devices. The member table is rebuilt from the current home's user list in three
 * cases: when the current id changes, when a value is set under the current key, and when a member
 * is removed. It is cleared when the current home is removed. Device ordering is saved as JSON in
 * preferences, per home and user.
 */
package cn.aldevia.cache.home;

import android.text.TextUtils;

import cn.aldevia.base.utils.FileUtil;
import cn.aldevia.base.utils.JSONHelper;
import cn.aldevia.base.utils.SharedPreferencesUtil;
import cn.aldevia.cache.CacheCloneable;
import cn.aldevia.cache.CacheHelper;
import cn.aldevia.cache.sys.LiveData;
import cn.aldevia.cache.sys.XMutableLiveData;
import cn.aldevia.estate.api.models.homelinkapi.HomeLinkOperateSubDevice;
import cn.aldevia.estate.api.models.homelinkapi.HomeLinkOperateSubDeviceActionResult;
import cn.aldevia.sdk.common.StringUtil;
import cn.aldevia.smarthome_v2_android.entity.family.HomeUser;
import cn.aldevia.smarthome_v2_android.entity.home.SHHome;
import cn.aldevia.smarthome_v2_android.ui.device.model.SHExtDevice;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class HomeCacheHelper extends CacheHelper<String, SHHome> {

    /**
     * Preference key for the saved current home id; clearAll deletes it.
     */
    private static final String KEY_CURRENT_HOME_ID = "KEY_CURRENT_HOME_ID";
    /**
     * Prefix for the per-home, per-user device order keys built in saveDeviceOrder and
     * getDeviceOrder.
     */
    private static final String KEY_DEVICE_ORDER_PREFIX = "KEY_DEVICE_ORDER_";

    private String currentHomeId;

    /**
     * Held only in memory, unlike the home id; getCurrentUser, isCurrentUserAdmin and the device
     * order methods depend on it being set.
     */
    private String currentUserId;
    /**
     * Members of the current home keyed by user id; updateCurrentMembers fills it and
     * updateCurrentHomeMember patches single entries.
     */
    private final Map<String, HomeUser> userMap = new HashMap<>();

    private final Map<String, SHExtDevice> extraDeviceMap = new HashMap<>();
    private final Map<String, HomeLinkOperateSubDevice> homeLinkOperateSubDeviceMap = new HashMap<>();
    /**
     * Index from an extra device's extra id to its device id, which getExtraDeviceByExtraId uses
     * to reach extraDeviceMap.
     */
    private final Map<String/*extraId*/, String> extraMap2XLink = new HashMap<>();

    private String mAliOpenId;

    @Override
    public String getKeyFromValue(SHHome value) {
        return value.getId();
    }

    @Override
    protected CacheCloneable<SHHome> createCacheCloneable() {
        return new CacheCloneable<SHHome>() {
            @Override
            public SHHome clone(SHHome value) {
                // Deep copy through serialization; a null value passes through as null.
                return value != null ? FileUtil.cloneSerializableObject(value) : null;
            }
        };
    }

    @Override
    public boolean removeByKey(String key) {
        // Removing the current home drops the member and device tables, since they describe that
        // home; removing any other home leaves them untouched.
        if (StringUtil.equals(key, currentHomeId)) {
            userMap.clear();
            extraDeviceMap.clear();
            homeLinkOperateSubDeviceMap.clear();
        }
        return super.removeByKey(key);
    }

    @Override
    public void clearAll() {
        // Resets the whole helper: cached homes, current user and home ids, the saved home id and
        // every side table. Device order entries in preferences are kept.
        super.clearAll();

        currentUserId = null;
        currentHomeId = null;
        SharedPreferencesUtil.deleteValue(KEY_CURRENT_HOME_ID);
        extraMap2XLink.clear();
        extraDeviceMap.clear();
        homeLinkOperateSubDeviceMap.clear();
        userMap.clear();
        mAliOpenId = null;
    }

    public void setCurrentUserId(String currentUserId) {
        this.currentUserId = currentUserId;
    }

    public String getCurrentUserId() {
        return currentUserId;
    }

    public HomeUser getCurrentUser() {
        return userMap.get(currentUserId);
    }

    public boolean isCurrentUserAdmin() {
        HomeUser homeUser = getCurrentUser();
        // True only when the current user is found in userMap with role value 2 or 1; false when
        // currentUserId is null or not a member.
        return homeUser != null && (homeUser.getRole() == 2 || homeUser.getRole() == 1);
    }

    public HomeUser getCurrentHomeMember(String userId) {
        return userMap.get(userId);
    }

    public List<HomeUser> getCurrentHomeMembers() {
        SHHome shHome = getCurrentHome();
        List<HomeUser> list = null;
        if (shHome != null) {
            list = shHome.getUserList();
        }

        // Never returns null: a missing current home or user list gives an empty list.
        return list != null ? list : Collections.emptyList();
    }

    public void removeCurrentHomeMember(String userId) {
        List<HomeUser> list = getCurrentHomeMembers();
        boolean needUpdate = false;
        HomeUser item;
        // Stops at the first member whose id matches. userMap is rebuilt only if something was
        // removed, so an unknown id changes nothing.
        for (Iterator<HomeUser> iterator = list.iterator(); iterator.hasNext(); ) {
            item = iterator.next();
            if (TextUtils.equals(userId, item.getUserId())) {
                iterator.remove();
                needUpdate = true;
                break;
            }
        }

        if (needUpdate) {
            updateCurrentMembers(getCurrentHome());
        }
    }

    public void updateCurrentHomeMember(HomeUser homeUser) {
        SHHome currentHome = getCurrentHome();
        if (currentHome == null || currentHome.getUserList() == null) {
            return;
        }

        HomeUser item;
        // Replaces the matching member in place: inserting at i pushes the old entry to i + 1,
        // which is then removed, so list order is kept. If no member matches, neither the list nor
        // userMap changes.
        for (int i = 0; i < currentHome.getUserList().size(); i++) {
            item = currentHome.getUserList().get(i);
            if (TextUtils.equals(homeUser.getUserId(), item.getUserId())) {
                currentHome.getUserList().add(i, homeUser);
                currentHome.getUserList().remove(i + 1);
                userMap.put(homeUser.getUserId(), homeUser);
                return;
            }
        }
    }

    public LiveData<List<SHHome>> getHomesLiveData() {
        return mListResult;
    }

    public boolean isCurrentHome(String homeId) {
        return StringUtil.equals(homeId, currentHomeId);
    }

    public void setCurrentHomeId(String currentHomeId) {
        // Clearing the id while one is set first removes that home through removeByKey. This must
        // run before the field changes, so removeByKey still sees it as current and clears the
        // member and device tables.
        if (currentHomeId == null && this.currentHomeId != null) {
            removeByKey(this.currentHomeId);
        }

        this.currentHomeId = currentHomeId;
        // Saved on every call, null included; then the member table is rebuilt for the new current
        // home.
        SharedPreferencesUtil.keepShared(KEY_CURRENT_HOME_ID, currentHomeId);
        updateCurrentMembers(getCurrentHome());
    }

    public void removeHomeSwitch2Next(String homeId) {
        List<SHHome> list = getSourceListData();
        String nextHomeId = null;
        if (list != null) {
            SHHome home;
            // Picks the first home in list order whose id differs: with homes [A, B, C], removing
            // A gives B and removing B gives A. If no other home exists, the next id is null.
            for (Iterator<SHHome> iterator = list.iterator(); iterator.hasNext(); ) {
                home = iterator.next();
                if (TextUtils.equals(homeId, home.getId())) {
                    continue;
                }

                nextHomeId = home.getId();
                break;
            }
        }

        // The home is taken straight out of mMap rather than through removeByKey. So removeByKey's
        // table clearing runs only when setCurrentHomeId gets null while a current id is set.
        mMap.remove(homeId);
        setCurrentHomeId(nextHomeId);
        notifyMapResult();
    }

    public boolean isCurrentHomeExist() {
        return getCurrentHome() != null;
    }

    /**
     * Restores the id from preferences only through this getter (getCurrentHome uses it);
     * isCurrentHome reads the field directly.
     */
    public String getCurrentHomeId() {
        if (TextUtils.isEmpty(currentHomeId)) {
            currentHomeId = SharedPreferencesUtil.queryValue(KEY_CURRENT_HOME_ID);
        }
        return currentHomeId;
    }

    public SHHome getCurrentHome() {
        // Resolves the id through getCurrentHomeId, so a home id kept in preferences is still
        // found when the field is empty.
        return getSourceDataByKey(getCurrentHomeId());
    }

    public void setCurrentHome(SHHome home) {
        setCurrentHome(home.getId(), home, null);
    }

    public void setCurrentHomeWithTag(SHHome home, String tag) {
        setCurrentHome(home.getId(), home, tag);
    }

    public void putOtherHome(SHHome home) {
        putOtherHome(home.getId(), home, null);
    }

    public void putOtherHomeWithTag(SHHome home, String tag) {
        putOtherHome(home.getId(), home, tag);
    }

    public void putExtraDevice(List<SHExtDevice> extraDevices) {
        // Replaces both tables whole; a later device with the same device id or extra id
        // overwrites the earlier entry.
        extraDeviceMap.clear();
        extraMap2XLink.clear();
        for (SHExtDevice device : extraDevices) {
            extraDeviceMap.put(device.getDeviceId(), device);
            extraMap2XLink.put(device.getExtDeviceId(), device.getDeviceId());
        }
    }

    public void putHomeLinkDevice(HomeLinkOperateSubDeviceActionResult operateResult) {
        // The gateway is stored under the fixed key "gateway" beside sub-devices keyed by
        // deviceId. getHomeLinkGateway reads it back from there, and getHomeLinkDevices returns it
        // among the sub-devices.
        homeLinkOperateSubDeviceMap.clear();
        homeLinkOperateSubDeviceMap.put("gateway", operateResult.gateway);

        for (HomeLinkOperateSubDevice device : operateResult.add.all) {
            homeLinkOperateSubDeviceMap.put(device.deviceId, device);
        }
    }

    public void putHomeLinkDevice(HomeLinkOperateSubDevice device) {
        homeLinkOperateSubDeviceMap.put(device.deviceId, device);
    }

    public HomeLinkOperateSubDevice getHomeLinkGateway() {
        return homeLinkOperateSubDeviceMap.get("gateway");
    }

    public List<HomeLinkOperateSubDevice> getHomeLinkDevices() {
        // A new list each call, so changing it does not alter the map; its order follows HashMap
        // iteration.
        return new ArrayList<>(homeLinkOperateSubDeviceMap.values());
    }

    public void removeExtraDevice(String deviceId) {
        extraDeviceMap.remove(deviceId);
        // keys are extra ids, so drop the entry that points to this device
        extraMap2XLink.values().remove(deviceId);
    }

    public SHExtDevice getExtraDevice(String deviceId) {
        return extraDeviceMap.get(deviceId);
    }

    public HomeLinkOperateSubDevice getHomeLinkOperateSubDevice(String deviceId) {
        return homeLinkOperateSubDeviceMap.get(deviceId);
    }

    public SHExtDevice getExtraDeviceByExtraId(String extDevId) {
        return getExtraDevice(extraMap2XLink.get(extDevId));
    }

    public boolean containsExtraDeviceId(String deviceId) {
        // The argument is looked up among the extra-id keys of extraMap2XLink, not among device
        // ids.
        return extraMap2XLink.containsKey(deviceId);
    }

    public List<SHExtDevice> getExtraDeviceList() {
        List<SHExtDevice> list = new ArrayList<>(extraDeviceMap.values());
        return list;
    }

    public String getAliOpenId() {
        return mAliOpenId;
    }

    public void setAliOpenId(String aliOpenId) {
        mAliOpenId = aliOpenId;
    }

    public void saveDeviceOrder(Map<String, Integer> deviceOrderMap) {
        String homeId = getCurrentHomeId();
        String userId = getCurrentUserId();
        // Nothing is saved unless both a home id and a user id exist, since the key needs both.
        if (homeId == null || userId == null) {
            return;
        }

        // Home "h1" and user "u7" give the key "KEY_DEVICE_ORDER_h1_u7", so each user keeps a
        // separate order per home.
        String key = KEY_DEVICE_ORDER_PREFIX + homeId + '_' + userId;
        SharedPreferencesUtil.keepShared(key, JSONHelper.toJson(deviceOrderMap));
    }

    public Map<String, Integer> getDeviceOrder() {
        String homeId = getCurrentHomeId();
        String userId = getCurrentUserId();

        // An empty map is returned when either id is missing or nothing was stored for this home
        // and user.
        Map<String, Integer> map = new HashMap<>();
        if (homeId == null || userId == null) {
            return map;
        }

        String key = KEY_DEVICE_ORDER_PREFIX + homeId + '_' + userId;
        String json = SharedPreferencesUtil.queryValue(key, "");
        if (TextUtils.isEmpty(json)) {
            return map;
        }

        map = JSONHelper.fromJson(json, (new TypeToken<Map<String, Integer>>() {
        }).getType());

        return map;
    }

    @Override
    protected void internalSetValue(XMutableLiveData<SHHome> liveData, String key, SHHome value, String tag) {
        super.internalSetValue(liveData, key, value, tag);

        // A value set under the current home's key refreshes userMap from it; a null value leaves
        // the table as it was. The field is compared directly, not through getCurrentHomeId.
        if (value != null && StringUtil.equals(key, currentHomeId)) {
            updateCurrentMembers(value);
        }
    }

    private void setCurrentHome(String key, SHHome value, String tag) {
        // The id is switched before the home is stored, so setCurrentHomeId's member rebuild reads
        // the copy of this home the cache held before this call.
        setCurrentHomeId(key);
        super.putWithTag(key, value, tag);
    }

    private void putOtherHome(String key, SHHome value, String tag) {
        super.putWithTag(key, value, tag);
    }

    private void updateCurrentMembers(SHHome home) {
        // Cleared first, so a null home or a missing user list leaves it empty rather than holding
        // old members.
        userMap.clear();
        if (home != null && home.getUserList() != null) {
            for (HomeUser item : home.getUserList()) {
                userMap.put(item.getUserId(), item);
            }
        }
    }
}
