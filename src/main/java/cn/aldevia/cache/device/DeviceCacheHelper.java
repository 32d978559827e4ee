/*
 * Caches devices by device id and derives the authorized user's devices from that cache through
 * two chained mediators. When the base mMapResult changes, setUserDevices keeps only devices that
 * pass DeviceUtil.hasDeviceAuthority and posts that map. The second mediator then turns the map
 * into a list in the order getOrderListBySourceKeys gives, sorts it by mDefaultValueComparator
 * when one is set, and posts it to mUserDeviceListResult. Batch puts also split the new devices
 * into control and sensor id sets by product category. Alongside, it keeps pending-delete ids, the
 * current gateway id and per-device extra properties, all reset by clearAll.
 */
package cn.aldevia.cache.device;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import cn.aldevia.base.utils.FileUtil;
import cn.aldevia.cache.CacheCloneable;
import cn.aldevia.cache.CacheHelper;
import cn.aldevia.cache.sys.XLiveData;
import cn.aldevia.cache.sys.XMediatorLiveData;
import cn.aldevia.smarthome_v2_android.SmartHomeApplication;
import cn.aldevia.smarthome_v2_android.configs.ProductConfigHelper;
import cn.aldevia.smarthome_v2_android.configs.entities.ProductConfig;
import cn.aldevia.smarthome_v2_android.contacts.SmartHomeAdapterContract;
import cn.aldevia.smarthome_v2_android.ui.device.model.SHBaseDevice;
import cn.aldevia.smarthome_v2_android.utils.DeviceUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DeviceCacheHelper extends CacheHelper<String, SHBaseDevice> {

    private Set<String> mPrepareDeleteDevices; //等待删除的设备列表
    private String mCurrentGatewayId; //缓存当前网关id
    /**
     * Created on first save; each device's map is stored as passed, not copied.
     */
    private Map<String, Map<String, Object>> mExtendProperties;

    /**
     * Replaced by a new list on each rebuild rather than changed in place, so a list returned
     * earlier by getUserDeviceList keeps its old contents.
     */
    private List<SHBaseDevice> mUserDeviceList = new ArrayList<>();
    private Map<String, XLiveData<SHBaseDevice>> mUserDeviceMap = new HashMap<>();

    /**
     * 设备分类分组列表
     */
    private Set<String> sensorDevices = new HashSet<>();
    /**
     * Both sets hold ids from the latest batch put only.
     */
    private Set<String> controlDevices = new HashSet<>();

    private XMediatorLiveData<List<SHBaseDevice>> mUserDeviceListResult = new XMediatorLiveData<>();
    private XMediatorLiveData<Map<String, XLiveData<SHBaseDevice>>> mUserDeviceMapResult = new XMediatorLiveData<>();

    public DeviceCacheHelper() {
        super();

        // First stage: every change of the base map rebuilds the authorized map.
        mUserDeviceMapResult.addSource(mMapResult, new Observer<Map<String, XLiveData<SHBaseDevice>>>() {
            @Override
            public void onChanged(Map<String, XLiveData<SHBaseDevice>> stringLiveDataMap) {
                //转换成用户密联设备，用于显示
                setUserDevices();
            }
        });

        mUserDeviceListResult.addSource(mUserDeviceMapResult, new Observer<Map<String, XLiveData<SHBaseDevice>>>() {
            @Override
            public void onChanged(Map<String, XLiveData<SHBaseDevice>> stringLiveDataMap) {
                Map<String, XLiveData<SHBaseDevice>> deviceMap = mUserDeviceMapResult.getValue();
                List<Map.Entry<String, XLiveData<SHBaseDevice>>> entryList = getOrderListBySourceKeys(deviceMap);

                mUserDeviceList = new ArrayList<>();
                if (deviceMap != null) {
                    for (Map.Entry<String, XLiveData<SHBaseDevice>> entry : entryList) {
                        // Entries whose LiveData holds no device are left out of the list.
                        if (entry.getValue().getValue() != null) {
                            mUserDeviceList.add(entry.getValue().getValue());
                        }
                    }

                    // Sorting after the key ordering lets the comparator decide; Collections.sort
                    // is stable, so devices it ranks equal keep key order.
                    if (mDefaultValueComparator != null) {
                        Collections.sort(mUserDeviceList, mDefaultValueComparator);
                    }
                }
                // Posted even when the map is null, so observers then get an empty list.
                mUserDeviceListResult.postValue(mUserDeviceList);
            }
        });
    }

    @Override
    public String getKeyFromValue(SHBaseDevice device) {
        return device.getDeviceId();
    }

    @Override
    protected CacheCloneable<SHBaseDevice> createCacheCloneable() {
        return new CacheCloneable<SHBaseDevice>() {
            @Override
            public SHBaseDevice clone(SHBaseDevice source) {
                return FileUtil.cloneSerializableObject(source);
            }
        };
    }

    @Override
    public void clearAll() {
        // mUserDeviceMap and mUserDeviceList are not touched here; they change only when the
        // observer chain rebuilds them.
        super.clearAll();
        if (mPrepareDeleteDevices != null){
            mPrepareDeleteDevices.clear();
        }
        if (mExtendProperties != null) {
            mExtendProperties.clear();
        }
        sensorDevices.clear();
        controlDevices.clear();
        mCurrentGatewayId = null;
    }

    @Override
    public void putWithTag(List<SHBaseDevice> data, String tag) {
        // Classification runs after the base put. put(List) and replace(List) reach this override,
        // while single-value puts and list updates leave the category sets unchanged.
        super.putWithTag(data, tag);
        sortDeviceCategory(data);
    }

    public Collection<String> getSensorDeviceIds(){
        // Returns the live set, so a later batch put changes what the caller holds.
        return sensorDevices;
    }

    public Collection<String> getControlDeviceIds(){
        return controlDevices;
    }

    public void addPrepareDeleteDevice(String deviceId){
        if (mPrepareDeleteDevices == null){
            mPrepareDeleteDevices = new HashSet<>();
        }
        mPrepareDeleteDevices.add(deviceId);
    }

    public boolean removePrepareDeleteDevice(String deviceId){
        // False when no pending set exists yet or the id was not pending.
        return mPrepareDeleteDevices != null && mPrepareDeleteDevices.remove(deviceId);
    }

    public SHBaseDevice getUserDeviceById(String deviceId) {
        // Looks only in the authorized map, so a cached device without authority gives null here.
        if (mUserDeviceMap != null && mUserDeviceMap.get(deviceId) != null) {
            return mUserDeviceMap.get(deviceId).getValue();
        }
        return null;
    }

    public void observeSourceUserDeviceList(LifecycleOwner owner, Observer<List<SHBaseDevice>> observer){
        internalObserveList(mUserDeviceListResult, owner, observer, false);
    }

    public void observeCloneUserDeviceList(LifecycleOwner owner, Observer<List<SHBaseDevice>> observer){
        // Differs from observeSourceUserDeviceList only in the last argument passed to
        // internalObserveList.
        internalObserveList(mUserDeviceListResult, owner, observer, true);
    }

    public List<SHBaseDevice> getUserDeviceList() {
        return mUserDeviceList;
    }

    public Map<String, XLiveData<SHBaseDevice>> getUserDeviceMap() {
        return mUserDeviceMap;
    }

    public SHBaseDevice getCurrentGateway() {
        if (mCurrentGatewayId != null) {
            // Resolved against the full cache, not the authorized map, so authority does not
            // affect the gateway lookup.
            return getSourceDataByKey(mCurrentGatewayId);
        }
        return null;
    }

    public String getCurrentGatewayId() {
        return mCurrentGatewayId;
    }

    public void setCurrentGatewayId(String deviceId) {
        this.mCurrentGatewayId = deviceId;
    }

    public void saveDeviceExtendProperties(String deviceId, Map<String, Object> map) {
        if (mExtendProperties == null) {
            mExtendProperties = new HashMap<>();
        }
        mExtendProperties.put(deviceId, map);
    }

    public Map<String, Object> getDeviceExtendProperties(String deviceId) {
        return (mExtendProperties != null) ? mExtendProperties.get(deviceId) : null;
    }

    private void setUserDevices() {
        // With no map value nothing is posted and mUserDeviceMap keeps its previous contents.
        if (mMapResult.getValue() != null) {
            mUserDeviceMap = new HashMap<>();
            for (XLiveData<SHBaseDevice> value : mMapResult.getValue().values()) {
                SHBaseDevice device = value.getValue();
                if (device != null) {
                    boolean isAuthorized = DeviceUtil.hasDeviceAuthority(device);
                    if (isAuthorized) {
                        // Keyed by the device's own id, and stores the cache's XLiveData instance
                        // itself rather than a copy.
                        mUserDeviceMap.put(device.getDeviceId(), value);
                    }
                }
            }
            mUserDeviceMapResult.postValue(mUserDeviceMap);
        }
    }

    /**
     * 对子设备进行分类
     *
     * @param newDevices 新增设备
     */
    private void sortDeviceCategory(List<SHBaseDevice> newDevices) {
        // Clearing first makes the sets reflect only this batch; after put([A]) then put([B]) they
        // hold B alone, though the cache holds both.
        controlDevices.clear();
        sensorDevices.clear();

        for (SHBaseDevice device : newDevices) {
            ProductConfig config = ProductConfigHelper.getInstance().getProductConfigByProductId(device.getProductId());
            // With no config or category, the empty id matches no case, so the device joins
            // neither set.
            String categoryId = "";
            if (config != null && config.getCategoryId() != null) {
                categoryId = config.getCategoryId();
            }

            SmartHomeAdapterContract contract = SmartHomeApplication.getSmartHomeConfig().getConfigAdapter();
            // Devices the config adapter excludes from scene conditions are left out of both sets.
            if (contract.isDisallowShowOnSceneConditions(device.getProductId(), categoryId)) {
                continue;
            }

            switch (categoryId) {
                case "smart_switch":
                case "smart_light":
                case "curtain":
                case "smart_lock":
                case "socket":
                case "air_condition":
                case "air_purifier":
                case "infrared_sensor":
                case "fan_coil_controller":
                case "floor_heating_controller":
                case "on_off_meter":
                case "fresh_air_panel":
                case "standard_smart_curtain":
                case "standard_smart_air_condition":
                case "standard_smart_socket":
                case "standard_metering_socket":
                    controlDevices.add(device.getDeviceId());
                    break;
                case "water_sensor":
                case "door_sensor":
                case "smoke_sensor":
                case "gas_sensor":
                case "air_detector":
                case "air_sensor":
                case "wireless_emergency_button":
                case "emergency_button":
                case "scene_switch":
                case "standard_smart_scene_panel":
                    sensorDevices.add(device.getDeviceId());
                    break;
            }
        }
    }
}
